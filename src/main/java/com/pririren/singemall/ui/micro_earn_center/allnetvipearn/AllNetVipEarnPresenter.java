/*
 * Fetches one page of all-network earnings by posting the page number as parameter p, then relays
 * the outcome to the attached view through onShowList.
 */
package com.pririren.singemall.ui.micro_earn_center.allnetvipearn;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class AllNetVipEarnPresenter extends BasePresenterImpl<AllNetVipEarnContract.View> implements AllNetVipEarnContract.Presenter {
    @Override
    public void allUserMoney(final int page) {
        // page is final so the callbacks can hand it back as pageNum, telling the view which
        // request this answer belongs to.
        Net.getInstance().post("https://shop.example/Api/UserCenterApi/allUserMoney", new String[]{"p"}, new Object[]{page}, new CallbackListener<ResponseResult>() {

            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // mView is checked because the view may have been detached before the response
                // arrives; on success the list is parsed into AllNetEarnModel items.
                if (mView!=null) mView.onShowList(1,response.getInfo(),response.getList(AllNetEarnModel.class), page);

            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                // Failure sends result 0 with a null list, which the view handles like an empty
                // page.
                if (mView!=null) mView.onShowList(0,response.getInfo(),null, page);
            }
        });

    }


}
