/*
 * Pairs the goods detail screen with its presenter. Each presenter request method leads to the
 * View callback of the same name, except shareGoods, which has no View callback.
 */
package com.pririren.singemall.ui.home.goodsdetail;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;
import com.pririren.singemall.ui.home.SharePicBean;

import java.util.List;

public class GoodsDetailContract {

    interface View extends BaseView {

        void goodsInfo(GoodsDetailBean goodsDetailBean);

        void addCart();

        void addOrder(String order_sn);

        void addUserFavorite();

        void deleteUserFavoriteGoods();

        /**
         * pos is the list position the presenter received in commentZan, handed back unchanged.
         */
        void commentZan(int pos);

        /**
         * goods_id repeats the id the images were requested for.
         */
        void goodsImages(List<SharePicBean> imgs, String goods_id);
    }

    interface Presenter extends BasePresenter<View> {

        void goodsInfo(String goods_id);

        void addCart(String goods_ids, int type);

        void addOrder(String goods_id, String number);

        void addUserFavorite(String goods_id);

        void deleteUserFavoriteGoods(String goods_id);

        void commentZan(String comment_id, int type, int position);

        void shareGoods(String goods_id);

        void goodsImages(String goods_id);
    }
}
