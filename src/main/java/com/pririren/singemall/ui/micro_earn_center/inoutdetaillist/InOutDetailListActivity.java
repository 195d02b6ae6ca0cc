/*
 * Shows a paged, pull-to-refresh list of money log entries, each row giving a change description,
 * the current user's nickname and an amount. The SmartRefreshLayout listener sets the page field
 * and asks the presenter for that page. The presenter answers through onShowList, which merges the
 * rows into datas, rolls the page back when nothing came, toggles the empty view and stops both
 * loading indicators.
 */
package com.pririren.singemall.ui.micro_earn_center.inoutdetaillist;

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
import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.MVPListBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 收入支出明细列表
 */
public class InOutDetailListActivity extends MVPListBaseActivity<InOutDetailListContract.View, InOutDetailListPresenter, InOutDetailModel>
        implements InOutDetailListContract.View {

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
    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    private List<InOutDetailModel> datas = new ArrayList<>();
    /**
     * Next page to request, counted from 1; only the listener and the rollback in onShowList
     * change it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.inout_detail_list_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("收入支出明细");
    }

    @Override
    protected void initView_Bindings() {
        bindList(rvMList, R.layout.inout_detail_item, datas, new LinearLayoutManager(getContext()));
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page straight away; if the answer is empty or fails,
                // onShowList steps page back so the same number is asked for again.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
            }
        });
        // Fires onRefresh without a pull, so page 1 loads as soon as the screen is set up.
        mSmartRefreshLayout.autoRefresh();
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
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, InOutDetailModel item) {
        // Even adapter positions get color_f2 and odd ones white, which stripes the rows.
        // tv_people shows the nickname of MyApplication's current user on every row, not a value
        // taken from the item.
        helper.setBackgroundRes(R.id.ll_bg, helper.getAdapterPosition()%2==0?R.color.color_f2:R.color.white)
                .setText(R.id.tv_reason,item.getChange_desc())
                .setText(R.id.tv_people,MyApplication.getInstance().getCurrentUser().getNickname())
                .setText(R.id.tv_money,item.getUser_money())
                ;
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

    @Override
    public void onShowList(int result, String msg, List<InOutDetailModel> list, int page) {
        // An Exception thrown in this body is printed and is not passed on to the presenter's
        // callback.
        try {
            if (result == 0) {
                // On failure the presenter passes a null list, so the branch below also rolls page
                // back.
                showToast(msg);
            }
            // The list is cleared only for a successful page 1 answer, so load-more appends.
            if (page == 1 && result == 1) {
                datas.clear();
            }
            if (list != null && list.size() > 0) {
                datas.addAll(list);

            } else {
                //没有数据,页码-1
                this.page = page - 1 >= 1 ? page - 1 : 1;
            }
            // After a failed refresh the rows stay; the empty view shows only for an empty list.
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }
            getAdapter().notifyDataSetChanged();
            // The same callback serves both refresh and load-more, and it does not record which
            // one started the request, so it finishes both.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
