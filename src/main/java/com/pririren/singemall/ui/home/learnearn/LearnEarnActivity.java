/*
 * Shows article categories as tabs over a swipeable pager, with one LearnEarnFragment per
 * category. processLogic asks the presenter for the categories, and articleCategoryList turns each
 * one into a tab title and a fragment that gets the category id. The search bar opens
 * LearnSearchActivity and the back icon closes the screen.
 */
package com.pririren.singemall.ui.home.learnearn;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseActivity;
import com.pririren.singemall.ui.home.learnearn.learnsearch.LearnSearchActivity;
import com.pririren.singemall.widget.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class LearnEarnActivity extends BaseActivity implements LearnEarnContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.viewpager)
    ScrollViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Kept in step with titeList: entry i of each belongs to the same category.
     */
    private List<Fragment> fragmentList;
    private List<String> titeList;
    private OrderViewPagerAdapter adapter;
    
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_learn_earn);
        ButterKnife.bind(this);
        presenter = new LearnEarnPresenter(context);
        presenter.attachView(this);
        titeList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        adapter = new OrderViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setScroll(true);
    }
    
    @Override
    protected void processLogic() {
        presenter.articleCategoryList();
    }
    
    @Override
    public void onError() {
        
    }
    
    @Override
    public void onEmpty() {
        
    }
    
    @Override
    public void articleCategoryList(List<ArticleCateBean> articleCateBeanList) {
        // A null or empty reply leaves the pager with no pages. Categories are appended, not
        // replaced, so a second call adds its tabs after the first ones.
        if (null == articleCateBeanList || articleCateBeanList.size() < 1) {
            return;
        }
        for (int i = 0; i < articleCateBeanList.size(); i++) {
            titeList.add(articleCateBeanList.get(i).getCat_name());
            // Each fragment gets only its category id and fetches its own article list.
            fragmentList.add(LearnEarnFragment.newInstance(articleCateBeanList.get(i).getArticle_cat_id()));
        }
        adapter.bind(fragmentList, titeList);
    }
    
    
    LearnEarnContract.Presenter presenter;
    
    @OnClick({R.id.ll_search, R.id.btnLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(this, LearnSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.btnLeft:
                finish();
                break;
        }
    }
    
}
