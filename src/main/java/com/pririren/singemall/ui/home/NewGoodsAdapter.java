/*
 * Binds each IndexGoodsBean into an item_home_good row through BaseQuickAdapter, which inflates
 * the layout and calls convert for each visible position. The stored context is used only for
 * image loading. Taps on the cart and share icons are registered as child clicks, so the hosting
 * screen decides what they do.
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

public class NewGoodsAdapter extends BaseQuickAdapter<IndexGoodsBean, BaseViewHolder> {

    Context context;

    public NewGoodsAdapter(@Nullable List<IndexGoodsBean> data, Context context) {
        super(R.layout.item_home_good, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexGoodsBean item) {

        // Child clicks are registered again on every bind. BaseQuickAdapter sends these taps to
        // its child-click listener together with the row position.
        helper.addOnClickListener(R.id.iv_shopcar);
        helper.addOnClickListener(R.id.iv_share);
        // The image view is resized on every bind from the screen value and the pair 375, 160, and
        // only then is the picture loaded into it.
        ImageUtil.setWidthHeightWithRatio((ImageView) helper.getView(R.id.iv_limit), ScreenUtils.getAndroiodScreenProperty(), 375, 160);

        ImageLoader.loadImage(context, (ImageView) helper.getView(R.id.iv_limit), item.getGoods_img());
        helper.setText(R.id.tv_limit_title, item.getGoods_name());
        helper.setText(R.id.tv_now_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_old_price, "¥" + item.getMarket_price());

        // strike through the old price
        TextView oldPrice = (TextView) helper.getView(R.id.tv_old_price);
        // Strike-through is added to the paint's other flags. It is applied on every bind because
        // recycled rows reuse this view.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The share count and the monthly sales count are shown as the raw numbers wrapped in
        // fixed text.
        helper.setText(R.id.tv_share, "分享" + item.getShare() + "次");
        helper.setText(R.id.tv_volume, "月销" + item.getSales() + "件");
    }
}
