/*
 * Posts the user id to the search-history endpoints with OkGo and forwards the results to the
 * attached view. attachView must run before either request, because both success callbacks call
 * mView without a null check. Both requests are tagged with the constructor's context, so
 * detachView cancels them together.
 */
package com.pririren.singemall.ui.home.search;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SearchPresenter implements SearchContract.Presenter {
    Context context;
    SearchContract.View mView;

    public SearchPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void userSearch(String user_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user_id);
        OkGo.<LazyResponse<List<SearchBean>>>post("https://api.shop.example/Api/GoodsApi/userSearch").tag(context).params(httpParams).execute(new JsonCallback<LazyResponse<List<SearchBean>>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<List<SearchBean>>> response) {
                super.onSuccess(response);
                // The data list may be null or empty; SearchActivity.userSearch handles both by
                // clearing its tags.
                mView.userSearch(response.body().getData());
            }

            @Override
            public void onError(Response<LazyResponse<List<SearchBean>>> response) {
                // Failures are handled only by JsonCallback; the view's onError is not called.
                super.onError(response);
            }
        });
    }

    @Override
    public void deleteUserSearch(String user_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user_id);
        OkGo.<LazyResponse<Void>>post("https://api.shop.example/Api/GoodsApi/deleteUserSearch").tag(context).params(httpParams).execute(new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                // A Void payload means success is the only signal, and it triggers the view's
                // refresh.
                mView.deleteUserSearch();
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void attachView(@NonNull SearchContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        OkGo.getInstance().cancelTag(context);
    }
}
