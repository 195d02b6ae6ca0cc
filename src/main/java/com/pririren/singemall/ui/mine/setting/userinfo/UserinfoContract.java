package com.pririren.singemall.ui.mine.setting.userinfo;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;
import com.pririren.singemall.model.UserinfoModel;

public class UserinfoContract {
    /**
     * Callbacks take a result code, where 1 is treated as success, and a message that the activity
     * shows as a toast.
     */
    interface View extends BaseView {
        /**
         * 用户资料
         *
         * @param result
         * @param msg
         * @param userinfo
         */
        void onGetUserInfo(int result, String msg, UserinfoModel userinfo);

        /**
         * 修改用户头像
         */
        void onSetHeadPic(int result, String msg);

        /**
         * 修改用户Sex
         */
        void onSetSex(int result, String msg);

        /**
         * 修改用户Birthday
         */
        void onSetBirthday(int result, String msg);

        /**
         * 修改用户城市
         * @param result
         * @param msg
         */
        void onSetCity(int result, String msg);
    }

    /**
     * The view is told the outcome through the matching on... callback.
     */
    interface Presenter extends BasePresenter<UserinfoContract.View> {
        /**
         * 用户资料
         */
        void getUserInfo();

        /**
         * 修改用户头像
         *
         * @param path
         */
        void setUserHeadPic(String path);

        /**
         * 修改用户 Sex
         */
        void setUserSex(int sex);

        /**
         * 修改用户 Birthday
         *
         * @param birthday
         */
        void setBirthday(String birthday);

        /**
         * 修改用户城市
         *
         * @param provinceId
         * @param cityId
         * @param districtId
         */
        void setCity(String provinceId, String cityId, String districtId);
    }
}
