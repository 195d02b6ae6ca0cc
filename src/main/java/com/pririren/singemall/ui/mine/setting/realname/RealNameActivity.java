/*
 * Identity verification screen: the user picks a photo for the front and for the back of an ID
 * card, and each tapped frame opens the image picker with its own mark. The picker's result comes
 * back through onActivityResult, where the mark decides which path field is set and which preview
 * is filled. Submit checks that both paths are set and hands them to the presenter, whose answer
 * arrives in onRealname. The two paths are saved and restored with the instance state, so a
 * recreated screen keeps the choices.
 */
package com.pririren.singemall.ui.mine.setting.realname;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.ImageSelectHelper;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.util.ImageLoader;

public class RealNameActivity extends MVPBaseActivity<RealNameContract.View, RealNamePresenter> implements RealNameContract.View {
    /**
     * Marks given to the picker and returned with its result, used to tell the front selection
     * from the back one.
     */
    private static final int MARK_FACE = 18;
    private static final int MARK_BACK = 19;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_sfz_face)
    ImageView ivSfzFace;
    @BindView(R.id.fl_sfz_face)
    FrameLayout flSfzFace;
    @BindView(R.id.iv_sfz_back)
    ImageView ivSfzBack;
    @BindView(R.id.fl_sfz_back)
    FrameLayout flSfzBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Both paths start empty, which submit treats as not yet chosen.
     */
    private String faceImgPath = "";//身份证正面地址
    private String backImgPath = "";//身份证反面地址

    @Override
    protected int getLayoutId() {
        return R.layout.realname_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("实名认证");
    }

    @Override
    protected void initView_Bindings() {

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

        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    @OnClick(R.id.fl_sfz_face)
    public void onFlSfzFaceClicked() {
        ImageSelectHelper.with(this).seletcImage("选择正面图片", MARK_FACE);
    }

    @OnClick(R.id.fl_sfz_back)
    public void onFlSfzBackClicked() {
        ImageSelectHelper.with(this).seletcImage("选择背面图片", MARK_BACK);
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // The front is checked before the back, so with neither chosen only the front prompt
        // shows.
        if (TextUtils.isEmpty(faceImgPath)) {
            showToast("请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(backImgPath)) {
            showToast("请上传身份证反面");
            return;
        }
        mPresenter.realNameAuthentication(faceImgPath, backImgPath);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the chosen paths lets them survive recreation, for example a rotation while the
        // picker is open; the keys must match those read in onRestoreInstanceState.
        outState.putString("faceImgPath", faceImgPath);
        outState.putString("backImgPath", backImgPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        faceImgPath = savedInstanceState.getString("faceImgPath");
        backImgPath = savedInstanceState.getString("backImgPath");
    }

    @Override
    public void onRealname(int result, String msg) {
        // Result 1 closes the screen; the message is shown for success and failure alike.
        if (result == 1) finish();
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ImageSelectHelper.withActivityResult(requestCode, resultCode, data, new ImageSelectHelper.OnResult() {
            @Override
            public void onSelect(String path, int mark) {
                // A mark matching neither constant is ignored; a matching one both stores the path
                // for submit and shows the image in its preview.
                if (mark == MARK_FACE) {
                    faceImgPath = path;
                    ImageLoader.loadImageLocal(getContext(), ivSfzFace, path);
                }
                if (mark == MARK_BACK) {
                    backImgPath = path;
                    ImageLoader.loadImageLocal(getContext(), ivSfzBack, path);
                }
            }

            @Override
            public void onSelectNone(int mark) {
                showToast("取消选择");
            }
        });
    }
}
