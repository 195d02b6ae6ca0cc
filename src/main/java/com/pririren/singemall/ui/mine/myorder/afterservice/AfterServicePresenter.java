/*
 * Fetches one page of after-sales orders by posting the page number as parameter p. It reports
 * back through onShowList: result 1 with the parsed list on success, result 0 with a null list on
 * failure. Each reply carries the page it asked for, and nothing is passed on when no view is
 * attached.
 */
package com.pririren.singemall.ui.mine.myorder.afterservice;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class AfterServicePresenter extends BasePresenterImpl<AfterServiceContract.View> implements AfterServiceContract.Presenter {

    @Override
    public void userOrderReturn(int page) {
        Net.getInstance().post("https://mall.example/Api/OrderReturnApi/userOrderReturn", new String[]{"p"}, new Object[]{page}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    mView.onShowList(1, response.getInfo(), response.getList(MyAfterServiceModel.class), page);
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
