/*
 * Pairs each presenter request with its view callback: comment(goods_id, p) is answered by
 * View.comment or onEmpty, and commentZan(comment_id, type, position) by View.commentZan only on
 * failure.
 */
package com.pririren.singemall.ui.home.goodsdetail.comment;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;

public class CommentContract {
    interface View extends BaseView {
        void comment(CommentBean listBeans);

        void commentZan(int position);
    }

    interface Presenter extends BasePresenter<View> {
        void comment(String goods_id, int p);

        void commentZan(String comment_id, int type, int position);
    }
}
