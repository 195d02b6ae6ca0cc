/*
 * Sends the two pay requests for CheckPayActivity, each as an OkGo POST tagged with the stored
 * Context and carrying the current token. checkOldPassword posts the entered pay password and
 * remainingOrder posts the order_id. Each success goes to the same-named View method, which
 * carries no data, and the activity starts the second request from the first one's callback. mView
 * is set only in attachView, and detachView cancels every request tagged with the Context.
 */
package com.pririren.singemall.ui.confirmorder.checkpay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class CheckPayPresenter implements CheckPayContract.Presenter {

    Context context;
    CheckPayContract.View mView;

    //构造方法，context用于OkGO中绑定
    public CheckPayPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void checkOldPassword(final String payPassword) {
        HttpParams params = new HttpParams();
        params.put("old_password", payPassword);
        String token = MyApplication.getToken();
        params.put("token", token);
        OkGo.<LazyResponse<Void>>post("https://api.mall.example/Api/UserCenterApi/checkOldPassword")
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.checkOldPassword();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void remainingOrder(String order_id) {
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        String token = MyApplication.getToken();
        params.put("token", token);
        // CheckPayActivity calls this only after the password check succeeds, and because the body
        // is Void, onSuccess reports completion without passing any data.
        OkGo.<LazyResponse<Void>>post("https://api.mall.example/Api/OrderApi/remainingOrder")
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.remainingOrder();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull CheckPayContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancelling by tag stops any pending request tagged with this Context, including one from
        // another presenter that shares it.
        OkGo.getInstance().cancelTag(context);
    }
}
