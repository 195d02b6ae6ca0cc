/*
 * Lists the user's accounts in a paged, pull-to-refresh list and lets the user pick, add or delete
 * one. Refresh and load-more both go through getList, which asks the presenter for the current
 * page. The presenter answers through onShowList, which merges the rows into datas, the list the
 * adapter draws. Picking a row returns that account to the caller as JSON and closes the screen.
 * Adding opens AddAccountActivity and reloads page 1 when it reports success. Deleting asks for
 * confirmation in a dialog and removes the row only after the presenter reports success.
 */
package com.pririren.singemall.ui.mine.money.accountlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.pririren.singemall.ui.mine.money.addaccount.AddAccountActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class AccountListActivity extends MVPListBaseActivity<AccountListContract.View, AccountListPresenter, AccountModel>
        implements AccountListContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.rv_mList)
    RecyclerView rvMList;

    /**
     * Backing list handed to bindList; it is changed in place, so the adapter sees each change
     * once notifyDataSetChanged runs.
     */
    private List<AccountModel> datas = new ArrayList<>();
    /**
     * Page last requested; onShowList may roll it back when a page comes back empty.
     */
    private int page = 1;
    /**
     * Request code for AddAccountActivity, matched in onActivityResult.
     */
    private static final int REQ_ADD_ACCOUNT = 290;


    @Override
    protected int getLayoutId() {
        return R.layout.account_list_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("选择账户");
        btnEdit.setText("添加账户");
        btnEdit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView_Bindings() {

        // Registers datas and the row layout with the adapter; convertView fills each row and
        // onItemClick handles row taps.
        bindList(rvMList, R.layout.account_list_item, datas, new LinearLayoutManager(getContext()));

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more moves to the next page before fetching; if that page is empty,
                // onShowList moves the counter back so the next swipe asks for the same page
                // again.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1; onShowList clears the old rows only when page 1
                // succeeds.
                page = 1;
                getList();
            }
        });
        // Fires onRefresh once at start, so the first page loads without any user action.
        mSmartRefreshLayout.autoRefresh();

        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // The account is taken now: its id goes to the presenter, and the position
                    // comes back through onDelete to pick the row to remove.
                    final AccountModel account = datas.get(position);
                    new AlertDialog.Builder(getContext())
                            .setMessage("确认要删除此账户？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPresenter.deleteUserBank(account.getId(),position);
                                }
                            })
                            .setNegativeButton("否", null)
                            .show();
                }
            }
        });
    }

    private void getList(){
        mPresenter.getUserBank(page);
    }

    @Override
    protected void onReady() {

    }

    @Override
    protected void onDestroyed() {

    }

    @Override
    protected void onPaused() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Intent intent = new Intent();
        // Returns the tapped account as a fastjson string under the "data" extra; the caller has
        // to parse it back.
        intent.putExtra("data", JSON.toJSONString(datas.get(position)));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, AccountModel item) {
        // bank_type 1 shows the pay_icon_alipay image and any other value shows pay_icon_wechat;
        // addOnClickListener sends taps on iv_delete to the item-child listener set in
        // initView_Bindings.
        helper.setText(R.id.tv_name, item.getCardholder())
                .setImageResource(R.id.iv_img, item.getBank_type() == 1 ? R.mipmap.pay_icon_alipay : R.mipmap.pay_icon_wechat)
                .setText(R.id.tv_account, "账户：" + item.getBank_num())
                .addOnClickListener(R.id.iv_delete);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.btnEdit)
    public void onBtnEditClicked() {
        Intent intent = new Intent(this, AddAccountActivity.class);
        startActivityForResult(intent, REQ_ADD_ACCOUNT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add reloads the list; cancel or back leaves the rows as they are.
        if (requestCode == REQ_ADD_ACCOUNT && resultCode == RESULT_OK){
            page = 1;
            getList();
        }
    }

    @Override
    public void onShowList(int result, String msg, List<AccountModel> list, int pageNum) {
        try{
            // A failure shows the message but still runs the steps below, so the refresh and
            // load-more spinners stop.
            if (result == 0) {
                showToast(msg);
            }
            // Old rows are dropped only when page 1 succeeds, so a failed refresh keeps what was
            // already shown.
            if (pageNum == 1 && result == 1) {
                datas.clear();
            }

            // A null or empty list adds nothing. For example, an empty reply for page 3 sets page
            // to 2, and an empty page 1 keeps page at 1, not 0.
            if (list != null && list.size() > 0) {
                datas.addAll(list);
            } else {
                // an empty page rolls the page counter back
                page = pageNum - 1 >= 1 ? pageNum - 1 : 1;
            }

            // The empty placeholder follows the total number of rows held, not the size of this
            // reply.
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }

            getAdapter().notifyDataSetChanged();

            // Both finish calls run, whichever gesture started the load.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDelete(int result, String msg, int position) {
        try{
            // position is the one taken when the dialog opened; only a successful reply removes
            // that row, and the message is shown in both cases.
            if (result == 1){
                datas.remove(position);
                getAdapter().notifyDataSetChanged();
            }
            showToast(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
