/*
 * Sends the home screen's HTTP POST requests through OkGo and hands each parsed LazyResponse
 * payload to the attached HomeContract.View. Every request method builds an HttpParams, tags the
 * call with the stored context and runs it asynchronously. Its JsonCallback success override runs
 * the superclass handling first and then, for most requests, passes getData() to the view method
 * of the same name. The cart, share, image and count requests first read the stored token; when it
 * is empty they open the login screen and send nothing. attachView has to run before any success
 * callback fires, and detachView cancels all requests that carry the context tag.
 */
package com.pririren.singemall.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.pririren.singemall.ui.account.LoginAndRegisterActivity;
import com.pririren.singemall.ui.mine.vip.UserMessageCountModel;
import com.pririren.singemall.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter {
    /**
     * Holds the most recently attached view; every view callback in this class goes through this
     * field.
     */
    HomeContract.View mView;
    /**
     * Serves three roles: it is the OkGo tag that detachView cancels by, the context given to each
     * JsonCallback, and the starter of the login activity.
     */
    Context context;

    public HomePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void addCart(String goods_ids, int type) {
        HttpParams httpParams = new HttpParams();
        String token = MyApplication.getToken();
        // TextUtils.isEmpty is true for both null and "", so both count as logged out. In that
        // case the method returns before any request is sent, and mView.addCart is never called.
        if (TextUtils.isEmpty(token)) {
            //请先登录
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            context.startActivity(intent);
            ToastUtils.showShort("请先登录");
            return;
        }
        //添加参数
        httpParams.put("token", token);
        // goods_ids goes up as one unparsed string, and type is likewise passed through without
        // interpretation.
        httpParams.put("goods_ids", goods_ids);
        httpParams.put("type", type);
        OkGo.<LazyResponse<Void>>post("https://mall.example/Api/CartApi/addCart")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // The server's info text is shown as a toast first. The view is then told,
                        // with no payload, so the cart contents are not handed to it.
                        ToastUtils.showLong(response.body().getInfo());
                        mView.addCart();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        // Only JsonCallback's own error handling runs. Like every onError override
                        // in this class, it adds nothing and leaves the view uninformed.
                        super.onError(response);
                    }
                });
    }

    @Override
    public void recommendArticle() {
        HttpParams httpParams = new HttpParams();
        // The token is read but not checked, so an empty or null token is still put into the
        // params and the request goes out.
        String token = MyApplication.getToken();
        //添加参数
        httpParams.put("token", token);
        OkGo.<LazyResponse<List<RecommendArticleBean>>>post("https://mall.example/Api/IndexApi/recommendArticle")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<RecommendArticleBean>>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<List<RecommendArticleBean>>> response) {
                        super.onSuccess(response);
                        // getData() is passed on without a null or emptiness check, so the view
                        // receives whatever the body carried.
                        mView.recommendArticle(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<RecommendArticleBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void goodsCategoryList() {
        HttpParams httpParams = new HttpParams();
        // Handles the token as recommendArticle does: it is sent unchecked and there is no login
        // redirect.
        String token = MyApplication.getToken();
        //添加参数
        httpParams.put("token", token);
        OkGo.<LazyResponse<List<GoodsCategoryListBean>>>post("https://mall.example/Api/IndexApi/goodsCategoryList")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<GoodsCategoryListBean>>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<List<GoodsCategoryListBean>>> response) {
                        super.onSuccess(response);
                        // The category list reaches the view unfiltered and unsorted.
                        mView.goodsCategoryList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<GoodsCategoryListBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void adChangeBanner() {
        // This is the only request in this class with no parameters at all; neither a token nor a
        // user id is attached.
        HttpParams httpParams = new HttpParams();
        OkGo.<LazyResponse<List<AdChangeBannerBean>>>post("https://mall.example/Api/IndexApi/adChangeBanner")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<AdChangeBannerBean>>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<List<AdChangeBannerBean>>> response) {
                        super.onSuccess(response);
                        mView.adChangeBanner(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<AdChangeBannerBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void navList() {
        HttpParams httpParams = new HttpParams();
        // The token is added unchecked, as in recommendArticle and goodsCategoryList.
        String token = MyApplication.getToken();
        //添加参数
        httpParams.put("token", token);
        OkGo.<LazyResponse<List<NavListBean>>>post("https://mall.example/Api/IndexApi/navList")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<NavListBean>>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<List<NavListBean>>> response) {
                        super.onSuccess(response);
                        mView.navList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<NavListBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void indexGoods1(int type) {
        HttpParams httpParams = new HttpParams();
        // user_id is optional: with no current user, the request still goes out carrying only
        // type.
        if (MyApplication.getInstance().getCurrentUser()!=null){
            String user_id = MyApplication.getInstance().getCurrentUser().getUser_id();
            //添加参数
            httpParams.put("user_id",user_id);
        }
        // For the same user and type, the four indexGoods methods send identical parameter sets;
        // only the view callback that runs on success differs.
        httpParams.put("type",type);
        OkGo.<LazyResponse<List<IndexGoodsBean>>>post("https://mall.example/Api/IndexApi/indexGoods")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<IndexGoodsBean>>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<List<IndexGoodsBean>>> response) {
                        super.onSuccess(response);
                        // Example: indexGoods2(3) and indexGoods4(3) post the same body to the
                        // same endpoint, yet their lists arrive at indexGoods2 and indexGoods4
                        // respectively, so the view can keep the results apart.
                        mView.indexGoods1(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<IndexGoodsBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void indexGoods2(int type) {
        HttpParams httpParams = new HttpParams();
        // Uses the same optional user_id as indexGoods1.
        if (MyApplication.getInstance().getCurrentUser()!=null){
            String user_id = MyApplication.getInstance().getCurrentUser().getUser_id();
            //添加参数
            httpParams.put("user_id",user_id);
        }
        httpParams.put("type",type);
        OkGo.<LazyResponse<List<IndexGoodsBean>>>post("https://mall.example/Api/IndexApi/indexGoods")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<IndexGoodsBean>>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<List<IndexGoodsBean>>> response) {
                        super.onSuccess(response);
                        // This callback is the only point where the method differs from
                        // indexGoods1.
                        mView.indexGoods2(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<IndexGoodsBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void indexGoods3(int type) {
        HttpParams httpParams = new HttpParams();
        // Parameters are built exactly as in indexGoods1.
        if (MyApplication.getInstance().getCurrentUser()!=null){
            String user_id = MyApplication.getInstance().getCurrentUser().getUser_id();
            //添加参数
            httpParams.put("user_id",user_id);
        }
        httpParams.put("type",type);
        OkGo.<LazyResponse<List<IndexGoodsBean>>>post("https://mall.example/Api/IndexApi/indexGoods")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<IndexGoodsBean>>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<List<IndexGoodsBean>>> response) {
                        super.onSuccess(response);
                        // The list is delivered to the third goods slot of the view.
                        mView.indexGoods3(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<IndexGoodsBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void indexGoods4(int type) {
        HttpParams httpParams = new HttpParams();
        // Parameters are built exactly as in indexGoods1.
        if (MyApplication.getInstance().getCurrentUser()!=null){
            String user_id = MyApplication.getInstance().getCurrentUser().getUser_id();
            //添加参数
            httpParams.put("user_id",user_id);
        }
        httpParams.put("type",type);
        OkGo.<LazyResponse<List<IndexGoodsBean>>>post("https://mall.example/Api/IndexApi/indexGoods")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<IndexGoodsBean>>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<List<IndexGoodsBean>>> response) {
                        super.onSuccess(response);
                        // The list is delivered to the fourth goods slot of the view.
                        mView.indexGoods4(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<IndexGoodsBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void shareGoods(String goods_id) {
        HttpParams httpParams = new HttpParams();

        String token = MyApplication.getToken();
        // Uses the same login gate as addCart: an empty token opens the login screen and no share
        // request is sent.
        if (TextUtils.isEmpty(token)) {
            //请先登录
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            context.startActivity(intent);
            ToastUtils.showShort("请先登录");
            return;
        }
        //添加参数
        httpParams.put("token",token);
        // Both token and goods_id are sent, unlike goodsImages, which checks the token but leaves
        // it out.
        httpParams.put("goods_id",goods_id);
        OkGo.<LazyResponse<Void>>post("https://mall.example/Api/UserCenterApi/shareGoods")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context, false) {

                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        // The response is not forwarded: the view's shareGoods callback is never
                        // invoked from this class.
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
        // The token gates the request on login but is never put into the params; only goods_id is
        // sent.
        if (TextUtils.isEmpty(token)) {
            //请先登录
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            context.startActivity(intent);
            ToastUtils.showShort("请先登录");
            return;
        }
        //添加参数
        httpParams.put("goods_id",goods_id);
        OkGo.<LazyResponse<List<SharePicBean>>>post("https://mall.example/Api/GoodsApi/goodsImages")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<SharePicBean>>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<List<SharePicBean>>> response) {
                        super.onSuccess(response);
                        // goods_id is the method parameter, captured by the anonymous callback
                        // because it is effectively final. It is returned alongside the images so
                        // the view can match them to the goods it asked about.
                        mView.goodsImages(response.body().getData(),goods_id);
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<SharePicBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void indexAd8(int type) {
        HttpParams httpParams = new HttpParams();
        // Uses the same optional user_id and mandatory type as the indexGoods requests, but the
        // response holds a single IndexAdBean rather than a list.
        if (MyApplication.getInstance().getCurrentUser()!=null){
            String user_id = MyApplication.getInstance().getCurrentUser().getUser_id();
            //添加参数
            httpParams.put("user_id",user_id);
        }
        httpParams.put("type",type);
        // indexAd8, indexAd9 and indexAd10 post to one shared endpoint; only the receiving
        // callback tells them apart.
        OkGo.<LazyResponse<IndexAdBean>>post("https://mall.example/Api/IndexApi/indexAd")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<IndexAdBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<IndexAdBean>> response) {
                        super.onSuccess(response);
                        // A single ad object is forwarded, with no null check on getData().
                        mView.indexAd8(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<IndexAdBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void indexAd9(int type) {
        HttpParams httpParams = new HttpParams();
        // Parameters are built exactly as in indexAd8.
        if (MyApplication.getInstance().getCurrentUser()!=null){
            String user_id = MyApplication.getInstance().getCurrentUser().getUser_id();
            //添加参数
            httpParams.put("user_id",user_id);
        }
        httpParams.put("type",type);
        OkGo.<LazyResponse<IndexAdBean>>post("https://mall.example/Api/IndexApi/indexAd")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<IndexAdBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<IndexAdBean>> response) {
                        super.onSuccess(response);
                        // The ad goes to the view's indexAd9 slot.
                        mView.indexAd9(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<IndexAdBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void indexAd10(int type) {
        HttpParams httpParams = new HttpParams();
        // Parameters are built exactly as in indexAd8.
        if (MyApplication.getInstance().getCurrentUser()!=null){
            String user_id = MyApplication.getInstance().getCurrentUser().getUser_id();
            //添加参数
            httpParams.put("user_id",user_id);
        }
        httpParams.put("type",type);
        OkGo.<LazyResponse<IndexAdBean>>post("https://mall.example/Api/IndexApi/indexAd")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<IndexAdBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<IndexAdBean>> response) {
                        super.onSuccess(response);
                        // The ad goes to the view's indexAd10 slot.
                        mView.indexAd10(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<IndexAdBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void userCount() {
        HttpParams httpParams = new HttpParams();
        String token = MyApplication.getToken();
        // Uses the same login gate as addCart; when it trips, onShowCount is not called at all.
        if (TextUtils.isEmpty(token)) {
            //请先登录
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            context.startActivity(intent);
            ToastUtils.showShort("请先登录");
            return;
        }
        //添加参数
        httpParams.put("token", token);
        // Only the token is sent, and the counts come back as one UserMessageCountModel.
        OkGo.<LazyResponse<UserMessageCountModel>>post("https://mall.example/Api/UserCenterApi/userCount")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<UserMessageCountModel>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<UserMessageCountModel>> response) {
                        super.onSuccess(response);
                        // onShowCount receives both the body's info text and its data; no call is
                        // made on error.
                        mView.onShowCount(1,response.body().getInfo(),response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<UserMessageCountModel>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull HomeContract.View view) {
        // Must run before any request's success callback fires. A second call replaces the view,
        // and later responses go to the new one.
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every OkGo request tagged with this context, which covers all requests started
        // here and any others that use the same tag.
        OkGo.getInstance().cancelTag(context);
    }
}
