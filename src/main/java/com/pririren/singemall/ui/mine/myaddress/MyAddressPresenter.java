/*
 * Sends the three address requests to the server: fetch a page, set a default and delete. Each
 * outcome goes to the view as 1 on success or 0 on failure, with the server's info text. Each
 * callback returns the page or position the caller gave, so the view can apply the reply to the
 * right rows. Replies are dropped when no view is attached.
 */
package com.pririren.singemall.ui.mine.myaddress;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class MyAddressPresenter extends BasePresenterImpl<MyAddressContract.View> implements MyAddressContract.Presenter {


    @Override
    public void userAddress(int page) {
        // The page goes out under the key p, and the list in a success reply is mapped to
        // MyAddressModel rows.
        Net.getInstance().post("https://api.mall.example/Api/UserCenterApi/userAddress", new String[]{"p"}, new Object[]{page}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    mView.onShowList(1, response.getInfo(), response.getList(MyAddressModel.class),page);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    // A failure passes a null list, which the view handles like an empty page.
                    mView.onShowList(0, response.getInfo(), null,page);
                }
            }
        });
    }

    @Override
    public void setDefaultAddress(String address_id,int position) {
                // The listener is built with the view's context, so a view must be attached when
                // this is called.
                Net.getInstance().post("https://api.mall.example/Api/UserCenterApi/setDefaultAddress", new String[]{"address_id"}, new Object[]{address_id}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    // position is the row tapped when the request was sent.
                    mView.onSetDefault(1, response.getInfo(),position);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onSetDefault(0, response.getInfo(),position);
                }
            }
        });
    }

    @Override
    public void deleteUserAddress(String address_id, int position) {
        // As with setDefaultAddress, the view's context is read here, so a view must be attached
        // at call time.
        Net.getInstance().post("https://api.mall.example/Api/UserCenterApi/deleteUserAddress", new String[]{"address_id"}, new Object[]{address_id}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    // On success the view removes the row at this position.
                    mView.onDelete(1, response.getInfo(),position);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onDelete(0, response.getInfo(),position);
                }
            }
        });
    }
}
