/*
 * Sends the new-list screen's requests over OkGo and passes the results to the attached view.
 * Goods pages and picture lists go back through goodsList and goodsImages, and a failed goods page
 * goes back through onError. Cart adds only show the server's message and share reports show
 * nothing. Cart, share and picture requests first need a login token and otherwise open the login
 * screen. Each request is tagged with the context, so detachView cancels all that are still
 * running.
 */
package com.pririren.singemall.ui.home.newlist;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.pririren.singemall.ui.account.LoginAndRegisterActivity;
import com.pririren.singemall.ui.home.IndexGoodsBean;
import com.pririren.singemall.ui.home.SharePicBean;
import com.pririren.singemall.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class NewListPresenter implements NewListContract.Presenter {
    /**
     * Set by attachView; callbacks use it without a null check, so attachView must come before any
     * response arrives.
     */
    NewListContract.View mView;
    /**
     * Used as the request tag, to start the login screen and as the context for each callback.
     */
    Context context;

    public NewListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void goodsList(int type, int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        httpParams.put("p", page);
        OkGo.<LazyResponse<List<IndexGoodsBean>>>post("https://mall.example/Api/GoodsApi/goodsListOfIndex")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<IndexGoodsBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<IndexGoodsBean>>> response) {
                        super.onSuccess(response);
                        mView.goodsList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<IndexGoodsBean>>> response) {
                        super.onError(response);
                        // Lets the view stop its indicators and roll back its page counter.
                        mView.onError();
                    }
                });
    }

    @Override
    public void addCart(String goods_ids, int type) {
        HttpParams httpParams = new HttpParams();
        String token = MyApplication.getToken();
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            context.startActivity(intent);
            ToastUtils.showShort("请先登录");
            return;
        }
        httpParams.put("token", token);
        httpParams.put("goods_ids", goods_ids);
        httpParams.put("type", type);
        OkGo.<LazyResponse<Void>>post("https://mall.example/Api/CartApi/addCart")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        ToastUtils.showLong(response.body().getInfo());
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void shareGoods(String goods_id) {
        HttpParams httpParams = new HttpParams();
        String token = MyApplication.getToken();
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            context.startActivity(intent);
            ToastUtils.showShort("请先登录");
            return;
        }
        httpParams.put("token", token);
        httpParams.put("goods_id", goods_id);
        OkGo.<LazyResponse<Void>>post("https://mall.example/Api/UserCenterApi/shareGoods")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void goodsImages(String goods_id) {
        HttpParams httpParams = new HttpParams();
        String token = MyApplication.getToken();
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            context.startActivity(intent);
            ToastUtils.showShort("请先登录");
            return;
        }
        httpParams.put("goods_id", goods_id);
        OkGo.<LazyResponse<List<SharePicBean>>>post("https://mall.example/Api/GoodsApi/goodsImages")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<SharePicBean>>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<SharePicBean>>> response) {
                        super.onSuccess(response);
                        mView.goodsImages(response.body().getData(),goods_id);
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<SharePicBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull NewListContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        OkGo.getInstance().cancelTag(context);
    }
}
