/*
 * Binds one review row: avatar, nickname, days since joining, reply and like counts, text, an
 * optional image grid and the like icon. Tapping the like icon is passed to the activity's
 * child-click listener. The icon follows the same is_zan mapping the activity uses when it changes
 * a row in place.
 */
package com.pririren.singemall.ui.home.goodsdetail.comment;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.util.ImageLoader;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.ListBean, BaseViewHolder> {

    Context context;

    public CommentAdapter(@Nullable List<CommentBean.ListBean> data, Context context) {
        super(R.layout.item_goods_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.ListBean item) {
        // Registers iv_like so its taps reach OnItemChildClickListener in the activity, not the
        // row click.
        helper.addOnClickListener(R.id.iv_like);
        ImageLoader.loadHead(context, (ImageView) helper.getView(R.id.iv_header), item.getHead_pic());
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time_add, "加入商城" + item.getDays() + "天");
        helper.setText(R.id.tv_comment, item.getReply_count());
        helper.setText(R.id.tv_like, item.getZan_count());
        helper.setText(R.id.tv_content, item.getContent());
        NineGridView nineGridView = helper.getView(R.id.custom_gridview);
        // The grid is shown for a non-empty image list and hidden for null or empty. Both branches
        // set visibility because row views are reused.
        if (item.getImages() != null && item.getImages().size() > 0) {
            nineGridView.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            for (String s : item.getImages()) {
                // Each URL serves as both the thumbnail and the full-size image.
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(s);
                info.setBigImageUrl(s);
                imageInfo.add(info);
            }
            nineGridView.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
            // The loader is static, so every grid uses it, and it is set again on each bind.
            // getCacheImage returns null, so no cached bitmap is offered.
            NineGridView.setImageLoader(new NineGridView.ImageLoader() {
                @Override
                public void onDisplayImage(Context context, ImageView imageView, String url) {
                    ImageLoader.loadImage(context, imageView, url);
                }

                @Override
                public Bitmap getCacheImage(String url) {
                    return null;
                }
            });
        } else {
            nineGridView.setVisibility(View.GONE);
        }
        ImageView zan = helper.getView(R.id.iv_like);
        // Only "1" shows the liked icon; any other value shows the default. Both are set because
        // reused rows keep the last icon.
        if (item.getIs_zan().equals("1")) {

            zan.setImageResource(R.mipmap.xinxin);
        } else {
            zan.setImageResource(R.mipmap.details_btn_fabulous);

        }

    }
}
