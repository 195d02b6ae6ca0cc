/*
 * Shows a paged, pull-to-refresh list of member earnings rows. Refresh and load-more both set page
 * and then call getList, which asks the presenter for that page. The presenter answers through
 * onShowList with the same page number. onShowList either replaces or extends datas, then updates
 * the empty placeholder, the adapter and both refresh spinners. page is shared between the refresh
 * listener and onShowList, which moves it back when a page brings no rows.
 */
package com.pririren.singemall.ui.micro_earn_center.thirdvipearn;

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

public class ThirdVipEarnActivity extends MVPListBaseActivity<ThirdVipEarnContract.View, ThirdVipEarnPresenter, ThirdEarnModel>
        implements ThirdVipEarnContract.View {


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
     * Rows shown by the list, handed to bindList once; onShowList clears and refills this same
     * instance and then notifies the adapter.
     */
    private List<ThirdEarnModel> datas=new ArrayList<>();
    /**
     * 1-based number of the latest page request: refresh sets it to 1, load-more adds one, and
     * onShowList moves it back when a page comes back empty.
     */
    private int page =1;

    @Override
    protected int getLayoutId() {
        return R.layout.thirdvip_earn_list_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("次级会员盈利");
    }

    @Override
    protected void initView_Bindings() {
        // convertView fills each row from the third_earn_item layout with one ThirdEarnModel.
        bindList(rvMList, R.layout.third_earn_item, datas, new LinearLayoutManager(getContext()));
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Increment before requesting so the presenter gets the next page. The same number
                // comes back as pageNum in onShowList.
                page++;
                getList();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, but datas is cleared only when that page succeeds,
                // so a failed refresh keeps the old rows on screen.
                page=1;
                getList();
            }
        });
        // Triggers onRefresh at once, so page 1 loads without the user having to pull.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Reads the page field, so callers must set page before calling.
     */
    private void getList() {

        mPresenter.twoUserMoney(page);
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
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, ThirdEarnModel item) {
        // Alternates row backgrounds: even adapter positions (0, 2, 4) get color_f2 and odd ones
        // get white.
        helper.setBackgroundRes(R.id.ll_bg,(helper.getAdapterPosition()%2==0)?R.color.color_f2:R.color.white);
        helper.setText(R.id.tv_name,item.getNickname())
                .setText(R.id.tv_area,item.getCounty())
                .setText(R.id.tv_month,item.getMonth_sum())
                .setText(R.id.tv_gongxian,item.getContribute_money());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires btnLeft to onViewClicked through
        // ThirdVipEarnActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }



    /**
     * result is 1 from the presenter's success path and 0 from its failure path, where list is
     * null; pageNum is the page that was requested.
     */
    @Override
    public void onShowList(int result, String msg, List<ThirdEarnModel> list, int pageNum) {

        try {
            // After a failure the message is shown; because list is null, the code then falls into
            // the rollback branch below.
            if (result == 0){
                showToast(msg);
            }
            // Only a successful page-1 answer replaces the list; later pages are appended.
            if (pageNum==1 && result==1) {
                datas.clear();
            }
            if (list != null&&list.size()>0) {
                datas.addAll(list);
            }else{
                // An empty or failed page undoes the increment. If pageNum=3 returns nothing, page goes
                // back to 2 and the next load-more asks for 3 again. For pageNum=1 it stays at 1.
                page= (pageNum-1)>=1?pageNum-1:1;
            }
            // The placeholder depends on all rows held, not on this page: an empty page 3 after
            // two full pages leaves it hidden.
            if (datas.size()>0){
                layoutEmpty.setVisibility(View.GONE);
            }else{
                layoutEmpty.setVisibility(View.VISIBLE);
            }

            getAdapter().notifyDataSetChanged();
            // Both finish calls run on every answer, because the response does not say whether a
            // refresh or a load-more asked for it.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
