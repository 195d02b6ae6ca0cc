/*
 * Fetches one page of member earnings and passes the outcome to the view. A success sends result 1
 * with the response list parsed as ThirdEarnModel rows. A failure sends result 0 with null rows.
 * Both carry the response's info message and the page that was requested.
 */
package com.pririren.singemall.ui.micro_earn_center.thirdvipearn;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class ThirdVipEarnPresenter extends BasePresenterImpl<ThirdVipEarnContract.View>implements ThirdVipEarnContract.Presenter {
    @Override
    public void twoUserMoney(int page) {
        // page is captured and handed back with the response, so the view knows which page arrived.
        Net.getInstance().post("https://mall.example/Api/UserCenterApi/twoUserMoney", new String[]{"p"}, new Object[]{page},new CallbackListener<ResponseResult>() {

            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // The answer arrives after twoUserMoney has returned, and a null mView at that
                // point drops the result.
                if (mView != null) {

                    mView.onShowList(1,response.getInfo(),response.getList(ThirdEarnModel.class),page);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onShowList(0,response.getInfo(),null,page);
                }
            }
        });
    }
}
