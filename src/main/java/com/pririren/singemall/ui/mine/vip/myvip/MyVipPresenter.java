/*
 * Posts the page number as the "p" field and passes the reply to onShowList. On success the rows
 * are parsed as MyVipModel; on failure null rows are passed.
 */
package com.pririren.singemall.ui.mine.vip.myvip;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class MyVipPresenter extends BasePresenterImpl<MyVipContract.View> implements MyVipContract.Presenter {



    @Override
    public void getMyUser(final int page) {
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/getMyUser", new String[]{"p"}, new Object[]{page}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // If the view is gone by the time the reply arrives, no callback is made.
                if (mView != null) {
                    mView.onShowList(1, response.getInfo(), response.getList(MyVipModel.class), page);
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
