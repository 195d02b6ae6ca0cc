/*
 * Links the verification screen and its presenter: realNameAuthentication sends the front and back
 * image references, and onRealname reports 1 or 0 with a message.
 */
package com.pririren.singemall.ui.mine.setting.realname;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class RealNameContract {
    interface View extends BaseView{
        void onRealname(int result,String msg);
    }

    interface Presenter extends BasePresenter<View>{
        void realNameAuthentication(String idcard_front,String idcard_side);
    }

}
