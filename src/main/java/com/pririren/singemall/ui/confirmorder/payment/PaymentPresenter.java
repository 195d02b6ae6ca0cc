/*
 * Sends payment requests for an order to the server and passes the returned data to the attached
 * view. Each method posts order_id, user_id and the app token with OkGo. Every request is tagged
 * with the constructor's context, so detachView can cancel all pending calls at once. payment_zfb
 * uses the same endpoint as payment but sends its result to payOrderZfb, while payment_wx parses
 * WXBean prepay data for payOrderWX.
 */
package com.pririren.singemall.ui.confirmorder.payment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class PaymentPresenter implements PaymentContract.Presenter {

    /**
     * Besides the callbacks, this is the OkGo tag for every request, which detachView uses to
     * cancel them.
     */
    Context context;
    PaymentContract.View mView;


    public PaymentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void payment(String order_no, String user_id) {
        final HttpParams params = new HttpParams();
        params.put("order_id", order_no);
        params.put("user_id", user_id);
        // The token comes from MyApplication.getToken, not from the current user object that
        // payment_zfb checks.
        String token = MyApplication.getToken();

        params.put("token", token);
        OkGo.<LazyResponse<String>>post("https://api.mall.example/Api/Payment/payment")
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<String>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<String>> response) {
                        super.onSuccess(response);
                        // Delivered without a null check on mView, so attachView must have been
                        // called before this response arrives.
                        mView.payment(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<String>> response) {
                        super.onError(response);
                    }
                });
    }


    @Override
    public void payment_wx(String userId, String order_no) {
        final HttpParams params = new HttpParams();
        params.put("user_id", userId);
        params.put("order_id", order_no);
        String token = MyApplication.getToken();

        params.put("token", token);
        // The body's data is parsed as WXBean, whose fields the activity copies into a WeChat
        // PayReq.
        OkGo.<LazyResponse<WXBean>>post("https://api.mall.example/Api/Wxpay/payment")
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<WXBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<WXBean>> response) {
                        super.onSuccess(response);
                        // The data reaches the view only while one is attached; otherwise the
                        // response is dropped.
                        if (mView != null) {
                            mView.payOrderWX(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<WXBean>> response) {
                        super.onError(response);

                    }
                });
    }

    @Override
    public void payment_zfb(String order_no, String user_id) {
        // Returns with no request and no callback when no user is logged in or its token is empty,
        // so the view gets no signal in that case.
        if (MyApplication.getInstance().getCurrentUser() == null || TextUtils.isEmpty(MyApplication.getInstance().getCurrentUser().getToken())) {
            return;
        }
        final HttpParams params = new HttpParams();
        params.put("order_id", order_no);
        params.put("user_id", user_id);
        String token = MyApplication.getToken();

        params.put("token", token);
        OkGo.<LazyResponse<String>>post("https://api.mall.example/Api/Payment/payment")
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<String>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<String>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The data string is the order info the activity passes straight to
                            // PayTask.pay.
                            mView.payOrderZfb(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<String>> response) {
                        super.onError(response);
                    }
                });


    }


    @Override
    public void attachView(@NonNull PaymentContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every pending request tagged with the constructor's context; mView is not
        // cleared here.
        OkGo.getInstance().cancelTag(context);
    }

}
