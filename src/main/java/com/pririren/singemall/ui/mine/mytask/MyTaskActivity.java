/*
 * Shows the user's tasks as a paged list with pull-to-refresh and load-more. Both gestures set
 * page and call the presenter's taskList. The reply comes back through onShowList, which merges
 * rows into datas, the same list the adapter draws, and then stops both refresh indicators.
 * Tapping a row opens that task's details by id, tapping a tab opens the sort screen with the
 * tab's position, and tapping the search text opens search.
 */
package com.pririren.singemall.ui.mine.mytask;

import android.content.Intent;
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

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.MVPListBaseActivity;
import com.pririren.singemall.ui.home.search.SearchActivity;
import com.pririren.singemall.ui.home.sort.SortActivity;
import com.pririren.singemall.ui.mine.mytask.taskinfo.TaskInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/*我的任务*/
public class MyTaskActivity extends MVPListBaseActivity<MyTaskContract.View, MyTaskPresenter, MyTaskModel>
        implements MyTaskContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.rv_mList)
    RecyclerView rvMList;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * The page number for the next request. Refresh sets it to 1, load-more adds 1, and onShowList
     * lowers it after an empty or failed page.
     */
    private int page = 1;
    /**
     * This same list object is handed to bindList, so it must be changed in place (clear and
     * addAll) and never replaced, or the adapter would keep showing the old list.
     */
    private List<MyTaskModel> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.my_task_list_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {

    }

    @Override
    protected void initView_Bindings() {
        bindList(rvMList, R.layout.my_task_item, datas, new LinearLayoutManager(getContext()));
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getList();
            }
        });
        // Loads page 1 once during setup, before any gesture.
        getList();

        // Select and reselect do the same thing, so tapping the tab that is already selected still
        // opens SortActivity.
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                Intent intent = new Intent(getContext(), SortActivity.class);
                intent.putExtra("tag", tab.getPosition());
                startActivity(intent);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                Intent intent = new Intent(getContext(), SortActivity.class);
                intent.putExtra("tag", tab.getPosition());
                startActivity(intent);
            }
        });
    }

    private void getList() {
        // page is read when this runs, so it must be set before the call.
        mPresenter.taskList(page);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // position indexes datas directly, which holds because the adapter draws this same list.
        MyTaskModel task = datas.get(position);
        Bundle extras = new Bundle();
        extras.putString("task_id", task.getId());
        gotoActivity(TaskInfoActivity.class, false, extras);
    }

    @Override
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, MyTaskModel item) {
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_inCount, item.getNumber()).setText(R.id.tv_surplus_count, item.getSurplus_number())
                .setText(R.id.tv_endtime, item.getEnd_time());

        // The stick-top label is visible only when is_top is 1 and is GONE for any other value.
        helper.setGone(R.id.tv_stick_top, item.getIs_top() == 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through MyTaskActivity_ViewBinding; those
        // fields are null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLeft)
    public void onleftViewClicked() {
        finish();
    }

    @OnClick(R.id.et_search)
    public void onViewClicked() {
        gotoActivity(SearchActivity.class);
    }

    /**
     * A failure still goes through the steps below. The toast is shown, and the list is kept.
     */
    @Override
    public void onShowList(int result, String msg, List<MyTaskModel> list, int pageNo) {
        try {
            if (result == 0) {
                showToast(msg);
            }
            // Only a successful page 1 clears the old rows, so a failed refresh keeps the list
            // that was already shown.
            if (pageNo == 1 && result == 1) {
                datas.clear();
            }
            if (list != null && list.size() > 0) {
                datas.addAll(list);
            } else {
                // An empty or failed page sets page back one step, never below 1. For example,
                // pageNo=3 empty gives page=2, so the next load-more asks for 3 again.
                page = pageNo - 1 >= 1 ? pageNo - 1 : 1;
            }
            // The empty layout depends on the whole list, not on this page, so an empty later page
            // still leaves the earlier rows on screen.
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }
            getAdapter().notifyDataSetChanged();
            // Both indicators are stopped on every reply because the reply does not say whether a
            // refresh or a load-more started it.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();
        } catch (Exception e) {
            // Any exception is printed and swallowed; if one is thrown before the finish calls,
            // the indicators are not stopped.
            e.printStackTrace();
        }
    }
}
