/*
 * Declares the two sides of this screen's MVP pair: each of the presenter's four request methods
 * answers through the matching view callback with a status, a message and a payload.
 */
package com.pririren.singemall.ui.micro_earn_center;

import android.content.Context;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;
import com.pririren.singemall.ui.home.AdChangeBannerBean;
import com.pririren.singemall.ui.home.GoodsCategoryListBean;
import com.pririren.singemall.ui.mine.vip.UserMessageCountModel;

import java.util.List;

public class Micro_earn_centerContract {

    interface View extends BaseView{

        /**
         * As the presenter fills them, status is 1 with a parsed payload on success, and 0 with a
         * null payload on failure. des or info carries the server's message either way.
         */
        void onGetData(int status,String des,EarnInfoModel earnInfo);
        void onGetBanner(int status,String info,List<AdChangeBannerBean> banner);
        void onGoodsCategoryList(int status,String info,List<GoodsCategoryListBean> categorys);
        void onShowCount(int status, String info, UserMessageCountModel model);
    }

    interface Presenter extends BasePresenter<View>{

        void UserMake(Context context);
        void adBanner(Context context);
        void goodsCategoryList();
        void userCount();

    }
}
