/*
 * Sends the goods detail screen's network requests with OkGo and reports the results to the
 * attached View. Each method builds HttpParams, posts to one API path tagged with the context, and
 * in its callback passes the parsed LazyResponse to the View method of the same name; shareGoods
 * reports nothing. attachView must run before any response arrives, because the callbacks call
 * mView directly. Six of the eight request methods stop before sending when the stored token is
 * empty and open the login screen instead.
 */
package com.pririren.singemall.ui.home.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.pririren.singemall.ui.account.LoginAndRegisterActivity;
import com.pririren.singemall.ui.home.SharePicBean;
import com.pririren.singemall.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GoodsDetailPresenter implements GoodsDetailContract.Presenter {

    /**
     * Set by attachView and read from the response callbacks; nothing in this class clears it.
     */
    GoodsDetailContract.View mView;

    /**
     * Serves as the request tag, the launcher for the login screen and the callback context.
     */
    Context context;


    public GoodsDetailPresenter(Context context) {
        this.context = context;
    }

    /**
     * Loads the goods details without requiring login. The token is sent whatever its value,
     * user_id is added only when a current user exists, and the body's data goes to
     * View.goodsInfo.
     */
    @Override
    public void goodsInfo(String goods_id) {
        HttpParams httpParams = new HttpParams();
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        if (MyApplication.getInstance().getCurrentUser() != null) {
            httpParams.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        httpParams.put("goods_id", goods_id);

        // Tagging the request with the context lets detachView cancel it, along with the others,
        // in one call.
        OkGo.<LazyResponse<GoodsDetailBean>>post("https://shop.example/Api/GoodsApi/goodsInfo")//
                .tag(context)//
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<GoodsDetailBean>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<GoodsDetailBean>> response) {
                        // The JsonCallback's own onSuccess runs first, before the view is updated.
                        super.onSuccess(response);
                        mView.goodsInfo(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<GoodsDetailBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Adds goods to the cart, sending goods_ids and type unchanged. The server's info message is
     * shown as a long toast before View.addCart is called.
     */
    @Override
    public void addCart(String goods_ids, int type) {

        HttpParams httpParams = new HttpParams();
        String token = MyApplication.getToken();
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank token opens
        // LoginAndRegisterActivity, shows a short toast and returns without sending a request. The
        // same guard appears in five more methods here.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            context.startActivity(intent);
            ToastUtils.showShort("请先登录");
            return;
        }
        httpParams.put("token", token);
        httpParams.put("goods_ids", goods_ids);
        httpParams.put("type", type);

        OkGo.<LazyResponse<Void>>post("https://shop.example/Api/CartApi/addCart")//
                .tag(context)//
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);

                        ToastUtils.showLong(response.body().getInfo());

                        mView.addCart();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });

    }

    /**
     * Creates an order for one goods id and a quantity. number is a string passed as given, and
     * the string data of the response goes to View.addOrder.
     */
    @Override
    public void addOrder(String goods_id, String number) {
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
        httpParams.put("number", number);

        OkGo.<LazyResponse<String>>post("https://shop.example/Api/OrderApi/addOrder")//
                .tag(context)//
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<String>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<String>> response) {
                        super.onSuccess(response);

                        mView.addOrder(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<String>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Favorites goods, sending the argument under the key goods_ids. On success the server's info
     * message is toasted and then View.addUserFavorite is called.
     */
    @Override
    public void addUserFavorite(String goods_ids) {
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

        OkGo.<LazyResponse<Void>>post("https://shop.example/Api/CartApi/addUserFavorite")//
                .tag(context)//
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);

                        ToastUtils.showLong(response.body().getInfo());

                        mView.addUserFavorite();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Removes one goods from favorites by goods_id, with the same order as adding: toast first,
     * then the View callback.
     */
    @Override
    public void deleteUserFavoriteGoods(String goods_id) {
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

        OkGo.<LazyResponse<Void>>post("https://shop.example/Api/UserCenterApi/deleteUserFavoriteGoods")//
                .tag(context)//
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        ToastUtils.showLong(response.body().getInfo());
                        mView.deleteUserFavoriteGoods();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends a like request for a comment, passing type through. This method has no login guard,
     * and it takes the token from the current user object, sending user_id and token only when a
     * user exists.
     */
    @Override
    public void commentZan(String comment_id, int type, int position) {
        HttpParams httpParams = new HttpParams();

        httpParams.put("comment_id", comment_id);
        httpParams.put("type", type);
        if (MyApplication.getInstance().getCurrentUser() != null) {
            httpParams.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
            httpParams.put("token", MyApplication.getInstance().getCurrentUser().getToken());
        }
        OkGo.<LazyResponse<Void>>post("https://shop.example/Api/CommentApi/commentZan")//
                .tag(context)//
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);

                        // The View callback runs only from onError and carries the position given
                        // by the caller. A successful response only runs the base handling.
                        mView.commentZan(position);
                    }
                });
    }

    /**
     * Records a share for the goods after the login guard. Neither callback touches the view, so
     * the result shows only through JsonCallback's base handling.
     */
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

        OkGo.<LazyResponse<Void>>post("https://shop.example/Api/UserCenterApi/shareGoods")//
                .tag(context)//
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

    /**
     * Fetches the goods' picture list. The login guard applies, but only goods_id is put into the
     * params. The resulting list and the same goods_id go to View.goodsImages.
     */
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

        OkGo.<LazyResponse<List<SharePicBean>>>post("https://shop.example/Api/GoodsApi/goodsImages")//
                .tag(context)//
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<SharePicBean>>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<List<SharePicBean>>> response) {
                        super.onSuccess(response);

                        mView.goodsImages(response.body().getData(), goods_id);
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<SharePicBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Must be called before any request whose callback updates the view.
     */
    @Override
    public void attachView(@NonNull GoodsDetailContract.View view) {
        this.mView = view;
    }

    /**
     * mView is left set; only the network requests are stopped.
     */
    @Override
    public void detachView() {
        //取消以context为tag的所有网络请求
        OkGo.getInstance().cancelTag(context);
    }
}
