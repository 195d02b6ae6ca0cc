/*
 * Shows one product comment with its author, images and product, pages through its replies, and
 * has a box for posting a new reply. Pull-to-refresh and load-more both call the presenter's
 * comment request with the shared page counter. The answer comes back to comment(), which fills
 * the header and either replaces or extends the reply list that the adapter shares. A successful
 * reply post starts a fresh page-1 load. The presenter is created and attached in loadViewLayout,
 * and it has to exist before processLogic starts the first refresh, because the listener calls it.
 */
package com.pririren.singemall.ui.home.goodsdetail.comment.commentdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseActivity;
import com.pririren.singemall.util.ImageLoader;
import com.pririren.singemall.util.utilcode.KeyboardUtils;
import com.pririren.singemall.util.utilcode.ToastUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity implements CommentDetailContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.custom_gridview)
    NineGridView customGridview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time_add)
    TextView tvTimeAdd;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_good)
    ImageView ivGood;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.et_commit)
    EditText etCommit;
    @BindView(R.id.tv_send)
    TextView tv_send;
    /**
     * Backing list handed to the adapter; comment() clears it on page 1 and appends to it on later
     * pages, so it holds every reply loaded so far.
     */
    private List<CommentDetailBean.ReplyListBean> datas = new ArrayList<>();
    CommentDetailAdapter adapter;
    /**
     * Page of replies last requested, starting at 1; load-more raises it before asking, and
     * onEmpty lowers it again after a failed later page.
     */
    private int page = 1;
    /**
     * Id of the comment shown, read from the intent in loadViewLayout and sent with every request;
     * it becomes null if the intent carries no such extra.
     */
    String comment_id = "";
    CommentDetailContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_commentdetail);
        ButterKnife.bind(this);
        KeyboardUtils.hideSoftInput(etCommit);
        // The activity is both the Context, which the presenter uses as its request tag, and the
        // view that receives the results.
        presenter = new CommentDetailPresenter(this);
        presenter.attachView(this);
        comment_id = getIntent().getStringExtra("comment_id");
        tvTitle.setText("详情");
        rvComment.setLayoutManager(new LinearLayoutManager(context));
        // The adapter wraps datas itself, so later changes to that list are what the adapter
        // shows.
        adapter = new CommentDetailAdapter(datas, context);
        adapter.bindToRecyclerView(rvComment);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rvComment);
    }

    @Override
    protected void processLogic() {
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advance first so the request asks for the next page; onEmpty undoes this if the
                // request fails.
                page++;
                presenter.comment(comment_id, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, which makes comment() clear the list before
                // adding.
                page = 1;
                presenter.comment(comment_id, page);
            }
        });
        // Triggers onRefresh above, so the screen's first load is page 1.
        srl.autoRefresh();
    }

    @OnClick({R.id.btnLeft, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_send:
                // Blank or whitespace-only input shows a toast and sends nothing; otherwise the
                // trimmed text is posted, and the result arrives in addReplyComment().
                if (etCommit.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入回复内容");
                    return;
                }
                presenter.addReplyComment(comment_id, etCommit.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {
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
    public void comment(CommentDetailBean listBeans) {
        // Stop both indicators before anything else, so a null body still ends the spinner.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        if (listBeans==null){
            return;
        }
        // The header is rewritten from every response, load-more pages included.
        tvContent.setText(listBeans.getContent());
        tvTimeAdd.setText("加入商城（" + listBeans.getDays() + "）天");
        tvName.setText(listBeans.getNickname());
        ImageLoader.loadHead(this, ivHeader, listBeans.getHead_pic());
        ImageLoader.loadImage(this, ivGood, listBeans.getGoods_img());
        tvGoodName.setText(listBeans.getGoods_name());
        tvGoodPrice.setText("¥" + listBeans.getPrice());
        tvCommentNumber.setText("全部评论（" + listBeans.getReply_count() + "）");
        if (listBeans.getImages() == null||listBeans.getImages().size()<=0) {
            customGridview.setVisibility(View.GONE);
        } else {
            customGridview.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            // Each URL is used as both the thumbnail and the full-size image.
            for (String allImage : listBeans.getImages()) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(allImage);
                info.setBigImageUrl(allImage);
                imageInfo.add(info);
            }
            customGridview.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
            // setImageLoader is static, so this loader serves every NineGridView; getCacheImage
            // returns null, so no cached bitmap is offered.
            NineGridView.setImageLoader(new NineGridView.ImageLoader() {
                @Override
                public void onDisplayImage(Context context, ImageView imageView, String url) {
                    ImageLoader.loadImage(context, imageView, url);
                }

                @Override
                public Bitmap getCacheImage(String url) {
                    return null;
                }
            });
        }
        // A missing reply list, or an empty first page, shows the empty layout and ends load-more.
        if (listBeans.getReply_list()==null){
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // Only an empty first page counts as empty here; an empty later page falls through below,
        // appends nothing and leaves page raised.
        if (listBeans.getReply_list().size()<1&&page==1){
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // Example: page 1 with 10 replies leaves 10 rows; page 2 with 10 more then appends to give
        // 20.
        if (page == 1) {
            datas.clear();
        }
        datas.addAll(listBeans.getReply_list());
        // datas is the adapter's own list, passed back so the adapter redraws it.
        adapter.setNewData(datas);
        adapter.loadMoreComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's pending requests, so no answer reaches it once it is gone.
        presenter.detachView();
    }

    @Override
    public void addReplyComment() {
        // Reloads from page 1 so the new reply appears, then clears the box, resets its hint and
        // hides the keyboard.
        srl.autoRefresh();
        etCommit.setText("");
        etCommit.setHint("回复楼主");
        KeyboardUtils.hideSoftInput(etCommit);
    }
}
