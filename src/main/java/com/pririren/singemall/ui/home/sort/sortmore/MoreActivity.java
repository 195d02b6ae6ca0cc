/*
 * Shows a three-column grid of goods that either belong to one category or match a search keyword,
 * with pull-to-refresh and pull-up paging. Whether the launching intent carries a "keyword" extra
 * fixes the mode for the screen's life. A refresh resets the page counter to 1 and asks the
 * presenter for that page, while a load-more bumps the counter first. The presenter answers
 * through goodsList or goodsSearch, which replace the shared datas list on page 1 and append to it
 * otherwise, or through onError, which steps the counter back. Tapping a cell opens the detail
 * screen for that item's goods id.
 */
package com.pririren.singemall.ui.home.sort.sortmore;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseActivity;
import com.pririren.singemall.ui.home.goodsdetail.GoodsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseActivity implements MoreContract.View {
    @BindView(R.id.rv_sort_more)
    RecyclerView rvSortMore;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_message1)
    TextView tvMessage1;
    @BindView(R.id.btnLeft1)
    ImageView btnLeft1;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    MoreAdapter adapter;
    String cat_id = "";
    String title = "";
    /**
     * Null unless the screen was opened for a search; every later choice between search and
     * category loading tests this field, not the text box.
     */
    String keyword;

    MoreContract.Presenter presenter;

    /**
     * Backing list handed to the adapter; the result callbacks clear it on page 1 and append to it
     * otherwise, and item clicks index into it by position.
     */
    private List<MoreBean> datas = new ArrayList<>();
    /**
     * Page of the request in flight or last loaded; 1 means a fresh list, and each load-more adds
     * one.
     */
    private int page = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sort_more);
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing extra, which overwrites the empty-string
        // defaults above.
        cat_id = getIntent().getStringExtra("cat_id");
        title = getIntent().getStringExtra("title");
        keyword = getIntent().getStringExtra("keyword");

        // A keyword swaps the fixed title bar for an editable search bar prefilled with it, and
        // later requests read the query back from that box.
        if (keyword != null) {
            rl_title.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);

            etSearch.setText(keyword);
        } else {
            rl_title.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);

        }
        tvTitle.setText(title);

        // The presenter is tagged with this activity and attached before any request, since its
        // callbacks call the view directly.
        presenter = new MorePresenter(this);
        presenter.attachView(this);

        rvSortMore.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new MoreAdapter(datas, context);
        adapter.bindToRecyclerView(rvSortMore);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rvSortMore);
    }

    @Override
    protected void processLogic() {
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request so the callback knows which page it belongs to.
                // Example: after page 2 loads, a pull-up asks for page 3, and if that fails
                // onError sets page back to 2.
                page++;
                if (keyword != null) {
                    // Search mode sends the current box text, trimmed, not the original keyword
                    // extra.
                    presenter.goodsSearch(etSearch.getText().toString().trim(), page);
                } else {
                    presenter.goodsList(cat_id, page);
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the result callback clear datas before adding the new
                // items.
                page = 1;
                if (keyword != null) {
                    presenter.goodsSearch(etSearch.getText().toString().trim(), page);
                } else {
                    presenter.goodsList(cat_id, page);
                }
            }
        });
        // Fires the refresh callback once on start, which loads page 1.
        srl.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MoreActivity.this, GoodsDetailActivity.class);
                // The click position is used directly as an index into datas.
                intent.putExtra("goods_id", datas.get(position).getGoods_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // A failed page stops both indicators, and a failed load-more asks for the same page next
        // time.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void goodsList(List<MoreBean> been) {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A null result on page 1 shows the empty layout; a null on a later page only ends loading
        // and keeps what is shown.
        if (been == null && page == 1) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (been == null) {
            adapter.loadMoreEnd();
            return;
        }
        // An empty first page clears old items before showing the empty layout; an empty later
        // page falls through and adds nothing.
        if (been.size() < 1 && page == 1) {
            datas.clear();
            adapter.setNewData(datas);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // Page 1 replaces the list and later pages append. Example: 12 items on page 1 and 12 on
        // page 2 leave 24 in datas.
        if (page == 1) {
            datas.clear();
        }
        datas.addAll(been);
        adapter.setNewData(datas);
        adapter.loadMoreComplete();
    }

    @Override
    public void goodsSearch(List<MoreBean> been) {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        if (been == null && page == 1) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (been == null) {
            adapter.loadMoreEnd();
            return;
        }
        if (been.size() < 1 && page == 1) {
            datas.clear();
            adapter.setNewData(datas);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (page == 1) {
            datas.clear();
        }
        datas.addAll(been);
        adapter.setNewData(datas);
        adapter.loadMoreComplete();
    }

    /**
     * Both back buttons close the screen; the message text reloads from page 1 by starting a
     * refresh.
     */
    @OnClick({R.id.btnLeft, R.id.btnLeft1, R.id.tv_message1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
            case R.id.btnLeft1:
                finish();
                break;
            case R.id.tv_message1:
                srl.autoRefresh();
                break;
        }
    }
}
