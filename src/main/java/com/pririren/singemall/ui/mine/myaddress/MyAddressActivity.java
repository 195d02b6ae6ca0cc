/*
 * Shows the user's addresses as a paged, pull-to-refresh list, and lets each row be edited, made
 * default or deleted. Refresh and load-more set page and ask the presenter for data. Its answers
 * come back through onShowList, onSetDefault and onDelete, which update datas and redraw rows by
 * position. When a caller passes a from_address extra, tapping a row returns that address to the
 * caller instead.
 */
package com.pririren.singemall.ui.mine.myaddress;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.MVPListBaseActivity;
import com.pririren.singemall.ui.mine.myaddress.newaddress.NewAddressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends MVPListBaseActivity<MyAddressContract.View, MyAddressPresenter, MyAddressModel> implements MyAddressContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.rv_mList)
    RecyclerView rvMList;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;


    @Override
    protected int getLayoutId() {
        return R.layout.my_address_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("地址管理");
    }

    @Override
    protected void initView_Bindings() {
        // Non-null only when a caller passed from_address, which puts rows into pick mode.
        from_address = getIntent().getStringExtra("from_address");
        // The adapter draws straight from datas, so every change to datas must be followed by a
        // notify call.
        bindList(rvMList, R.layout.item_my_address, datas, new LinearLayoutManager(getContext()));
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1. onShowList clears the old rows only once page 1
                // succeeds.
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request, and onShowList steps it back if nothing
                // arrives.
                page++;
                getList();
            }
        });

        getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside pick mode, a row tap does nothing.
                if(from_address==null){
                    return;
                }
                Intent intent = getIntent();
                // Extras are non-null here because from_address was read from them. The caller's
                // own extras are returned with the chosen address added.
                Bundle bundle = intent.getExtras();
                bundle.putString("consignee", datas.get(position).getConsignee());// 收货人
                bundle.putString("address", datas.get(position).getAddress());// 收货地址
                bundle.putString("mobile", datas.get(position).getMobile());// 联系电话
                bundle.putString("address_id", datas.get(position).getAddress_id());// 地址id
                intent.putExtras(bundle);
                MyAddressActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });

        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // model and position are captured now and reused when the dialog is confirmed or
                // the server answers.
                final MyAddressModel model = datas.get(position);
                switch (view.getId()) {
                    case R.id.ll_edit:
                        Bundle bundle = new Bundle();
                        // The edit screen receives the whole address as JSON plus an edit flag.
                        bundle.putString("address", JSON.toJSONString(model));
                        bundle.putBoolean("isEdit", true);
                        gotoActivity(NewAddressActivity.class, false, bundle);

                        break;
                    case R.id.ll_ckView:// 设为默认
                        mPresenter.setDefaultAddress(model.getAddress_id(), position);
                        break;
                    case R.id.ll_delete:
                        new AlertDialog.Builder(getContext()).setMessage("删除此地址?")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // position is the row index at click time, and onDelete
                                        // gets it back.
                                        mPresenter.deleteUserAddress(model.getAddress_id(), position);
                                    }
                                }).setNegativeButton("否", null).show();
                        break;
                }

            }
        });

    }


    private void getList() {
        mPresenter.userAddress(page);
    }


    @Override
    protected void onReady() {
        // Starts the first load after a 500 ms delay by firing the refresh listener, which
        // requests page 1.
        mSmartRefreshLayout.autoRefresh(500);
    }

    @Override
    protected void onDestroyed() {

    }

    @Override
    protected void onPaused() {

    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, MyAddressModel item) {
        // The address line joins province, city, district and street with no separator. Only the
        // three child views registered here reach onItemChildClick.
        helper.setText(R.id.tv_name, item.getConsignee()).setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress())
                .setChecked(R.id.ck_default, item.getIs_default() == 1)
                .addOnClickListener(R.id.ll_ckView).addOnClickListener(R.id.ll_edit).addOnClickListener(R.id.ll_delete);
    }

    @Override
    public void onSetDefault(int result, String msg, int position) {
        if (result == 1) {
            // At most one other row is unmarked, because the loop stops at the first default it
            // finds. For example, if index 0 is default and index 2 is tapped, row 0 drops to 0,
            // row 2 becomes 1, and both redraw.
            for (int i = 0; i < datas.size(); i++) {
                if (position != i) {
                    MyAddressModel model = datas.get(i);
                    if (model.getIs_default() == 1) {
                        model.setIs_default(0);
                        datas.set(i, model);
                        getAdapter().notifyItemChanged(i);
                        break;
                    }
                }
            }
            MyAddressModel model = datas.get(position);
            model.setIs_default(1);
            datas.set(position, model);
            getAdapter().notifyItemChanged(position);

        }
        showToast(msg);
    }

    @Override
    public void onDelete(int result, String msg, int position) {
        if (result == 1) {
            // The row is removed only when the server confirms; the empty view shows when none
            // remain.
            datas.remove(position);
            getAdapter().notifyItemRemoved(position);
            layoutEmpty.setVisibility(datas.size() > 0 ? View.GONE : View.VISIBLE);
        }
        showToast(msg);
    }

    @Override
    public void onShowList(int result, String msg, List<MyAddressModel> list, int requestPage) {
        try {
            // A failed load still runs the steps below. It keeps the list, and its null list rolls
            // page back.
            if (result == 0) {
                showToast(msg);
            }
            // Only a successful page 1 replaces the list. Later pages append.
            if (requestPage == 1 && result == 1) {
                datas.clear();
            }
            if (list != null && list.size() > 0) {
                datas.addAll(list);
            } else {
                // An empty or failed page steps page back, but never below 1. For example, if
                // load-more asks for page 3 and gets nothing, page becomes 2, so the next
                // load-more asks for page 3 again.
                page = requestPage - 1 >= 1 ? requestPage - 1 : 1;
            }
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);
            }else{
                layoutEmpty.setVisibility(View.VISIBLE);
            }
            getAdapter().notifyDataSetChanged();
            // Both indicators are stopped, since this one handler serves refresh and load-more.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Rows shown by the adapter, in server order across the loaded pages.
     */
    private List<MyAddressModel> datas = new ArrayList<>();
    String from_address;
    /**
     * Last page requested. onShowList may roll it back.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the @BindView fields and @OnClick handlers through MyAddressActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    @OnClick(R.id.tv_add_address)
    public void onTvAddAddressClicked() {
        gotoActivity(NewAddressActivity.class);
    }
}
