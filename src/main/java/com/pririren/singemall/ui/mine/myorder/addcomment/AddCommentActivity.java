/*
 * Lets the user review one order with a good, medium or bad rating, 10 to 500 characters of text
 * and up to six photos, then hands everything to the presenter. The order id and product image
 * come from the intent and are saved across recreation. An empty id closes the screen at once. The
 * album picker replaces the images list and the adapter's delete callback shrinks it, and both
 * hide the add button once it holds six. onAdd closes the screen only when the presenter reports
 * code 1.
 */
package com.pririren.singemall.ui.mine.myorder.addcomment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.ui.mine.myorder.applyafterservice.GridListAdapter;
import com.pririren.singemall.util.ImageLoader;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价
 */
public class AddCommentActivity extends MVPBaseActivity<AddCommentContract.View, AddCommentPresenter> implements AddCommentContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_evaluate_good)
    RadioButton rbEvaluateGood;
    @BindView(R.id.rb_evaluate_medium)
    RadioButton rbEvaluateMedium;
    @BindView(R.id.rb_evaluate_bad)
    RadioButton rbEvaluateBad;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_imgList)
    RecyclerView rvImgList;
    @BindView(R.id.iv_add_img)
    ImageView ivAddImg;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private GridListAdapter imageAdapter;
    /**
     * Paths of the chosen photos, the same list passed to the adapter; every change is followed by
     * notifyDataSetChanged.
     */
    private List<String> images = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.add_comment_layout;
    }

    private String order_id;
    private String good_img;


    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        order_id = getIntent().getStringExtra("order_id");
        good_img = getIntent().getStringExtra("good_img");
        // Without an order id nothing can be submitted, so the user is told and the screen closes
        // before the image load.
        if (TextUtils.isEmpty(order_id)) {
            showToast("订单号错误，请联系客服");
            finish();
            return;
        }

        ImageLoader.loadImage(getContext(), ivImg, good_img);

        tvTitle.setText("商品评价");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the intent's key names, so both sources carry the same two values.
        outState.putString("order_id", order_id);
        outState.putString("good_img", good_img);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        order_id = savedInstanceState.getString("order_id");
        good_img = savedInstanceState.getString("good_img");
    }

    @Override
    protected void initView_Bindings() {
        imageAdapter = new GridListAdapter(images, true);
        rvImgList.setAdapter(imageAdapter);
        rvImgList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Confirms before removing. Afterwards the count is compared with 6, the picker's
        // selectCount, to show or hide the add button.
        imageAdapter.setDeleteCallback((pic, position) -> new AlertDialog.Builder(getContext()).setMessage("是否删除图片?").setPositiveButton("是", (dialog1, which) -> {
            images.remove(pic);
            if (images.size() < 6) {
                ivAddImg.setVisibility(View.VISIBLE);
            } else {
                ivAddImg.setVisibility(View.GONE);
            }
            imageAdapter.notifyDataSetChanged();
        }).setNegativeButton("否", null).show());

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters live against the 500 limit that submit enforces; for example,
                // 42 typed characters show 42/500.
                tvCount.setText(String.format("%s/500", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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

    @OnClick(R.id.iv_add_img)
    public void onAddViewClicked() {
        // Wraps the current paths as AlbumFile entries so the picker opens with them already
        // checked.
        ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(images.get(i));
            mAlbumFiles.add(albumFile);
        }

        // selectCount(6) caps the picker at the same six that the add-button checks use.
        Album.image(AddCommentActivity.this) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(6)
                .widget(
                        Widget.newLightBuilder(getContext())
                                .title("上传图片")
                                .navigationBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                                .build()
                )
                .checkedList(mAlbumFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The picker returns the full new selection, so the list is rebuilt rather
                        // than appended, and photos unchecked in the picker are dropped.
                        images.clear();
                        for (int i = 0; i < result.size(); i++) {
                            images.add(result.get(i).getPath());
                        }
                        imageAdapter.notifyDataSetChanged();
                        // Six photos hide the add button: picking 6 gives GONE, while picking 5
                        // keeps it VISIBLE.
                        if (images.size() < 6) {
                            ivAddImg.setVisibility(View.VISIBLE);
                        } else {
                            ivAddImg.setVisibility(View.GONE);
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        showToast("取消");
                    }
                })
                .start();
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitViewClicked() {

        RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());

        // The rating sent is the checked button's visible label text, not its id.
        String degree = radioButton.getText().toString();

        String content = etContent.getText().toString();

        if (TextUtils.isEmpty(content)) {
            showToast("请输入评价内容");
            return;
        }

        // Bounds are inclusive: 9 characters are rejected, 10 and 500 pass, and 501 is rejected;
        // the message shown is the field's hint text.
        if (content.length() < 10 || content.length() > 500) {
            showToast(etContent.getHint().toString());
            return;
        }


        // The images list may be empty, in which case the presenter sends only the three text
        // fields.
        mPresenter.addComment(order_id, degree, content, images);
    }

    @Override
    public void onAdd(int result, String msg) {
        // Only code 1 closes the screen; the server message is shown in both cases.
        if (result == 1) {
            finish();
        }
        showToast(msg);
    }
}
