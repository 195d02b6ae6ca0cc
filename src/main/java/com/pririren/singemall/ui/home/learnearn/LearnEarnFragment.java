/*
 * Lists the articles of one category, page by page, inside the category pager. The category id
 * comes from the arguments set by newInstance and is read in processLogic. Refresh and load-more
 * then request pages through the presenter with a one-based counter, and getArticleList stops the
 * indicators and replaces or appends rows. Tapping a row, or its grid child, opens
 * LearnDetailActivity with the article's title, an info page address built from the article id,
 * and the id itself.
 */
package com.pririren.singemall.ui.home.learnearn;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class LearnEarnFragment extends BaseFragment implements LearnFragmentContract.View {
    
    @BindView(R.id.rv_learn_earn)
    RecyclerView rvLearnEarn;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    LearnFragmentAdapter adapter;
    LearnFragmentContract.Presenter presenter;
    /**
     * Replaced by the argument value in processLogic, before the refresh listener is set.
     */
    String article_cat_id = "";
    /**
     * Released in onDestroyView, after which the bound views must not be used.
     */
    Unbinder unbinder;
    
    @Override
    public View getLayout(LayoutInflater inflater) {
        // The root is inflated without a parent and views are bound to it at once, so the
        // presenter and adapter can be set up before the view is returned.
        View rootView = inflater.inflate(R.layout.fragment_learnearn, null);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new LearnFragmentPresenter(context);
        presenter.attachView(this);
        rvLearnEarn.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LearnFragmentAdapter(datas, context);
        adapter.bindToRecyclerView(rvLearnEarn);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rvLearnEarn);
        return rootView;
    }
    
    /**
     * Use this instead of the constructor so the category id is kept in the fragment arguments;
     * processLogic reads it back under the same key.
     */
    public static LearnEarnFragment newInstance(String articleCategory_id) {
        Bundle args = new Bundle();
        args.putString("article_cat_id", articleCategory_id);
        LearnEarnFragment fragment = new LearnEarnFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    private List<ArticleListBean> datas = new ArrayList<>();
    /**
     * One-based index of the last page asked for; refresh sets it to 1 and load-more bumps it
     * before requesting.
     */
    private int page = 1;
    
    @Override
    protected void processLogic() {
        article_cat_id = getArguments().getString("article_cat_id");
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                presenter.getArticleList(article_cat_id, page);
            }
            
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.getArticleList(article_cat_id, page);
            }
        });
        srl.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row and its grid child open the same detail screen; the address is the info
                // endpoint followed by the article id, and position indexes datas because the
                // adapter shows that list.
                LearnDetailActivity.start(getActivity(), datas.get(position).getTitle(),
                        "https://shuangchuang.example/Api/ArticleApi/articleInfo/article_id/"
                                + datas.get(position).getArticle_id(),datas.get(position).getArticle_id());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.custom_gridview:
                        LearnDetailActivity.start(getActivity(), datas.get(position).getTitle(),
                                "https://shuangchuang.example/Api/ArticleApi/articleInfo/article_id/"
                                        + datas.get(position).getArticle_id(),datas.get(position).getArticle_id());
                        break;
                }
            }
        });
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    
    @Override
    public void getArticleList(List<ArticleListBean> been) {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A null list, which a failed request also gives, ends paging and shows the empty view; a
        // later page is asked for again by the next load-more.
        if (been == null) {
            if (page > 1) {
                page--;
            }
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }else if (been.size() < 1 && page == 1) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // With 10 rows shown, page 2 bringing 10 more leaves 20; page 1 starts over.
        if (page == 1) {
            datas.clear();
        }
        datas.addAll(been);
        adapter.setNewData(datas);
        adapter.loadMoreComplete();
    }
    
    @Override
    public void onError() {
        
    }
    
    @Override
    public void onEmpty() {
        
    }
    
    
}
