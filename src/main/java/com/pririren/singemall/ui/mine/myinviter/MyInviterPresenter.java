/*
 * Submits an inviter code as user_no and reports the outcome to the view, with result 1 on success
 * and 0 on failure. On success it also writes the code into the current user's parent number and
 * stores that user back through MyApplication. The inviter screen then shows the locked, bound
 * state the next time it opens.
 */
package com.pririren.singemall.ui.mine.myinviter;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;
import com.pririren.singemall.model.UserinfoModel;

public class MyInviterPresenter extends BasePresenterImpl<MyInviterContract.View> implements MyInviterContract.Presenter {
    /**
     * 绑定推荐人
     */
    @Override
    public void bindUserParent(final String user_no) {
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/bindUserParent", new String[]{"user_no"}, new Object[]{user_no}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    mView.onBind(1,response.getInfo());
                    // 保存数据
                    try {
                        UserinfoModel user = MyApplication.getInstance().getCurrentUser();
                        user.setParent_no(user_no);
                        MyApplication.getInstance().setUser(user);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onBind(0,response.getInfo());
                }
            }
        });
    }
}
