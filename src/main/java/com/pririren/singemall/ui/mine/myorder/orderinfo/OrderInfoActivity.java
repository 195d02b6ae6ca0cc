/*
 * Shows one order's details. The order id arrives as an intent extra, and onReady asks
 * OrderInfoPresenter to load it. onGetData hands the returned OrderInfoModel to setTextData, which
 * fills the header fields, builds the single-row goods list and shows only the action buttons that
 * fit the order status. Action buttons either open another screen using ids from the loaded model,
 * or, after a confirm dialog, ask the presenter to cancel or confirm receipt; a successful reply
 * reloads the details so status and buttons refresh. mInfo stays null until the first successful
 * load, and the click handlers that read it do nothing before then.
 */
package com.pririren.singemall.ui.mine.myorder.orderinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.MVPListBaseActivity;
import com.pririren.singemall.ui.confirmorder.payment.PaymentActivity;
import com.pririren.singemall.ui.mine.myorder.addcomment.AddCommentActivity;
import com.pririren.singemall.ui.mine.myorder.applyafterservice.ApplyAfterServiceActivity;
import com.pririren.singemall.ui.mine.myorder.traceinfo.TraceInfoActivity;
import com.pririren.singemall.util.ImageLoader;
import com.pririren.singemall.util.utilcode.ClipboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class OrderInfoActivity extends MVPListBaseActivity<OrderInfoContract.View,OrderInfoPresenter,OrderInfoBean>
        implements OrderInfoContract.View{

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_mList)
    RecyclerView rvMList;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_priceAll)
    TextView tvPriceAll;
    @BindView(R.id.tv_trace_price)
    TextView tvTracePrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Backing list of the goods RecyclerView; the same instance is handed to bindList, so
     * setTextData changes it in place and then notifies the adapter.
     */
    private List<OrderInfoBean> datas = new ArrayList<>();
    private String order_id;
    /**
     * Last model rendered by setTextData; null until a load succeeds, which the trace, service,
     * comment and pay handlers check before navigating.
     */
    private OrderInfoModel mInfo;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_receive_good)
    TextView tvReceiveGood;
    @BindView(R.id.tv_view_trace)
    TextView tvViewTrace;
    @BindView(R.id.tv_apply_service)
    TextView tvApplyService;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    @Override
    protected int getLayoutId() {
        return R.layout.order_info_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("订单详情");
        // This is the id every presenter request below sends; an empty or missing extra closes the
        // screen with a toast instead of loading.
        order_id = getIntent().getStringExtra("order_id");
        if (TextUtils.isEmpty(order_id)){
            showToast("订单号有误，请联系客服");
            finish();
            return;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the order id across activity recreation; onRestoreInstanceState reads it back
        // under the same key.
        outState.putString("order_id",order_id);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        order_id = savedInstanceState.getString("order_id");
    }

    @Override
    protected void initView_Bindings() {
        // Each row is inflated from the item layout and filled by convertView from the matching
        // entry in datas.
        bindList(rvMList,R.layout.order_info_layout_item,datas,new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onReady() {
        // The reply comes back through onGetData, which either renders it or shows the server
        // message.
        mPresenter.orderInfo(order_id);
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
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, OrderInfoBean item) {
        // Price and quantity get a currency sign and an x prefix, so a price of 12.5 with number 2
        // reads ￥12.5 and x2.
        helper.setText(R.id.tv_title,item.getGoods_name())
                .setText(R.id.tv_price,String.format("￥%s",item.getPrice()))
                .setText(R.id.tv_count, String.format("x%s",item.getNumber()));
        ImageLoader.loadImage(getContext(),(ImageView) helper.getView(R.id.iv_img),item.getGoods_img());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers in this class to views in the
        // activity's layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    @OnClick(R.id.tv_view_trace)
    public void onTvViewTraceClicked() {
        if (mInfo!=null){
            Bundle bundle = new Bundle();
            bundle.putString("order_id",mInfo.getOrder_id());
            bundle.putString("good_img",mInfo.getGoods_img());
            gotoActivity(TraceInfoActivity.class,false,bundle);
        }
    }

    @OnClick(R.id.tv_apply_service)
    public void onTvApplyServiceClicked() {
        if (mInfo!=null){
            Bundle bundle = new Bundle();
            bundle.putString("order_id",mInfo.getOrder_id());
            bundle.putString("good_img",mInfo.getGoods_img());
            bundle.putString("good_name",mInfo.getGoods_name());
            gotoActivity(ApplyAfterServiceActivity.class,false,bundle);
        }
    }

    @OnClick(R.id.tv_delete)
    public void onTvDeleteClicked() {
    }

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        // Cancelling runs only after the user confirms, and the presenter's reply lands in
        // onCancel.
        new AlertDialog.Builder(getContext()).setMessage("取消当前订单?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.cancelOrder(order_id);
                    }
                }).setNegativeButton("否", null).show();
    }

    @OnClick(R.id.tv_receive_good)
    public void onTvReceiveGoodClicked() {
        // Same confirm-then-request pattern as cancel; the reply lands in onConfirm.
        new android.support.v7.app.AlertDialog.Builder(getContext()).setMessage("确认收货?")
                .setPositiveButton("是",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.affirmTake(order_id);
                    }
                }).setNegativeButton("否",null).show();
    }

    @OnClick(R.id.tv_comment)
    public void onTvCommentClicked() {
        if (mInfo!=null){
            Bundle bundle = new Bundle();
            bundle.putString("order_id",mInfo.getOrder_id());
            bundle.putString("good_img",mInfo.getGoods_img());
            gotoActivity(AddCommentActivity.class,false,bundle);
        }
    }

    @OnClick(R.id.tv_pay)
    public void onTvPayClicked() {
        if (mInfo!=null) {
            Intent intent = new Intent(this, PaymentActivity.class);
             // The order id comes from the intent field rather than the model, while the amount is
             // the model's price_sum.
             intent.putExtra("order_id",order_id);
            intent.putExtra("totalmoney",mInfo.getPrice_sum());
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_copy)
    public void onTvCopyClicked() {
        // Copies whatever text the order number view currently holds, which setTextData sets from
        // the loaded model.
        String orderSn = tvOrderSn.getText().toString();
        ClipboardUtils.copyText(orderSn);
        showToast("复制成功");
    }

    @Override
    public void onGetData(int result, String msg, OrderInfoModel info) {
        // A result of 1 with a null model is treated like a failure and only shows the message.
        if (result ==1 && info !=null){
            setTextData(info);
        }else {
            showToast(msg);
        }
    }

    @Override
    public void onCancel(int result, String msg) {
        // On success the details are reloaded so the status text and visible buttons match the
        // cancelled order; the message is shown either way.
        if (result==1){
            try {
                mPresenter.orderInfo(order_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showToast(msg);
    }

    @Override
    public void onConfirm(int result, String msg) {
        // Mirrors onCancel: a confirmed receipt triggers a reload, and the server message is shown
        // in both cases.
        if (result==1){
            try {
                mPresenter.orderInfo(order_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showToast(msg);
    }

    private void setTextData(OrderInfoModel info) {
        mInfo = info;
        // Every action button is hidden first, so a reload after cancel or confirm cannot leave
        // buttons from the previous status visible.
        tvCancel.setVisibility(View.GONE);
        tvPay.setVisibility(View.GONE);
        tvViewTrace.setVisibility(View.GONE);
        tvReceiveGood.setVisibility(View.GONE);
        tvComment.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvApplyService.setVisibility(View.GONE);
        String statusStr = "";
        // Status 1 shows pay and cancel, 3 shows trace, service and receive, and 4 shows comment,
        // service and trace. Statuses 2 and 5 show only service, 6 shows none, and a value outside
        // 0 to 6 leaves the status text empty with no buttons.
        switch (info.getStatus()){
            case 0 :
                statusStr="--";
                break;
            case 1:
                statusStr = "待付款";
                tvPay.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case 2:
                statusStr = "待发货";
                tvApplyService.setVisibility(View.VISIBLE);
                break;
            case 3 :
                statusStr = "待收货";
                tvViewTrace.setVisibility(View.VISIBLE);
                tvApplyService.setVisibility(View.VISIBLE);
                tvReceiveGood.setVisibility(View.VISIBLE);
                break;
            case 4:
                statusStr = "待评价";
                tvComment.setVisibility(View.VISIBLE);
                tvApplyService.setVisibility(View.VISIBLE);
                tvViewTrace.setVisibility(View.VISIBLE);
                break;
            case 5 :
                statusStr = "已评价";
                tvApplyService.setVisibility(View.VISIBLE);
                break;
            case 6:
                statusStr = "申请退货中";
                break;
        }
        tvStatus.setText(statusStr);
        tvOrderSn.setText(info.getOrder_sn());
        tvTime.setText(info.getAdd_time());
        tvRemark.setText(info.getRemark());
        tvReceiver.setText(info.getConsignee());
        // Province, city, district and street are joined with no separator.
        tvAddress.setText(info.getProvince()+info.getCity()+info.getDistrict()+info.getAddress());
        tvCount.setText(info.getNumber());
        tvPriceAll.setText(String.format("￥%s",info.getPrice_sum()));
        tvTracePrice.setText(String.format("含运费(%s 元)",info.getExpress()));
        // The list always holds exactly one row, built from the goods fields of the model;
        // clearing it first keeps reloads from adding duplicates.
        OrderInfoBean bean = new OrderInfoBean();
        bean.setGoods_id(info.getGoods_id());
        bean.setGoods_img(info.getGoods_img());
        bean.setGoods_name(info.getGoods_name());
        bean.setNumber(info.getNumber());
        bean.setPrice(info.getPrice());
        datas.clear();
        datas.add(bean);
        getAdapter().notifyDataSetChanged();
    }
}
