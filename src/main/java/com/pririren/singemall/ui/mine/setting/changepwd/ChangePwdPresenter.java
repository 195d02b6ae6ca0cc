/*
 * Sends a password change to the user-center API as a POST whose parameter names and values are
 * matched by position. It turns the network outcome into an onEdit call on the view.
 */
package com.pririren.singemall.ui.mine.setting.changepwd;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class ChangePwdPresenter extends BasePresenterImpl<ChangePwdContract.View> implements ChangePwdContract.Presenter{
    @Override
    public void editUserPassword(String oldPassWord, String password, String repassword) {
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/editUserPassword",
                new String[]{"oldPassword", "password", "repassword"},
                new Object[]{oldPassWord, password, repassword},
                new CallbackListener<ResponseResult>(mView.getContext()){
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        // mView is read again when the reply arrives, and the callback is skipped
                        // if it has become null by then; the response's info text is passed on as
                        // the message.
                        if(mView != null) mView.onEdit(1,response.getInfo());
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if(mView != null) mView.onEdit(0,response.getInfo());
                    }
                });
    }
}
