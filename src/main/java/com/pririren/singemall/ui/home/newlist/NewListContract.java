/*
 * Declares the calls between the new-list screen and its presenter: the presenter fetches goods
 * pages, pictures, cart adds and share reports, and the view receives goods lists and pictures.
 */
package com.pririren.singemall.ui.home.newlist;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;
import com.pririren.singemall.ui.home.IndexGoodsBean;
import com.pririren.singemall.ui.home.SharePicBean;

import java.util.List;

public class NewListContract {
    interface View extends BaseView {
        void goodsList(List<IndexGoodsBean> goodsBeans);
        void goodsImages(List<SharePicBean> sharePicBeans,String goods_id);
    }

    interface Presenter extends BasePresenter<View> {
        void goodsList(int type, int page);
        void addCart(String goods_ids, int type);
        void shareGoods(String goods_id);
        /**
         * Its answer comes back through the view's goodsImages, together with the same goods_id.
         */
        void goodsImages(String goods_id);
    }
}
