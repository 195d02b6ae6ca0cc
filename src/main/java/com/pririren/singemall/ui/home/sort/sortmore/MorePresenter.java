/*
 * Fetches pages of goods over HTTP for the goods-list screen and passes each result to the
 * attached view. Both queries post a page number "p" along with either a category id or a keyword,
 * and a search also sends the current user's id when a login token is stored. Every request is
 * tagged with the context given to the constructor, so detachView can cancel them together.
 * attachView must run before any request, since the success and error callbacks call the view
 * without a check.
 */
package com.pririren.singemall.ui.home.sort.sortmore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MorePresenter implements MoreContract.Presenter {
    MoreContract.View mView;
    Context context;

    public MorePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void goodsList(String cat_id, int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("cat_id", cat_id);
        // p is the page number the view tracks; the view decides from it whether results replace
        // or extend its list.
        httpParams.put("p", p);
        OkGo.<LazyResponse<List<MoreBean>>>post("https://api.shop.example/Api/GoodsApi/goodsList")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<MoreBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<MoreBean>>> response) {
                        super.onSuccess(response);
                        // The data list is forwarded as is; the view handles the null and empty
                        // cases.
                        mView.goodsList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<MoreBean>>> response) {
                        // JsonCallback shows the failure; the view stops its indicators.
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void goodsSearch(String keyword, int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("keyword", keyword);
        httpParams.put("p", p);

        // 登录
        String token = MyApplication.getToken();
        // The user id is added only when a token is present, so a search without a login still
        // runs without it.
        if (!TextUtils.isEmpty(token)) {
            httpParams.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        }

        OkGo.<LazyResponse<List<MoreBean>>>post("https://api.shop.example/Api/GoodsApi/goodsList")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<MoreBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<MoreBean>>> response) {
                        super.onSuccess(response);
                        // Routed to the view's search handler, which mirrors the list handler.
                        mView.goodsSearch(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<MoreBean>>> response) {
                        super.onError(response);
                        mView.onError();
                    }
                });
    }

    @Override
    public void attachView(@NonNull MoreContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every request tagged with this context.
        OkGo.getInstance().cancelTag(context);
    }
}
