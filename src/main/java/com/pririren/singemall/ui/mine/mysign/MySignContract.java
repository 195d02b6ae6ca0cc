/*
 * Declares the sign screen's MVP pair: Presenter requests for goods pages, signing, make-up
 * signing, shares, withdrawal log, sign status, cart adds and rule text, and View callbacks that
 * each deliver a result code and message with any data.
 */
package com.pririren.singemall.ui.mine.mysign;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class MySignContract {

    interface Presenter extends BasePresenter<View> {
        void indexGoods(int page);

        void userSign();

        void retroactive();

        void userShare();

        void userWithdrawLog();

        void userSignStatus();

        void addCart(String goods_id, int goods_num);

        void signCentent();

        void shareGoods(String goods_id);

    }

    interface View extends BaseView {
        /**
         * pageNo returns the requested page, which the activity uses to choose between replacing
         * and appending rows.
         */
        void onShowList(int result, String msg, List<SignGoodsModel> list, int pageNo);

        void onSign(int result, String msg, SignResult data, int type);

        void onUserWithdrawLog(int result, String msg, List<UserWithdrawLog> list);

        void onGetSignStatus(int result,String msg, SignStatusModel info);

        void onAddCart(int result, String msg);

        void onSignContent(int result, String msg, String data);

        void onShare(int result, String msg);
    }
}
