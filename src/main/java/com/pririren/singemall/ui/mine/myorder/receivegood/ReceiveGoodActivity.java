/*
 * Shows the confirm-receipt screen for one order. The order arrives as a JSON string in the "data"
 * extra and is parsed into an order bean. The raw string is kept so it can be saved when the
 * screen is recreated and parsed again on restore. The presenter and view callbacks hold no logic
 * yet, and the back button just closes the screen.
 */
package com.pririren.singemall.ui.mine.myorder.receivegood;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.ui.mine.myorder.orderlist.MyOrderModel;

public class ReceiveGoodActivity extends MVPBaseActivity<ReceiveGoodContract.View, ReceiveGoodPresenter> implements ReceiveGoodContract.View {



    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_btnLeft)
    TextView tvBtnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Raw JSON for the order. It is the only state written to the saved bundle, because the bean
     * can always be rebuilt from it.
     */
    private String data;
    private MyOrderModel.OrderBean mOrderBean;


    @Override
    protected int getLayoutId() {
        return R.layout.receive_good_layout;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在屏幕发生旋转的时候，保存数据到此bundle，此方法被调用
        outState.putString("data", data);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        data = savedInstanceState.getString("data");
        // The bean is rebuilt from the saved string, so a restored screen holds the same order as
        // on first launch.
        mOrderBean = JSON.parseObject(data, MyOrderModel.OrderBean.class);
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        data = getIntent().getStringExtra("data");
        mOrderBean = JSON.parseObject(data, MyOrderModel.OrderBean.class);

        // A missing or unparseable extra gives a null bean, and an order without an id is handled
        // the same way. In both cases the screen shows a toast and closes before the title is set.
        if (mOrderBean == null || TextUtils.isEmpty(mOrderBean.getOrder_id())) {
            showToast("订单信息不完整，请联系客服");
            finish();
            return;
        }

        tvTitle.setText("确认收货");
    }

    @Override
    protected void initView_Bindings() {

    }

    @Override
    protected void onReady() {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
