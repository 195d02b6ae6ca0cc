/*
 * Shows the user's after-sales orders as a paged list with pull-to-refresh and load-more. The
 * refresh layout's listener sets the shared page counter and asks the presenter for that page. The
 * presenter answers through onShowList, which clears or appends to datas, shows or hides the empty
 * view and stops the loading animations. convertView fills each row from datas, and tapping a row
 * opens the detail screen with that row's refund id.
 */
package com.pririren.singemall.ui.mine.myorder.afterservice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.MVPListBaseActivity;
import com.pririren.singemall.ui.mine.myorder.afterservice.myafterservicedetail.MyAfterServiceDetailActivity;
import com.pririren.singemall.util.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 我的-订单售后
 */
public class AfterServiceActivity extends MVPListBaseActivity<AfterServiceContract.View, AfterServicePresenter, MyAfterServiceModel>
        implements AfterServiceContract.View {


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

    /**
     * Page last requested: 0 until the first refresh sets it to 1, then raised by load-more and
     * stepped back by onShowList when a page comes back empty.
     */
    private int page;
    /**
     * Rows shown by the adapter through bindList; onShowList changes it and then calls
     * notifyDataSetChanged, and row clicks index into it by adapter position.
     */
    private List<MyAfterServiceModel> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.my_after_service_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button click handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("我的售后");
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
    public void onSuccess(String msg) {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    protected void initView_Bindings() {
        bindList(rvMList, R.layout.my_after_service_item, datas, new LinearLayoutManager(getContext()));

        // Both gestures share page: load-more asks for the next page and refresh goes back to page
        // 1, while getList just sends the current value.
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
            }
        });
        // Starts the first load at once, which runs onRefresh and so requests page 1.
        mSmartRefreshLayout.autoRefresh();


        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyAfterServiceModel model = datas.get(position);


            }
        });


    }

    private void getList() {
        mPresenter.userOrderReturn(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // The row's refund id travels under the key refund_id, the same key the detail screen
        // reads from its intent and saved state.
        MyAfterServiceModel item = datas.get(position);
        Bundle extras = new Bundle();
        extras.putString("refund_id", item.getRefund_id());
        gotoActivity(MyAfterServiceDetailActivity.class, false, extras);

    }

    @Override
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, MyAfterServiceModel item) {

        // Stays empty for any state other than 1 (pending approval), 2 (approved) or 3 (rejected),
        // which leaves the status text blank.
        String statusStr = "";
        switch (item.getRefund_state()) {
            case 1:
                statusStr = "待审批";
                break;
            case 2:
                statusStr = "已通过";
                break;
            case 3:
                statusStr = "未通过";
                break;
            default:
                break;
        }

        // Count gets a × prefix and price a ￥ prefix, so number 2 and price 59.00 show as ×2 and
        // ￥59.00.
        helper.setText(R.id.tv_num, item.getOrder_sn())
                .setText(R.id.tv_status, statusStr)
                .setText(R.id.tv_title, item.getGoods_name())
                .setText(R.id.tv_count, "×" + item.getNumber())
                .setText(R.id.tv_price, "￥" + item.getPrice());
        ImageLoader.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_img), item.getGoods_img());
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    /**
     * result is 1 on success and 0 on failure. A failure keeps the list, updates the empty view
     * and ends both loading animations.
     */
    @Override
    public void onShowList(int result, String msg, List<MyAfterServiceModel> list, int pageNum) {
        try {
            if (result == 0) {
                // A failure still runs the steps below; its list is null, so it takes the page
                // rollback branch and keeps the rows already shown.
                showToast(msg);
            }
            // Only a successful page-1 reply replaces the list; later pages append to it.
            if (pageNum == 1 && result == 1) {
                datas.clear();
            }
            if (list != null && list.size() > 0) {
                datas.addAll(list);
            } else {
                // Steps page back when nothing came in, so the next load-more asks for the same
                // page again: an empty reply to page 3 sets page to 2, and the next load-more
                // sends 3 again, while an empty page 1 stays at 1.
                page = pageNum - 1 >= 1 ? pageNum - 1 : 1;
            }

            // The empty view depends on the whole list, not this reply, so an empty later page
            // keeps the earlier rows visible.
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }

            getAdapter().notifyDataSetChanged();
            // Both animations are ended because this one callback answers refresh and load-more
            // requests alike.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
