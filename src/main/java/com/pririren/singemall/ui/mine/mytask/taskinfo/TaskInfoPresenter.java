/*
 * Posts the task id to the task-info endpoint and reports through the view's onDetail. Success
 * sends result 1 with the converted TaskInfoModel, failure sends 0 with a null model, and both
 * pass the server's info message.
 */
package com.pririren.singemall.ui.mine.mytask.taskinfo;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class TaskInfoPresenter extends BasePresenterImpl<TaskInfoContract.View> implements TaskInfoContract.Presenter{

    @Override
    public void taskInfo(String task_id) {
        // mView.getContext() is read when the request starts, so the view must be attached when
        // taskInfo is called.
        Net.getInstance().post("https://shop.example/Api/TaskApi/taskInfo", new String[]{"task_id"}, new Object[]{task_id}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult result) {
                super.onSucceed(result);
                // The response may arrive when mView is null, and the callback is skipped in that
                // case.
                if (mView != null) {
                    mView.onDetail(1,result.getInfo(), result.getConvert(TaskInfoModel.class));
                }
            }


            @Override
            public void onFailed(ResponseResult result) {
                super.onFailed(result);
                if (mView != null) {
                    mView.onDetail(0,result.getInfo(),null);
                }
            }
        });

    }


}
