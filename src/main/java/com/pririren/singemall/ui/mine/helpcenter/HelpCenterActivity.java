/*
 * Shows a paged list of help topics with pull-to-refresh and load-more, and opens a topic's detail
 * page in a web view when a row is tapped. Refresh and load-more set page and call getList, which
 * asks HelpCenterPresenter for that page. The presenter answers through onShowList, which merges
 * the rows into datas, shows or hides the empty view and stops both refresh indicators. datas and
 * page are the state shared by the listeners and that callback, and the first load starts from
 * autoRefresh once the list is bound.
 */
package com.pririren.singemall.ui.mine.helpcenter;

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
import com.pririren.singemall.widget.webview.CustomWebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends MVPListBaseActivity<HelpCenterContract.View, HelpCenterPresenter, HelpinfoModel> implements HelpCenterContract.View {
    /**
     * Rows behind the list. This list is handed to bindList, and onShowList changes it in place
     * before calling notifyDataSetChanged.
     */
    private List<HelpinfoModel> datas = new ArrayList<>();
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
     * Next page to request, counting from 1. Refresh sets it to 1, load-more adds one, and an
     * empty or failed answer moves it back.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.helpcenter_list_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("帮助中心");
    }


    @Override
    protected void initView_Bindings() {
        bindList(rvMList, R.layout.item_help_center, datas, new LinearLayoutManager(getContext()));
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
        // Starts the first load after a 100 ms delay by firing onRefresh, so page is 1 and the
        // refresh header shows while the request runs.
        mSmartRefreshLayout.autoRefresh(100);
    }

    private void getList() {
        mPresenter.helpList(page);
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
        try {
            HelpinfoModel item = datas.get(position);
            // The detail page URL ends with the item's id. An index outside datas throws here, and
            // the exception is only printed.
            CustomWebViewActivity.start(getContext(), "帮助详情", "https://api.shop.example/Api/AboutApi/aboutInfo/id/" + item.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, HelpinfoModel item) {
        helper.setText(R.id.tvName, item.getTitle());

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
    public void onShowList(int result, String msg, List<HelpinfoModel> list, int pageNo) {
        try {
            if (result == 0) {
                showToast(msg);
            }
            // A successful page 1 replaces the list; any other page appends to it.
            if (pageNo == 1 && result == 1) {
                datas.clear();
            }
            if (list != null && list.size() > 0) {
                datas.addAll(list);
            } else {
                // Nothing new came back, so page moves back to the one before pageNo and the next
                // load-more asks for pageNo again. For example, a load-more for page 3 that
                // returns no rows sets page to 2, and an empty page 1 leaves it at 1.
                page = pageNo - 1 >= 1 ? pageNo - 1 : 1;
            }
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }
            getAdapter().notifyDataSetChanged();
            // Both indicators are stopped, whichever one started the request.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
