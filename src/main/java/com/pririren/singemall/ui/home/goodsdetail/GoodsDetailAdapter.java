/*
 * Renders one comment per row of the goods detail list: avatar, nickname, days since joining,
 * reply and like counts, text, an optional image grid and a like icon chosen from the comment's
 * liked flag. Taps on the like icon are exposed as child clicks, so the hosting screen decides
 * what a like does.
 */
package com.pririren.singemall.ui.home.goodsdetail;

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

public class GoodsDetailAdapter extends BaseQuickAdapter<GoodsDetailBean.CommentListBean.ListBean, BaseViewHolder> {

    Context context;

    public GoodsDetailAdapter(@Nullable List<GoodsDetailBean.CommentListBean.ListBean> data, Context context) {
        super(R.layout.item_goods_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.CommentListBean.ListBean item) {
        ImageLoader.loadHead(context, (ImageView) helper.getView(R.id.iv_header), item.getHead_pic());
        helper.setText(R.id.tv_name, item.getNickname()).
                setText(R.id.tv_time_add, "加入商城" + item.getDays() + "天");
        helper.setText(R.id.tv_comment, item.getReply_count());
        helper.setText(R.id.tv_like, item.getZan_count());
        helper.setText(R.id.tv_content, item.getContent());

        helper.addOnClickListener(R.id.iv_like);

        NineGridView nineGridView = (NineGridView) helper.getView(R.id.custom_gridview);
        // A null or empty image list hides the grid with GONE, so it takes no space. Rows are
        // recycled, so visibility is set on both branches.
        if (item.getImages() != null && item.getImages().size() > 0) {
            nineGridView.setVisibility(View.VISIBLE);

            List<String> mImageUrlList = item.getImages();
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            // Each URL serves as both the thumbnail and the full-size preview, so three URLs give
            // three ImageInfo entries.
            for (String s : mImageUrlList) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(s);
                info.setBigImageUrl(s);
                imageInfo.add(info);
            }

            nineGridView.setAdapter(new NineGridViewClickAdapter(context, imageInfo));

            // setImageLoader is static, so each bind that has images replaces the single loader
            // shared by every NineGridView. This loader draws through the app's ImageLoader.
            NineGridView.setImageLoader(new NineGridView.ImageLoader() {
                @Override
                public void onDisplayImage(Context context, ImageView imageView, String url) {
                    ImageLoader.loadImage(context, imageView, url);
                }

                @Override
                public Bitmap getCacheImage(String url) {
                    // Returning null offers no cached bitmap for the URL.
                    return null;
                }
            });

        } else {
            nineGridView.setVisibility(View.GONE);
        }

        ImageView imageView = (ImageView) helper.getView(R.id.iv_like);
        // Only the exact string "1" shows the xinxin icon, and every other value shows
        // details_btn_fabulous. Both branches set an image, so a recycled row never keeps the
        // previous icon.
        if (item.getIs_zan().equals("1")) {
            imageView.setImageResource(R.mipmap.xinxin);
        } else {
            imageView.setImageResource(R.mipmap.details_btn_fabulous);
        }
    }
}
