/*
 * Shows a product's reviews as a paged list with pull-to-refresh, load-more and a like button on
 * each row. loadViewLayout binds the views, creates and attaches the presenter and hands the
 * `datas` list to the adapter, and it must run before processLogic, which needs those views.
 * Refresh and load-more both call presenter.comment(goods_id, page), and the presenter answers
 * through comment() or onEmpty(). A like tap changes its row at once. The presenter calls
 * commentZan(position) back only when that request fails, and that call undoes the change. The
 * shared state is `datas`, whose indexes match adapter positions, and the `page` counter.
 */
package com.pririren.singemall.ui.home.goodsdetail.comment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseActivity;
import com.pririren.singemall.ui.home.goodsdetail.comment.commentdetail.CommentDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @files 商品详情的评价界面
 */
public class CommentActivity extends BaseActivity implements CommentContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_appraise)
    TextView tvAppraise;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    CommentAdapter adapter;
    /**
     * The same list instance is given to the adapter and passed back through setNewData, so a
     * click position indexes straight into it.
     */
    private List<CommentBean.ListBean> datas = new ArrayList<>();
    CommentContract.Presenter presenter;
    /**
     * One-based page number. Load-more raises it, refresh resets it to 1, and onEmpty lowers it
     * again after a later page fails.
     */
    private int page = 1;

    String goods_id = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_comment);
        presenter = new CommentPresenter(this);
        presenter.attachView(this);
        // Binding must follow setContentView so the annotated views exist, and every line below
        // uses them.
        ButterKnife.bind(this);
        btnLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("评价");
        tvMessage.setVisibility(View.INVISIBLE);
        goods_id = getIntent().getStringExtra("goods_id");
        rvComment.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommentAdapter(datas, context);
        adapter.bindToRecyclerView(rvComment);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rvComment);

    }

    @Override
    protected void processLogic() {
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request, so a failed load-more relies on onEmpty
                // to step it back.
                page++;
                presenter.comment(goods_id, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.comment(goods_id, page);
            }
        });
        // Starting a refresh runs onRefresh above, so the first page loads through the same path
        // as a pull-to-refresh.
        srl.autoRefresh();

        //item的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(context, CommentDetailActivity.class);
                // The row's comment_id is passed as the "comment_id" extra to the detail screen.
                intent.putExtra("comment_id", datas.get(position).getComment_id());
                startActivity(intent);
            }
        });
        //点击赞按钮
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The like views are found through the tapped view's parent, so the visible row
                // changes without a rebind.
                TextView tv_like = (TextView) ((View) view.getParent()).findViewById(R.id.tv_like);
                ImageView iv_like = (ImageView) ((View) view.getParent()).findViewById(R.id.iv_like);
                switch (view.getId()) {
                    case R.id.iv_like:
                        // "1" means already liked. That sends type 2 and lowers the count, e.g.
                        // "5" becomes "4"; otherwise type 1 is sent and "5" becomes "6".
                        if (datas.get(position).getIs_zan().equals("1")) {
                            presenter.commentZan(datas.get(position).getComment_id(), 2, position);
                            datas.get(position).setIs_zan("0");
                            datas.get(position).setZan_count(Integer.parseInt(datas.get(position).getZan_count()) - 1 + "");
                            tv_like.setText(datas.get(position).getZan_count());
                            iv_like.setImageResource(R.mipmap.details_btn_fabulous);
                        } else {
                            presenter.commentZan(datas.get(position).getComment_id(), 1, position);
                            datas.get(position).setIs_zan("1");
                            datas.get(position).setZan_count(Integer.parseInt(datas.get(position).getZan_count()) + 1 + "");
                            tv_like.setText(datas.get(position).getZan_count());
                            iv_like.setImageResource(R.mipmap.xinxin);
                        }
                        break;
                }


            }
        });


    }

    @OnClick({R.id.btnLeft})
    public void onViewClicked() {
        this.finish();
    }


    @Override
    public void comment(CommentBean listBeans) {
        if (listBeans != null) {
            if (!TextUtils.isEmpty(listBeans.getAll_count()) && !TextUtils.isEmpty(listBeans.getBest_count())) {
                tvAppraise.setText("宝贝评价(" + listBeans.getAll_count() + ")");
                tvPercent.setText(listBeans.getBest_count() + "%");
            }
        }
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A missing list, or an empty one on page 1, ends load-more and shows the empty layout. On
        // later pages an empty list appends nothing.
        if (listBeans == null || listBeans.getList() == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (listBeans.getList().size() < 1 && page == 1) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        } else {
            // Page 1 replaces the list and later pages append to it, so a refresh never keeps old
            // rows.
            if (page == 1) {
                datas.clear();
            }
            datas.addAll(listBeans.getList());
            adapter.setNewData(datas);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void commentZan(int position) {
        // The like was refused: undo the toggle made before the request.
        CommentBean.ListBean comment = datas.get(position);
        // This reads the state left by the tap, e.g. is_zan "0" with count "4" after an unlike
        // becomes "1" with "5".
        boolean liked = "1".equals(comment.getIs_zan());
        comment.setIs_zan(liked ? "0" : "1");
        comment.setZan_count(Integer.parseInt(comment.getZan_count()) + (liked ? -1 : 1) + "");
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onEmpty() {
        // Stops the indicators and shows the empty layout once the views are bound. A failed
        // load-more asks for the same page next time.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
            adapter.setEmptyView(R.layout.empty_layout);
        }
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onError() {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
            adapter.setEmptyView(R.layout.empty_layout);
        }
    }
}
