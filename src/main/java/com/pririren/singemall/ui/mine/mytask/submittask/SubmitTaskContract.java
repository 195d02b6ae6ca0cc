package com.pririren.singemall.ui.mine.mytask.submittask;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

/**
 * In both callbacks, result 1 means success and 0 means failure. onDelete returns the list
 * position it was given so the view removes the right entry.
 */
public class SubmitTaskContract {
    interface View extends BaseView{
        void onAdd(int result,String msg);

        void onDelete(int result, String msg,int position);
    }

    interface Presenter extends BasePresenter<SubmitTaskContract.View> {
        void addUserTask(String task_id, String title, String content, List<String> images);

        void editUserTask(String task_id, String id,String title, String content, List<String> images);

        void delTaskImg(String id, String images,int position);

    }
}
