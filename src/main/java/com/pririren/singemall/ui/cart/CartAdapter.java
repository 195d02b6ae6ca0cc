/*
 * Binds each CartBean to an item_shopcart row, filling the goods image, title, price, quantity and
 * check icon. It registers child-click targets that the hosting screen handles. A partial refresh
 * carrying a "select" or "number" payload redraws only the check icon or the quantity text instead
 * of rebinding the whole row.
 */
package com.pririren.singemall.ui.cart;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.util.ImageLoader;

import java.util.List;

public class CartAdapter extends BaseQuickAdapter<CartBean, BaseViewHolder> {
    Context context;

    public CartAdapter(@Nullable List<CartBean> data, Context context) {
        super(R.layout.item_shopcart, data);
        this.context = context;
    }

    /**
     * With no payload this falls through to the full bind. Otherwise "select" is tested before
     * "number", so a payload list holding both redraws only the check icon.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads.contains("select")) {
                ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
                // Reads mData at the position rather than a bound item, so the row's flag must
                // already be updated in the shared list before notifyItemChanged is called with
                // the payload.
                if (mData.get(position).isIschecked()) {
                    iv_select.setImageResource(R.mipmap.register_icon_agree);
                } else {
                    iv_select.setImageResource(R.mipmap.shopping_btn_choice_n);
                }
            } else if (payloads.contains("number")) {
                TextView tv_item_number = (TextView) holder.getView(R.id.tv_item_number);
                tv_item_number.setText(mData.get(position).getNumber() + "");
            }
        }
    }

    /**
     * Full bind for a row. The four addOnClickListener calls are what let the item-child listener
     * receive taps on the check icon, minus, plus and quantity views.
     */
    @Override
    protected void convert(BaseViewHolder helper, CartBean item) {
        helper.addOnClickListener(R.id.iv_select);
        helper.addOnClickListener(R.id.iv_subtract);
        helper.addOnClickListener(R.id.iv_add);
        helper.addOnClickListener(R.id.tv_item_number);

        ImageLoader.loadImage(context, (ImageView) helper.getView(R.id.iv_goods), item.getGoods_img());
        helper.setText(R.id.tv_title, item.getGoods_name());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        // The quantity is concatenated with an empty string because an int passed to setText would
        // be treated as a string resource id.
        helper.setText(R.id.tv_item_number, item.getNumber() + "");
        ImageView iv_select = (ImageView) helper.getView(R.id.iv_select);
        if (item.isIschecked()) {
            iv_select.setImageResource(R.mipmap.register_icon_agree);
        } else {
            iv_select.setImageResource(R.mipmap.shopping_btn_choice_n);
        }
    }

}
