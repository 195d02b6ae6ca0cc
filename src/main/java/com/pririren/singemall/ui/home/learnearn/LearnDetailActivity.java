/*
 * Shows one article in a WebView above a paged list of its comments, with a box for posting a new
 * comment. The article's title, page address and id arrive as intent extras set by start, and init
 * loads the page and keeps the id. Comment pages are requested from the presenter with a one-based
 * page counter that refresh resets and load-more bumps. The presenter's callbacks,
 * articleCommentList and onError, stop the refresh indicators and then merge the rows or roll the
 * counter back. A successful post calls userArticleComment, which reloads page one and clears the
 * input.
 */
package com.pririren.singemall.ui.home.learnearn;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseActivity;
import com.pririren.singemall.util.utilcode.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class LearnDetailActivity extends BaseActivity implements LearnDetailContract.View {
    
    /**
     * Read from the intent in init; every comment list and post request sends it, so it must be
     * set before processLogic runs.
     */
    String article_id;
    LearnDetailAdapter adapter;
    
    @BindView(R.id.tv_btnLeft)
    TextView tvBtnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.pb)
    ProgressBar progressbar;
    @BindView(R.id.activity_web_view)
    LinearLayout activityWebView;
    @BindView(R.id.rv_learn_earn)
    RecyclerView rvLearnEarn;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_send)
    TextView tv_send;
    /**
     * One-based index of the comment page last asked for; articleCommentList and onError read it
     * to choose between replacing and appending, and to roll back.
     */
    private int page = 1;
    
    /**
     * Packs the three extras that init reads back under the same keys; a missing key leaves the
     * matching value null.
     */
    public static void start(Context ctx, String title, String url, String article_id) {
        Intent intent = new Intent(ctx, LearnDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("article_id", article_id);
        ctx.startActivity(intent);
    }
    
    /**
     * Binds views before anything touches them, then wires the presenter to this view and hands
     * the adapter the same datas list that articleCommentList fills, so changes to datas show
     * after setNewData.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_learn_detail);
        ButterKnife.bind(this);
        presenter = new LearnDetailPresenter(this);
        presenter.attachView(this);
        rvLearnEarn.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LearnDetailAdapter(datas, context);
        adapter.bindToRecyclerView(rvLearnEarn);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rvLearnEarn);
        init();
    }
    
    LearnDetailContract.Presenter presenter;
    private List<LearnDetailBean> datas = new ArrayList<>();
    
    /**
     * Depends on loadViewLayout having set presenter and article_id; autoRefresh fires onRefresh,
     * which fetches page one.
     */
    @Override
    protected void processLogic() {
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                presenter.articleCommentList(article_id, page);
            }
            
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.articleCommentList(article_id, page);
            }
        });
        srl.autoRefresh();
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's send action is consumed, and it posts the trimmed text; any
                // other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    handled = true;
                    presenter.userArticleComment(article_id, etComment.getText().toString().trim());
                }
                
                return handled;
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    @Override
    public void onError() {
        // A failed page stops both indicators, and a failed load-more asks for the same page next
        // time.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        if (page > 1) {
            page--;
        }
    }
    
    @Override
    public void onEmpty() {
        
    }
    
    @Override
    public void articleCommentList(List<LearnDetailBean> been) {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A null page ends paging and shows the empty view. Items already in datas are left as
        // they are.
        if (been == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        } else if (been.size() < 1 && page == 1) {
            datas.clear();
            adapter.setNewData(datas);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // Page one replaces and later pages append: with 10 rows shown, page 2 bringing 10 more
        // makes 20.
        if (page == 1) {
            datas.clear();
        }
        datas.addAll(been);
        adapter.setNewData(datas);
        adapter.loadMoreComplete();
    }
    
    /**
     * Called after a successful post; it resets the counter and reloads page one, then empties the
     * input and hides the soft keyboard through the focused view's window token.
     */
    @Override
    public void userArticleComment() {
        page = 1;
        presenter.articleCommentList(article_id, page);
        etComment.setText("");
        InputMethodManager inputMethodManager = (InputMethodManager) LearnDetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(LearnDetailActivity.this.getCurrentFocus().getWindowToken(), 0);
        }
    }
    
    /**
     * The send label posts the same trimmed text as the keyboard's send action; the back icon
     * closes the screen.
     */
    @OnClick({R.id.btnLeft, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_send:
                presenter.userArticleComment(article_id, etComment.getText().toString().trim());
                break;
        }
    }
    
    
    /**
     * Sets up the WebView and reads the intent extras; it runs inside loadViewLayout, so
     * article_id is set once that method returns.
     */
    protected void init() {
        
        wv.setWebViewClient(new MyWebViewClient());
        wv.setWebChromeClient(new MyWebChromeClient());
        WebSettings webSettings = wv.getSettings();
        // 设置是否支持缓存
        webSettings.setAppCacheEnabled(true);
        // JavaScript, pop-up windows and DOM storage are turned on for the article page; with
        // overview mode, a page wider than the view is zoomed out to fit it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//将图片调整到适合webview的大小
        wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//滚动条在WebView内侧显示
        String url = getIntent().getStringExtra("url");
        final String title = getIntent().getStringExtra("title");
        article_id = getIntent().getStringExtra("article_id");
        tvTitle.setText(title);
        LogUtils.d("url--" + url);
        wv.loadUrl(url);
    }
    
    /**
     * Drops navigation to addresses starting with either of the two checked prefixes by returning
     * true without loading them; any other address goes to the default handling.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url.startsWith("intent") || url.startsWith("youku")) {//拦截intent和youku开头的uri
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
        
        
    }
    
    /**
     * Drives the progress bar from the WebView's loading progress: 40 shows the bar at 40, and 100
     * hides it until a later load reports less than 100.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
        
        
        //监听进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //newProgress表示进度值
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (progressbar.getVisibility() == View.GONE)//开始加载网页时显示进度条
                    progressbar.setVisibility(View.VISIBLE);
                //更新进度
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
    
}
