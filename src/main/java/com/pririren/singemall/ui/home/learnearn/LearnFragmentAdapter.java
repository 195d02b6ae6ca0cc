/*
 * Binds each ArticleListBean into an item_learn row showing its title, click count and time, plus
 * a NineGridView of its thumb_img URLs. Each URL becomes an ImageInfo whose thumbnail and big
 * image are the same URL. Tapping any image in the grid opens LearnDetailActivity for that row's
 * article. Rows with no images hide the grid.
 */
package com.pririren.singemall.ui.home.learnearn;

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
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class LearnFragmentAdapter extends BaseQuickAdapter<ArticleListBean, BaseViewHolder> {
    Context context;

    public LearnFragmentAdapter(@Nullable List<ArticleListBean> data, Context context) {
        super(R.layout.item_learn, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListBean item) {
        helper.setText(R.id.tv_learn,item.getTitle());
        helper.setText(R.id.tv_number,"浏览次数"+item.getClick_count());
        helper.setText(R.id.tv_time,item.getAddtime());

        // Registers the grid as a child-click target, so an OnItemChildClickListener set on this
        // adapter also receives taps on it.
        helper.addOnClickListener(R.id.custom_gridview);
        //大图
        NineGridView custom_gridview = helper.getView(R.id.custom_gridview);
        // A null or empty image list takes the GONE branch; both branches set visibility because
        // recycled rows keep whatever the previous item set.
        if(item.getThumb_img()!=null&&item.getThumb_img().size()>0){
            custom_gridview.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            for (String img:item.getThumb_img()) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(img);
                info.setBigImageUrl(img);
                imageInfo.add(info);
            }
            // A new grid adapter is built on every bind; its click handler captures this row's
            // item, so the detail opened matches the row.
            custom_gridview.setAdapter(new NineGridViewAdapter(context, imageInfo){
                @Override
                public void setImageInfoList(List<ImageInfo> imageInfo) {
                    super.setImageInfoList(imageInfo);
                }

                @Override
                protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                    super.onImageItemClick(context, nineGridView, index, imageInfo);
                    // The detail URL appends the article id to the articleInfo path, in the same
                    // format LearnSearchActivity uses for whole-row clicks.
                    LearnDetailActivity.start(context, item.getTitle(),"https://api.mall.example/Api/ArticleApi/articleInfo/article_id/"+ item.getArticle_id(),item.getArticle_id());
                }
            });
            // setImageLoader is a static call, so each bind with images replaces the one loader
            // shared by every NineGridView, routing display through ImageLoader.loadImage.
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
        }else {
            custom_gridview.setVisibility(View.GONE);
        }
    }
}
