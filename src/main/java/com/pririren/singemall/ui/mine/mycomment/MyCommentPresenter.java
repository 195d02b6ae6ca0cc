/*
 * Fetches one page of comments by posting the page number as parameter p, then passes the outcome
 * to the view. A success sends result 1 with the parsed MyCommentModel rows. A failure sends
 * result 0 with null rows. Both echo pageNo, so the view can tell a refresh from a load-more.
 */
package com.pririren.singemall.ui.mine.mycomment;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class MyCommentPresenter extends BasePresenterImpl<MyCommentContract.View> implements MyCommentContract.Presenter {
    /**
     * 我的评论列表
     */
    @Override
    public void myComment(int pageNo) {
        Net.getInstance().post("https://api.shop.example/Api/CommentApi/myComment", new String[]{"p"}, new Object[]{pageNo}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // The view may be detached before the reply arrives, so both callbacks check mView
                // first.
                if (mView != null) {
                    mView.onShowList(1,response.getInfo(),response.getList(MyCommentModel.class),pageNo);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onShowList(0,response.getInfo(),null,pageNo);
                }
            }
        });

    }
}
