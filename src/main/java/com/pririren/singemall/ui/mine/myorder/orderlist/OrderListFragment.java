/*
 * Shows a user's orders for one status filter in a paged list with pull-to-refresh and load-more,
 * and turns each row's buttons into order actions. A refresh resets page to 1 and a load-more
 * increments it, and either one then calls getList, which asks the presenter for that page. The
 * answer returns through onShowList, which clears or appends to datas, toggles the empty layout
 * and stops both spinners. Cancel and confirm-receipt go through the presenter and come back in
 * onCancel and onConfirm, while payment, comment, after-sales, tracking and details open other
 * screens. A successful cancel, a confirmed receipt or a return from the comment screen triggers a
 * fresh refresh.
 */
package com.pririren.singemall.ui.mine.myorder.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.MVPListBaseFragment;
import com.pririren.singemall.ui.confirmorder.payment.PaymentActivity;
import com.pririren.singemall.ui.mine.myorder.addcomment.AddCommentActivity;
import com.pririren.singemall.ui.mine.myorder.applyafterservice.ApplyAfterServiceActivity;
import com.pririren.singemall.ui.mine.myorder.orderinfo.OrderInfoActivity;
import com.pririren.singemall.ui.mine.myorder.traceinfo.TraceInfoActivity;
import com.pririren.singemall.util.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表
 */
