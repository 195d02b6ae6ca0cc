/*
 * Shows the after-sale request screen for one ordered item. It reads the order id, picture and
 * name from the launching intent, lets the user pick a refund type, write a reason and choose up
 * to six photos, then hands these to the presenter. The images list is shared by reference with
 * the horizontal GridListAdapter, so the photo picker and the delete callback edit it in place and
 * then refresh the adapter. A request is sent only when the reason and at least one image are
 * present. The presenter's result comes back through onAdd, which closes the screen on success.
 */
package com.pririren.singemall.ui.mine.myorder.applyafterservice;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.util.ImageLoader;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后
 */
public class ApplyAfterServiceActivity extends MVPBaseActivity<ApplyAfterServiceContract.View, ApplyAfterServicePresenter>
        implements ApplyAfterServiceContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_service_type_name)
    TextView tvServiceTypeName;
    @BindView(R.id.ll_service_type)
    LinearLayout llServiceType;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_add_img)
    ImageView ivAddImg;
    @BindView(R.id.rv_imgList)
    RecyclerView rvImgList;
    private GridListAdapter imageAdapter;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private String order_id;
    private String good_img;
    private String good_name;
    /**
     * Refund type sent to the server: 1 for refund only, which is the default before any choice,
     * and 2 for return and refund, set by the picker in onLlServiceTypeClicked.
     */
    private int refund_type = 1;
    /**
     * Paths or addresses of the chosen photos. This same list object is given to the adapter, so
     * it must be changed in place rather than reassigned, or the grid would stop following it.
     */
    private List<String> images = new ArrayList<>();
    private String data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apply_after_service_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        // Values come from the intent extras. An empty or missing order id ends the screen at
        // once, before the item picture and name are shown.
        order_id = getIntent().getStringExtra("order_id");
        good_img = getIntent().getStringExtra("good_img");
        good_name = getIntent().getStringExtra("good_name");
        if (TextUtils.isEmpty(order_id)) {
            showToast("订单号有误，请联系客服");
            finish();
            return;
        }
        ImageLoader.loadImage(getContext(), ivImg, good_img);
        tvGoodName.setText(good_name);
        tvTitle.setText("售后服务");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the three intent values under the same keys so onRestoreInstanceState can put
        // them back after the activity is recreated.
        super.onSaveInstanceState(outState);
        outState.putString("order_id", order_id);
        outState.putString("good_img", good_img);
        outState.putString("good_name", good_name);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        order_id = savedInstanceState.getString("order_id");
        good_img = savedInstanceState.getString("good_img");
        good_name = savedInstanceState.getString("good_name");

    }

    @Override
    protected void onReady() {

    }

    @Override
    protected void initView_Bindings() {
        // The adapter is built in edit mode, so each thumbnail shows its delete button.
        rvImgList.setAdapter(imageAdapter = new GridListAdapter(images, true));
        rvImgList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        imageAdapter.setDeleteCallback(new GridListAdapter.onDeleteCallback() {
            @Override
            public void onDelete(String pic, int position) {
                // Removes by value, so if the same path appears twice only the first match goes.
                // The adapter sees the change because it holds this very list.
                images.remove(pic);
                imageAdapter.notifyDataSetChanged();
                if (images.size() > 6) {
                    ivAddImg.setVisibility(View.GONE);
                } else {
                    ivAddImg.setVisibility(View.VISIBLE);
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 500, for example 12 characters typed give
                // 12/500. The count is only displayed here.
                tvCount.setText(String.format("%s/500", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroyed() {

    }

    @Override
    protected void onPaused() {

    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    @OnClick(R.id.ll_service_type)
    public void onLlServiceTypeClicked() {

        List<String> services = new ArrayList<>();
        services.add("仅退款");
        services.add("退货退款");

        OptionsPickerView pickerView = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The picker reports the chosen row index: row 0 maps to refund type 1 and any
                // other row maps to type 2.
                if (options1 == 0) {
                    refund_type = 1;
                    tvServiceTypeName.setText("仅退款");
                } else {
                    refund_type = 2;
                    tvServiceTypeName.setText("退货退款");
                }
            }
        }).setCancelText("取消").setSubmitText("确定").setTitleText("售后类型").isDialog(true).build();
        pickerView.setPicker(services);
        pickerView.show();
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // Checks run in order. A blank reason shows a prompt built from the field's hint, and an
        // empty image list also stops the request. Only after both pass are the order id, type,
        // reason and image list passed to the presenter.
        String reason = etContent.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            showToast("请填写" + etContent.getHint().toString());
            return;
        }
        if (images.size() == 0) {
            showToast("请选择图片");
            return;
        }
        mPresenter.addOrderReturn(order_id, refund_type, reason, images);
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
    public void onAdd(int result, String msg) {
        // Result 1 comes from the presenter's success path and closes the screen. In every case
        // the server message is still shown as a toast.
        if (result == 1) {
            finish();
        }
        showToast(msg);
    }

    @OnClick(R.id.iv_add_img)
    public void onViewClicked() {
        // Wraps the current paths as AlbumFile entries so photos already chosen appear checked
        // when the picker opens.
        ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(images.get(i));
            mAlbumFiles.add(albumFile);
        }
        // Multiple choice with camera, three columns and at most six picks.
        Album.image(this) // Image selection.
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
                        // The picker's result replaces the whole list rather than adding to it.
                        // The add button hides once six images are chosen, the same cap as
                        // selectCount.
                        images.clear();
                        for (int i = 0; i < result.size(); i++) {
                            images.add(result.get(i).getPath());
                        }
                        imageAdapter.notifyDataSetChanged();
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
}
