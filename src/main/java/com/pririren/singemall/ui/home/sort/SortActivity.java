/*
 * Category screen built from vertical tabs, one per top-level category, where each tab shows a
 * TabFragment holding that category's children. loadViewLayout reads the "tag" extra, attaches a
 * SortPresenter and starts the category request. When the data arrives, goodsCategory stores the
 * list, builds one fragment per category, links tabs to fragments and selects the requested tab.
 * processLogic is empty because all setup waits for that network result.
 */
package com.pririren.singemall.ui.home.sort;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class SortActivity extends BaseActivity implements SortContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tablayout)
    VerticalTabLayout tablayout;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Set by goodsCategory before getFragments reads it, so getFragments must not run earlier.
     */
    List<SortBean> sortBean;
    List<Fragment> fragments;
    SortContract.Presenter presenter;
    List<String> titles = new ArrayList<>();

    /**
     * Index of the tab to select once categories load. An extra of 2 selects the third category,
     * and a missing extra defaults to the first.
     */
    int tag;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sort);
        ButterKnife.bind(this);
        tag = getIntent().getIntExtra("tag", 0);
        presenter = new SortPresenter(this);
        presenter.attachView(this);
        presenter.goodsCategory();
    }

    @Override
    protected void processLogic() {
    }

    @OnClick({R.id.btnLeft, R.id.tv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_message:
                break;
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void goodsCategory(final List<SortBean> sortBeanList) {
        this.sortBean = sortBeanList;
        fragments = getFragments();
        // getCount and getFragments both read the same list, so the tab count always equals the
        // fragment count. Titles come from cat_name, and no badge, icon or background is supplied.
        tablayout.setupWithFragment(getSupportFragmentManager(), R.id.fragment_container, fragments, new TabAdapter() {
            @Override
            public int getCount() {
                return sortBeanList.size();
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                return new ITabView.TabTitle.Builder()
                        .setContent(sortBeanList.get(position).getCat_name())
                        .build();
            }

            @Override
            public int getBackground(int position) {
                return 0;
            }
        });
        // Selection runs after setupWithFragment so the tabs exist when tag is applied.
        tablayout.setTabSelected(tag);
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < sortBean.size(); i++) {
            TabFragment fragment = new TabFragment();
            Bundle bundle = new Bundle();
            // The cast needs the runtime child list to implement Serializable, for example an
            // ArrayList; otherwise it throws ClassCastException. TabFragment reads this list back
            // under the same "bean" key.
            bundle.putSerializable("bean", (Serializable) sortBean.get(i).getChild());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        return fragments;
    }
}
