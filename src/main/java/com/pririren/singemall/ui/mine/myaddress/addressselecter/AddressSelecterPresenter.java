/*
 * Fetches the child regions of a parent id with a single POST and hands them to the view. The
 * requested type is captured in the callback and passed back unchanged, so the view can tell which
 * level a response belongs to.
 */
package com.pririren.singemall.ui.mine.myaddress.addressselecter;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class AddressSelecterPresenter extends BasePresenterImpl<AddressSelecterContract.View> implements AddressSelecterContract.Presenter {
    @Override
    public void regionList(String parent_id,final int type) {
        Net
                .getInstance()
                .post(
                        "https://api.mall.example/Api/IndexApi/regionList"
                        ,new String[]{"parent_id"}
                        ,new Object[]{parent_id}

                        , new CallbackListener<ResponseResult>() {
                            @Override
                            public void onSucceed(ResponseResult response) {
                                super.onSucceed(response);
                                // No callback is made when mView is null. Result 1 marks success,
                                // and the response body is parsed into AddressModel rows.
                                if (mView != null) {
                                    mView.onRegionList(1, response.getInfo(),response.getList(AddressModel.class),type);
                                }

                            }

                            @Override
                            public void onFailed(ResponseResult response) {
                                super.onFailed(response);
                                if (mView != null) {
                                    // Failures pass result 0 and a null list, which the view shows
                                    // as an empty list.
                                    mView.onRegionList( 0,response.getInfo(),null,type);
                                }


                            }
                        });
    }
}
