/*
 * Fetches the member-center summary with a parameterless POST through the shared Net instance and
 * passes it to the attached view. On success it calls onGetData with 1, the response info and the
 * response converted to VipData. On failure it calls onGetData with 0, the info and null. Both
 * callbacks check mView first, so a reply that arrives while no view is attached is dropped.
 */
package com.pririren.singemall.ui.mine.vip.vipcenter;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class VipCenterPresenter extends BasePresenterImpl<VipCenterContract.View> implements VipCenterContract.Presenter {

    @Override
    public void UserCenter() {
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/UserCenter", new String[]{}, new Object[]{}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    mView.onGetData(1, response.getInfo(), response.getConvert(VipData.class));
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onGetData(0, response.getInfo(), null);
                }
            }
        });
    }
}
