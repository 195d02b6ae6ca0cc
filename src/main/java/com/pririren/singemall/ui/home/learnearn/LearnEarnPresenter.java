/*
 * Requests the article category list with no parameters and passes the reply's data, which may be
 * null, straight to the view's articleCategoryList. attachView must run first because the success
 * callback uses the stored view; detachView cancels requests tagged with the context.
 */
package com.pririren.singemall.ui.home.learnearn;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class LearnEarnPresenter implements LearnEarnContract.Presenter {
    Context context;
    /**
     * Set by attachView; read in the success callback.
     */
    LearnEarnContract.View mView;
    public LearnEarnPresenter(Context context) {
        this.context = context;
    }
    @Override
    public void articleCategoryList() {
        HttpParams httpParams = new HttpParams();
        OkGo.<LazyResponse<List<ArticleCateBean>>>post("https://shuangchuang.example/Api/ArticleApi/articleCategoryList")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<ArticleCateBean>>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<ArticleCateBean>>> response) {
                        super.onSuccess(response);
                        mView.articleCategoryList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<ArticleCateBean>>> response) {
                        // A failed request never reaches the view, so the category screen keeps
                        // whatever tabs it already has.
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull LearnEarnContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        OkGo.getInstance().cancelTag(context);
    }
}
