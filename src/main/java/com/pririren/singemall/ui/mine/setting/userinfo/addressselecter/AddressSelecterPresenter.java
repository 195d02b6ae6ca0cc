/*
 * Fetches the regions under parent_id and echoes the caller's type back to the view, so one
 * endpoint serves all three levels. Success passes code 1 and the parsed AddressModel list.
 * Failure passes code 0 and a null list.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.addressselecter;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class AddressSelecterPresenter extends BasePresenterImpl<AddressSelecterContract.View> implements AddressSelecterContract.Presenter {

    @Override
    public void regionList(String parent_id, final int type) {
        // type is captured by the anonymous callback, which is why the parameter is final.
        Net.getInstance().post("https://api.mall.example/Api/IndexApi/regionList", new String[]{"parent_id"}, new Object[]{parent_id}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    // response.getList parses the reply into AddressModel entries for the view to
                    // show at the echoed level.
                    mView.onRegionList(1, response.getInfo(), response.getList(AddressModel.class), type);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onRegionList(0, response.getInfo(), null, type);
                }
            }
        });
    }
}
