/*
 * Declares the contract between the account list screen and its presenter: the presenter loads
 * pages and deletes accounts, and reports each outcome back to the view.
 */
package com.pririren.singemall.ui.mine.money.accountlist;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class AccountListContract {
    interface View extends BaseView{
        void onShowList(int result,String msg,List<AccountModel> list,int pageNum);
        void onDelete(int result,String msg,int pos);
    }

    interface Presenter extends BasePresenter<View>{
        void getUserBank(int page);
        void deleteUserBank(String id,int pos);
    }
}
