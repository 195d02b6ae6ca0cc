/*
 * Shows a paged, pull-to-refresh list of AeraVipEarnModel rows for the local area.
 * initView_Bindings binds the RecyclerView to datas and triggers an automatic refresh. Refresh
 * resets page and load-more raises it, then each asks the presenter for that page. Replies come
 * back through onShowList, which updates datas, shows or hides the empty layout and finishes both
 * refresh indicators. The page counter is shared: the listeners change it before a request, and
 * onShowList can move it back after an empty reply.
 */
package com.pririren.singemall.ui.micro_earn_center.areavipearn;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.MVPListBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取本地区会员收益
 */
public class AreaVipEarnActivity extends MVPListBaseActivity<AreaVipEarnContract.View, AreaVipEarnPresenter, AeraVipEarnModel> implements AreaVipEarnContract.View {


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
     * Rows shown by the list; passed to bindList and only modified in place (clear, addAll), never
     * reassigned.
     */
    private List<AeraVipEarnModel> datas = new ArrayList<>();
    /**
     * Page to request next, starting at 1; load-more raises it, refresh resets it, and an empty
     * reply lowers it again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.secondvip_earn_list_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("本地区会员排行");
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
    protected void initView_Bindings() {
        bindList(rvMList, R.layout.second_earn_item, datas, new LinearLayoutManager(getContext()));
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raising page first means the request targets the next page, e.g. going from 2 to
                // 3.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
            }
        });
        // Kicks off a refresh, which goes through onRefresh and fetches page 1 when the screen
        // opens.
        mSmartRefreshLayout.autoRefresh();
    }

    private void getList() {
        mPresenter.addressUserMoney(page);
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
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, AeraVipEarnModel item) {
        // Rows at even adapter positions use the color_f2 background and odd ones white, e.g. rows
        // 0 and 2 share one color.
        boolean isDouble = helper.getAdapterPosition() % 2 == 0;
        helper.setBackgroundRes(R.id.ll_bg, isDouble ? R.color.color_f2 : R.color.white);
        // Fills five text columns per row; tv_gongxian takes the contribution money.
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_area, item.getCounty())
                .setText(R.id.tv_count, item.getFirst_user())
                .setText(R.id.tv_month, item.getMonth_sum())
                .setText(R.id.tv_gongxian, item.getContribute_money());

    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onShowList(int result, String msg, List<AeraVipEarnModel> list, int pageNum) {
        try {
            // result is 0 only on failure, so only failures produce a toast.
            if (result == 0) {
                showToast(msg);
            }
            // The list is cleared only when page 1 succeeds, so a failed refresh leaves the
            // earlier rows visible.
            if (pageNum == 1 && result == 1) {
                datas.clear();
            }
            if (list != null && list.size() > 0) {
                datas.addAll(list);
            } else {
                // With no rows returned the counter steps back, e.g. an empty page 4 sets page to
                // 3 so the next load-more tries 4 again; the floor is 1.
                page = pageNum - 1 >= 1 ? pageNum - 1 : 1;
            }
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }
            getAdapter().notifyDataSetChanged();
            // Both indicators are finished since the same reply serves refresh and load-more
            // requests.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
