/*
 * Drives the confirm-order screen by turning each view request into an OkGo POST to the order or
 * cart API and handing the decoded result back to the attached view. Each method builds HttpParams
 * from its ids plus the token read from MyApplication at call time, tags the request with the
 * stored Context, and on success calls the view method of the same name. mView is set only by
 * attachView, and every success callback calls it, so attachView has to run before any request.
 * detachView cancels all requests tagged with that Context.
 */
package com.pririren.singemall.ui.confirmorder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * The stored Context serves both as the JsonCallback argument and as the OkGo tag, so detachView
 * can cancel every request this presenter starts.
 */
public class ConfirmOrderPresenter implements ConfrimOrderContract.Presenter {

    Context context;
    /**
     * Stays null until attachView assigns it, and every onSuccess below calls into it.
     */
    ConfrimOrderContract.View mView;

    public ConfirmOrderPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void buyGoods(String goods_id) {
        // Single-product checkout: goods_id goes to the buyGoods endpoint, and the ForShowBean in
        // the response data goes to View.buyGoods.
        final HttpParams httpParams = new HttpParams();
        httpParams.put("goods_id", goods_id);
        // The token is read on each call, so the request carries whatever token MyApplication
        // holds at that moment.
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        //本商品点击下单
        OkGo.<LazyResponse<ForShowBean>>post("https://api.mall.example/Api/OrderApi/buyGoods")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<ForShowBean>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<ForShowBean>> response) {
                        super.onSuccess(response);
                        // body() is the decoded LazyResponse, and getData() unwraps its payload
                        // for the view.
                        mView.buyGoods(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<ForShowBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void buyGoodsFromCart(String cart_id) {
        // Posts to the same buyGoods endpoint as the single-product path, and the two requests
        // differ only in sending cart_id instead of goods_id.
        final HttpParams httpParams = new HttpParams();
        httpParams.put("cart_id", cart_id);
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        //购物车下单
        OkGo.<LazyResponse<ForShowBean>>post("https://api.mall.example/Api/OrderApi/buyGoods")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<ForShowBean>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<ForShowBean>> response) {
                        super.onSuccess(response);
                        mView.buyGoodsFromCart(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<ForShowBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void addOrder(String goods_id, String number) {
    }

    @Override
    public void figureCartGoods(String order_id) {
        // Sends the order_id to affirmOrder and passes the returned ConfirmOrderBean to
        // View.figureCartGoods.
        final HttpParams httpParams = new HttpParams();
        httpParams.put("order_id", order_id);
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        //确认订单信息
        OkGo.<LazyResponse<ConfirmOrderBean>>post("https://api.mall.example/Api/OrderApi/affirmOrder")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<ConfirmOrderBean>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<ConfirmOrderBean>> response) {
                        super.onSuccess(response);
                        mView.figureCartGoods(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<ConfirmOrderBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void submitOrder(String order_id, String remark, String address_id) {
        final HttpParams httpParams = new HttpParams();
        httpParams.put("order_id", order_id);
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        // TextUtils.isEmpty is true for both null and "", so a blank remark is left out of the
        // request entirely, while order_id, token and address_id are always sent.
        if (!TextUtils.isEmpty(remark)) httpParams.put("remark", remark);
        httpParams.put("address_id", address_id);
        //提交订单
        OkGo.<LazyResponse<Void>>post("https://api.mall.example/Api/OrderApi/submitOrder")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // The response body is Void, so the view receives the order_id this method
                        // was called with, which the anonymous callback can capture because it is
                        // effectively final.
                        mView.submitOrder(order_id);
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void submitGoodsOrder(String goods_id, String remark, String number, String address_id) {
        // Creates an order from one product with a quantity, using the same optional-remark rule,
        // and hands the String in the response data to View.submitOrder.
        final HttpParams httpParams = new HttpParams();
        httpParams.put("goods_id", goods_id);
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        httpParams.put("number", number);
        if (!TextUtils.isEmpty(remark)) httpParams.put("remark", remark);
        httpParams.put("address_id", address_id);
        //本商品创建订单
        OkGo.<LazyResponse<String>>post("https://api.mall.example/Api/OrderApi/submitGoodsOrder")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<String>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<String>> response) {
                        super.onSuccess(response);
                        mView.submitOrder(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<String>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void addCartGoodsOrder(String cart_ids, String address_id, String remark) {
        // Posts to the cart API, sending cart_ids as one string as given, and its parameter order
        // is cart_ids, address_id, remark, unlike the remark-before-address_id order of the two
        // methods above.
        final HttpParams httpParams = new HttpParams();
        httpParams.put("cart_ids", cart_ids);
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        if (!TextUtils.isEmpty(remark)) httpParams.put("remark", remark);
        httpParams.put("address_id", address_id);
        //购物车下单
        OkGo.<LazyResponse<String>>post("https://api.mall.example/Api/CartApi/addCartGoodsOrder")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<String>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<String>> response) {
                        super.onSuccess(response);
                        mView.addCartGoodsOrder(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<String>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull ConfrimOrderContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancels any OkGo request tagged with this Context, whether from this presenter or
        // elsewhere, and leaves mView assigned.
        OkGo.getInstance().cancelTag(context);
    }

}
