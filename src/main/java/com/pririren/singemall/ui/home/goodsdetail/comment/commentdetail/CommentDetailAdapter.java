/*
 * Binds each reply of a comment to one row, showing its avatar, nickname, rank, time and text. The
 * list it is given is the activity's datas, which the activity fills and refreshes.
 */
package com.pririren.singemall.ui.home.goodsdetail.comment.commentdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.util.ImageLoader;

import java.util.List;

public class CommentDetailAdapter extends BaseQuickAdapter<CommentDetailBean.ReplyListBean, BaseViewHolder> {
    /**
     * Context from the constructor, used only to load each row's avatar.
     */
    Context context;
    public CommentDetailAdapter(@Nullable List<CommentDetailBean.ReplyListBean> data, Context context) {
        super(R.layout.item_commentdetail, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetailBean.ReplyListBean item) {
        ImageLoader.loadHead(context, (ImageView) helper.getView(R.id.iv_head), item.getHead_pic());
        helper.setText(R.id.tv_name, item.getNickname());
        // Rank ids "1", "2" and "3" show that same number; any other value, for example "5", shows
        // "4".
        if (item.getRank_id().equals("1")) {
            helper.setText(R.id.tv_grade, "1");
        } else if (item.getRank_id().equals("2")) {
            helper.setText(R.id.tv_grade, "2");
        } else if (item.getRank_id().equals("3")) {
            helper.setText(R.id.tv_grade, "3");
        } else {
            helper.setText(R.id.tv_grade, "4");
        }
        helper.setText(R.id.tv_time, item.getAdd_time());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
