/*
 * Shows the member center: a WebView with a remote privileges page, plus the user's member
 * summary. initView_Bindings asks the presenter for the summary. The presenter answers through
 * onGetData, with result 1 and a VipData, or with 0 and null. onGetData then fills the avatar,
 * both money amounts, the rank label and number, and the upgrade hint, or it shows the message as
 * a toast. onReady sets up the WebView and starts the page load, and the back button finishes the
 * activity.
 */
package com.pririren.singemall.ui.mine.vip.vipcenter;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.util.ImageLoader;
import com.pririren.singemall.util.utilcode.LogUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class VipCenterActivity extends MVPBaseActivity<VipCenterContract.View, VipCenterPresenter> implements VipCenterContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_img)
    RoundedImageView ivImg;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_range_num)
    TextView tvRangeNum;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.vip_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("会员中心");
    }

    @Override
    protected void initView_Bindings() {
        mPresenter.UserCenter();
    }

    @Override
    protected void onReady() {
        // Keeps each link opened from the page inside this same WebView: both overloads load the
        // requested URL here and return true, so the URL is not left to the system to handle.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                view.loadUrl(url);
                return true;//返回true,webview调用loadUrl方法
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                super.shouldOverrideUrlLoading(view, request);
                //此方法在 API >=21的时候走，<21的时候走上面的方法
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                }

                return true;
            }
        });
        WebSettings webSettings = webview.getSettings();
        // Logs the WebView's default user agent string.
        LogUtils.d(webview.getSettings().getUserAgentString());

        // 允许 WebView 访问文件
        webSettings.setAllowFileAccess(true);

        //启用数据库存储 API
        webSettings.setDatabaseEnabled(true);

        // 启用 WebView 的内容URL访问
        webSettings.setAllowContentAccess(true);

        // 不允许通过 file url 加载的 javascript 读取其他的本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 允许 JS 自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置启用缓存API
        webSettings.setAppCacheEnabled(true);
        // 支持 Javascript
        webSettings.setJavaScriptEnabled(true);

        // 设置允许 JS 弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//混合模式
            // Compatibility mode lets a secure page load some insecure subresources, such as
            // images, instead of blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，覆盖在内容内部
        // The page loads only after all the settings above are applied, so JavaScript and DOM
        // storage are already on when it runs.
        webview.loadUrl("https://api.shop.example/Api/AboutApi/privilege");
    }

    @Override
    protected void onDestroyed() {

    }

    @Override
    protected void onPaused() {

    }

    /**
     * Left empty: this screen gets its results through onGetData rather than these general
     * callbacks.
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

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button click handler to the inflated layout;
        // those fields stay null until this runs.
        ButterKnife.bind(this);

    }

    /**
     * Fills the summary only when the presenter reports success (result 1) and the conversion gave
     * non-null data; otherwise the server's info text in msg appears as a toast.
     */
    @Override
    public void onGetData(int result, String msg, VipData info) {
        if (result ==1&&null!=info){
            //会员

            ImageLoader.loadHead(getContext(),ivImg,info.getHead_pic());
            tvMonthMoney.setText(""+info.getMonth_money());
            tvAllMoney.setText(""+info.getAll_money());
            // The labels start as the rank-1 pair, so a rank_id outside 1 to 4, including the
            // default 0, shows the rank-1 labels while tvRangeNum still shows the raw number.
            String range ="普通会员",nextRange="铜牌会员";
            // Each rank maps to its own label and to the next rank's label; rank 4 names itself as
            // next because no rank is above it.
            switch (info.getRank_id()){
                case 1:
                    range ="普通会员";
                    nextRange ="铜牌会员";
                    break;
                case 2:
                    range ="铜牌会员";
                    nextRange ="银牌会员";
                    break;
                case 3:
                    range ="银牌会员";
                    nextRange ="金牌会员";
                    break;
                case 4:
                    range ="金牌会员";
                    nextRange ="金牌会员";
                    break;
            }
            tvRange.setText(range);
            tvRangeNum.setText(""+info.getRank_id());
            // Example: rank_id 2 with money "300" shows the rank-2 label and a hint to top up 300
            // more to reach the rank-3 label the next day; rank 4 replaces the hint with the
            // top-rank message.
            if (info.getRank_id() ==4){
                tvInfo.setText("您已达到最高会员等级");
            }else{
                tvInfo.setText(String.format("再充值%s元，次日可以升级至%s",info.getMoney(),nextRange) );
            }


        }else{
            showToast(msg);
        }
    }
}
