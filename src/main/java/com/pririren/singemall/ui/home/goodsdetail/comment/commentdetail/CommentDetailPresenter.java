/*
 * Sends this screen's two requests, loading a comment page and posting a reply, as POST forms with
 * the comment id and the stored token, and passes the results to the attached view. Every request
 * is tagged with the Context given at construction, which lets detachView cancel all of them at
 * once. attachView has to come before any request, because the callbacks call mView.
 */
package com.pririren.singemall.ui.home.goodsdetail.comment.commentdetail;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class CommentDetailPresenter implements CommentDetailContract.Presenter {
    Context context;
    /**
     * Set by attachView and used by the request callbacks.
     */
    CommentDetailContract.View mView;
    public CommentDetailPresenter(Context context) {
        this.context = context;
    }
    @Override
    public void attachView(@NonNull CommentDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void comment(String comment_id, int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("comment_id", comment_id);
        // The page number is sent as p; page 1 is the first page.
        httpParams.put("p",page);
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        OkGo.<LazyResponse<CommentDetailBean>>post("https://api.shop.example/Api/CommentApi/commentInfo").tag(context).params(httpParams).execute(new JsonCallback<LazyResponse<CommentDetailBean>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<CommentDetailBean>> response) {
                super.onSuccess(response);
                // Passes the body's data on as is; the view's comment() returns early on null.
                mView.comment(response.body().getData());
            }

            @Override
            public void onError(Response<LazyResponse<CommentDetailBean>> response) {
                super.onError(response);
                // A failed load is reported as onEmpty, which stops the indicators and steps page
                // back.
                mView.onEmpty();
            }
        });
    }

    @Override
    public void addReplyComment(String comment_id, String content) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("comment_id", comment_id);
        httpParams.put("content",content);
        String token = MyApplication.getToken();
        httpParams.put("token", token);
        OkGo.<LazyResponse<Void>>post("https://api.shop.example/Api/CommentApi/addReplyComment").tag(context).params(httpParams).execute(new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                // Only success reaches the view; on error the view is not called, so the typed
                // text stays in the box.
                mView.addReplyComment();
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
            }
        });
    }
}
