/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and each row shows
 * a title, content and time. The refresh listeners set page and call getList, which asks
 * MessagePresenter for that page. The answer comes back through onShowList, which updates datas,
 * the empty view and the refresh indicators. datas and page are the state shared by the listeners
 * and that callback, and the first page is requested directly from initView_Bindings.
 */
package com.pririren.singemall.ui.mine.message;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends MVPListBaseActivity<MessageContract.View, MessagePresenter, MessageModel> implements MessageContract.View {
    /**
     * Rows behind the adapter. bindList receives this list, and onShowList edits it in place
     * before calling notifyDataSetChanged.
     */
    private List<MessageModel> datas = new ArrayList<>();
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
     * Page to request next, counting from 1. Load-more increments it, refresh resets it to 1, and
     * an empty or failed answer steps it back.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.message_list_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("消息");
    }


    @Override
    protected void initView_Bindings() {
        bindList(rvMList, R.layout.message_item, datas, new LinearLayoutManager(getContext()));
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
        // The first page is loaded with a plain request rather than autoRefresh, so no refresh
        // header is shown for it; page is still 1 here.
        getList();
    }

    private void getList() {
        mPresenter.userMessages(page);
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
        MessageModel model = datas.get(position);
    }

    @Override
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, MessageModel item) {
        // Fills the title, content and time views of one message_item row from the model.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content,item.getContent())
                .setText(R.id.tv_time,item.getAdd_time());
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
    public void onShowList(int result, String msg, List<MessageModel> list, int pageNo) {
        try {
            if (result == 0) {
                showToast(msg);
            }
            // Page 1 replaces the list; later pages append. A failed refresh keeps the rows shown.
            if (pageNo == 1 && result == 1) {
                datas.clear();
            }
            if (list != null && list.size() > 0) {
                datas.addAll(list);
            } else {
                // With no rows returned, page steps back to pageNo minus one, but never below 1. A
                // load-more for page 4 that comes back empty leaves page at 3, so the next pull
                // retries page 4.
                page = pageNo - 1 >= 1 ? pageNo - 1 : 1;
            }
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }
            getAdapter().notifyDataSetChanged();
            // Both calls run on every answer, so whichever of refresh or load-more is showing gets
            // stopped.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
