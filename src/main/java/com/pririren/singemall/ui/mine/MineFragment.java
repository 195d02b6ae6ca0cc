/*
 * Builds the account screen: a profile header, order-status badges and entries that open other
 * screens. The header is filled in two steps. onReady first shows the user cached in MyApplication
 * and then asks the presenter for fresh data. That data arrives in onGetUserInfo and repaints the
 * header. Badge counts start hidden, and onShowCount shows each one only when the server reports a
 * non-zero number. User info is requested again whenever setUserVisibleHint reports the fragment
 * visible. Views are bound in onCreateView and released in onDestroyView through unbinder1.
 */
package com.pririren.singemall.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseFragment;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.mine.helpcenter.HelpCenterActivity;
import com.pririren.singemall.ui.mine.message.MessageActivity;
import com.pririren.singemall.ui.mine.money.balance.BalanceActivity;
import com.pririren.singemall.ui.mine.money.withdraw.WithDrawActivity;
import com.pririren.singemall.ui.mine.myaddress.MyAddressActivity;
import com.pririren.singemall.ui.mine.mycollection.MyCollectionActivity;
import com.pririren.singemall.ui.mine.mycomment.MyCommentActivity;
import com.pririren.singemall.ui.mine.myinviter.MyInviterActivity;
import com.pririren.singemall.ui.mine.myorder.MyOrderActivity;
import com.pririren.singemall.ui.mine.myorder.afterservice.AfterServiceActivity;
import com.pririren.singemall.ui.mine.mypromotion.MyPromotionActivity;
import com.pririren.singemall.ui.mine.mysign.MySignActivity;
import com.pririren.singemall.ui.mine.mytask.MyTaskActivity;
import com.pririren.singemall.ui.mine.setting.SettingActivity;
import com.pririren.singemall.ui.mine.vip.UserMessageCountModel;
import com.pririren.singemall.ui.mine.vip.myvip.MyVipActivity;
import com.pririren.singemall.ui.mine.vip.vipcenter.VipCenterActivity;
import com.pririren.singemall.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment extends MVPBaseFragment<MineContract.View, MinePresenter>
        implements MineContract.View {


    Unbinder unbinder;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder1;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_vip_center)
    LinearLayout llVipCenter;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.ll_raisecash)
    LinearLayout llRaisecash;
    @BindView(R.id.ll_task)
    LinearLayout llTask;
    @BindView(R.id.ll_Inviter)
    LinearLayout llInviter;
    @BindView(R.id.ll_myVip)
    LinearLayout llMyVip;
    @BindView(R.id.ll_Promotion)
    LinearLayout llPromotion;
    @BindView(R.id.ll_myorder)
    LinearLayout llMyorder;
    @BindView(R.id.tv_waitCommintCount)
    TextView tvWaitCommintCount;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.tv_waitPayCount)
    TextView tvWaitPayCount;
    @BindView(R.id.ll_waitPay)
    LinearLayout llWaitPay;
    @BindView(R.id.tv_waitsendCount)
    TextView tvWaitsendCount;
    @BindView(R.id.ll_waitSendGood)
    LinearLayout llWaitSendGood;
    @BindView(R.id.tv_waitRecCount)
    TextView tvWaitRecCount;
    @BindView(R.id.ll_waitReceiveGood)
    LinearLayout llWaitReceiveGood;
    @BindView(R.id.ll_waitComment)
    LinearLayout llWaitComment;
    @BindView(R.id.ll_aftersale)
    LinearLayout llAftersale;
    @BindView(R.id.tv_waitServiceCount)
    TextView tvWaitServiceCount;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_messageCount)
    TextView tvMessageCount;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_helpCenter)
    LinearLayout llHelpCenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        // Asks only when already visible; onReady asks again in every case.
        if (isVisible()) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    protected void initView_Bindings() {

    }


    @Override
    protected void onReady() {
        // Shows the cached user at once so the header is not blank while the request below is
        // pending; initText ignores a null user.
        initText(MyApplication.getInstance().getCurrentUser());
        getCountInfo();
        mPresenter.getUserInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Does nothing while mPresenter is null, and becoming hidden never starts a request.
        if (isVisibleToUser&&mPresenter!=null){
            mPresenter.getUserInfo();
        }
    }

    /**
     * Hides all six badges and then asks for fresh counts; onShowCount shows only those with a
     * non-zero value, so a count that dropped to 0 stays hidden.
     */
    private void getCountInfo() {
        tvWaitPayCount.setVisibility(View.GONE);
        tvWaitsendCount.setVisibility(View.GONE);
        tvWaitRecCount.setVisibility(View.GONE);
        tvWaitCommintCount.setVisibility(View.GONE);
        tvWaitServiceCount.setVisibility(View.GONE);
        tvMessageCount.setVisibility(View.GONE);
        mPresenter.userCount();
    }

    @Override
    protected void onPaused() {

    }

    @Override
    protected void onDestroyed() {

    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onMessage(String msg) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView and nulls the bound fields; onGetUserInfo and
        // onShowCount wrap their view updates in try blocks, so a late answer after this only
        // prints a stack trace.
        unbinder1.unbind();
    }

    /**
     * One handler serves all twenty entries, and the switch picks the target screen by view id; an
     * id listed here without a matching case would be clicked and ignored.
     */
    @OnClick({R.id.ll_evaluate, R.id.ll_myorder, R.id.ll_aftersale, R.id.ll_address, R.id.ll_balance, R.id.iv_message, R.id.ll_task, R.id.ll_Inviter, R.id.ll_helpCenter,
            R.id.ll_collect, R.id.ll_myVip, R.id.ll_sign, R.id.ll_raisecash, R.id.ll_Promotion, R.id.iv_setting,R.id.ll_waitComment,R.id.ll_waitPay,R.id.ll_waitReceiveGood,R.id.ll_waitSendGood,R.id.ll_vip_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_evaluate://我的评论
                gotoActivity(MyCommentActivity.class);
                break;
            case R.id.iv_setting://设置
                gotoActivity(SettingActivity.class);
                break;
            case R.id.ll_sign:
                gotoActivity(MySignActivity.class);
                break;
            case R.id.ll_task:
                gotoActivity(MyTaskActivity.class);
                break;
            case R.id.ll_Inviter:
                gotoActivity(MyInviterActivity.class);
                break;

            case R.id.ll_helpCenter:
                gotoActivity(HelpCenterActivity.class);
                break;

            case R.id.ll_aftersale:
                gotoActivity(AfterServiceActivity.class);
                break;

            case R.id.ll_raisecash://提现
                gotoActivity(WithDrawActivity.class);
                break;
            case R.id.ll_Promotion:
                // getCurrentUser() can be null when no user is cached (initText guards the same case).
                // The catch keeps a null here from crashing the click, and the page just doesn't
                // open.
                try {
                    Bundle extras = new Bundle();
                    extras.putString("title", "我的推广");
                    // The page address ends with the current user's id.
                    extras.putString("url", "https://mall.example/Api/AboutApi/userPromotion/user_id/"+MyApplication.getInstance().getCurrentUser().getUser_id());
                    gotoActivity(MyPromotionActivity.class, false, extras);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.ll_myVip:
                gotoActivity(MyVipActivity.class);
                break;
            case R.id.ll_address:
                gotoActivity(MyAddressActivity.class);
                break;
            case R.id.ll_myorder:
                gotoActivity(MyOrderActivity.class);
                break;
            case R.id.iv_message:
                gotoActivity(MessageActivity.class);
                break;
            case R.id.ll_collect:
                gotoActivity(MyCollectionActivity.class);
                break;
            case R.id.ll_balance:
                gotoActivity(BalanceActivity.class);
                break;
            // The four order-status entries all open MyOrderActivity and differ only in the type
            // constant passed to start.
            case R.id.ll_waitComment:
                MyOrderActivity.start(getActivity(),MyOrderActivity.TYPE_WAIT_COMMINT);
                break;
            case R.id.ll_waitPay:
                MyOrderActivity.start(getActivity(),MyOrderActivity.TYPE_WAIT_PAY);
                break;
            case R.id.ll_waitReceiveGood:
                MyOrderActivity.start(getActivity(),MyOrderActivity.TYPE_WAIT_RECEIVE);
                break;
            case R.id.ll_waitSendGood:
                MyOrderActivity.start(getActivity(),MyOrderActivity.TYPE_WAIT_SEND);
                break;
            case R.id.ll_vip_center:
                gotoActivity(VipCenterActivity.class);
                break;
        }
    }

    @Override
    public void onGetUserInfo(int result, String msg, UserinfoModel userinfo) {
        // On failure the header keeps what it showed. On success with no parsed user it falls back
        // to the cached user, which the presenter replaces only when parsing succeeds.
        if (result==1){
            try{
                initText(userinfo==null?MyApplication.getInstance().getCurrentUser():userinfo);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onShowCount(int result, String msg, UserMessageCountModel info) {
        // A badge is shown only when its count is neither empty nor the string "0". For example,
        // no_payment "3" shows 3 on the wait-pay badge, while "0" or null leaves it hidden from
        // getCountInfo.
        if (result==1&&info!=null){
            try{
                if (!TextUtils.isEmpty(info.getNo_payment())&&!"0".equals(info.getNo_payment())) {
                    tvWaitPayCount.setText(info.getNo_payment());
                    tvWaitPayCount.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(info.getNo_shipments())&&!"0".equals(info.getNo_shipments())) {
                    tvWaitsendCount.setText(info.getNo_shipments());
                    tvWaitsendCount.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(info.getNo_take())&&!"0".equals(info.getNo_take())) {
                    tvWaitRecCount.setText(info.getNo_take());
                    tvWaitRecCount.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(info.getNo_evaluate())&&!"0".equals(info.getNo_evaluate())) {
                    tvWaitCommintCount.setText(info.getNo_evaluate());
                    tvWaitCommintCount.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(info.getRefund_count())&&!"0".equals(info.getRefund_count())) {
                    tvWaitServiceCount.setText(info.getRefund_count());
                    tvWaitServiceCount.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty( info.getMessages_count())&&!"0".equals(info.getMessages_count())) {
                    tvMessageCount.setText(info.getMessages_count());
                    tvMessageCount.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    private void initText(UserinfoModel userinfo) {
        // Null when no user is cached and the server gave none; the header then keeps its previous
        // text.
        if (userinfo==null){
            return;
        }
        tvName.setText(userinfo.getNickname());
        tvSign.setText(userinfo.getSignature());
        // Concatenating with an empty string turns the rank id into text, whatever type getRank_id
        // returns.
        tvLevel.setText("" + userinfo.getRank_id());
        ImageLoader.loadHead(getContext(), ivHead, userinfo.getHead_pic());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; binding it here fills the @BindView fields, which stay
        // null until this line runs.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1=ButterKnife.bind(this, rootView);//绑定fragment
        return rootView;
    }
}
