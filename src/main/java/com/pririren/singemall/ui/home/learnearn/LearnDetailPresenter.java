/*
 * Sends the comment screen's two requests, a paged comment list and a new comment, as form posts
 * carrying the article id and the user's token from MyApplication. Replies go back to the view
 * stored by attachView, so attachView must run before either request. Both requests are tagged
 * with the constructor's context, and detachView cancels by that tag.
 */
package com.pririren.singemall.ui.home.learnearn;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class LearnDetailPresenter implements LearnDetailContract.Presenter {

    Context context;
    /**
     * Set only by attachView; each success callback dereferences it.
     */
    LearnDetailContract.View mView;
    public LearnDetailPresenter(Context context) {
        this.context = context;
    }
    @Override
    public void articleCommentList(String article_id, int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("article_id", article_id);
        // p is the one-based page index that the activity keeps.
        httpParams.put("p",p);
        String token = MyApplication.getToken();
        httpParams.put("token",token);
        OkGo.<LazyResponse<List<LearnDetailBean>>>post("https://shuangchuang.example/Api/ArticleApi/articleCommentList")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<List<LearnDetailBean>>>(context,false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<LearnDetailBean>>> response) {
                        super.onSuccess(response);
                        // Data is handed over as is, including null. The view treats null as an
                        // empty page.
                        mView.articleCommentList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<LearnDetailBean>>> response) {
                        super.onError(response);
                        // A failed list request reaches the view as onError, which lets it stop
                        // its indicators and roll back the page counter.
                        mView.onError();
                    }
                });
    }

    @Override
    public void userArticleComment(String article_id, String content) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("article_id",article_id);
        httpParams.put("content",content);
        String token = MyApplication.getToken();
        httpParams.put("token",token);
        OkGo.<LazyResponse<Void>>post("https://shuangchuang.example/Api/UserCenterApi/userArticleComment")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // Only a successful post reaches the view; after a failed one the input
                        // text stays, since onError here adds nothing to the superclass.
                        mView.userArticleComment();
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });

    }

    @Override
    public void attachView(@NonNull LearnDetailContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every request tagged with this context, pending list and post requests alike.
        OkGo.getInstance().cancelTag(context);
    }
}
