/*
 * Fetches the whole category tree with a parameterless OkGo POST and passes the data list straight
 * to the attached view's goodsCategory. attachView must come first, because onSuccess uses mView
 * directly. Requests carry the constructor's context as their tag, which detachView uses to cancel
 * them.
 */
package com.pririren.singemall.ui.home.sort;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SortPresenter implements SortContract.Presenter {
    SortContract.View mView;
    Context context;

    public SortPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void goodsCategory() {
        HttpParams httpParams = new HttpParams();
        // Empty params because the category request sends no arguments.
        OkGo.<LazyResponse<List<SortBean>>>post("https://api.shop.example/Api/GoodsApi/goodsCategory").tag(context).params(httpParams).execute(new JsonCallback<LazyResponse<List<SortBean>>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<List<SortBean>>> response) {
                super.onSuccess(response);
                mView.goodsCategory(response.body().getData());
            }

            @Override
            public void onError(Response<LazyResponse<List<SortBean>>> response) {
                // Errors stop at JsonCallback, and the view's onError is never invoked.
                super.onError(response);
            }
        });
    }

    @Override
    public void attachView(@NonNull SortContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        OkGo.getInstance().cancelTag(context);
    }
}
