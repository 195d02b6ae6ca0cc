/*
 * Declares the two halves of the home screen's presenter pattern. In HomePresenter, a successful
 * response is passed to the View method of the same name, except that userCount reports through
 * onShowCount and shareGoods calls no View method. The numbered indexGoods and indexAd methods
 * each share one endpoint and differ only in the callback that receives the result.
 */
package com.pririren.singemall.ui.home;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;
import com.pririren.singemall.ui.mine.vip.UserMessageCountModel;

import java.util.List;

public class HomeContract {
    interface View extends BaseView {
        void recommendArticle(List<RecommendArticleBean> response);

        void goodsCategoryList(List<GoodsCategoryListBean> response);

        void adChangeBanner(List<AdChangeBannerBean> response);

        void navList(List<NavListBean> response);

        void indexGoods1(List<IndexGoodsBean> response);

        void indexGoods2(List<IndexGoodsBean> response);

        void indexGoods3(List<IndexGoodsBean> response);

        void indexGoods4(List<IndexGoodsBean> response);

        void shareGoods();

        void indexAd8(IndexAdBean response);

        void indexAd9(IndexAdBean response);

        void indexAd10(IndexAdBean response);

        void addCart();

        void goodsImages(List<SharePicBean> response, String goods_id);

        /**
         * HomePresenter always passes 1 as result.
         */
        void onShowCount(int result, String info, UserMessageCountModel data);
    }

    /**
     * Each method returns at once; any result arrives later through View.
     */
    interface Presenter extends BasePresenter<View> {
        void recommendArticle();

        void goodsCategoryList();

        void adChangeBanner();

        void navList();

        void indexGoods1(int type);

        void indexGoods2(int type);

        void indexGoods3(int type);

        void indexGoods4(int type);

        void shareGoods(String goodsId);

        void indexAd8(int type);

        void indexAd9(int type);

        void indexAd10(int type);

        /**
         * goods_ids is a single string, and no splitting or validation happens on this side.
         */
        void addCart(String goods_ids, int type);

        void goodsImages(String id);

        void userCount();
    }
}
