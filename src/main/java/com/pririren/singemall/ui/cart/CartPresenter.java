/*
 * Sends the cart screen's server requests with OkGo and hands the parsed results to the attached
 * CartContract.View. Each request method builds HttpParams with the stored login token and posts
 * to one CartApi endpoint, tagged with the constructor's Context. On success it forwards the
 * response body's data to the matching view method. attachView must run before any response
 * arrives, because every success handler that reaches the view reads mView directly. detachView
 * cancels every request still carrying that Context tag. Errors go to JsonCallback's own onError,
 * and only setCartNumber also reports a failure to the view.
 */
package com.pririren.singemall.ui.cart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.pririren.singemall.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class CartPresenter implements CartContract.Presenter {
    /**
     * Set only by attachView and never cleared, not even by detachView.
     */
    CartContract.View mView;
    //绑定上下文
    Context context;

    /**
     * The same context object is used as the OkGo tag of every request, which is what lets
     * detachView cancel them all at once.
     */
    public CartPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void cartList(int page) {
        // Only cartList sends a page number, under the key "p".
        HttpParams httpParams = new HttpParams();
        //分页上拉加载更多
        httpParams.put("p", page);
        String token = MyApplication.getToken();
        // Without a token no request is made and the view gets no callback at all.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        httpParams.put("token", token);
        OkGo.<LazyResponse<List<CartBean>>>post("https://api.mall.example/Api/CartApi/cartList")
                .tag(context).params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<CartBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<CartBean>>> response) {
                        super.onSuccess(response);
                        // The view is handed only this page's list; nothing here merges it with
                        // earlier pages, so appending for load-more is left to the view.
                        mView.cartList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<CartBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void setCartNumber(String cart_id, String number, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("cart_id", cart_id);
        //购买数量
        httpParams.put("number", number);
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        OkGo.<LazyResponse<Void>>post("https://api.mall.example/Api/CartApi/setCartNumber")
                .tag(context).params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.setCartNumber();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        mView.setCartNumber(type);
                    }
                });
    }

    @Override
    public void deleteCartGoods(String cart_ids) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("cart_ids", cart_ids);
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        OkGo.<LazyResponse<Void>>post("https://api.mall.example/Api/CartApi/deleteCartGoods")
                .tag(context).params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.deleteCartGoods();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void addUserFavorite(String goods_ids) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("goods_ids", goods_ids);
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        OkGo.<LazyResponse<Void>>post("https://api.mall.example/Api/CartApi/addUserFavorite")
                .tag(context).params(httpParams)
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
    public void addCartGoodsOrder(String cart_ids) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("cart_ids", cart_ids);
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        // The response data is a String that is passed unchanged to the view's addCartGoodsOrder.
        OkGo.<LazyResponse<String>>post("https://api.mall.example/Api/CartApi/addCartGoodsOrder")
                .tag(context).params(httpParams)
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
    public void figureCartGoods(String cart_ids) {
        HttpParams httpParams = new HttpParams();
        //商品购物车字符串
        httpParams.put("cart_ids", cart_ids);
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        OkGo.<LazyResponse<FingureBean>>post("https://api.mall.example/Api/CartApi/figureCartGoods")
                .tag(context).params(httpParams)
                .execute(new JsonCallback<LazyResponse<FingureBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<FingureBean>> response) {
                        super.onSuccess(response);
                        mView.figureCartGoods(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<FingureBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull CartContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // This cancels requests by tag only; mView keeps the last attached view.
        OkGo.getInstance().cancelTag(context);
    }
}
