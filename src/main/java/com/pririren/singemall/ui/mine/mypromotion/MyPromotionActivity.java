/*
 * Shows a promotion page in an embedded web view, with the address and title passed as intent
 * extras through start. The web view client stops any link that starts with "intent" or "youku",
 * and a link ending in "copy" opens a share panel instead. A rules button opens a fixed rules page
 * in a separate web screen. finish is overridden so closing first steps back through the page
 * history. It destroys the web view and closes the screen only when there is no page to go back
 * to.
 */
package com.pririren.singemall.ui.mine.mypromotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.util.ImageUtil;
import com.pririren.singemall.util.utilcode.LogUtils;
import com.pririren.singemall.util.utilcode.ToastUtils;
import com.pririren.singemall.widget.webview.CustomWebViewActivity;

import java.util.HashMap;

public class MyPromotionActivity extends MVPBaseActivity<MyPromotionContract.View, MyPromotionPresenter> implements MyPromotionContract.View {


    @BindView(R.id.activity_web_view)
    LinearLayout activityWebView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.pb)
    ProgressBar progressbar;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_btnLeft)
    TextView tvBtnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public MyPromotionActivity() {
    }

    /**
     * Callers must pass both a non-empty title and a non-empty url, otherwise init shows a toast
     * and closes the screen.
     */
    public static void start(Context ctx, String title, String url) {
        Intent intent = new Intent(ctx, MyPromotionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {

    }

    @Override
    protected void initView_Bindings() {

        // Sets up the web view and loads the page. This may end the screen early if an extra is
        // missing.
        init();


        btnEdit.setVisibility(View.VISIBLE);
        btnEdit.setText("规则");


    }


    protected void init() {
        wv.setWebViewClient(new MyWebViewClient());
        wv.setWebChromeClient(new MyWebChromeClient());
        WebSettings webSettings = wv.getSettings();
        // JavaScript, automatic window opening and DOM storage are turned on for the loaded page's
        // scripts.
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true); //是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Both extras are required. Closing here goes through the overridden finish, which finds
        // no page history yet, so it destroys the web view and closes.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            showToast("未获取到必要数据");
            finish();
            return;
        }
        tvTitle.setText(title);
        LogUtils.d("url--" + url);
        wv.loadUrl(url);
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
    protected void onReady() {

    }

    @Override
    protected void onDestroyed() {

    }

    @Override
    protected void onPaused() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.btnEdit)
    public void onViewRightClicked() {
        CustomWebViewActivity.start(getContext(), "规则", "https://mall-api.example/Api/AboutApi/promotion");
    }


    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100 percent and reappears for any lower value, so a later page load
            // shows it again.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the load, so links with these prefixes are never opened and
            // the current page stays. A link ending in "copy" also stays on the page and opens the
            // share panel instead. All other links fall back to default handling.
            if (url.startsWith("intent") || url.startsWith("youku")) {
                return true;
            } else if (url.endsWith("copy")) {
                showShare();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }


    private void showShare() {
        // Builds a one-tap share with a fixed title, text, app logo image and download link.
        // Completion, error and cancel are each reported with a short toast.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("买卖盟");
        // text是分享文本，所有平台都需要这个字段
        oks.setText("买卖盟带您最快了解买卖世界，帮助大家。");
        oks.setImageData(ImageUtil.getBitmapFromRes(getContext(), R.mipmap.logo_f));
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("https://mall-api.example/Api/PublicApi/downLoad");

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("取消分享");
            }
        });
        // 启动分享GUI
        oks.show(getContext());

    }

    /**
     * Both the back button and init call this. Each back press steps one page back in the web
     * view's history, and the web view is destroyed only when the screen really closes.
     */
    @Override
    public void finish() {
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            wv.destroy();
            super.finish();
        }
    }
}
