/*
 * Supplies rows for a vertical banner of recommended articles: getView inflates a home_scroll_item
 * row, and setItem fills a row with one RecommendArticleBean's title and first thumbnail image.
 */
package com.pririren.singemall.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririren.singemall.R;
import com.pririren.singemall.util.ImageLoader;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.List;

public class HomeScrollAdapter extends BaseBannerAdapter<RecommendArticleBean> {
    private List<RecommendArticleBean> recommendArticleBeans;
    Context context;

    public HomeScrollAdapter(List<RecommendArticleBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated with a null parent, so the row is not attached here and its root's layout
        // parameters are not resolved against the banner.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.home_scroll_item, null);
    }

    @Override
    public void setItem(View view, RecommendArticleBean data) {
        TextView tv = view.findViewById(R.id.tv_study);
        tv.setText(data.getTitle());
        ImageView imageView = view.findViewById(R.id.iv_study);
        // Only the first thumbnail is shown. The bean must carry at least one, because get(0) on
        // an empty list throws.
        ImageLoader.loadImage(context,imageView,data.getThumb_img().get(0));
    }
}
