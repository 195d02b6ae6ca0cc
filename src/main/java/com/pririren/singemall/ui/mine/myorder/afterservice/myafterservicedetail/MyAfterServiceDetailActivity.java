/*
 * Shows one after-sales request: the goods image and name, the return reason, and a four-column
 * grid of attached photos that open full size when tapped. The refund id arrives as the refund_id
 * intent extra, is kept across state save and restore, and is sent to the presenter from
 * initView_Bindings. The answer comes back through onGetData, which fills the views or shows the
 * error message.
 */
package com.pririren.singemall.ui.mine.myorder.afterservice.myafterservicedetail;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.rxtools.RxImageTool;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.util.ImageLoader;

import java.util.List;

/**
 * @desc: 我的-订单售后详情
 */
public class MyAfterServiceDetailActivity extends MVPBaseActivity<MyAfterServiceDetailContract.View, MyAfterServiceDetailPresenter>
        implements MyAfterServiceDetailContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_goodName)
    TextView tvGoodName;
    @BindView(R.id.tv_reson)
    TextView tvReson;
    @BindView(R.id.rv_imgList)
    RecyclerView rvImgList;

    /**
     * Id of the request to show; read from the intent, then written to and restored from saved
     * state under the same refund_id key.
     */
    private String refund_id;


    @Override
    protected int getLayoutId() {
        return R.layout.my_after_service_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("售后详情");
        refund_id = getIntent().getStringExtra("refund_id");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("refund_id", refund_id);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        refund_id = savedInstanceState.getString("refund_id");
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
    protected void initView_Bindings() {
        // Sends whatever refund_id holds at this point, so it must already be set from the intent
        // or saved state.
        mPresenter.orderRefundInfo(refund_id);
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onGetData(int result, String msg, MyAfterServiceInfoModel info) {
        // A successful reply with no info leaves the screen unchanged and shows no message.
        if (result == 1) {
            if (info != null) {
                initText(info);
            }
        } else {
            showToast(msg);
        }
    }

    private void initText(MyAfterServiceInfoModel info) {
        // Any exception while filling the views is printed and swallowed, leaving whatever was
        // already set on screen.
        try {

            ImageLoader.loadImage(getContext(), ivImg, info.getGoods_img());
            tvGoodName.setText(info.getGoods_name());
            // Prefixes the reason with a label meaning return reason.
            tvReson.setText("退货原因：" + info.getReason());

            // Kept final so the click handler below can look up the tapped photo by its position.
            final List<String> images = info.getImages();

            rvImgList.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.my_after_service_detail_item, images) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {

                    ImageLoader.loadImage(MyAfterServiceDetailActivity.this.getContext(), (ImageView) helper.getView(R.id.iv_img), item);
                }
            });

            // Four photos per row.
            rvImgList.setLayoutManager(new GridLayoutManager(getContext(), 4));


            ((BaseQuickAdapter) rvImgList.getAdapter()).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each entry is parsed as a Uri and handed to the full-size image viewer.
                    RxImageTool.showBigImageView(getContext(), Uri.parse(images.get(position)));
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
