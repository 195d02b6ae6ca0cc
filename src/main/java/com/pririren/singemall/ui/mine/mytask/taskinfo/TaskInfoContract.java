/*
 * Pairs the presenter's taskInfo request for a task id with the view's onDetail callback, which
 * carries a result code, a message and the model.
 */
package com.pririren.singemall.ui.mine.mytask.taskinfo;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class TaskInfoContract {
    interface Presenter extends BasePresenter<TaskInfoContract.View> {
        void taskInfo(String task_id);
    }

    interface View extends BaseView {
        void onDetail(int result, String msg, TaskInfoModel taskInfoModel);
    }
}
