/*
 * Binds each IndexGoodsBean to an item_home_good row: product picture, name, current price,
 * struck-through market price, share count and monthly sales. BaseQuickAdapter calls convert for
 * every row it binds, so each visible row is rewritten from its bean. Taps on the cart and share
 * icons are reported through the adapter's item-child click listener.
 */
package com.pririren.singemall.ui.home;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.util.ImageLoader;
import com.pririren.singemall.util.ImageUtil;
import com.pririren.singemall.util.utilcode.ScreenUtils;

import java.util.List;

public class  ForYouGoodsAdapter extends BaseQuickAdapter<IndexGoodsBean, BaseViewHolder> {
    /**
     * Handed to ImageLoader for every image load in convert.
     */
    Context context;
    public ForYouGoodsAdapter(@Nullable List<IndexGoodsBean> data, Context context) {
        super(R.layout.item_home_good, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexGoodsBean item) {
        // These ids are registered again on each bind, so a recycled holder reports clicks for the
        // row it now shows.
        helper.addOnClickListener(R.id.iv_shopcar);
        helper.addOnClickListener(R.id.iv_share);
        // ImageUtil is called with the screen property, 375 and 160 before the picture is loaded
        // into the same view, so any size it sets is already in place.
        ImageUtil.setWidthHeightWithRatio((ImageView) helper.getView(R.id.iv_limit), ScreenUtils.getAndroiodScreenProperty(), 375,160);
        ImageLoader.loadImage(context,(ImageView) helper.getView(R.id.iv_limit),item.getGoods_img());
        helper.setText(R.id.tv_limit_title,item.getGoods_name());
        // Prices are appended exactly as the bean returns them, with no number formatting.
        helper.setText(R.id.tv_now_price,"¥"+item.getPrice());
        helper.setText(R.id.tv_old_price,"¥"+item.getMarket_price());
        TextView oldPrice = helper.getView(R.id.tv_old_price);
        // The strike-through bit is added to the paint's other flags, such as anti-aliasing.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        helper.setText(R.id.tv_share,"分享"+item.getShare()+"次");
        helper.setText(R.id.tv_volume,"月销"+item.getSales()+"件");
    }
}
