/*
 * Binds each comment to one row of the item layout: the commenter's nickname, time and text go
 * into three text views, and the head picture is loaded into the image view through ImageLoader.
 */
package com.pririren.singemall.ui.home.learnearn;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.util.ImageLoader;

import java.util.List;

public class LearnDetailAdapter extends BaseQuickAdapter<LearnDetailBean, BaseViewHolder> {
    
    /**
     * Kept for ImageLoader, which takes a context to load the head picture.
     */
    Context context;
    
    public LearnDetailAdapter(@Nullable List<LearnDetailBean> data, Context context) {
        super(R.layout.item_learn_detail, data);
        this.context = context;
    }
    
    @Override
    protected void convert(BaseViewHolder helper, LearnDetailBean item) {
        helper.setText(R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_time,item.getAdd_time());
        helper.setText(R.id.tv_content,item.getContent());
        ImageLoader.loadHead(context, (ImageView) helper.getView(R.id.iv_header), item.getHead_pic());
    }
}
