/*
 * Pairs the comment detail screen with its presenter: the presenter loads a page of a comment's
 * replies or posts a reply, and reports each result through the matching View callback.
 */
package com.pririren.singemall.ui.home.goodsdetail.comment.commentdetail;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;

public class CommentDetailContract {
    interface View extends BaseView {
        void comment(CommentDetailBean data);
        void addReplyComment();
    }

    interface Presenter extends BasePresenter<View> {
        void comment(String c_id,int page);
        void addReplyComment(String c_id,String content);
    }
}
