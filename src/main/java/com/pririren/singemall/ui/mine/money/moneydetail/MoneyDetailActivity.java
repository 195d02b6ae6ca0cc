/*
 * Shows the user's balance change history as a paged list with pull-to-refresh and load-more.
 * initView_Bindings attaches the adapter to the datas list and requests the first page. Refresh
 * and load-more change the page field and call the presenter, whose reply reaches onShowList.
 * There the rows are merged, page steps back after an empty reply, the empty view is toggled and
 * both refresh animations are ended.
 */
package com.pririren.singemall.ui.mine.money.moneydetail;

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

import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.MVPListBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailActivity extends MVPListBaseActivity<MoneyDetailContract.View, MoneyDetailPresenter, MoneyDetailModel> implements MoneyDetailContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv_mList)
    RecyclerView rvMList;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    /**
     * Backs the adapter given to bindList; onShowList changes it in place and then notifies the
     * adapter.
     */
    private List<MoneyDetailModel> datas = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Load-more raises it before the request, and onShowList
     * lowers it again when a page comes back empty.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.balance_detail_list_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("余额明细");
    }

    @Override
    protected void initView_Bindings() {
        bindList(rvMList, R.layout.balance_list_item, datas, new LinearLayoutManager(getContext()));
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Increments before fetching, so the first load-more after page 1 asks for page 2.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
            }
        });
        getList();

    }

    private void getList() {
        mPresenter.userMoneyLog(page);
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
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, MoneyDetailModel item) {
        // Fills the title, time and amount views of one row from the item; the amount is shown as
        // returned, with no currency sign.
        helper.setText(R.id.tv_title, item.getChange_desc()).setText(R.id.tv_time, item.getChange_time()).setText(R.id.tv_money, item.getUser_money());
    }

    @Override
    public void onShowList(int result, String msg, List<MoneyDetailModel> list, int page) {
        try {
            if (result == 0) {
                // A failure still runs the steps below. A failed page 1 keeps the list.
                showToast(msg);
            }
            // Uses the page echoed back with the reply, not this.page, so only a successful page-1
            // reply clears the list.
            if (page == 1 && result == 1) {
                datas.clear();
            }
            if (list != null && list.size() > 0) {

                datas.addAll(list);
            } else {
                // An empty or missing list, which includes every failure, steps page back by one
                // with a floor of 1. An empty reply to page 3 sets page to 2, so the next
                // load-more asks for page 3 again.
                this.page = (page - 1) >= 1 ? page - 1 : 1;
            }
            // Shows the empty layout only when no rows remain after the merge.
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }
            getAdapter().notifyDataSetChanged();
            // Both are ended whatever started the load, so neither spinner keeps running after a
            // reply.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }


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
}
