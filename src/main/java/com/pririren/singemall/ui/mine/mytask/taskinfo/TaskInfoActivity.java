/*
 * Shows one task's details and the submissions users have made for it. onFirstIn reads the task id
 * from the launching intent, and onReady asks the presenter for the detail. The presenter answers
 * through onDetail, which fills the header text, the HTML explanation in the WebView, the progress
 * counts and the shared datas list behind the recycler bound in initView_Bindings. Each submission
 * row gets a nested three-column image grid and an edit entry shown only for the current user's
 * own submission. The edit entry and the write button both open SubmitTaskActivity for this task
 * id.
 */
package com.pririren.singemall.ui.mine.mytask.taskinfo;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.MVPListBaseActivity;
import com.pririren.singemall.base.z.helper.rxtools.RxImageTool;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.mine.mytask.submittask.SubmitTaskActivity;
import com.pririren.singemall.util.ImageLoader;
import com.pririren.singemall.util.utilcode.LogUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The third type argument is the row item type of the bound list, so datas, convertView and the
 * adapter all deal in UserTaskBean.
 */
public class TaskInfoActivity extends MVPListBaseActivity<TaskInfoContract.View, TaskInfoPresenter, TaskInfoModel.UserTaskBean> implements TaskInfoContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_tasktitle)
    TextView tvTaskTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.wvTodayTask)
    WebView wvTodayTask;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_allCount)
    TextView tvAllCount;
    @BindView(R.id.tv_finishCount)
    TextView tvFinishCount;
    @BindView(R.id.tv_surplus_count)
    TextView tvSurplusCount;
    @BindView(R.id.rv_mList)
    RecyclerView rvMList;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.ll_write_comment)
    LinearLayout llWriteComment;


    /**
     * Set from the "task_id" intent extra in onFirstIn and null when that extra is absent; it is
     * sent to the presenter and forwarded to SubmitTaskActivity.
     */
    private String task_id;
    BaseQuickAdapter<TaskInfoModel.UserTaskBean, BaseViewHolder> adapter;

    /**
     * This same list instance is handed to bindList, so initText refills it in place and notifies
     * the adapter instead of assigning a new list, which the adapter would never see.
     */
    private List<TaskInfoModel.UserTaskBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.task_details_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        task_id = getIntent().getStringExtra("task_id");
        tvTitle.setText("任务详情");

        // The thread policy covers the thread running this call, and the VM policy covers the
        // whole process, so both stay in force after this activity finishes.
        enableStrictMode();
    }

    @Override
    protected void initView_Bindings() {
        // Rows use the mytask_comment_item layout, are backed by datas, and are stacked
        // vertically.
        bindList(rvMList, R.layout.mytask_comment_item, datas, new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onReady() {

        // The request is asynchronous; nothing is shown until the presenter calls onDetail.
        getDetail();
    }

    private void getDetail() {
        mPresenter.taskInfo(task_id);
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
    public void convertView(RecyclerView rv, BaseViewHolder helper, final TaskInfoModel.UserTaskBean userTask) {
        ImageLoader.loadHead(getContext(), (ImageView) helper.getView(R.id.iv_head), userTask.getHead_pic());
        helper.setText(R.id.tv_name, userTask.getNickname())
                .setText(R.id.tv_range, userTask.getRank_id() + "")
                .setText(R.id.tv_time, userTask.getAdd_time())
                .setText(R.id.tv_content, userTask.getContent());
        // A new image adapter is built on every bind, so a recycled row never keeps the previous
        // submission's images.
        RecyclerView imageList = helper.getView(R.id.rv_imgs);
        imageList.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.mytask_list_img_item, userTask.getImages()) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                ImageLoader.loadImage(getContext(),(ImageView)helper.getView(R.id.iv_img),item);
                helper.setOnClickListener(R.id.iv_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a thumbnail opens the same image URL at full size.
                        RxImageTool.showBigImageView(getContext(),Uri.parse(item));
                    }
                });
            }
        });
        // Images are laid out three per row, so for example seven images fill three rows.
        imageList.setLayoutManager(new GridLayoutManager(getContext(), 3));

        UserinfoModel user = MyApplication.getInstance().getCurrentUser();
        // The submission's user id is turned into a string before it is compared with the
        // logged-in user's id, so 42 becomes "42" and matches "42". When no user is logged in, the
        // edit entry is hidden.
        boolean visible = user == null ? false : (("" + userTask.getUser_id()).equals(user.getUser_id()));
        helper.setVisible(R.id.ll_edit, visible)
                .setOnClickListener(R.id.ll_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //编辑提交的作业
                        Bundle bundle = new Bundle();
                        bundle.putString("task_id", task_id);
                        // The whole submission goes as JSON under "info" next to the task id,
                        // while the write button sends only the task id.
                        bundle.putString("info", JSON.toJSONString(userTask));
                        gotoActivity(SubmitTaskActivity.class, false, bundle);
                    }
                });


        // Status 0 shows the audit icon, 1 the pass icon and 2 the rejected icon. Any other value
        // keeps this default audit icon.
        int img_id = R.mipmap.task_icon_audit;
        switch (userTask.getStatus()) {
            case 0:
                img_id = R.mipmap.task_icon_audit;
                break;
            case 1:
                img_id = R.mipmap.task_icon_pass;
                break;
            case 2:
                img_id = R.mipmap.task_icon_not;
                break;
        }

        helper.setImageResource(R.id.iv_status, img_id)
                .setVisible(R.id.tv_money_status,userTask.getStatus()==2);//审核状态
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up views in the window content, so it relies on super.onCreate
        // having set the layout; a required view missing from it throws.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    @OnClick(R.id.ll_write_comment)
    public void onLlWriteCommentClicked() {
        // Only the task id is passed, with no "info" extra, unlike the edit path in convertView.
        Bundle bundle = new Bundle();
        bundle.putString("task_id", task_id);
        gotoActivity(SubmitTaskActivity.class, false, bundle);
    }

    @Override
    public void onDetail(int result, String msg, TaskInfoModel taskInfoModel) {
        // The presenter sends 1 only on success, where it also supplies the model; any other code
        // shows the server message and leaves the screen as it was.
        if (result == 1) {
            initText(taskInfoModel);
        } else {
            showToast(msg);
        }
    }

    private void initText(TaskInfoModel taskInfo) {
        tvTaskTitle.setText(taskInfo.getTitle());
        tvPrice.setText(taskInfo.getPrice_explain());
        tvIntroduce.setText(taskInfo.getIntro());

        // Clicks are turned off and no touch listener is set, so the WebView only displays the
        // explanation.
        wvTodayTask.setClickable(false);
        wvTodayTask.setOnTouchListener(null);
        WebSettings webSettings = wvTodayTask.getSettings();
        LogUtils.d(wvTodayTask.getSettings().getUserAgentString());
        webSettings.setAllowFileAccess(false);//禁止文件访问

        webSettings.setDatabaseEnabled(true);//开启数据库存储API

        webSettings.setAllowContentAccess(false);//关闭Content Provider

        webSettings.setAllowFileAccessFromFileURLs(false);//不允许从文件中读取
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false

        webSettings.setAppCacheEnabled(true);//开启Application Caches功能
        // JavaScript is turned on so that scripts inside the explanation HTML can run.
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);              // 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // SINGLE_COLUMN reflows the content to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvTodayTask.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // With a null base URL the page loads as about:blank, so relative links or images in the
        // explanation cannot resolve.
        wvTodayTask.loadDataWithBaseURL(null, taskInfo.getExplain(), "text/html", "utf-8", null);

        // Max is the total task count and progress is the finished count; for example 10 and 4
        // fill the bar to 40 percent.
        progressBar.setMax(taskInfo.getNumber());
        progressBar.setProgress(taskInfo.getFinish_count());
        tvAllCount.setText("总任务量：" + taskInfo.getNumber());
        tvFinishCount.setText("已完成：" + taskInfo.getFinish_count());
        // The remaining count comes from the server and is not computed from the two counts above.
        tvSurplusCount.setText("剩余：" + taskInfo.getSurplus_count());

        datas.clear();
        // getUser_task must return a list; addAll throws on null.
        datas.addAll(taskInfo.getUser_task());
        getAdapter().notifyDataSetChanged();

        // The empty placeholder shows when the task has no submissions and hides otherwise.
        if (datas != null && datas.size() > 0) {
            layoutEmpty.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Disk reads, disk writes and network access on the calling thread are logged. A leaked SQLite
     * object is logged and then ends the process through penaltyDeath.
     */
    public static void enableStrictMode() {

        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // 这里可以替换为detectAll() 就包括了磁盘读写和网络I/O
                .penaltyLog()      // 打印logcat，当然也可以定位到dropbox，通过文件保存相应的log
                .build());

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects() // 探测泄漏的SQLite对象
                .penaltyLog() // 打印logcat
                .penaltyDeath()
                .build());
    }

    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            URL url;
            Drawable drawable;
            Log.i("RG", "source---?>>>" + source);
            try {
                url = new URL(source);
                Log.i("RG", "url---?>>>" + url);
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Log.i("RG", "url---?>>>" + url);
            return drawable;
        }

    };

}
