/*
 * Fetches one page of the money log and hands it to the view. userMoneyLog posts the page number
 * as the form field "p". On success the parsed InOutDetailModel list goes to onShowList with
 * result 1. On failure a null list goes with result 0. Both calls carry the server's info text and
 * the requested page, which the final parameter keeps for the callback.
 */
package com.pririren.singemall.ui.micro_earn_center.inoutdetaillist;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

/**
 * @Description: 收入支出明细列表
 */
public class InOutDetailListPresenter extends BasePresenterImpl<InOutDetailListContract.View> implements InOutDetailListContract.Presenter {

    @Override
    public void userMoneyLog(final int page) {
        Net.getInstance().post("https://api.mall.example/Api/UserCenterApi/userMoneyLog", new String[]{"p"}, new Object[]{page}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // If mView is null by the time the answer arrives, the answer is dropped.
                if (mView != null) {
                    mView.onShowList(1, response.getInfo(), response.getList(InOutDetailModel.class), page);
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
