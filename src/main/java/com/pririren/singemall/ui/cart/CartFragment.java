/*
 * Shows the shopping cart as a paged, pull-to-refresh list and keeps a set of selected cart ids in
 * step with each row's checked flag, the select-all icon and the total and checkout labels. User
 * actions go to a CartContract presenter, whose callbacks update the list and labels. Selected ids
 * are joined into one comma-separated string before each presenter call or before starting the
 * order confirmation screen. A full reload sets page back to 1, clears the selection and zeroes
 * the labels.
 */
package com.pririren.singemall.ui.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseFragment;
import com.pririren.singemall.ui.confirmorder.ConfirmOrderActivity;
import com.pririren.singemall.ui.home.goodsdetail.GoodsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseFragment implements CartContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.rv_cart)
    RecyclerView rv_cart;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.ll_buy_now)
    LinearLayout llBuyNow;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;

    Unbinder unbinder;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_manage)
    LinearLayout llManage;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    /**
     * Same list instance the adapter holds. Rows are changed in place and the adapter is then
     * notified, and cartList refills it.
     */
    private List<CartBean> datas = new ArrayList<>();
    CartAdapter adapter;
    /**
     * Page for the next cartList request. Load-more increments it, refresh and onResume reset it
     * to 1, and cartList replaces rows only when it is 1 and appends otherwise.
     */
    private int page = 1;
    CartContract.Presenter presenter;
    Intent intent;
    private boolean checkMode = false;
    /*管理*/
    private boolean editMode = false;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_shop, null);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new CartPresenter(context);
        presenter.attachView(this);
        rv_cart.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CartAdapter(datas, context);
        adapter.bindToRecyclerView(rv_cart);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv_cart);
        return rootView;
    }

    @Override
    protected void processLogic() {
        // Load-more fetches the next page. Refresh reloads page 1 and drops the whole selection,
        // so the check flags, select_list and labels all start from zero again.
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                presenter.cartList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.cartList(page);
                selectedCartIds = "";
                select_list.clear();
                if (datas != null && datas.size() > 0) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setIschecked(false);
                    }
                }
                tvMoneyTotal.setText("合计￥0");
                tv_number.setText("去结算(0)");
            }
        });
        // Triggers the onRefresh callback above, which makes the first page request.
        srl.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // Opens the goods detail screen for the tapped row, keyed by its goods_id.
                intent.putExtra("goods_id", datas.get(position).getGoods_id());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Toggles one row and mirrors the change in select_list, then branches on the
                    // list size: every row selected, none selected, or some selected.
                    case R.id.iv_select:
                        if (datas.get(position).isIschecked()) {
                            datas.get(position).setIschecked(false);
                            select_list.remove(datas.get(position).getCart_id());
                            adapter.notifyItemChanged(position);
                        } else {
                            select_list.add(datas.get(position).getCart_id());
                            datas.get(position).setIschecked(true);
                            adapter.notifyItemChanged(position);
                        }
                        // All rows selected: select_list is rebuilt from datas in list order, as
                        // the select-all button does, the select-all icon is switched on and
                        // totals are requested.
                        if (select_list.size() == datas.size()) {
                            select_all = true;
                            select_list.clear();
                            ivAll.setImageResource(R.mipmap.shopping_btn_choice_s);
                            for (int i = 0; i < datas.size(); i++) {
                                datas.get(i).setIschecked(true);
                                adapter.notifyDataSetChanged();
                                select_list.add(datas.get(i).getCart_id());
                            }
                            // Joins the ids by stripping the brackets from List.toString, e.g. ids
                            // "12" and "15" give "[12, 15]" and then "12, 15".
                            selectedCartIds = select_list.toString().substring(1, select_list.toString().length() - 1);
                            presenter.figureCartGoods(selectedCartIds);
                        } else if (select_list.size() == 0) {
                            select_all = false;
                            select_list.clear();
                            ivAll.setImageResource(R.mipmap.shopping_btn_choice_n);
                            selectedCartIds = select_list.toString().substring(1, select_list.toString().length() - 1);
                            tvMoneyTotal.setText("合计￥0");
                            tv_number.setText("去结算(0)");
                        } else {
                            select_all = false;
                            ivAll.setImageResource(R.mipmap.shopping_btn_choice_n);
                            selectedCartIds = select_list.toString().substring(1, select_list.toString().length() - 1);
                            presenter.figureCartGoods(selectedCartIds);
                        }
                        break;
                    case R.id.iv_add:
                        // Remembers the row so that the setCartNumber(int) callback knows which
                        // item to adjust.
                        position_number = position;
                        // Sends current quantity + 1 with type 2, then updates the local row at
                        // once and redraws only the quantity text through the "number" payload.
                        presenter.setCartNumber(datas.get(position).getCart_id(), (datas.get(position).getNumber() + 1) + "", 2);
                        datas.get(position).setNumber(datas.get(position).getNumber() + 1);
                        adapter.notifyItemChanged(position, "number");
                        break;
                    case R.id.iv_subtract:
                        position_number = position;
                        // At quantity 1 the minus tap returns before any request, so this button
                        // cannot take an item from 1 to 0.
                        if (datas.get(position).getNumber() == 1) {
                            return;
                        }
                        // Sends current quantity - 1 with type 1, then applies the same local
                        // update as the plus button.
                        presenter.setCartNumber(datas.get(position).getCart_id(), (datas.get(position).getNumber() - 1) + "", 1);
                        if (datas.get(position).getNumber() > 1) {
                            datas.get(position).setNumber(datas.get(position).getNumber() - 1);
                            adapter.notifyItemChanged(position, "number");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @OnClick({R.id.tv_message, R.id.btnLeft, R.id.ll_all, R.id.tv_collect, R.id.tv_delete, R.id.ll_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles edit mode: swaps which bottom panel is visible, llManage or llMoney, and
            // switches the button text between its two labels.
            case R.id.tv_message:
                if (!editMode) {
                    editMode = true;
                    tv_message.setText("完成");
                    llManage.setVisibility(View.VISIBLE);
                    llMoney.setVisibility(View.GONE);
                } else {
                    editMode = false;
                    tv_message.setText("编辑");
                    llMoney.setVisibility(View.VISIBLE);
                    llManage.setVisibility(View.GONE);
                }
                break;
            // Select-all toggle. Clearing zeroes the labels locally. Selecting rebuilds
            // select_list from every row in list order and asks the presenter for totals.
            case R.id.ll_all:
                if (select_all) {
                    select_all = false;
                    select_list.clear();
                    ivAll.setImageResource(R.mipmap.shopping_btn_choice_n);
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setIschecked(false);
                        adapter.notifyDataSetChanged();
                    }
                    tvMoneyTotal.setText("合计￥0");
                    tv_number.setText("去结算(0)");
                } else {
                    select_all = true;
                    select_list.clear();
                    ivAll.setImageResource(R.mipmap.shopping_btn_choice_s);
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setIschecked(true);
                        adapter.notifyDataSetChanged();
                        select_list.add(datas.get(i).getCart_id());
                    }
                    selectedCartIds = select_list.toString().substring(1, select_list.toString().length() - 1);
                    presenter.figureCartGoods(selectedCartIds);
                }
                break;
            case R.id.tv_delete:
                // Asks for confirmation first. The selection is joined only when the positive
                // button is pressed, and the presenter then reports back through deleteCartGoods.
                new AlertDialog.Builder(getContext())
                        .setMessage("确认要删除吗?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedCartIds = select_list.toString().substring(1, select_list.toString().length() - 1);
                                presenter.deleteCartGoods(selectedCartIds);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.tv_collect:
                // Collects goods ids, not cart ids, and reads them from the rows' checked flags
                // rather than from select_list.
                List<String> goodsIds = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).isIschecked()) {
                        goodsIds.add(datas.get(i).getGoods_id());
                    }
                }
                String FavoriteGoods = goodsIds.toString().substring(1, goodsIds.toString().length() - 1);
                presenter.addUserFavorite(FavoriteGoods);
                break;
            case R.id.ll_buy_now:
                // Passes the selected cart ids to ConfirmOrderActivity. With nothing selected the
                // extra is an empty string.
                selectedCartIds = select_list.toString().substring(1, select_list.toString().length() - 1);
                Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                intent.putExtra("cart_ids", selectedCartIds);
                startActivity(intent);
                break;
        }
    }

    /**
     * Cart ids of the checked rows. They follow tap order, except after a select-all, when they
     * follow list order.
     */
    List<String> select_list = new ArrayList<>();
    /**
     * Tracks whether the select-all icon is shown as on. cartList sets it false whenever rows are
     * loaded.
     */
    private boolean select_all;
    /**
     * Most recently joined id string. Refresh and onResume set it to "".
     */
    String selectedCartIds;
    /**
     * Row index of the last plus or minus tap, read by setCartNumber(int).
     */
    int position_number;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (srl != null)
                srl.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        presenter.cartList(page);
        selectedCartIds = "";
        select_list.clear();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setIschecked(false);
            }
        }
        tvMoneyTotal.setText("合计￥0");
        tv_number.setText("去结算(0)");
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void cartList(List<CartBean> been) {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // ivAll is null once the view has been unbound, so results that arrive after that are
        // dropped.
        if (ivAll == null) {
            return;
        }
        // A null result ends load-more and shows the empty layout but leaves the rows already in
        // the list.
        if (been == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // An empty first page clears the list and shows the empty layout. An empty later page
        // falls through and appends nothing.
        if (been.size() < 1 && page == 1) {
            datas.clear();
            adapter.setNewData(datas);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // Page 1 replaces the rows and later pages append to them. Either way select-all is
        // switched off.
        if (page == 1) {
            datas.clear();
        }
        datas.addAll(been);
        adapter.setNewData(datas);
        select_all = false;
        ivAll.setImageResource(R.mipmap.shopping_btn_choice_n);
        adapter.loadMoreComplete();


    }

    @Override
    public void setCartNumber(int type) {
        if (type == 1) {
            datas.get(position_number).setNumber(datas.get(position_number).getNumber() + 1);
        } else if (type == 2) {
            datas.get(position_number).setNumber(datas.get(position_number).getNumber() - 1);
        }
        adapter.notifyItemChanged(position_number);
    }

    @Override
    public void setCartNumber() {
        if (select_list.size() < 1) {
            return;
        }
        selectedCartIds = select_list.toString().substring(1, select_list.toString().length() - 1);
        presenter.figureCartGoods(selectedCartIds);
    }

    @Override
    public void deleteCartGoods() {
        srl.autoRefresh();
        selectedCartIds = select_list.toString().substring(1, select_list.toString().length() - 1);
        presenter.figureCartGoods(selectedCartIds);
    }

    @Override
    public void addUserFavorite() {
    }

    @Override
    public void addCartGoodsOrder(String order_id) {
        //进入确认订单界面
        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
    }

    @Override
    public void figureCartGoods(FingureBean fingureBean) {
        tvMoneyTotal.setText("合计￥" + fingureBean.getPrice());
        tv_number.setText("去结算(" + fingureBean.getNumber() + ")");
    }
}
