package com.pririren.singemall.ui.mine.setting.changepaypwd.paypwd2;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;
import com.pririren.singemall.model.UserinfoModel;

public class PayPwd2Presenter extends BasePresenterImpl<PayPwd2Contract.View> implements PayPwd2Contract.Presenter {

    @Override
    public void setPayPassword(String pay_password) {
        // Posts the new password as form field pay_password.
        Net.getInstance().post("https://api.example/Api/UserCenterApi/setPayPassword", new String[]{"pay_password"}, new Object[]{pay_password},
                new CallbackListener<ResponseResult>(mView.getContext()) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        // The cached user is marked as having a pay password (flag 1) and stored
                        // back before the view is told, even if the screen has closed meanwhile
                        // (unless the user has logged out). Screens opened afterwards see the flag
                        // without reloading.
                        UserinfoModel user = MyApplication.getInstance().getCurrentUser();
                        if (user != null) {
                            user.setPay_password(1);
                            MyApplication.getInstance().setUser(user);
                        }
                        if (mView != null) {
                            mView.onSet(1, response.getInfo());
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        // On failure the cached user is left unchanged.
                        if (mView != null) {
                            mView.onSet(0, response.getInfo());
                        }
                    }
                });
    }
}
