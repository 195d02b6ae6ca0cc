/*
 * Keyword search over articles in a paged list. The refresh layout drives paging: refresh resets
 * page to 1 and load-more increments it. Both send the category id from the intent and the trimmed
 * search text. Results come back into getArticleList, which replaces or appends to datas; failures
 * come to onError, which undoes the page increment. datas is the list handed to the adapter, so
 * click positions index it directly.
 */
package com.pririren.singemall.ui.home.learnearn.learnsearch;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseActivity;
import com.pririren.singemall.ui.home.learnearn.ArticleListBean;
import com.pririren.singemall.ui.home.learnearn.LearnDetailActivity;
import com.pririren.singemall.ui.home.learnearn.LearnFragmentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class LearnSearchActivity extends BaseActivity implements LearnSearchContract.View {

    LearnFragmentAdapter adapter;
    private List<ArticleListBean> datas = new ArrayList<>();
    /**
     * The 1-based page last requested.
     */
    private int page=1;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_message)
    TextView ivMessage;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    LearnSearchContract.Presenter presenter;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    /**
     * Replaced in loadViewLayout by the intent extra, which is null if the extra is absent.
     */
    String article_cat_id="";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_earn_search);
        ButterKnife.bind(this);

        presenter = new LearnSearchPresenter(this);
        // Attached before any request is made, since the presenter's callbacks call this view
        // unchecked.
        presenter.attachView(this);

        rvSearch.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LearnFragmentAdapter(datas, context);
        adapter.bindToRecyclerView(rvSearch);
        // These are the adapter's own load-more settings; the paging requests themselves come from
        // the refresh layout's listener below.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rvSearch);
        article_cat_id = getIntent().getStringExtra("article_cat_id");
    }

    @Override
    protected void processLogic() {
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                presenter.getArticleList(article_cat_id,page,etSearch.getText().toString().trim());
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.getArticleList(article_cat_id,page,etSearch.getText().toString().trim());
            }
        });
        // Triggers onRefresh, so the first page loads on entry with whatever text the field holds.
        srl.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas directly, which holds because setNewData is always given
                // this same list.
                LearnDetailActivity.start(context,datas.get(position).getTitle(),"https://api.mall.example/Api/ArticleApi/articleInfo/article_id/"+datas.get(position).getArticle_id(),datas.get(position).getArticle_id());
            }
        });
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // A failed search stops both spinners, and a failed load-more asks for the same page next
        // time.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // Example: a load-more from page 2 to 3 fails, so page returns to 2 and the next load-more
        // asks for 3 again.
        if (page > 1) {
            page--;
        }
    }
    @OnClick({R.id.btnLeft, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.iv_message:
                // Searches all categories from page 1.
                page = 1;
                // This request ignores article_cat_id and leaves the refresh layout untouched; a
                // later load-more sends article_cat_id again with page 2.
                presenter.getArticleList("",1,etSearch.getText().toString().trim());
                break;
        }
    }
    @Override
    public void getArticleList(List<ArticleListBean> been) {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A null page ends paging and shows the empty view without clearing datas.
        if (been == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // An empty first page clears the list and shows the empty view. An empty later page skips
        // this branch: nothing is appended and load-more stays enabled, so page 3 returning []
        // leads the next load-more to ask for page 4.
        if (been.size() < 1 && page == 1) {
            adapter.loadMoreEnd();
            datas.clear();
            adapter.setNewData(datas);
            adapter.setEmptyView(R.layout.empty_layout);

            return;
        }
        // Page 1 replaces the list. For example, after a refresh that follows two loaded pages of
        // 10, the result is only the new 10 items.
        if (page == 1) {
            datas.clear();
        }

        datas.addAll(been);
        adapter.setNewData(datas);
        adapter.loadMoreComplete();
    }
}
