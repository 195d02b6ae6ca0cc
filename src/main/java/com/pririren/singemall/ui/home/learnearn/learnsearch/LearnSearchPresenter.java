/*
 * Works like the article list presenter but also posts a keyword. A failure calls the view's
 * onError instead of passing null to getArticleList. Requests are tagged with the context so
 * detachView can cancel them. attachView must run before a response arrives, because both
 * callbacks use mView without a null check.
 */
package com.pririren.singemall.ui.home.learnearn.learnsearch;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.pririren.singemall.ui.home.learnearn.ArticleListBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class LearnSearchPresenter implements LearnSearchContract.Presenter {

    LearnSearchContract.View mView;
    Context context;

    public LearnSearchPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void attachView(@NonNull LearnSearchContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every request tagged with this context, not only search requests; mView stays
        // set.
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getArticleList(String article_cat_id,int p,String keyword) {
        HttpParams httpParams= new HttpParams();
        httpParams.put("article_cat_id",article_cat_id);
        httpParams.put("p",p);
        // The keyword is sent exactly as given; the activity trims it, so an empty field sends an
        // empty string.
        httpParams.put("keyword",keyword);

        OkGo.<LazyResponse<List<ArticleListBean>>>post("https://api.mall.example/Api/ArticleApi/getArticleList")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<ArticleListBean>>>(context, true) {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LazyResponse<List<ArticleListBean>>> response) {
                        super.onSuccess(response);
                        // Only the data field of the wrapper reaches the view.
                        mView.getArticleList(response.body().getData());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LazyResponse<List<ArticleListBean>>> response) {
                        // The view's onError runs; its getArticleList is not called.
                        super.onError(response);
                        mView.onError();
                    }
                });
    }
}
