package com.pririren.singemall.ui.mine.mytask.submittask;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

/**
 * In both callbacks, result 1 means success and 0 means failure. onDelete returns the picture it
 * was given so the view removes that entry, wherever it is in the list by then.
 */
public class SubmitTaskContract {
    interface View extends BaseView{
        void onAdd(int result,String msg);

        void onDelete(int result, String msg,String pic);
    }

    interface Presenter extends BasePresenter<SubmitTaskContract.View> {
        void addUserTask(String task_id, String title, String content, List<String> images);

        void editUserTask(String task_id, String id,String title, String content, List<String> images);

        void delTaskImg(String id, String pic);

    }
}
