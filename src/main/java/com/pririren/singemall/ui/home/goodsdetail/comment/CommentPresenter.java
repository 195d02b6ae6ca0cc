/*
 * Sends the review-list and like requests as OkGo posts, each tagged with the context, so
 * detachView can cancel them together. attachView must run before any request, because every
 * callback goes through mView. List results reach the view as the response's data field, and list
 * failures as onEmpty. Like successes change nothing, because the view already updated the row,
 * and like failures ask the view to undo it.
 */
package com.pririren.singemall.ui.home.goodsdetail.comment;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.net.JsonCallback;
import com.pririren.singemall.net.LazyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class CommentPresenter implements CommentContract.Presenter {
    Context context;
    CommentContract.View mView;

    public CommentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void comment(String goods_id, final int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("goods_id", goods_id);
        // "p" is the one-based page number kept by the activity.
        httpParams.put("p", p);
        // The token lets the server mark the rows this user liked.
        httpParams.put("token", MyApplication.getToken());
        OkGo.<LazyResponse<CommentBean>>post("https://shop.example/Api/GoodsApi/goodsCommentList")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<CommentBean>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<CommentBean>> response) {
                        super.onSuccess(response);
                        // The data field may be null, and the view's comment() treats that as the
                        // end of the list.
                        mView.comment(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<CommentBean>> response) {
                        super.onError(response);
                        // List failures call onEmpty, not onError, so a failed load-more rolls the
                        // page back.
                        mView.onEmpty();
                    }
                });
    }

    @Override
    public void commentZan(String comment_id, int type, final int position) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("comment_id", comment_id);
        // Type 1 adds a like and type 2 removes it, as chosen by the activity from is_zan.
        httpParams.put("type", type);
        // user_id and token are sent only when a user is signed in; otherwise the request goes
        // without them.
        if (MyApplication.getInstance().getCurrentUser() != null) {
            httpParams.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
            httpParams.put("token", MyApplication.getInstance().getCurrentUser().getToken());
        }
        OkGo.<LazyResponse<Void>>post("https://shop.example/Api/CommentApi/commentZan")
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        // The view undoes its toggle of the row.
                        mView.commentZan(position);
                    }
                });
    }

    @Override
    public void attachView(@NonNull CommentContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every request tagged with this context, list and like alike. mView stays set, so
        // the view reference is kept.
        OkGo.getInstance().cancelTag(context);

    }
}
