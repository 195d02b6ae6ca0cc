/*
 * Uploads the front and back images of an ID card for identity verification, sending each as a
 * file or as a URL string. It reports the outcome to the view through onRealname.
 */
package com.pririren.singemall.ui.mine.setting.realname;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

import java.io.File;

public class RealNamePresenter extends BasePresenterImpl<RealNameContract.View> implements RealNameContract.Presenter{
    @Override
    public void realNameAuthentication(String idcard_front, String idcard_side) {
        // Both arguments must be non-null, since startsWith is called on them; the activity calls
        // this only after its empty checks. Each value defaults to a File, so a local path such as
        // /storage/a.jpg is uploaded as a file, while one beginning with "http" is sent as the
        // plain string.
        Object frontImage=new File(idcard_front);
        Object sideImage=new File(idcard_side);
        if (idcard_front.startsWith("http"))frontImage=idcard_front;
        if (idcard_side.startsWith("http"))sideImage=idcard_side;
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/realNameAuthentication",
                new String[]{"idcard_front", "idcard_side"},
                new Object[]{frontImage,sideImage},
                new CallbackListener<ResponseResult>(mView.getContext()){
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        // The view is re-checked when the reply arrives, and the result is dropped
                        // if it is null.
                        if(mView != null) mView.onRealname(1,response.getInfo());
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if(mView != null) mView.onRealname(0,response.getInfo());
                    }
                });
    }
}
