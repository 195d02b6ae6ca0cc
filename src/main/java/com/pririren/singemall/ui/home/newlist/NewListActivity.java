/*
 * Shows one ranked goods list, chosen by the "type" extra, with an optional banner and category
 * tabs taken from the starting intent, and lets the user open goods, share them or add them to the
 * cart. Pull-to-refresh asks the presenter for page 1 and load-more asks for the next page. The
 * presenter answers through goodsList or onError, which keep the page counter and the
 * indexGoodsBeans list in step with the adapter. Sharing first fetches the goods pictures through
 * the presenter; goodsImages stores them in picList and only then opens the share dialog, and a
 * completed share is reported back through the presenter.
 */
package com.pririren.singemall.ui.home.newlist;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseActivity;
import com.pririren.singemall.ui.account.LoginAndRegisterActivity;
import com.pririren.singemall.ui.home.AdChangeBannerBean;
import com.pririren.singemall.ui.home.GoodsCategoryAdapter;
import com.pririren.singemall.ui.home.GoodsCategoryListBean;
import com.pririren.singemall.ui.home.IndexGoodsBean;
import com.pririren.singemall.ui.home.NewGoodsAdapter;
import com.pririren.singemall.ui.home.SharePicBean;
import com.pririren.singemall.ui.home.goodsdetail.GoodsDetailActivity;
import com.pririren.singemall.ui.home.sort.SortActivity;
import com.pririren.singemall.util.ImageUtil;
import com.pririren.singemall.util.utilcode.ToastUtils;
import com.pririren.singemall.widget.banner.CustomBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewListActivity extends BaseActivity implements NewListContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.banner)
    CustomBanner banner;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rv_newlist)
    RecyclerView rvNewlist;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Replaced in processLogic by the intent's "banner" extra, which is null when that extra is
     * absent.
     */
    private List<AdChangeBannerBean> adChangeBannerBeanList = new ArrayList<>();
    private List<GoodsCategoryListBean> goodsCategoryListBeanList = new ArrayList<>();

    NewListContract.Presenter presenter;
    /**
     * List kind sent to the server with every page request; 1, 2 and 3 also pick the title, and
     * any other value leaves the title untouched.
     */
    int type = 1;
    /**
     * Last page requested: reset to 1 on refresh, raised on load-more and lowered again by onError
     * when a later page fails.
     */
    private int page = 1;
    /**
     * The adapter is built on this same list object and setNewData is always given it back, so
     * click positions index straight into it.
     */
    private List<IndexGoodsBean> indexGoodsBeans = new ArrayList<>();
    /**
     * Replaced by every picture list that arrives, so a goods without pictures leaves it empty.
     */
    private String[] picList = {};
    NewGoodsAdapter adapter;
    GoodsCategoryAdapter goodsCategoryAdapter;

    /**
     * Binds the views and attaches this activity to a new presenter; attachView has to run before
     * any request, because the presenter's callbacks call the view without a null check.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_newlist);
        ButterKnife.bind(this);
        presenter = new NewListPresenter(this);
        presenter.attachView(this);
    }

    // Adding the first tab selects it automatically; that selection is ignored
    boolean first_in;

    /**
     * Reads the intent extras, builds the list, banner and tabs, wires all listeners and then
     * starts the first refresh.
     */
    @Override
    protected void processLogic() {
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tvTitle.setText("新上新");
        } else if (type == 2) {
            tvTitle.setText("走量榜");
        } else if (type == 3) {
            tvTitle.setText("推荐榜");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvNewlist.setLayoutManager(layoutManager);
        rvNewlist.setHasFixedSize(true);
        rvNewlist.setNestedScrollingEnabled(false);
        // The adapter shows indexGoodsBeans itself, so later changes to that list are what appears
        // on screen.
        adapter = new NewGoodsAdapter(indexGoodsBeans, context);
        adapter.bindToRecyclerView(rvNewlist);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rvNewlist);

        // Unchecked casts of the serialized extras; a missing extra gives null, which the null
        // checks below allow for.
        adChangeBannerBeanList = (List<AdChangeBannerBean>) getIntent().getSerializableExtra("banner");
        goodsCategoryListBeanList = (List<GoodsCategoryListBean>) getIntent().getSerializableExtra("tab");


        if (adChangeBannerBeanList != null && adChangeBannerBeanList.size() > 0) {
            // Each banner bean's content string is used as an image path and loaded by the app's
            // own image loader, with 3000 ms between slides.
            List<String> pics = new ArrayList<>();
            for (int i = 0; i < adChangeBannerBeanList.size(); i++) {
                pics.add(adChangeBannerBeanList.get(i).getContent());
            }
            banner.setImages(pics).setDelayTime(3000).setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    com.pririren.singemall.util.ImageLoader.loadImage(context, imageView, (String) path);
                }
            }).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {


                }
            }).start();
        }

        // The tabs are added after this listener, so the first onTabSelected, the automatic
        // selection of the first tab, is swallowed by first_in. Every later selection, and every
        // reselection, opens SortActivity with the tab position as "tag".
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!first_in) {
                    first_in = true;
                } else {
                    Intent intent = new Intent(context, SortActivity.class);
                    intent.putExtra("tag", tab.getPosition());
                    startActivity(intent);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Intent intent = new Intent(context, SortActivity.class);
                intent.putExtra("tag", tab.getPosition());
                startActivity(intent);
            }
        });
        // Tab j carries j as its tag, the same number that reaches SortActivity as the tab
        // position.
        if (goodsCategoryListBeanList != null)
            for (int j = 0; j < goodsCategoryListBeanList.size(); j++) {
                tabLayout.addTab(tabLayout.newTab().setText(goodsCategoryListBeanList.get(j).getCat_name()).setTag(j));
            }
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request; if that request fails, onError lowers it so
                // the same page is asked for next time.
                page++;
                presenter.goodsList(type, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.goodsList(type, page);
            }
        });
        // Runs onRefresh, so the first page is loaded through the same path as a manual pull.
        srl.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goods_id", indexGoodsBeans.get(position).getGoods_id());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Sharing needs a login; without a token the user is sent to log in and no
                    // pictures are fetched.
                    case R.id.iv_share:
                        if (TextUtils.isEmpty(MyApplication.getToken())) {
                            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
                            startActivity(intent);
                            ToastUtils.showShort("请先登录");
                            return;
                        }
                        presenter.goodsImages(indexGoodsBeans.get(position).getGoods_id());
                        break;
                    case R.id.iv_shopcar:
                        // Adds one goods with type 1; the presenter makes its own login check
                        // before sending.
                        presenter.addCart(indexGoodsBeans.get(position).getGoods_id(), 1);
                        break;

                }
            }
        });

    }

    /**
     * Opens the one-key share dialog with a fixed title, text, logo and link. The customize
     * callback sets the logo and link again for each known platform. For moments it also attaches
     * picList, or, when picList is empty, shows a toast and leaves the parameters as already set.
     * A completed share reports goods_id to the server through the presenter.
     */
    private void showShare(String goods_id) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("买卖盟");
        oks.setText("买卖盟带您最快了解买卖世界，帮助大家。");
        oks.setImageData(ImageUtil.getBitmapFromRes(context, R.mipmap.logo_f));
        oks.setUrl("https://mall.example/Api/PublicApi/downLoad");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equalsIgnoreCase(Wechat.NAME)) {

                    paramsToShare.setImageData(ImageUtil.getBitmapFromRes(context, R.mipmap.logo_f));
                    paramsToShare.setUrl("https://mall.example/Api/PublicApi/downLoad");

                } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {

                    paramsToShare.setImageData(ImageUtil.getBitmapFromRes(context, R.mipmap.logo_f));
                    paramsToShare.setUrl("https://mall.example/Api/PublicApi/downLoad");

                } else if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {

                    if (picList.length == 0) {
                        ToastUtils.showShort("亲，该商品暂无图片分享");
                        return;
                    }
                    // The moments share carries every stored picture path together with the logo
                    // and the link.
                    paramsToShare.setImageArray(picList);
                    paramsToShare.setImageData(ImageUtil.getBitmapFromRes(context, R.mipmap.logo_f));
                    paramsToShare.setUrl("https://mall.example/Api/PublicApi/downLoad");
                }

            }
        });
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                presenter.shareGoods(goods_id);
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("亲，该商品暂无图片分享");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("取消分享");
            }
        });

        oks.show(context);
    }


    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // A failed page: the indicators stop and the next load-more asks for it again.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // Example: a failed page-3 load leaves page at 2, so the next load-more requests page 3
        // again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Ends both indicators, then handles three cases: a null list ends load-more and shows the
     * empty layout; an empty first page clears the list and shows the empty layout; otherwise page
     * 1 replaces the list and later pages append to it. An empty later page appends nothing and
     * still completes load-more.
     */
    @Override
    public void goodsList(List<IndexGoodsBean> goodsBeans) {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        if (goodsBeans == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (goodsBeans.size() < 1 && page == 1) {
            indexGoodsBeans.clear();
            adapter.setNewData(indexGoodsBeans);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (page == 1) {
            indexGoodsBeans.clear();
        }
        indexGoodsBeans.addAll(goodsBeans);
        adapter.setNewData(indexGoodsBeans);
        adapter.loadMoreComplete();
    }

    /**
     * Turns the picture beans into their image paths, an empty array when none arrive, and only
     * then opens the share dialog, so picList belongs to the goods being shared.
     */
    @Override
    public void goodsImages(List<SharePicBean> sharePicBeans, String goods_id) {
        List<String> stringList = new ArrayList<>();
        if (sharePicBeans != null && sharePicBeans.size() > 0) {
            for (int i = 0; i < sharePicBeans.size(); i++) {
                stringList.add(sharePicBeans.get(i).getImage_path());
            }
        }
        picList = stringList.toArray(new String[stringList.size()]);
        showShare(goods_id);
    }
}
