/*
 * Fetches one page of lower-level member earnings and hands it to the view. firstUserMoney posts
 * the page number as the form field "p". A success passes the parsed SecondEarnModel list to
 * onShowList with result 1. A failure passes null with result 0. Both carry the server's info text
 * and the requested page, so the activity can roll back its page field.
 */
package com.pririren.singemall.ui.micro_earn_center.secondvipearn;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

/**
 * @Description: 下级会员盈利
 */
public class SecondVipEarnPresenter extends BasePresenterImpl<SecondVipEarnContract.View> implements SecondVipEarnContract.Presenter {

    @Override
    public void firstUserMoney(final int page) {
        Net.getInstance().post("https://api.mall.example/Api/UserCenterApi/firstUserMoney", new String[]{"p"}, new Object[]{page}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // If mView is null by the time the answer arrives, the answer is dropped.
                if (mView != null) {
                    mView.onShowList(1, response.getInfo(), response.getList(SecondEarnModel.class), page);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onShowList(0, response.getInfo(), null, page);
                }
            }
        });
    }
}
