/*
 * Shows the signed-in user's profile and lets the user edit it, acting as the View of an MVP pair
 * whose presenter makes the server calls and reports back through the on... callbacks. Fields are
 * first filled from the cached user in MyApplication, and getUserInfo asks the presenter for fresh
 * data; each reply with result 1 is drawn by initText, which also keeps that user in mUser. Sex
 * and birthday are chosen in dialogs here and sent straight to the presenter. The head picture and
 * the area come back through onActivityResult. The name, email, signature, WeChat and Weibo rows
 * open edit screens, and a RESULT_OK from any of them triggers a reload.
 */
package com.pririren.singemall.ui.mine.setting.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.ImageSelectHelper;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.mine.myaddress.addressselecter.AddressSelecterActivity;
import com.pririren.singemall.ui.mine.setting.userinfo.email.SetEmailActivity;
import com.pririren.singemall.ui.mine.setting.userinfo.setsigninfo.SetSignInfoActivity;
import com.pririren.singemall.ui.mine.setting.userinfo.setwechat.SetWeChatActivity;
import com.pririren.singemall.ui.mine.setting.userinfo.setweibo.SetWeiboActivity;
import com.pririren.singemall.ui.mine.setting.userinfo.username.UserNameActivity;
import com.pririren.singemall.util.ImageLoader;
import com.pririren.singemall.util.utilcode.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserinfoActivity extends MVPBaseActivity<UserinfoContract.View, UserinfoPresenter> implements UserinfoContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.llNickName)
    LinearLayout llNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.llEmail)
    LinearLayout llEmail;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.llSex)
    LinearLayout llSex;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.llBirthday)
    LinearLayout llBirthday;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.llAera)
    LinearLayout llAera;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.llSign)
    LinearLayout llSign;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.llWeixin)
    LinearLayout llWeixin;
    @BindView(R.id.tvWeibo)
    TextView tvWeibo;
    @BindView(R.id.llWeiBo)
    LinearLayout llWeiBo;

    /**
     * 修改用户名
     */
    private final static int REQ_NAME = 17;
    /**
     * 修改手机号
     */
    private final static int REQ_PHONE = 18;
    /**
     * 修改邮箱地址
     */
    private final static int REQ_EMAIL = 19;
    /**
     * 修改用户性别
     */
    private final static int REQ_SEX = 20;
    /**
     * 设置用户生日
     */
    private final static int REQ_BIRTHDAY = 21;
    /**
     * 设置用户区域
     */
    private final static int REQ_AREA = 22;
    /**
     * 设置用户签名
     */
    private final static int REQ_SIGN = 23;
    /**
     * 设置用户微信号
     */
    private final static int REQ_WECHAT = 24;
    /**
     * 设置用户微博账号
     */
    private final static int REQ_WEIBO = 25;
    /**
     * The last user drawn by initText. It stays null until a non-null user arrives, and the
     * birthday picker reads its birthday to preset the date.
     */
    private UserinfoModel mUser;
    /**
     * Local path of the most recently picked head image. It is shown at once and passed to the
     * upload.
     */
    private String headImg;

    @Override
    protected int getLayoutId() {
        return R.layout.userinfo_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("个人资料");
        //从缓存中初始化数据
        initText(MyApplication.getInstance().getCurrentUser());
    }

    /**
     * Copies each profile field into its view and remembers the user. A null user leaves both the
     * screen and mUser as they were. Both the cached user and every successful fetch end up here.
     */
    private void initText(UserinfoModel user) {
        if (user == null) {
            return;
        }
        mUser = user;
        tvName.setText(user.getNickname());
        tvUsername.setText(user.getNickname());
        String mobile = user.getMobile();
        // A null mobile becomes "null" (4 chars) here, so it skips masking. Numbers of 11 chars or
        // more have chars 4 to 7 replaced by "****".
        if (("" + mobile).length() >= 11) {
            mobile = mobile.substring(0, 4) + "****" + mobile.substring(8);
        }
        tvPhone.setText(mobile);
        tvEmail.setText(user.getEmail());

        // Maps the stored sex code to a label: "1" shows 男, "2" shows 女, and any other value, such
        // as "0", is shown as it is. The sex picker sends 1 or 2 to match this mapping.
        tvSex.setText("1".equals(user.getSex()) ? "男" : "2".equals(user.getSex()) ? "女" : user.getSex());

        tvBirthday.setText(user.getBirthday());
        // Province, city and county are joined in that order with no separator. For example, "A",
        // "B" and "C" give "ABC".
        tvArea.setText(user.getProvince() + user.getCity() + user.getCounty());
        tvSign.setText(user.getSignature());
        tvWeixin.setText(user.getWeixin());
        tvWeibo.setText(user.getWeibo());
        // Prefixing "" turns the rank into a string. Passing the int itself to setText would make
        // TextView read it as a string resource id.
        tvLevel.setText("" + user.getRank_id());

        ImageLoader.loadHead(getContext(), ivHead, user.getHead_pic());
    }

    @Override
    protected void initView_Bindings() {
        // Starts the server fetch. The reply comes back in onGetUserInfo.
        getInfo();
    }

    /**
     * Every refresh goes through here, whether it follows an edit screen, a picker save or a
     * failed upload.
     */
    private void getInfo() {
        mPresenter.getUserInfo();
    }

    @Override
    public void onGetUserInfo(int result, String msg, UserinfoModel userinfo) {
        // Only result 1 is drawn. A success that carries no user object redraws the cached user
        // instead, and any other result leaves the screen unchanged.
        if (result == 1) {
            initText(userinfo == null ? MyApplication.getInstance().getCurrentUser() : userinfo);
        }
    }

    @Override
    protected void onReady() {

    }

    @Override
    protected void onDestroyed() {

    }

    @Override
    protected void onPaused() {

    }

    /**
     * These three BaseView callbacks are left empty. Feedback on this screen comes from the
     * showToast calls in the specific callbacks below.
     */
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handlers through
        // UserinfoActivity_ViewBinding. Until this runs, those fields are null.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }


    @OnClick(R.id.ivHead)
    public void onIvHeadClicked() {
        // Opens image selection with mark 0. The chosen path arrives in onActivityResult through
        // ImageSelectHelper.withActivityResult.
        ImageSelectHelper.with(this).seletcImage("选择头像", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is handed first to the image helper and the address helper, and is then
        // matched against the REQ_ codes of the edit screens.
        super.onActivityResult(requestCode, resultCode, data);
        //照相，读图回调
        ImageSelectHelper.withActivityResult(requestCode, resultCode, data, new ImageSelectHelper.OnResult() {
            @Override
            public void onSelect(String path, int mark) {
                // The local file is shown before the upload finishes, so the new picture appears
                // without waiting for the server.
                headImg = path;
                //加载显示图片
                ImageLoader.loadImageLocal(getContext(), ivHead, headImg);
                //调用上传接口
                mPresenter.setUserHeadPic(headImg);
            }

            @Override
            public void onSelectNone(int mark) {

            }
        });

        AddressSelecterActivity.getResult(requestCode, resultCode, data, new AddressSelecterActivity.CallBack() {
            @Override
            public void onSelect(String provinceId, String province, String cityId, String city, String districtId, String district) {
                // Only the three ids go to the presenter and the names are not drawn here, so
                // tvArea changes only after onSetCity reloads.
                mPresenter.setCity(provinceId, cityId, districtId);
            }
        });

        //跳转修改页面
        if (requestCode == REQ_NAME && resultCode == RESULT_OK) {
            getInfo();
        }
        //跳转修改页面
        if (requestCode == REQ_PHONE && resultCode == RESULT_OK) {
            getInfo();
        }
        //跳转修改页面
        if (requestCode == REQ_EMAIL && resultCode == RESULT_OK) {
            getInfo();
        }
        //跳转修改页面
        if (requestCode == REQ_SEX && resultCode == RESULT_OK) {
            getInfo();
        }
        //跳转修改页面
        if (requestCode == REQ_BIRTHDAY && resultCode == RESULT_OK) {
            getInfo();
        }
        //跳转修改页面
        if (requestCode == REQ_AREA && resultCode == RESULT_OK) {
            getInfo();
        }
        //跳转修改页面
        if (requestCode == REQ_SIGN && resultCode == RESULT_OK) {
            getInfo();
        }
        //跳转修改页面
        if (requestCode == REQ_WECHAT && resultCode == RESULT_OK) {
            getInfo();
        }
        //跳转修改页面
        if (requestCode == REQ_WEIBO && resultCode == RESULT_OK) {
            getInfo();
        }
    }

    @Override
    public void onSetHeadPic(int result, String msg) {
        // On success, the preview from onSelect already shows the new picture. Only a failure
        // needs a reload, which puts the stored picture back.
        if (result != 1) {
            getInfo();
        }
        showToast(msg);
    }

    @Override
    public void onSetCity(int result, String msg) {
        // tvArea is never written locally, so a successful save needs a reload to show the new
        // area. A failure leaves the old text.
        if (result == 1) {
            getInfo();
        }
        showToast(msg);
    }

    @Override
    public void onSetSex(int result, String msg) {
        // The picker has already written the label into tvSex. A reload confirms it on success
        // and puts the saved one back on failure.
        getInfo();
        showToast(msg);
    }

    @Override
    public void onSetBirthday(int result, String msg) {
        // The picked date is not written into tvBirthday, so the reload on success is what shows
        // it.
        if (result == 1) {
            getInfo();
        }
        showToast(msg);
    }

    @OnClick(R.id.llNickName)
    public void onLlNickNameClicked() {
        // Using REQ_NAME means a RESULT_OK from this screen reaches the reload branch in
        // onActivityResult.
        startForResult(UserNameActivity.class, REQ_NAME);
    }

    @OnClick(R.id.llPhone)
    public void onLlPhoenClicked() {
    }

    @OnClick(R.id.llEmail)
    public void onLlEmailClicked() {
        startForResult(SetEmailActivity.class, REQ_EMAIL);
    }

    @OnClick(R.id.llSex)
    public void onLlSexClicked() {
        // The list order fixes the option index: index 0 is 男 and sends 1, and index 1 is 女 and
        // sends 2. These are the same codes that initText maps back to labels.
        List<String> sex = new ArrayList<>();
        sex.add("男");
        sex.add("女");
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The label is written before the server answers.
                tvSex.setText(sex.get(options1));
                if (options1 == 0) {// 男
                    mPresenter.setUserSex(1);
                }
                if (options1 == 1) {//女
                    mPresenter.setUserSex(2);
                }
            }
        }).isDialog(true).setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                .setSubmitText("确定").setCancelColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                .setCancelText("取消").setTitleBgColor(ContextCompat.getColor(getContext(), R.color.color_dialog_title_bg))
                .setBgColor(ContextCompat.getColor(getContext(), R.color.white)).setContentTextSize(18).build();
        pickerView.setPicker(sex);
        pickerView.show();
    }

    @OnClick(R.id.llBirthday)
    public void onLlBirthdayClicked() {
        TimePickerView pickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The setType below enables only the year, month and day columns. The date is
                // formatted as yyyy-MM-dd, for example 1990-03-05, which is the same pattern used
                // below to parse the saved birthday.
                String birthday = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                //调用修改生日方法
                mPresenter.setBirthday(birthday);
            }
        }).isDialog(true).setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                .setSubmitText("确定").setCancelColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                .setCancelText("取消").setTitleBgColor(ContextCompat.getColor(getContext(), R.color.color_dialog_title_bg))
                .setBgColor(ContextCompat.getColor(getContext(), R.color.white))
                .setType(new boolean[]{true, true, true, false, false, false}).build();
        // Presets the picker to the saved birthday. If anything here throws, for example because
        // mUser is still null when no user has been drawn, the trace is printed and the picker
        // opens without this preset.
        try {
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(TimeUtils.string2Millis(mUser.getBirthday(), new SimpleDateFormat("yyyy-MM-dd")));
            pickerView.setDate(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pickerView.show();
    }

    @OnClick(R.id.llAera)
    public void onLlAeraClicked() {
        // The address screen answers through onActivityResult, where
        // AddressSelecterActivity.getResult hands the picked ids to setCity.
        AddressSelecterActivity.startForResust(this);
    }

    @OnClick(R.id.llSign)
    public void onLlSignClicked() {
        startForResult(SetSignInfoActivity.class, REQ_SIGN);
    }

    @OnClick(R.id.llWeixin)
    public void onLlWeixinClicked() {
        startForResult(SetWeChatActivity.class, REQ_WECHAT);
    }

    @OnClick(R.id.llWeiBo)
    public void onLlWeiBoClicked() {
        startForResult(SetWeiboActivity.class, REQ_WEIBO);
    }

    /**
     * Shared launcher for the edit screens. requestCode must be one of the REQ_ codes for the
     * matching reload in onActivityResult to run.
     */
    void startForResult(Class<?> clz, int requestCode) {
        Intent intent = new Intent(this, clz);
        startActivityForResult(intent, requestCode);
    }
}
