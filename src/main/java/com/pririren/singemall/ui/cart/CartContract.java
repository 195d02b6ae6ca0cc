/*
 * Pairs each cart presenter request (page of items, quantity change, delete, favorite, order,
 * totals) with a view callback that receives its outcome. Groups of ids are passed as one
 * comma-separated string.
 */
package com.pririren.singemall.ui.cart;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;

import java.util.List;

public class CartContract {
    interface View extends BaseView {
        void cartList(List<CartBean> beans);
        void setCartNumber(int type);
        void setCartNumber();
        void deleteCartGoods();
        void addUserFavorite();
        void addCartGoodsOrder(String order_id);
        void figureCartGoods(FingureBean fingureBean);
    }

    interface Presenter extends BasePresenter<View> {
        void cartList(int page);
        void setCartNumber(String cart_id,String number,int type);
        void deleteCartGoods(String cart_ids);
        void addUserFavorite(String goods_ids);
        void addCartGoodsOrder(String cart_ids);
        void figureCartGoods(String cart_ids);
    }
}
