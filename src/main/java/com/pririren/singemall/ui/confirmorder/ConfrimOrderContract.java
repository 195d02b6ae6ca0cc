/*
 * Pairs the confirm-order View and Presenter interfaces: the Presenter sends requests, and the
 * View receives each result in a method of the same name as a ForShowBean, a ConfirmOrderBean or a
 * String. Both nested interfaces are package-private, so only classes in this package can
 * implement them.
 */
package com.pririren.singemall.ui.confirmorder;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;

public class ConfrimOrderContract {
    interface View extends BaseView {

        void buyGoods(ForShowBean forShowBean);

        void buyGoodsFromCart(ForShowBean forShowBean);

        void figureCartGoods(ConfirmOrderBean confirmOrderBean);

        void submitOrder(String data);

        void submitGoodsOrder(String order_id);

        void addCartGoodsOrder(String order_id);

    }

    interface Presenter extends BasePresenter<View> {
        //立即购买
        void buyGoods(String goods_id);

        //购物车点击结算
        void buyGoodsFromCart(String cart_id);

        //添加订单
        void addOrder(String goods_id, String number);

        //计算商品价格
        void figureCartGoods(String order_id);

        //提交订单
        void submitOrder(String order_id, String remark, String address_id);

        void submitGoodsOrder(String goods_id, String remark, String number, String address_id);

        void addCartGoodsOrder(String cart_ids, String address_id, String remark);

    }

}
