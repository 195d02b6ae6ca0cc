/*
 * Sends user-profile requests (fetch the profile; upload a head picture file; set sex, birthday or
 * region ids) through the shared Net instance. Each callback reports to the attached view with
 * result code 1 for success or 0 for failure, plus the server's info message. Fetching the profile
 * also stores the returned user in the application. Each callback checks mView for null in case
 * the view has been cleared before the reply arrives. The setters build their callbacks with
 * mView.getContext(), so they need a view attached when they are called; getUserInfo does not.
 */
package com.pririren.singemall.ui.mine.setting.userinfo;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;
import com.pririren.singemall.model.UserinfoModel;

import java.io.File;

public class UserinfoPresenter extends BasePresenterImpl<UserinfoContract.View> implements UserinfoContract.Presenter {

    @Override
    public void getUserInfo() {
        // Both the key and value arrays are empty, so this request carries no form fields of its
        // own. Its callback is built without a context, unlike the setters below.
        Net.getInstance().post("https://api.mall.example/Api/UserCenterApi/getUserInfo", new String[]{}, new Object[]{}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    // The parsed model may be null. The stored user is then left unchanged, but
                    // the view is still told result 1, and it receives a null user.
                    UserinfoModel user = response.getConvert(UserinfoModel.class);
                    if (user != null) {
                        // The token currently held by the application is copied onto the fresh
                        // model before that model replaces the stored user, so the stored user
                        // keeps the current token.
                        user.setToken(MyApplication.getToken());
                        MyApplication.getInstance().setUser(user);
                    }

                    mView.onGetUserInfo(1, response.getInfo(), user);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onGetUserInfo(0, response.getInfo(), null);
                }
            }
        });
    }

    @Override
    public void setUserHeadPic(final String head_pic) {
        // head_pic is a local file path. It is wrapped in a File and sent under the form key
        // "head_pic". Keys and values pair up by position in the two arrays.
        Net.getInstance().post("https://api.mall.example/Api/UserCenterApi/setUserHeadPic", new String[]{"head_pic"}, new Object[]{new File(head_pic)}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    mView.onSetHeadPic(1, response.getInfo());
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onSetHeadPic(0, response.getInfo());
                }
            }
        });
    }

    @Override
    public void setUserSex(int sex) {
        // The int is boxed into the value array and sent under the key "sex".
        Net.getInstance().post("https://api.mall.example/Api/UserCenterApi/setUserSex", new String[]{"sex"}, new Object[]{sex}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    mView.onSetSex(1, response.getInfo());
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onSetSex(0, response.getInfo());
                }
            }
        });
    }

    @Override
    public void setBirthday(String birthday) {
        Net.getInstance().post("https://api.mall.example/Api/UserCenterApi/setBirthday", new String[]{"birthday"}, new Object[]{birthday}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    mView.onSetBirthday(1, response.getInfo());
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onSetBirthday(0, response.getInfo());
                }
            }
        });

    }

    @Override
    public void setCity(String pro_id, String city_id, String county_id) {
        // The three ids pair with their keys by position, so reordering one array without the
        // other sends each id under the wrong key.
        Net.getInstance().post("https://api.mall.example/Api/UserCenterApi/setCity", new String[]{"pro_id", "city_id", "county_id"}, new Object[]{pro_id, city_id, county_id}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    mView.onSetCity(1, response.getInfo());
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onSetCity(0, response.getInfo());
                }
            }
        });
    }
}
