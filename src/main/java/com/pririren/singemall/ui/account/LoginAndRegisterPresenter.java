/*
 * Posts third-party login data to the shop server and reports the outcome to the attached view.
 * Parameter names and values go as parallel arrays in the same order. The callback maps success to
 * result 1 with the parsed user, and failure to result 0 with no user.
 */
package com.pririren.singemall.ui.account;

import android.content.Context;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;
import com.pririren.singemall.model.UserinfoModel;

public class LoginAndRegisterPresenter extends BasePresenterImpl<LoginAndRegisterContract.View> implements LoginAndRegisterContract.Presenter {

    @Override
    public void thirdLogin(String openid, String three_party, String nickname, String head_pic, Context context) {
        Net.getInstance().post("https://shop.example/Api/PublicApi/thirdPartyLogin",
                new String[]{"openid", "three_party", "nickname", "head_pic" },
                new Object[]{openid, three_party,  nickname, head_pic},
                new CallbackListener<ResponseResult>(context) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // The view may have detached before the response arrives; the result is then
                // dropped and the user is not stored on the application either.
                if (mView != null){
                    UserinfoModel user = response.getConvert(UserinfoModel.class);
                    mView.onThirdLogin(1, response.getInfo(), user);
                    // The user is stored only after the view is told, so code that runs
                    // synchronously inside onThirdLogin cannot yet read it from MyApplication.
                    MyApplication.getInstance().setUser(user);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null){
                    mView.onThirdLogin(0, response.getInfo(), null);
                }
            }
        });
    }
}
