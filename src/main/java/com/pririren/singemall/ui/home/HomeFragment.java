/*
 * Runs the shop's home screen as the view side of HomeContract. getLayout binds the views, creates
 * and attaches the presenter, and ties each goods adapter to its own field list. processLogic then
 * sends every presenter request and installs the click handlers. The presenter answers through the
 * callback methods, which refill those same lists or fill the banners, ad images and the
 * limited-time card, so a click position in a goods list is an index into its field list. Sharing
 * takes two steps: a share click asks the presenter for the goods images, and goodsImages stores
 * them in picList and then opens the share sheet.
 */
package com.pririren.singemall.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.pririren.singemall.base.BaseFragment;
import com.pririren.singemall.ui.account.LoginAndRegisterActivity;
import com.pririren.singemall.ui.home.goodsdetail.GoodsDetailActivity;
import com.pririren.singemall.ui.home.learnearn.LearnEarnActivity;
import com.pririren.singemall.ui.home.newlist.NewListActivity;
import com.pririren.singemall.ui.home.search.SearchActivity;
import com.pririren.singemall.ui.home.sort.SortActivity;
import com.pririren.singemall.ui.mine.message.MessageActivity;
import com.pririren.singemall.ui.mine.myorder.MyOrderActivity;
import com.pririren.singemall.ui.mine.mysign.MySignActivity;
import com.pririren.singemall.ui.mine.vip.UserMessageCountModel;
import com.pririren.singemall.util.ImageUtil;
import com.pririren.singemall.util.utilcode.ScreenUtils;
import com.pririren.singemall.util.utilcode.ToastUtils;
import com.pririren.singemall.widget.banner.CustomBanner;
import com.pririren.singemall.widget.webview.CustomWebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taobao.library.VerticalBannerView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeContract.View {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Set in getLayout and released in onDestroyView. Unbinding clears the bound view fields, and
     * the llLearnEarn null checks in the presenter callbacks rely on that to ignore replies that
     * arrive after the view is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;
    @BindView(R.id.rv_new)
    RecyclerView rv_new;
    @BindView(R.id.rv_foryou)
    RecyclerView rv_foryou;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Stays false until the first onTabSelected call has been swallowed. TabLayout selects the
     * first tab added to an empty layout by itself, so without this flag, loading the categories
     * would open SortActivity at once. onDestroyView resets it.
     */
    boolean first_in;
    @BindView(R.id.et_search)
    TextView etSearch;
    /**
     * Created and attached in getLayout, so it exists before processLogic sends any request.
     */
    HomeContract.Presenter presenter;
    @BindView(R.id.rv_grid_five)
    RecyclerView rvGridFive;
    @BindView(R.id.banner)
    CustomBanner banner;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.iv_limit)
    ImageView ivLimit;
    @BindView(R.id.tv_limit_title)
    TextView tvLimitTitle;
    @BindView(R.id.ll_limit)
    LinearLayout ll_limit;
    @BindView(R.id.ll_learn_earn)
    LinearLayout llLearnEarn;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_shopcar)
    ImageView ivShopcar;
    @BindView(R.id.vert_ll)
    VerticalBannerView verticalBannerView;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Backing list for the headline scroller. recommendArticle refills it in place and gives it to
     * each new HomeScrollAdapter.
     */
    private List<RecommendArticleBean> recommendArticleBeanList = new ArrayList<>();
    private HomeScrollAdapter homeScrollAdapter;//推荐文章头条  轮播滚动
    private List<NavListBean> categoryListBeanList = new ArrayList<>();
    /**
     * Each goods list is its adapter's own data. The callbacks clear and refill it, then pass the
     * same list to setNewData, so a click position is an index into it.
     */
    private List<IndexGoodsBean> indexGoodsBeans_hot = new ArrayList<>();
    private List<IndexGoodsBean> indexGoodsBeans_new = new ArrayList<>();
    private List<IndexGoodsBean> indexGoodsBeans_foryou = new ArrayList<>();
    /**
     * Replaced by goodsCategoryList, which also takes the tab titles from it. The grid click sends
     * it to NewListActivity as the tab extra.
     */
    private List<GoodsCategoryListBean> goodsCategoryListBeanList = new ArrayList<>();//分类

    /**
     * Replaced by adChangeBanner. The grid click sends it to NewListActivity as the banner extra.
     */
    private List<AdChangeBannerBean> adChangeBannerBeanList = new ArrayList<>();
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Scratch field that onViewClicked reuses for each launch.
     */
    Intent intent;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    HotGoodsAdapter hotGoodsAdapter;
    NewGoodsAdapter newGoodsAdapter;
    GoodsCategoryAdapter goodsCategoryAdapter;
    ForYouGoodsAdapter forYouGoodsAdapter;
    @BindView(R.id.iv_ad_limit)
    ImageView iv_ad_limit;
    @BindView(R.id.iv_ad_hot)
    ImageView iv_ad_hot;
    @BindView(R.id.iv_ad_foryou)
    ImageView iv_ad_foryou;
    /**
     * Limited-time goods set by indexGoods1. The card shows only element 0, and the card, cart and
     * share clicks use only element 0.
     */
    private List<IndexGoodsBean> indexGoodsBeanList_limit = new ArrayList<>();
    /**
     * Image paths for the goods being shared, rebuilt by goodsImages before each share sheet. When
     * it is empty, the moments branch of showShare shows a no-image toast.
     */
    private String[] picList = new String[0];

    /**
     * One handler for the header icons, the learn-earn entry, the limited-time card and the search
     * bar. Only the ids listed in the annotation reach it.
     */
    @OnClick({R.id.btnLeft, R.id.iv_message, R.id.iv_shopcar, R.id.iv_share, R.id.ll_learn_earn, R.id.ll_limit, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                popwindow();
                break;
            case R.id.iv_message:
                gotoActivity(MessageActivity.class);
                break;
            case R.id.iv_shopcar:
                // The cart and card clicks need the first limited-time item, so they do nothing
                // until indexGoods1 has stored a non-empty list.
                if (indexGoodsBeanList_limit == null || indexGoodsBeanList_limit.size() == 0) {
                    return;
                }
                // Adds one unit of the first limited-time item. The presenter's reply arrives at
                // addCart.
                presenter.addCart(indexGoodsBeanList_limit.get(0).getGoods_id(), 1);
                break;
            case R.id.ll_learn_earn:
                intent = new Intent(context, LearnEarnActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_limit:
                if (indexGoodsBeanList_limit == null || indexGoodsBeanList_limit.size() == 0) {
                    return;
                }
                intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goods_id", indexGoodsBeanList_limit.get(0).getGoods_id());
                startActivity(intent);
                break;
            case R.id.ll_search:
                intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void processLogic() {
        // The unread badge starts hidden, and only onShowCount can make it visible.
        tv_messageCount.setVisibility(View.GONE);
        // Each request's reply arrives at the view callback of the same name. The numbers passed
        // to the indexGoods and indexAd calls match their method suffixes. Ads 8, 9 and 10 fill
        // iv_ad_limit, iv_ad_hot and iv_ad_foryou.
        presenter.userCount();
        presenter.goodsCategoryList();//加载分类
        presenter.adChangeBanner();//加载轮播
        presenter.navList();
        presenter.recommendArticle();
        presenter.indexGoods1(1);
        presenter.indexGoods2(2);
        presenter.indexGoods3(3);
        presenter.indexGoods4(4);
        presenter.indexAd8(8);//限时购广告
        presenter.indexAd9(9);//热销广告
        presenter.indexAd10(10);//为你优选广告
        // The adapter holds indexGoodsBeans_hot itself, so a position reads that list directly and
        // the goods id goes to the detail screen.
        hotGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goods_id", indexGoodsBeans_hot.get(position).getGoods_id());
                startActivity(intent);

            }
        });
        // A cart icon click adds one unit. A share icon click needs a login token: without one,
        // the user is sent to LoginAndRegisterActivity with a toast. With one, the presenter is
        // asked for the goods images, and its reply reaches goodsImages, which opens the share
        // sheet.
        hotGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_shopcar:
                        presenter.addCart(indexGoodsBeans_hot.get(position).getGoods_id(), 1);
                        break;
                    case R.id.iv_share:
                        if (TextUtils.isEmpty(MyApplication.getToken())) {
                            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
                            startActivity(intent);
                            ToastUtils.showShort("请先登录");
                            return;
                        }
                        presenter.goodsImages(indexGoodsBeans_hot.get(position).getGoods_id());
                        break;
                }
            }
        });
        // Same click pattern as the hot list, indexed into indexGoodsBeans_new.
        newGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goods_id", indexGoodsBeans_new.get(position).getGoods_id());
                startActivity(intent);
            }
        });
        // Same cart and login-gated share handling as the hot list, using indexGoodsBeans_new.
        newGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_shopcar:
                        presenter.addCart(indexGoodsBeans_new.get(position).getGoods_id(), 1);
                        break;
                    case R.id.iv_share:
                        if (TextUtils.isEmpty(MyApplication.getToken())) {
                            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
                            startActivity(intent);
                            ToastUtils.showShort("请先登录");
                            return;
                        }
                        presenter.goodsImages(indexGoodsBeans_new.get(position).getGoods_id());
                        break;
                }
            }
        });
        // Same click pattern as the hot list, indexed into indexGoodsBeans_foryou.
        forYouGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goods_id", indexGoodsBeans_foryou.get(position).getGoods_id());
                startActivity(intent);
            }
        });
        // Same cart and login-gated share handling as the hot list, using indexGoodsBeans_foryou.
        forYouGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_shopcar:
                        presenter.addCart(indexGoodsBeans_foryou.get(position).getGoods_id(), 1);
                        break;
                    case R.id.iv_share:
                        if (TextUtils.isEmpty(MyApplication.getToken())) {
                            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
                            startActivity(intent);
                            ToastUtils.showShort("请先登录");
                            return;
                        }
                        presenter.goodsImages(indexGoodsBeans_foryou.get(position).getGoods_id());
                        break;
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Swallows the automatic selection made when the first tab is added, so only later
                // selections open SortActivity. Each launch sends the tab position as the tag
                // extra.
                if (!first_in) {
                    first_in = true;
                    return;
                }
                Intent intent = new Intent(context, SortActivity.class);
                intent.putExtra("tag", tab.getPosition());
                startActivity(intent);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting a tab does not call onTabSelected, so this handler opens SortActivity
            // for it too, with the same tag extra.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Intent intent = new Intent(context, SortActivity.class);
                intent.putExtra("tag", tab.getPosition());
                startActivity(intent);
            }
        });
        goodsCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid cells are mapped by position. Positions 0, 1 and 2 open NewListActivity
                // with type 1, 2 and 3, plus the current banner and category lists. Position 3
                // opens MySignActivity, and position 4 opens LearnEarnActivity. Positions from 5
                // on do nothing. The extras carry whatever the two lists hold at click time, so a
                // click before their replies arrive sends the initial empty lists.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(), NewListActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("banner", (Serializable) adChangeBannerBeanList);
                        intent.putExtra("tab", (Serializable) goodsCategoryListBeanList);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent bestSellersIntent = new Intent(getActivity(), NewListActivity.class);
                        bestSellersIntent.putExtra("type", 2);
                        bestSellersIntent.putExtra("banner", (Serializable) adChangeBannerBeanList);
                        bestSellersIntent.putExtra("tab", (Serializable) goodsCategoryListBeanList);
                        startActivity(bestSellersIntent);
                        break;
                    case 2:
                        Intent recommendedIntent = new Intent(getActivity(), NewListActivity.class);
                        recommendedIntent.putExtra("type", 3);
                        recommendedIntent.putExtra("banner", (Serializable) adChangeBannerBeanList);
                        recommendedIntent.putExtra("tab", (Serializable) goodsCategoryListBeanList);
                        startActivity(recommendedIntent);
                        break;
                    case 3:
                        Intent signIntent = new Intent(getActivity(), MySignActivity.class);
                        startActivity(signIntent);
                        break;
                    case 4:
                        Intent learnEarnIntent = new Intent(context, LearnEarnActivity.class);
                        startActivity(learnEarnIntent);
                        break;
                }
            }
        });
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        // ButterKnife must bind before anything below, because the RecyclerView, banner and image
        // fields stay null until it fills them.
        View rootView = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The view is attached before processLogic makes any request, so every reply has a view to
        // reach.
        presenter = new HomePresenter(context);
        presenter.attachView(this);
        // Five cells per row, matching the five positions the grid click listener handles.
        rvGridFive.setLayoutManager(new GridLayoutManager(context, 5));
        goodsCategoryAdapter = new GoodsCategoryAdapter(categoryListBeanList, context);
        goodsCategoryAdapter.bindToRecyclerView(rvGridFive);
        // Load-more is switched off whenever the items do not fill the RecyclerView. No load-more
        // listener is set in this class.
        goodsCategoryAdapter.setAutoLoadMoreSize(1);
        goodsCategoryAdapter.disableLoadMoreIfNotFullPage(rvGridFive);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Each goods list turns off its own nested scrolling so it moves with the enclosing page,
        // and auto-measure lets it size to its content.
        rv_hot.setLayoutManager(layoutManager);
        rv_hot.setHasFixedSize(true);
        rv_hot.setNestedScrollingEnabled(false);
        hotGoodsAdapter = new HotGoodsAdapter(indexGoodsBeans_hot, context);
        hotGoodsAdapter.bindToRecyclerView(rv_hot);
        hotGoodsAdapter.setAutoLoadMoreSize(1);
        hotGoodsAdapter.disableLoadMoreIfNotFullPage(rv_hot);
        LinearLayoutManager newGoodsLayoutManager = new LinearLayoutManager(context);
        newGoodsLayoutManager.setSmoothScrollbarEnabled(true);
        newGoodsLayoutManager.setAutoMeasureEnabled(true);
        rv_new.setLayoutManager(newGoodsLayoutManager);
        rv_new.setHasFixedSize(true);
        rv_new.setNestedScrollingEnabled(false);
        newGoodsAdapter = new NewGoodsAdapter(indexGoodsBeans_new, context);
        newGoodsAdapter.bindToRecyclerView(rv_new);
        newGoodsAdapter.setAutoLoadMoreSize(1);
        newGoodsAdapter.disableLoadMoreIfNotFullPage(rv_new);
        LinearLayoutManager forYouGoodsLayoutManager = new LinearLayoutManager(context);
        forYouGoodsLayoutManager.setSmoothScrollbarEnabled(true);
        forYouGoodsLayoutManager.setAutoMeasureEnabled(true);
        rv_foryou.setLayoutManager(forYouGoodsLayoutManager);
        rv_foryou.setHasFixedSize(true);
        rv_foryou.setNestedScrollingEnabled(false);
        forYouGoodsAdapter = new ForYouGoodsAdapter(indexGoodsBeans_foryou, context);
        forYouGoodsAdapter.bindToRecyclerView(rv_foryou);
        forYouGoodsAdapter.setAutoLoadMoreSize(1);
        forYouGoodsAdapter.disableLoadMoreIfNotFullPage(rv_foryou);
        // Each picture is sized through ImageUtil from the screen property and a fixed
        // width-by-height pair. The limited-time image uses 375 by 160, the three ads use 375 by
        // 131, and the banner uses 375 by 190.
        ImageUtil.setWidthHeightWithRatio(ivLimit, ScreenUtils.getAndroiodScreenProperty(), 375, 160);
        ImageUtil.setWidthHeightWithRatio(iv_ad_foryou, ScreenUtils.getAndroiodScreenProperty(), 375, 131);
        ImageUtil.setWidthHeightWithRatio(iv_ad_hot, ScreenUtils.getAndroiodScreenProperty(), 375, 131);
        ImageUtil.setWidthHeightWithRatio(iv_ad_limit, ScreenUtils.getAndroiodScreenProperty(), 375, 131);
        ImageUtil.setWidthHeightWithRatio(banner, ScreenUtils.getAndroiodScreenProperty(), 375, 190);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the callbacks' llLearnEarn checks detect.
        // Resetting first_in makes the next view ignore its own automatic first-tab selection.
        unbinder.unbind();
        first_in = false;
    }

    @Override
    public void addCart() {

    }

    @Override
    public void recommendArticle(List<RecommendArticleBean> recommendArticleBean) {
        // A null, empty or late result leaves the current headlines scrolling.
        if (recommendArticleBean == null
                || recommendArticleBean.size() == 0 || llLearnEarn == null) {
            return;
        }
        recommendArticleBeanList.clear();
        recommendArticleBeanList.addAll(recommendArticleBean);
        // The scroller is stopped before a new HomeScrollAdapter is installed and started again
        // afterwards, so scrolling resumes over the refilled list.
        verticalBannerView.stop();
        homeScrollAdapter = new HomeScrollAdapter(recommendArticleBeanList, context);
        verticalBannerView.setAdapter(homeScrollAdapter);
        homeScrollAdapter.setData(recommendArticleBeanList);
        verticalBannerView.start();
    }

    @Override
    public void goodsCategoryList(List<GoodsCategoryListBean> goodsCategoryListBeans) {
        // A null list or a destroyed view changes nothing.
        if (goodsCategoryListBeans == null || llLearnEarn == null) {
            return;
        }
        // The list is stored for the grid extras. Then one tab per category is appended, tagged
        // with its index, and existing tabs are kept. When the layout starts with no tabs, a tab's
        // position equals its category's index. Adding the first tab into an empty layout also
        // triggers the selection that first_in swallows.
        goodsCategoryListBeanList = goodsCategoryListBeans;
        for (int i = 0; i < goodsCategoryListBeans.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(goodsCategoryListBeans.get(i).getCat_name())
                    .setTag(i));
        }

    }

    @Override
    public void adChangeBanner(List<AdChangeBannerBean> list) {
        if (llLearnEarn == null) {
            return;
        }
        // With no banner items, the banner keeps whatever it was showing.
        if (list == null || list.size() <= 0) {
            return;
        }
        adChangeBannerBeanList = list;
        // Each item's content string is used as its image path, in list order.
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            pics.add(list.get(i).getContent());
        }
        // The banner advances every 3000 ms. Each path is loaded through the app's own ImageLoader
        // utility, not the banner library's class of the same name.
        banner.setImages(pics).setDelayTime(3000).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                com.pririren.singemall.util.ImageLoader.loadImage(context, imageView, (String) path);
            }
        }).setOnBannerListener(position -> {
            // pics and list share the same order, so tapping image 2 reads list item 2.
            // CustomWebViewActivity opens only when that item has both a non-empty link and a
            // non-empty title.
            AdChangeBannerBean model = list.get(position);
            final Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(model.getLink_url()) && !TextUtils.isEmpty(model.getTitle())) {
                CustomWebViewActivity.start(getContext(), model.getTitle(), model.getLink_url());
            }
        }).start();
    }

    @Override
    public void navList(List<NavListBean> navListBeans) {
        if (llLearnEarn == null) {
            return;
        }
        // A null or empty result keeps the previous grid cells.
        if (navListBeans == null || navListBeans.size() <= 0) {
            return;
        }
        categoryListBeanList.clear();
        categoryListBeanList.addAll(navListBeans);
        categoryListBeanList = navListBeans;
        // The grid shows the new list, which the click listener then maps by position.
        goodsCategoryAdapter.setNewData(categoryListBeanList);

    }

    @Override
    public void indexAd8(IndexAdBean indexAdBean) {
        if (llLearnEarn == null) {
            return;
        }
        // A null ad leaves the image and any earlier click listener in place. A click sends the
        // title and url in a bundle to CustomWebViewActivity, but only when both are non-empty.
        if (indexAdBean != null) {
            com.pririren.singemall.util.ImageLoader.loadImage(context, iv_ad_limit, indexAdBean.getContent());
            iv_ad_limit.setOnClickListener(v -> {
                IndexAdBean model = indexAdBean;
                final Bundle bundle = new Bundle();
                bundle.putString("title", model.getTitle());
                bundle.putString("url", model.getLink_url());
                if (!TextUtils.isEmpty(model.getLink_url()) && !TextUtils.isEmpty(model.getTitle())) {
                    gotoActivity(CustomWebViewActivity.class, false, bundle);
                }
            });
        }
    }

    @Override
    public void indexAd9(IndexAdBean indexAdBean) {
        if (llLearnEarn == null) {
            return;
        }
        // Same handling as indexAd8, for the hot-sale ad image.
        if (indexAdBean != null) {
            com.pririren.singemall.util.ImageLoader.loadImage(context, iv_ad_hot, indexAdBean.getContent());
            iv_ad_hot.setOnClickListener(v -> {
                IndexAdBean model = indexAdBean;
                final Bundle bundle = new Bundle();
                bundle.putString("title", model.getTitle());
                bundle.putString("url", model.getLink_url());
                if (!TextUtils.isEmpty(model.getLink_url()) && !TextUtils.isEmpty(model.getTitle())) {
                    gotoActivity(CustomWebViewActivity.class, false, bundle);
                }
            });

        }
    }

    @Override
    public void indexAd10(IndexAdBean indexAdBean) {
        if (llLearnEarn == null) {
            return;
        }
        // Same handling as indexAd8, for the for-you ad image.
        if (indexAdBean != null) {
            com.pririren.singemall.util.ImageLoader.loadImage(context, iv_ad_foryou, indexAdBean.getContent());
            iv_ad_foryou.setOnClickListener(v -> {
                IndexAdBean model = indexAdBean;
                final Bundle bundle = new Bundle();
                bundle.putString("title", model.getTitle());
                bundle.putString("url", model.getLink_url());
                if (!TextUtils.isEmpty(model.getLink_url()) && !TextUtils.isEmpty(model.getTitle())) {
                    gotoActivity(CustomWebViewActivity.class, false, bundle);
                }
            });

        }
    }

    @Override
    public void indexGoods1(List<IndexGoodsBean> indexGoodsBeanList) {
        if (llLearnEarn == null) {
            return;
        }
        // A null result changes nothing. An empty one hides the limited-time card and leaves
        // indexGoodsBeanList_limit as it was.
        if (indexGoodsBeanList == null) {
            return;
        }
        if (indexGoodsBeanList.size() == 0) {
            ll_limit.setVisibility(View.GONE);
            return;
        }
        ll_limit.setVisibility(View.VISIBLE);
        // Stored for the card, cart and share clicks. The card shows element 0 only: for example,
        // a price of 59 and a market price of 99 appear as ¥59 and a struck-through ¥99.
        indexGoodsBeanList_limit = indexGoodsBeanList;
        com.pririren.singemall.util.ImageLoader.loadImage(context, ivLimit, indexGoodsBeanList.get(0).getGoods_img());
        tvLimitTitle.setText(indexGoodsBeanList.get(0).getGoods_name());
        tvNowPrice.setText("¥" + indexGoodsBeanList.get(0).getPrice());
        tvOldPrice.setText("¥" + indexGoodsBeanList.get(0).getMarket_price());
        // OR-ing in the strike-through flag keeps every other paint flag the TextView already had.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvShare.setText("分享" + indexGoodsBeanList.get(0).getShare() + "次");
        tvVolume.setText("月销" + indexGoodsBeanList.get(0).getSales() + "件");
        // The listener captures this call's list, so it always shares element 0 of the result that
        // set it. It needs a login token first, just like the list share icons.
        ivShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(MyApplication.getToken())) {
                    Intent intent = new Intent(context, LoginAndRegisterActivity.class);
                    startActivity(intent);
                    ToastUtils.showShort("请先登录");
                    return;
                }
                presenter.goodsImages(indexGoodsBeanList.get(0).getGoods_id());
            }
        });

    }

    @Override
    public void indexGoods2(List<IndexGoodsBean> indexGoodsBeanList) {
        if (llLearnEarn == null) {
            return;
        }
        // A null or empty result keeps the current hot items. Otherwise the backing list is
        // refilled in place and handed back to the adapter.
        if (indexGoodsBeanList == null || indexGoodsBeanList.size() <= 0) {
            return;
        }
        indexGoodsBeans_hot.clear();
        indexGoodsBeans_hot.addAll(indexGoodsBeanList);
        hotGoodsAdapter.setNewData(indexGoodsBeans_hot);
    }

    @Override
    public void indexGoods3(List<IndexGoodsBean> indexGoodsBeanList) {
        if (llLearnEarn == null) {
            return;
        }
        // Same refill-in-place rule as indexGoods2, for the new-goods list.
        if (indexGoodsBeanList == null || indexGoodsBeanList.size() <= 0) {
            return;
        }
        indexGoodsBeans_new.clear();
        indexGoodsBeans_new.addAll(indexGoodsBeanList);
        newGoodsAdapter.setNewData(indexGoodsBeans_new);
    }

    @Override
    public void indexGoods4(List<IndexGoodsBean> indexGoodsBeanList) {
        if (llLearnEarn == null) {
            return;
        }
        // Same refill-in-place rule as indexGoods2, for the for-you list.
        if (indexGoodsBeanList == null || indexGoodsBeanList.size() <= 0) {
            return;
        }
        indexGoodsBeans_foryou.clear();
        indexGoodsBeans_foryou.addAll(indexGoodsBeanList);
        forYouGoodsAdapter.setNewData(indexGoodsBeans_foryou);
    }


    /**
     * Kept so popwindow can close a showing popup before building a new one, and so
     * onActivityResult can close it after a scan.
     */
    PopupWindow pop;


    /**
     * Builds a new popup on each call, after closing any popup that is still showing, so at most
     * one is showing. Its three entries open the order list, the QR scanner and MySignActivity.
     */
    private void popwindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        pop = new PopupWindow(getContext());
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_home_star, null, false);
        popView.findViewById(R.id.tv_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                startActivity(intent);
            }
        });
        popView.findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // onActivityResult matches request code 11 to read the scan result.
                startActivityForResult(intent, 11);
            }
        });
        popView.findViewById(R.id.tv_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MySignActivity.class);
                startActivity(intent);
            }
        });
        pop.setContentView(popView);
        pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, with focusable and outside-touchable on, a touch
        // outside the popup or the back key closes it.
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // Drops down from the left header button with no offset.
        pop.showAsDropDown(btnLeft, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan was started from the popup, so the popup is closed when any result comes back.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        // Only request code 11 is handled, and a missing intent or extras does nothing. A result
        // type of 1 opens the scanned string as the url of CustomWebViewActivity. A type of 2
        // shows a parse-failure toast. Any other value is ignored.
        if (requestCode == 11) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type: 1 = scan succeeded, 2 = scan failed
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Intent intent = new Intent(getActivity(), CustomWebViewActivity.class);
                    intent.putExtra("url", result);
                    intent.putExtra("title", "扫描结果");
                    startActivity(intent);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @BindView(R.id.tv_messageCount)
    TextView tv_messageCount;

    @Override
    public void onShowCount(int result, String msg, UserMessageCountModel info) {
        try {
            // The badge is shown only when result is 1, info is present, and the count is a
            // non-empty string other than "0". For example, "3" shows 3, while "0" or a failed
            // result leaves the badge hidden as processLogic set it.
            if (result == 1 && info != null && !TextUtils.isEmpty(info.getMessages_count())
                    && !"0".equals(info.getMessages_count())) {
                tv_messageCount.setText(info.getMessages_count());
                tv_messageCount.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shareGoods() {
    }

    @Override
    public void goodsImages(List<SharePicBean> sharePicBeans, String goods_id) {
        // A reply that arrives after the view is destroyed opens no share sheet.
        if (llLearnEarn == null) {
            return;
        }
        // Collects each image path in order. A null or empty reply yields an empty picList, which
        // showShare's moments branch handles. goods_id is passed along so a completed share can be
        // recorded against it.
        List<String> stringList = new ArrayList<>();
        if (sharePicBeans != null && sharePicBeans.size() > 0) {
            for (int i = 0; i < sharePicBeans.size(); i++) {
                stringList.add(sharePicBeans.get(i).getImage_path());
            }
        }
        picList = stringList.toArray(new String[stringList.size()]);
        showShare(goods_id);
    }

    private void showShare(String goods_id) {
        // Sets up the share sheet with a fixed title, text, logo image and download link. The
        // customize callback then adjusts the parameters for each platform before sending.
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("买卖盟");
        oks.setText("买卖盟带您最快了解买卖世界，帮助大家。");
        oks.setImageData(ImageUtil.getBitmapFromRes(context, R.mipmap.logo_f));
        oks.setUrl("https://shop.example/Api/PublicApi/downLoad");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                // WeChat and Weibo get the logo image and link. WeChat Moments also gets the goods
                // images from picList; when picList is empty it only shows a toast and leaves the
                // parameters as configured above. Other platforms keep the defaults.
                if (platform.getName().equalsIgnoreCase(Wechat.NAME)) {
                    shareParams.setImageData(ImageUtil.getBitmapFromRes(context, R.mipmap.logo_f));
                    shareParams.setUrl("https://shop.example/Api/PublicApi/downLoad");
                } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                    shareParams.setImageData(ImageUtil.getBitmapFromRes(context, R.mipmap.logo_f));
                    shareParams.setUrl("https://shop.example/Api/PublicApi/downLoad");
                } else if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                    if (picList.length == 0) {
                        ToastUtils.showShort("亲，该商品暂无图片分享");
                        return;
                    } else {
                        shareParams.setImageArray(picList);
                        shareParams.setImageData(ImageUtil.getBitmapFromRes(context, R.mipmap.logo_f));
                        shareParams.setUrl("https://shop.example/Api/PublicApi/downLoad");
                    }
                }
            }
        });
        // A completed share reports goods_id through the presenter's shareGoods, whose reply
        // reaches the shareGoods callback, and shows a success toast. A failure shows a toast and
        // logs the throwable, and a cancellation shows a toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                presenter.shareGoods(goods_id);
                Toast.makeText(MyApplication.getInstance(), "分享成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_LONG).show();
                Log.d(TAG, "onError: " + throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(getActivity(), "取消分享", Toast.LENGTH_LONG).show();
            }
        });
        oks.show(context);
    }
}
