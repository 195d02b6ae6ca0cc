/*
 * Shows the order confirmation screen for either a set of cart items or a single product, then
 * submits the order and opens payment. loadViewLayout reads the intent extras and picks the mode.
 * A non-null cart_ids loads cart data through the presenter; otherwise goods_id loads one product
 * and the quantity controls are shown. The presenter's callbacks fill the address, express fee,
 * totals and orderChildBeanList, which the adapter displays. In single-product mode the +/-
 * buttons recompute the totals locally from the first list item. An address is picked through
 * MyAddressActivity and comes back in onActivityResult, and each submit callback passes the new
 * order id and the shown total to PaymentActivity.
 */
package com.pririren.singemall.ui.confirmorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseActivity;
import com.pririren.singemall.ui.confirmorder.payment.PaymentActivity;
import com.pririren.singemall.ui.mine.myaddress.MyAddressActivity;
import com.pririren.singemall.util.Arith;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity implements ConfrimOrderContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_number1)
    TextView tvNumber1;
    @BindView(R.id.iv_subtract)
    ImageView iv_subtract;
    @BindView(R.id.tv_item_number)
    TextView tv_item_number;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.ll_buy_now)
    LinearLayout llBuyNow;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_detailpay)
    LinearLayout ll_detailpay;
    //从详情页进来时的默认商品数量
    int detail_number = 1;
    /**
     * Built in processLogic. The presenter callbacks call setNewData on it, so it must exist
     * before any response arrives.
     */
    ConfirmOrderAdapter confirmOrderAdapter;
    String order_id = "";
    /**
     * Sent with the order. It is set from the server's default address or from the address picked
     * in MyAddressActivity, and keeps its previous value when neither supplies one.
     */
    String address_id = "";
    String goods_id = "";
    /**
     * null selects single-product mode here, on submit and in onActivityResult; any non-null
     * value, even an empty one, selects cart mode.
     */
    String cart_ids;
    //适配器里面的beanList
    private List<ForShowBean.OrderChildBean> orderChildBeanList = new ArrayList<>();
    ConfrimOrderContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_confirm);
        ButterKnife.bind(this);
        order_id = getIntent().getStringExtra("order_id");
        //商品id
        goods_id = getIntent().getStringExtra("goods_id");
        //购物车商品ids
        cart_ids = getIntent().getStringExtra("cart_ids");
        //绑定主持人
        presenter = new ConfirmOrderPresenter(this);
        presenter.attachView(this);
        if (cart_ids != null) {
            ll_detailpay.setVisibility(View.GONE);
            presenter.buyGoodsFromCart(cart_ids);
        } else {
            ll_detailpay.setVisibility(View.VISIBLE);
            presenter.buyGoods(goods_id);
        }

    }


    @Override
    protected void processLogic() {
        //适配器绑定
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvOrder.setLayoutManager(layoutManager);
        rvOrder.setHasFixedSize(true);
        // With nested scrolling off, the order list does not scroll on its own.
        rvOrder.setNestedScrollingEnabled(false);
        confirmOrderAdapter = new ConfirmOrderAdapter(orderChildBeanList, context);
        confirmOrderAdapter.bindToRecyclerView(rvOrder);
        confirmOrderAdapter.setAutoLoadMoreSize(1);
        //当列表内容不满一屏时不加载更多
        confirmOrderAdapter.disableLoadMoreIfNotFullPage(rvOrder);
    }

    @OnClick({R.id.btnLeft, R.id.iv_add, R.id.iv_subtract, R.id.ll_address, R.id.ll_buy_now, R.id.ll_detailpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.iv_add:
                // No upper bound is applied to the quantity here; with no item loaded there is no
                // price to count.
                if (orderChildBeanList.isEmpty()) {
                    return;
                }
                detail_number++;
                tv_item_number.setText(detail_number + "");
                tvNumber1.setText("共" + detail_number + "件商品");
                // Both labels show quantity × first item price + that item's express fee, at 2
                // decimals, e.g. 3 × 12.50 + 8.00 → 45.50.
                tvMoneyTotal.setText("¥" + Arith.add(Arith.mul(detail_number + "", orderChildBeanList.get(0).getPrice(), 2), orderChildBeanList.get(0).getExpress(), 2));
                tvMoney.setText("¥" + Arith.add(Arith.mul(detail_number + "", orderChildBeanList.get(0).getPrice(), 2), orderChildBeanList.get(0).getExpress(), 2));
                //修改适配器中的数量
                orderChildBeanList.get(0).setNumber(detail_number);
                // The first item's number is changed in place and the list is passed back, so the
                // adapter redraws that row's "*n" quantity.
                confirmOrderAdapter.setNewData(orderChildBeanList);
                break;
            case R.id.iv_subtract:
                // The quantity never drops below 1. Any value above 1 came from the add branch,
                // which needed a loaded item, so get(0) has an element here.
                if (detail_number == 1) {
                    return;
                }
                detail_number--;
                tv_item_number.setText(detail_number + "");
                tvNumber1.setText("共" + detail_number + "件商品");
                tvMoneyTotal.setText("¥" + Arith.add(Arith.mul(detail_number + "", orderChildBeanList.get(0).getPrice(), 2), orderChildBeanList.get(0).getExpress(), 2));
                tvMoney.setText("¥" + Arith.add(Arith.mul(detail_number + "", orderChildBeanList.get(0).getPrice(), 2), orderChildBeanList.get(0).getExpress(), 2));
                //修改适配器中的数量
                orderChildBeanList.get(0).setNumber(detail_number);
                confirmOrderAdapter.setNewData(orderChildBeanList);
                break;
            case R.id.ll_address:
                // The extra asks MyAddressActivity to return a chosen address; the result comes
                // back under request code 1111 in onActivityResult.
                Intent intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("from_address", "from_address");
                startActivityForResult(intent, 1111);
                break;
            case R.id.ll_buy_now:
                if (cart_ids != null) {
                    // Cart mode submits the cart ids with the current address_id and the trimmed
                    // message.
                    presenter.addCartGoodsOrder(cart_ids, address_id, etMessage.getText().toString().trim());
                } else {
                    // Single-product mode also sends the current quantity as a string, e.g. "3".
                    presenter.submitGoodsOrder(goods_id, etMessage.getText().toString().trim(), "" + detail_number,
                            address_id);
                }


                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK must come with an Intent carrying the consignee, mobile, address and
            // address_id extras.
            Bundle bundle = data.getExtras();
            // The tel and address views may have been hidden when no default address existed, so
            // all three are made visible again.
            tvReceiver.setVisibility(View.VISIBLE);
            tvTel.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvReceiver.setText("收货人：" + bundle.getString("consignee"));
            tvTel.setText(bundle.getString("mobile"));
            tvAddress.setText(bundle.getString("address"));
            address_id = bundle.getString("address_id");
        } else if (requestCode == 1111) {
            // Any other result for this request reloads the order from the server, which fills the
            // default address again and replaces the item list. In single-product mode buyGoods
            // keeps the current detail_number.
            if (cart_ids != null) {
                presenter.buyGoodsFromCart(cart_ids);
            } else {
                presenter.buyGoods(goods_id);
            }

        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }


    @Override
    public void figureCartGoods(ConfirmOrderBean confirmOrderBean) {
        // An address counts as present only when it has a consignee. Otherwise the prompt text
        // replaces the receiver line and the tel and address views are hidden.
        if (confirmOrderBean.getAddress() != null && confirmOrderBean.getAddress().getConsignee() != null) {
            address_id = confirmOrderBean.getAddress().getAddress_id();
            tvTel.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvReceiver.setText("收货人：" + confirmOrderBean.getAddress().getConsignee());
            tvTel.setText(confirmOrderBean.getAddress().getMobile());
            tvAddress.setText(confirmOrderBean.getAddress().getAddress());
        } else {
            tvReceiver.setText("请点击添加收货地址");
            tvTel.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
        }
        tvExpress.setText("¥" + confirmOrderBean.getExpress());
        tvMoney.setText("¥" + confirmOrderBean.getPrice_sum());
        tvMoneyTotal.setText("¥" + confirmOrderBean.getPrice_sum());
        tvNumber1.setText("共" + confirmOrderBean.getNumber() + "件商品");
        // A missing or empty child list leaves the items already shown in place.
        if (confirmOrderBean.getOrder_child() != null && confirmOrderBean.getOrder_child().size() > 0) {
            orderChildBeanList.clear();
            orderChildBeanList.addAll(confirmOrderBean.getOrder_child());
            confirmOrderAdapter.setNewData(orderChildBeanList);
        }

    }

    @Override
    public void submitOrder(String order_id) {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("order_id", order_id);
        // totalmoney is the total label's text as shown, including the ¥ sign, e.g. "¥45.50".
        intent.putExtra("totalmoney", tvMoneyTotal.getText().toString().trim());
        startActivity(intent);
        // Finishing removes this screen, so Back from payment does not return to the confirmation.
        finish();
    }

    @Override
    public void buyGoods(ForShowBean forShowBean) {
        if (forShowBean.getAddress() != null && forShowBean.getAddress().getConsignee() != null) {
            address_id = forShowBean.getAddress().getAddress_id();
            tvTel.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvReceiver.setText("收货人：" + forShowBean.getAddress().getConsignee());
            tvTel.setText(forShowBean.getAddress().getMobile());
            tvAddress.setText(forShowBean.getAddress().getAddress());
        } else {
            tvReceiver.setText("请点击添加收货地址");
            tvTel.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
        }
        tvExpress.setText("¥" + forShowBean.getExpress_sum());

        // Total is quantity × price_sum + express_sum at 2 decimals. On a reload the current
        // quantity is kept, e.g. 2 × 30.00 + 5.00 → 65.00.
        tvMoneyTotal.setText("¥" + Arith.add(Arith.mul(detail_number + "", forShowBean.getPrice_sum(), 2),
                forShowBean.getExpress_sum(), 2));
        tvMoney.setText("¥" + Arith.add(Arith.mul(detail_number + "", forShowBean.getPrice_sum(), 2),
                forShowBean.getExpress_sum(), 2));
        tvNumber1.setText("共" + detail_number + "件商品");
        if (forShowBean.getOrder_child() != null && forShowBean.getOrder_child().size() > 0) {
            orderChildBeanList.clear();
            orderChildBeanList.addAll(forShowBean.getOrder_child());
            // The adapter first takes the server's list. Its elements are shared with
            // orderChildBeanList, so when the quantity is not 1 the first element's number is set
            // and the local list is passed back to redraw it.
            confirmOrderAdapter.setNewData(forShowBean.getOrder_child());
            if (detail_number != 1) {
                orderChildBeanList.get(0).setNumber(detail_number);
                confirmOrderAdapter.setNewData(orderChildBeanList);
            }
        }

    }

    @Override
    public void buyGoodsFromCart(ForShowBean forShowBean) {
        if (forShowBean.getAddress() != null && forShowBean.getAddress().getConsignee() != null) {
            address_id = forShowBean.getAddress().getAddress_id();
            tvTel.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvReceiver.setText("收货人：" + forShowBean.getAddress().getConsignee());
            tvTel.setText(forShowBean.getAddress().getMobile());
            tvAddress.setText(forShowBean.getAddress().getAddress());
        } else {
            tvReceiver.setText("请点击添加收货地址");
            tvTel.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
        }
        tvExpress.setText("¥" + forShowBean.getExpress_sum());
        tvMoney.setText("¥" + forShowBean.getPrice_sum());
        tvMoneyTotal.setText("¥" + forShowBean.getPrice_sum());
        tvNumber1.setText("共" + forShowBean.getNumber() + "件商品");
        if (forShowBean.getOrder_child() != null && forShowBean.getOrder_child().size() > 0) {
            orderChildBeanList.clear();
            orderChildBeanList.addAll(forShowBean.getOrder_child());
            // Here the adapter ends up holding the server's list rather than orderChildBeanList.
            confirmOrderAdapter.setNewData(forShowBean.getOrder_child());
        }

    }


    @Override
    public void submitGoodsOrder(String order_id) {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("totalmoney", tvMoneyTotal.getText().toString().trim());
        startActivity(intent);
        finish();
    }

    @Override
    public void addCartGoodsOrder(String order_id) {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("totalmoney", tvMoneyTotal.getText().toString().trim());
        startActivity(intent);
        finish();

    }
}