public class OrderListFragment extends MVPListBaseFragment<OrderListContract.View,
        OrderListPresenter, MyOrderModel.OrderBean> implements OrderListContract.View {

    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.rv_mList)
    RecyclerView rvMList;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Request code for the comment screen; onActivityResult matches only this code to reload the
     * list, whatever the result code is.
     */
    private static final int REQ_ADDCOMMENT = 0x22;
    /**
     * Status filter read from the arguments in onFirstIn; 0, which is also the default, makes the
     * presenter send no status at all.
     */
    private int status;
    /**
     * Rows for the adapter; it is handed to bindList once and afterwards only changed in place by
     * clear, addAll and remove, each followed by notifyDataSetChanged.
     */
    private List<MyOrderModel.OrderBean> datas = new ArrayList<>();
    /**
     * Next page to request, starting at 1; a refresh resets it, a load-more increments it, and
     * onShowList steps it back when a response brings no list.
     */
    private int page = 1;
    /**
     * Optional listener that gets the whole model of every response carrying a non-null list, on
     * first pages and later pages alike.
     */
    TextCallBack textCallBack;

    public void  setTextCallBack(TextCallBack textCallBack) {
        this.textCallBack = textCallBack;
    }

    public TextCallBack getTextCallBack() {
        return this.textCallBack;
    }
    public interface TextCallBack {
        void onTextChanged(MyOrderModel myOrderModel);
    }

    /**
     * Stores the filter in the arguments bundle so onFirstIn reads it back; newInstance(0) lists
     * all orders.
     */
    public static OrderListFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myorder_list_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        status = getArguments().getInt("status", 0);
    }

    @Override
    protected void initView_Bindings() {
        bindList(rvMList, R.layout.myorder_list_item, datas,
                new LinearLayoutManager(getContext()));

        // Both gestures end in getList and differ only in the page they set: a refresh asks for
        // page 1, and a load-more after page 2 asks for page 3.
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getList();
            }
        });

        // Child clicks come from the buttons registered in convertView, and position is used
        // directly as an index into datas.
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            MyOrderModel.OrderBean order = datas.get(position);
            switch (view.getId()) {
                case R.id.tv_apply_service:
                    //申请售后
                    Bundle serviceArgs = new Bundle();
                    serviceArgs.putString("order_id", order.getOrder_id());
                    serviceArgs.putString("good_img", order.getGoods_img());
                    serviceArgs.putString("good_name", order.getGoods_name());
                    gotoActivity(ApplyAfterServiceActivity.class, false, serviceArgs);
                    break;
                case R.id.tv_cancel:
                    //取消订单
                    new AlertDialog.Builder(getContext()).setMessage("取消当前订单?")
                            .setPositiveButton("是", (dialog, which) -> {
                                // The row position captured at click time travels through the
                                // presenter and comes back to onCancel, which removes that index.
                                mPresenter.cancelOrder(order.getOrder_id(), position);
                            })
                            .setNegativeButton("否", null).show();
                    break;
                case R.id.tv_comment:
                    //评论商品
                    Intent commentIntent = new Intent(getActivity(), AddCommentActivity.class);
                    commentIntent.putExtra("order_id", order.getOrder_id());
                    commentIntent.putExtra("good_img", order.getGoods_img());
                    // Started for a result so that onActivityResult can reload the list once the
                    // comment screen closes.
                    startActivityForResult(commentIntent, REQ_ADDCOMMENT);
                    break;
                case R.id.tv_pay:
                    //去支付
                    Intent intent = new Intent(getActivity(), PaymentActivity.class);
                    intent.putExtra("order_id", order.getOrder_id());
                    // The order's price is passed on as the payment total.
                    intent.putExtra("totalmoney", order.getPrice());
                    startActivity(intent);
                    break;
                case R.id.tv_receive_good:
                    //确认收货
                    new AlertDialog.Builder(getContext()).setMessage("确认收货?")
                            .setPositiveButton("是", (dialog, which) -> {
                                mPresenter.affirmTake(order.getOrder_id());
                            })
                            .setNegativeButton("否", null).show();

                    break;
                case R.id.tv_view_trace:
                    //查看物流
                    Bundle traceArgs = new Bundle();
                    traceArgs.putString("order_id", order.getOrder_id());
                    gotoActivity(TraceInfoActivity.class, false, traceArgs);
                    break;
            }
        });
        //进入页面自动刷新
        autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQ_ADDCOMMENT == requestCode) { //评论页面返回
            // Reloads on any result code, so the list shows the order's state after commenting
            // even if the screen was simply closed.
            mSmartRefreshLayout.autoRefresh();
        }
    }

    //页面可见时自动刷新
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            autoRefresh();
        }
    }

    public void autoRefresh() {
        // This may run before the views are bound, while mSmartRefreshLayout is still null; the
        // check skips the refresh then, and initView_Bindings starts one once binding is done.
        if (null != mSmartRefreshLayout) {
            // Animates the refresh header and fires onRefresh, which resets page to 1 and loads
            // it.
            mSmartRefreshLayout.autoRefresh();
        }
    }

    private void getList() {
        // Sends the current filter and page; the presenter passes that page number back to
        // onShowList unchanged.
        mPresenter.userOrderList(status, page);
    }

    @Override
    protected void onReady() {
    }

    @Override
    protected void onPaused() {
    }

    @Override
    protected void onDestroyed() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        //进入订单详情
        MyOrderModel.OrderBean order = datas.get(position);
        Bundle detailArgs = new Bundle();
        detailArgs.putString("order_id", order.getOrder_id());
        gotoActivity(OrderInfoActivity.class, false, detailArgs);
    }

    @Override
    protected void convertView(RecyclerView recyclerView,
                               final BaseViewHolder helper, MyOrderModel.OrderBean order) {
        // Stays empty for any status outside 1 to 6, which leaves the status label blank.
        String statusStr = "";
        //设置布局的显示
        helper.setGone(R.id.tv_cancel, false)
                .setGone(R.id.tv_pay, false)
                .setGone(R.id.tv_view_trace, false)
                .setGone(R.id.tv_receive_good, false)
                .setGone(R.id.tv_comment, false)
                .setGone(R.id.tv_delete, false)
                .setGone(R.id.tv_apply_service, false);

        //添加点击事件
        helper.addOnClickListener(R.id.tv_cancel)
                .addOnClickListener(R.id.tv_pay)
                .addOnClickListener(R.id.tv_view_trace)
                .addOnClickListener(R.id.tv_receive_good)
                .addOnClickListener(R.id.tv_comment)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_apply_service);

        // Each status reveals only its own buttons, for example status 3 shows receive,
        // after-sales and trace, while status 6 leaves all of them hidden.
        switch (order.getOrder_status()) {
            case 1:
                //待支付
                statusStr = "待付款";
                helper.setVisible(R.id.tv_pay, true)
                        .setVisible(R.id.tv_cancel, true);
                break;
            case 2:
                //待发货
                statusStr = "待发货";
                helper.setVisible(R.id.tv_apply_service, true);
                break;
            case 3:
                //待收货
                statusStr = "待收货";
                helper.setVisible(R.id.tv_receive_good, true)
                        .setVisible(R.id.tv_apply_service, true)
                        .setVisible(R.id.tv_view_trace, true);
                break;
            case 4:
                statusStr = "待评价";
                helper.setVisible(R.id.tv_comment, true)
                        .setVisible(R.id.tv_apply_service, true)
                        .setVisible(R.id.tv_view_trace, true);
                break;
            case 5:
                statusStr = "已评价";
                helper.setVisible(R.id.tv_apply_service, true);
                break;
            case 6:
                statusStr = "申请退货中";
                break;
        }
        helper.setText(R.id.tv_num, order.getOrder_sn())
                .setText(R.id.tv_status, statusStr)
                .setText(R.id.tv_title, order.getGoods_name())
                .setText(R.id.tv_count, "×" + order.getNumber())
                .setText(R.id.tv_price, "￥" + order.getPrice());
        ImageLoader.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_img), order.getGoods_img());

    }

    @Override
    public void onShowList(int result, String message, MyOrderModel order, int pageNum) {
        // Any exception inside is printed and then swallowed.
        try {
            // A failed response only adds a toast; a failed first page keeps the rows already
            // shown, because clearing needs result 1.
            if (result == 0) {
                showToast(message);
            }

            // A successful first-page response replaces the list; later pages append.
            if (pageNum == 1 && result == 1) {
                datas.clear();
            }
            if (null != order && null != order.getList()) {
                datas.addAll(order.getList());
                //设置文本数据的回调
                if (textCallBack != null) {
                    textCallBack.onTextChanged(order);
                }
            } else {
                // Without a list the counter steps back so the next load-more asks for the same
                // page again: a failed page 3 sets page to 2, and the next load-more requests 3. A
                // first page stays at 1.
                page = (pageNum - 1) >= 1 ? (pageNum - 1) : 1;
            }

            // The empty layout shows whenever no rows remain, including after a failed first load
            // when nothing was listed before.
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }
            getAdapter().notifyDataSetChanged();

            // Both finishers are called because this one callback ends either a refresh or a
            // load-more.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(int result, String message, int pos) {
        // On success the row at pos is removed at once and a full refresh then reloads page 1; the
        // server message is shown as a toast in either case.
        if (result == 1) {
            try {
                datas.remove(pos);
                getAdapter().notifyDataSetChanged();
                mSmartRefreshLayout.autoRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showToast(message);
    }

    @Override
    public void onConfirm(int result, String message) {
        // A confirmed receipt reloads the list so the row shows the new state; only a failure
        // shows a toast.
        if (result == 1) {
            mSmartRefreshLayout.autoRefresh();
        } else {
            showToast(message);
        }

    }
}
