/*
 * Shows a paged list of the user's members below a fixed header, with pull-to-refresh and
 * load-more. The activity keeps the current page number and the list that backs the adapter. Each
 * gesture adjusts the page and calls getList, and the presenter fetches that page. onShowList then
 * merges the result into the list, rolls the page back when nothing came, toggles the empty view
 * and stops both refresh animations. Rows alternate between two background colours.
 */
package com.pririren.singemall.ui.mine.vip.myvip;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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

public class MyVipActivity extends MVPListBaseActivity<MyVipContract.View, MyVipPresenter, MyVipModel> implements MyVipContract.View {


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
     * The page most recently requested; it starts at 1 and is rolled back in onShowList when a
     * page brings no rows.
     */
    private int page = 1;
    /**
     * The same list instance is passed to bindList, so rows are added and cleared in place and
     * then announced with notifyDataSetChanged.
     */
    private List<MyVipModel> datas = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.myvip_list_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("我的会员");
    }


    @Override
    protected void initView_Bindings() {

        //绑定列表
        bindList(rvMList, R.layout.myvip_list_item, datas, new LinearLayoutManager(getContext()));
        // Inflated with a null parent and added as the adapter's header, so it scrolls together
        // with the rows.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.myvip_list_header, null);
        getAdapter().addHeaderView(headerView);
         mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; if that page comes back empty,
                // onShowList moves it back.
                page += 1;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1; //重置当前页
                getList();
            }
        });

        // Loads page 1 once during setup, before any gesture.
        getList();
    }

    /**
     * 请求当前页的会员列表
     */
    private void getList() {
        mPresenter.getMyUser(page);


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
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, MyVipModel item) {

        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_recharge_money, item.getRecharge_money())
                .setText(R.id.tv_money, item.getUser_money())
                .setText(R.id.tv_time, item.getRegister_time());
        // Odd adapter positions take color_bg and even ones white, which gives the list its
        // stripes.
        helper.setBackgroundColor(R.id.ll_bg,helper.getAdapterPosition() % 2 ==1? ContextCompat.getColor(getContext(), R.color.color_bg) :ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public void onShowList(int result, String msg, List<MyVipModel> list, int page) {
        try {
            // A failure still runs the steps below, but a failed page 1 keeps the list.
            if (result == 0) {
                showToast(msg);
            }
            // Only a successful page 1 replaces the rows; later pages are appended.
            if (page == 1 && result == 1) { //如果是首页清空数据
                datas.clear();
            }
            if (list != null && list.size() > 0) { //有数据情况下
                datas.addAll(list);
            }else {
                // An empty or failed page undoes the advance. For example, page 3 with no rows
                // sets the page to 2, so the next load-more asks for page 3 again; page 1 stays at
                // 1.
                this.page = page - 1 < 1 ? 1 : page -1;
            }
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }
            getAdapter().notifyDataSetChanged();
            // Both are called whichever gesture started the request, so whichever animation is
            // running stops.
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
