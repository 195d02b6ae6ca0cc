/*
 * Posts the category id and page number p to the getArticleList endpoint and hands the parsed list
 * to the attached view. On failure the view gets null through the same method, so the view must
 * treat null as an error. Requests are tagged with the context, which lets detachView cancel them.
 * attachView must run before any response arrives, because both callbacks call mView without a
 * null check.
 */
package com.pririren.singemall.ui.home.learnearn;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class LearnFragmentPresenter implements LearnFragmentContract.Presenter {

    LearnFragmentContract.View mView;
    Context context;

    public LearnFragmentPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void getArticleList(String article_cat_id,int p) {
        HttpParams httpParams= new HttpParams();
        httpParams.put("article_cat_id",article_cat_id);
        httpParams.put("p",p);
        OkGo.<LazyResponse<List<ArticleListBean>>>post("https://api.mall.example/Api/ArticleApi/getArticleList")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<ArticleListBean>>>(context, true) {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LazyResponse<List<ArticleListBean>>> response) {
                        super.onSuccess(response);
                        // Only the data field of the LazyResponse wrapper is passed on.
                        mView.getArticleList(response.body().getData());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LazyResponse<List<ArticleListBean>>> response) {
                        super.onError(response);
                        // Failure reuses the success method with null instead of calling the
                        // view's onError.
                        mView.getArticleList(null);
                    }
                });
    }

    @Override
    public void attachView(@NonNull LearnFragmentContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every OkGo request tagged with this context, including any sent by other code
        // that uses the same context. mView is left set.
        OkGo.getInstance().cancelTag(context);
    }
}
