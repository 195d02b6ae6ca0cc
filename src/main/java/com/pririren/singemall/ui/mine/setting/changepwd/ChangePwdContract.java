/*
 * Pairs the password screen and its presenter: editUserPassword takes the three strings, and
 * onEdit answers with 1 on success or 0 on failure, plus a message.
 */
package com.pririren.singemall.ui.mine.setting.changepwd;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class ChangePwdContract {
    interface View extends BaseView{
        void onEdit(int result,String msg);
    }

    interface Presenter extends BasePresenter<View>{
        void editUserPassword(String oldPassWord,String password,String repassword);
    }

}
