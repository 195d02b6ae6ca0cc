/*
 * Shows a paged list of comment records with pull-to-refresh and load-more. The activity keeps the
 * page number to request and the backing list datas. Swipe gestures change page and call the
 * presenter. Its reply comes back through onShowList, which merges the rows, steps page back when
 * a page is empty, toggles the empty view and ends both refresh animations. convertView fills each
 * row from a MyCommentModel, using the adapter set up by bindList.
 */
package com.pririren.singemall.ui.mine.mycomment;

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
import com.pririren.singemall.util.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价
 */
public class MyCommentActivity extends MVPListBaseActivity<MyCommentContract.View, MyCommentPresenter, MyCommentModel>
        implements MyCommentContract.View {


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
     * Next page to request, starting at 1; it is raised before a load-more request and lowered
     * again in onShowList when that page comes back empty.
     */
    private int page = 1;
    /**
     * Backing list passed to the adapter in bindList; onShowList changes it in place and then
     * calls notifyDataSetChanged.
     */
    private List<MyCommentModel> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.my_comment_list_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("我的评价");
    }

    @Override
    protected void initView_Bindings() {
        // Links the RecyclerView, the row layout and datas to the list adapter; each visible row
        // is then filled by convertView.
        bindList(rvMList, R.layout.my_comment_item, datas, new LinearLayoutManager(getContext()));

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1; the old rows stay on screen until a successful
                // page-1 reply clears them in onShowList.
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; if that page returns no rows,
                // onShowList steps it back so the next load-more asks for the same page again.
                page++;
                getList();
            }
        });
        // Loads page 1 once, when the views are set up.
        getList();
    }

    private void getList() {
        mPresenter.myComment(page);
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
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, MyCommentModel item) {
        // Fills the text fields from the item; the price gets a currency sign in front, and the
        // counts line puts the like count and the reply count into a fixed template.
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, item.getAdd_time())
                .setText(R.id.tv_content, item.getContent())

                .setText(R.id.tv_good_name, item.getGoods_name())
                .setText(R.id.tv_money, "￥" + item.getPrice())
                .setText(R.id.tv_zan_comment_info, String.format("点赞%s次  评论%s 次", item.getZan_count(), item.getReply_count()))
        ;
        // The avatar and the goods image are loaded through ImageLoader into the row's two
        // ImageViews.
        ImageLoader.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_img), item.getHead_pic());
        ImageLoader.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_good_img), item.getGoods_img());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the back button through the generated view binding.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onShowList(int result, String msg, List<MyCommentModel> list, int pageNo) {
        try {
            // result is 1 on a network success and 0 on a failure, as passed by
            // MyCommentPresenter; only failures show the message.
            if (result == 0) {
                showToast(msg);
            }
            // A successful page-1 response replaces the list; a failed refresh keeps it.
            if (pageNo == 1 && result == 1)
                datas.clear();
            if (list != null && list.size() > 0) {
                datas.addAll(list);
            } else {
                // A null or empty page means there is no more data, so page falls back to the page
                // before it and never goes below 1: pageNo 3 gives 2, and pageNo 1 gives 1.
                page = pageNo - 1 < 1 ? 1 : pageNo - 1;
            }
            // The empty-state layout shows only when no rows remain after the merge.
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }
            getAdapter().notifyDataSetChanged();
            // Both finishers are called because the same callback serves refresh and load-more.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
