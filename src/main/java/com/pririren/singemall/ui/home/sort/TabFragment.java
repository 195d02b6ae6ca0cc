/*
 * Lists one category's children in a vertical RecyclerView, and each row renders its own goods
 * grid through TabFragmentAdapter. getLayout reads the child list from the "bean" argument written
 * by SortActivity, binds the views and attaches the adapter. processLogic depends on that adapter
 * already existing, because it adds the listener that opens MoreActivity for a row's "more"
 * control. onDestroyView releases the unbinder created in getLayout.
 */
package com.pririren.singemall.ui.home.sort;

import android.content.Intent;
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
import com.pririren.singemall.ui.home.sort.sortmore.MoreActivity;

import java.util.List;

public class TabFragment extends BaseFragment {
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    List<SortBean.ChildBean> sortBean;
    Unbinder unbinder;

    TabFragmentAdapter adapter;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_sort, null);

        // Unchecked cast of the list stored under "bean". Without arguments, getArguments returns
        // null and this line throws.
        sortBean = (List<SortBean.ChildBean>) getArguments().getSerializable("bean");

        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.setHasFixedSize(true);
        rvGoods.setNestedScrollingEnabled(false);
        adapter = new TabFragmentAdapter(sortBean, getContext());
        // The adapter's data is the same sortBean list, so click positions index into sortBean
        // directly.
        adapter.bindToRecyclerView(rvGoods);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rvGoods);
        return view;
    }

    @Override
    protected void processLogic() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_more:
                        Intent intent = new Intent(context, MoreActivity.class);
                        // Passes the row's cat_id and cat_name as the "cat_id" and "title" extras.
                        // Unlike the search screen, this screen stays open underneath.
                        intent.putExtra("cat_id",sortBean.get(position).getCat_id());
                        intent.putExtra("title",sortBean.get(position).getCat_name());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops ButterKnife's references to the old views.
        unbinder.unbind();
    }
}
