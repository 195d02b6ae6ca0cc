/*
 * Drives the goods detail, comment list and comment detail, search, category and learn-and-earn
 * screens against the stub server, then checks what each screen shows and which server rows its
 * taps changed. Each test opens a screen through open, acts on its views, and reads the data back
 * with server.find or server.table. answerOnce swaps a route for a single request to stage a
 * failure or an empty answer. In the paging tests a first page holds 10 rows, so each expected
 * count is the seeded rows plus those the test adds, reached through loadMore.
 */
package com.pririren.singemall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.pririren.singemall.R;
import com.pririren.singemall.server.StubServer;
import com.pririren.singemall.ui.account.LoginAndRegisterActivity;
import com.pririren.singemall.ui.confirmorder.ConfirmOrderActivity;
import com.pririren.singemall.ui.home.goodsdetail.GoodsDetailActivity;
import com.pririren.singemall.ui.home.goodsdetail.comment.CommentActivity;
import com.pririren.singemall.ui.home.goodsdetail.comment.commentdetail.CommentDetailActivity;
import com.pririren.singemall.ui.home.learnearn.LearnDetailActivity;
import com.pririren.singemall.ui.home.learnearn.LearnEarnActivity;
import com.pririren.singemall.ui.home.learnearn.learnsearch.LearnSearchActivity;
import com.pririren.singemall.ui.home.search.SearchActivity;
import com.pririren.singemall.ui.home.sort.SortActivity;
import com.pririren.singemall.ui.home.sort.sortmore.MoreActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Goods detail, comments, search, categories and learn-and-earn (jobs 5 to 9). */
public class GoodsTest extends HomeTestBase {

    /**
     * Reads the row count from the RecyclerView's adapter rather than from its child views, so
     * rows that are not laid out still count.
     */
    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Asks the SmartRefreshLayout with id srl under root for its next page and lets the request
     * finish; root may be an activity's decor view or a fragment's root.
     */
    private static void loadMore(View root) {
        ((SmartRefreshLayout) root.findViewById(R.id.srl)).autoLoadmore();
        settle();
    }

    /**
     * Each part must be followed at once by the '|' that texts puts after every entry, so a part
     * that only begins a longer text does not match; the failure message names both the part and
     * the whole text.
     */
    private static void assertShows(String shown, String... parts) {
        for (String p : parts) assertTrue(p + " in " + shown, shown.contains(p + "|"));
    }

    /** The root view of the fragment shown in the screen. */
    private static View shownFragment(Activity a) {
        // isVisible alone can hold for pages kept beside the current tab; requiring the
        // user-visible hint as well keeps to the tab in view. Returns null if no fragment
        // qualifies.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getUserVisibleHint()) return f.getView();
        }
        return null;
    }

    @Test
    public void goodsDetailShowsAndActs() throws Exception {
        // User 1 is logged in, so collect, like and chat reach the server instead of the login
        // screen a guest gets.
        login("13800000001");
        Activity a = open(GoodsDetailActivity.class, "goods_id", "1");
        assertShows(texts(a), "纯棉T恤", "¥59.00", "市场价¥99.00", "快递: ¥8.00", "已售出120件", "已转发15次",
                "宝贝评价(2)", "50%", "查看全部评论2条", "还行", "质量很好");
        String page = shadowOf((WebView) a.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(page.endsWith("/Api/GoodsApi/goodsCentent/goods_id/1"));
        // Keeps only the path from /Api/ onward and puts the stub server's base URL in front, so
        // the page is fetched from the server whatever host the WebView was given.
        okhttp3.Request get = new okhttp3.Request.Builder().url(server.baseUrl() + page.substring(page.indexOf("/Api/"))).build();
        assertTrue(new okhttp3.OkHttpClient().newCall(get).execute().body().string().contains("纯棉T恤"));

        // Collecting and then tapping the heart icon are a pair: the first adds a favourites row
        // for user 1, the second removes it, so find returns null.
        click(a, R.id.ll_collect);
        assertEquals("1", server.find("favorites", "goods_id", "1").getString("user_id"));
        click(a, R.id.iv_collect);
        assertNull(server.find("favorites", "goods_id", "1"));
        click(a, R.id.ll_add_cart);
        assertEquals(1, server.find("cart", "goods_id", "1").getIntValue("number"));
        click(a, R.id.ll_buy_now);
        assertOpened(ConfirmOrderActivity.class, "goods_id", "1");
        // The page showed 已转发15次, so one share raises the stored count to 16.
        click(a, R.id.ll_detail_share);
        settle();
        assertEquals("16", server.find("goods", "goods_id", "1").getString("share"));

        RecyclerView rv = a.findViewById(R.id.rv_comment);
        // Row 0 is comment 2, the newer one; the like writes a comment_zan row for user 1 and the
        // counter shows 1 without a reload.
        click(row(rv, 0), R.id.iv_like);
        assertEquals("1", server.find("comment_zan", "comment_id", "2").getString("user_id"));
        assertEquals("1", text(row(rv, 0), R.id.tv_like));
        // Row 1 is comment 1; a tap anywhere on the row opens its detail.
        row(rv, 1).performClick();
        assertOpened(CommentDetailActivity.class, "comment_id", "1");
        click(a, R.id.ll_comment_number);
        assertOpened(CommentActivity.class, "goods_id", "1");
        click(a, R.id.ll_service);
        assertOpened(MQConversationActivity.class, null, null);
    }

    @Test
    public void aGuestCannotCollectLikeOrChat() {
        // No login here, so every action that needs a user must leave the server tables at their
        // seeded sizes.
        Activity a = open(GoodsDetailActivity.class, "goods_id", "1");
        click(a, R.id.ll_collect);
        assertOpened(LoginAndRegisterActivity.class, null, null);
        click(a, R.id.ll_service);
        assertOpened(LoginAndRegisterActivity.class, null, null);
        // the server refuses the like, and the row goes back to what it showed
        RecyclerView rv = a.findViewById(R.id.rv_comment);
        // Row 1 is comment 1, which already has one like; the like is refused, so the counter must
        // still read 1 afterwards.
        click(row(rv, 1), R.id.iv_like);
        assertEquals("请先登录", toast());
        assertEquals("1", text(row(rv, 1), R.id.tv_like));
        // The one comment_zan row and the one favourites row are the seeded ones: nothing was
        // added for the guest.
        assertEquals(1, server.table("comment_zan").size());
        assertEquals(1, server.table("favorites").size());
    }

    @Test
    public void commentsArePagedLikedAndReplied() {
        login("13800000003");
        // 11 comments on goods 1 (ids 100 to 110) and 10 replies to comment 1 (ids 100 to 109),
        // all by user 2, come on top of the seeded rows.
        for (int i = 0; i < 11; i++) add("comments", "comment_id", "" + (100 + i), "goods_id", "1", "user_id", "2", "degree", "好评", "content", "好" + i);
        for (int i = 0; i < 10; i++) add("comment_replies", "reply_id", "" + (100 + i), "comment_id", "1", "user_id", "2", "content", "回" + i);
        Activity a = open(CommentActivity.class, "goods_id", "1");
        // 13 is the 2 seeded comments plus 11; 92% is 12 of 13, rounded down from 92.3, which fits
        // one seeded comment and all 11 new ones being 好评.
        assertShows(texts(a), "宝贝评价(13)", "92%");
        // The first page stops at 10 rows; one loadMore brings the other 3.
        assertEquals(10, count(a, R.id.rv_comment));
        loadMore(a.getWindow().getDecorView());
        assertEquals(13, count(a, R.id.rv_comment));
        // the oldest row is comment 1, which this user likes: a tap takes the like back
        View last = row(a.findViewById(R.id.rv_comment), 12);
        assertShows(texts(last), "质量很好");
        assertEquals("1", text(last, R.id.tv_like));
        // User 3's like is taken back: comment_zan is left empty and the counter drops from 1 to
        // 0.
        click(last, R.id.iv_like);
        assertEquals(0, server.table("comment_zan").size());
        assertEquals("0", text(last, R.id.tv_like));
        last.performClick();
        assertOpened(CommentDetailActivity.class, "comment_id", "1");

        Activity d = open(CommentDetailActivity.class, "comment_id", "1");
        // 全部评论（11） is the seeded reply plus the 10 added; again a first page of 10, then one more
        // row after loadMore.
        assertShows(texts(d), "质量很好", "纯棉T恤", "¥59.00", "全部评论（11）");
        assertEquals(10, count(d, R.id.rv_comment));
        loadMore(d.getWindow().getDecorView());
        assertEquals(11, count(d, R.id.rv_comment));
        // An empty input is refused before any request: the toast shows and comment_replies keeps
        // its 11 rows.
        click(d, R.id.tv_send);
        assertEquals("请输入回复内容", toast());
        assertEquals(11, server.table("comment_replies").size());
        ((TextView) d.findViewById(R.id.et_commit)).setText(" 我也觉得好 ");
        // The surrounding spaces are trimmed before sending, so the stored content is 我也觉得好; the
        // new reply heads the list and the input is cleared.
        click(d, R.id.tv_send);
        settle();
        assertEquals("3", server.find("comment_replies", "content", "我也觉得好").getString("user_id"));
        assertShows(texts(row(d.findViewById(R.id.rv_comment), 0)), "我也觉得好");
        assertEquals("", text(d, R.id.et_commit));
    }

    @Test
    public void commentPagesThatFailOrLackRowsKeepTheList() {
        // Same seeded data as the test above, but no login: paging needs no user.
        for (int i = 0; i < 11; i++) add("comments", "comment_id", "" + (100 + i), "goods_id", "1", "user_id", "2", "degree", "好评", "content", "好" + i);
        for (int i = 0; i < 10; i++) add("comment_replies", "reply_id", "" + (100 + i), "comment_id", "1", "user_id", "2", "content", "回" + i);
        // a later page answered without data adds nothing
        Activity a = open(CommentActivity.class, "goods_id", "1");
        // The next goodsCommentList request is answered with null; the list keeps its first 10
        // rows instead of being cleared.
        answerOnce("GoodsApi/goodsCommentList", r -> null);
        loadMore(a.getWindow().getDecorView());
        assertEquals(10, count(a, R.id.rv_comment));

        // a failed page is asked for again; a page without its reply list adds nothing
        Activity d = open(CommentDetailActivity.class, "comment_id", "1");
        // The first loadMore meets the failure; the second asks for the same page again and gets
        // the real answer, giving 11 rows, so a failed page is not skipped.
        answerOnce("CommentApi/commentInfo", FAIL);
        loadMore(d.getWindow().getDecorView());
        loadMore(d.getWindow().getDecorView());
        assertEquals(11, count(d, R.id.rv_comment));
        // Taken before answerOnce swaps the route, so the lambda calls the real handler and not
        // itself.
        StubServer.Route info = server.routeOf("CommentApi/commentInfo");
        answerOnce("CommentApi/commentInfo", r -> {
            JSONObject o = (JSONObject) info.handle(r);
            o.remove("reply_list");
            return o;
        });
        // The real answer without reply_list: the screen adds nothing and keeps its 11 rows.
        loadMore(d.getWindow().getDecorView());
        assertEquals(11, count(d, R.id.rv_comment));
    }

    @Test
    public void searchHistoryTagsResultsAndClearing() {
        login("13800000001");
        // Searching as user 1 records 牛肉 in the history, which then shows in the tag list next to
        // the two seeded terms.
        Activity m = open(MoreActivity.class, "keyword", "牛肉");
        assertShows(texts(m), "牛肉干", "¥35.00", "月销300件");
        Activity a = open(SearchActivity.class);
        ViewGroup tags = a.findViewById(R.id.id_flowlayout);
        assertEquals("牛肉|T恤|坚果|", texts(tags));
        // Tag 2 is 坚果; tapping a tag searches for its text.
        tags.getChildAt(2).performClick();
        assertOpened(MoreActivity.class, "keyword", "坚果");
        ((TextView) a.findViewById(R.id.et_search)).setText(" 锅 ");
        // The typed text is trimmed, so the keyword passed on is 锅.
        click(a, R.id.tv_message);
        assertOpened(MoreActivity.class, "keyword", "锅");

        a = open(SearchActivity.class);
        click(a, R.id.iv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button confirms the clear; once the request settles, every
        // search_history row is gone and the tag list is empty.
        settle();
        settle();
        assertEquals(0, server.table("search_history").size());
        assertEquals("", texts((View) a.findViewById(R.id.id_flowlayout)));
    }

    @Test
    public void aGuestKeepsNoSearchHistory() {
        // A guest's search writes no history, so the table keeps its two seeded rows.
        open(MoreActivity.class, "keyword", "牛肉");
        Activity a = open(SearchActivity.class);
        assertEquals("", texts((View) a.findViewById(R.id.id_flowlayout)));
        // Confirming the clear as a guest is refused with a toast and deletes nothing.
        click(a, R.id.iv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("您未登录，请登陆后再试", toast());
        assertEquals(2, server.table("search_history").size());
    }

    @Test
    public void categoryTreeAndItsGoods() {
        // With tag 1, the screen lists all four top categories, and the shown fragment holds the
        // subcategories of the selected one.
        Activity a = open(SortActivity.class, "tag", 1);
        assertShows(texts(a), "服装", "食品", "数码", "家居");
        View tab = shownFragment(a);
        assertShows(texts(tab), "零食", "坚果礼盒", "牛肉干");
        // Row 0 of the tab's outer list is subcategory 21 with its own inner list of goods;
        // tv_more opens the list for that cat_id, and inner row 1 is goods 6.
        View cat = row(tab.findViewById(R.id.rv_goods), 0);
        cat.findViewById(R.id.tv_more).performClick();
        assertOpened(MoreActivity.class, "cat_id", "21");
        row(cat.findViewById(R.id.rv_goods), 1).performClick();
        assertOpened(GoodsDetailActivity.class, "goods_id", "6");

        // Ten goods, ids 100 to 109, go into subcategory 21; parent category 2 then lists them
        // with its 2 earlier goods, 12 in all, as a page of 10 plus 2.
        addGoods(10, "21");
        Activity m = open(MoreActivity.class, "cat_id", "2", "title", "食品");
        assertShows(texts(m), "食品");
        assertEquals(10, count(m, R.id.rv_sort_more));
        loadMore(m.getWindow().getDecorView());
        assertEquals(12, count(m, R.id.rv_sort_more));
        // The twelfth row is goods 109, the last one added.
        row(m.findViewById(R.id.rv_sort_more), 11).performClick();
        assertOpened(GoodsDetailActivity.class, "goods_id", "109");
    }

    @Test
    public void goodsPagesThatFailAreAskedForAgain() {
        // 12 added goods make 14 under category 2; the keyword 货品 matches only the added ones,
        // named 货品0 to 货品11.
        addGoods(12, "21");
        Activity m = open(MoreActivity.class, "cat_id", "2", "title", "食品");
        // In both lists the failed page is asked for again by the next loadMore, so the full count
        // is still reached.
        answerOnce("GoodsApi/goodsList", FAIL);
        loadMore(m.getWindow().getDecorView());
        loadMore(m.getWindow().getDecorView());
        assertEquals(14, count(m, R.id.rv_sort_more));
        m = open(MoreActivity.class, "keyword", "货品");
        answerOnce("GoodsApi/goodsList", FAIL);
        loadMore(m.getWindow().getDecorView());
        loadMore(m.getWindow().getDecorView());
        assertEquals(12, count(m, R.id.rv_sort_more));
    }

    @Test
    public void learnAndEarnArticlesCommentsAndSearch() {
        login("13800000002");
        // Ten articles join category 1, which had 2, so its tab lists 10 rows, then 12 after
        // loadMore.
        for (int i = 0; i < 10; i++) add("articles", "article_id", "" + (100 + i), "article_cat_id", "1", "title", "文" + i, "content", "");
        Activity a = open(LearnEarnActivity.class);
        assertShows(texts(a), "开店指南", "推广技巧");
        View list = shownFragment(a);
        assertEquals(10, ((RecyclerView) list.findViewById(R.id.rv_learn_earn)).getAdapter().getItemCount());
        loadMore(list);
        RecyclerView rv = list.findViewById(R.id.rv_learn_earn);
        assertEquals(12, rv.getAdapter().getItemCount());
        // The twelfth row is the seeded article 1 with its 12 views; tapping it passes the
        // article's API address as url.
        assertShows(texts(row(rv, 11)), "如何开好一家小店", "浏览次数12");
        row(rv, 11).performClick();
        assertOpened(LearnDetailActivity.class, "url", "https://shuangchuang.example/Api/ArticleApi/articleInfo/article_id/1");

        // Opened straight from its extras; 很有用 is the seeded comment.
        Activity d = open(LearnDetailActivity.class, "title", "如何开好一家小店", "article_id", "1",
                "url", "https://shuangchuang.example/Api/ArticleApi/articleInfo/article_id/1");
        assertShows(texts(d), "很有用");
        // An empty comment is refused with a toast before anything is sent.
        click(d, R.id.tv_send);
        assertEquals("请输入评论内容", toast());
        TextView input = d.findViewById(R.id.et_comment);
        input.requestFocus();
        input.setText("学到了");
        click(d, R.id.tv_send);
        settle();
        // 2 is the seeded comment plus the new one, which heads the list.
        assertEquals(2, server.table("article_comments").size());
        assertShows(texts(row(d.findViewById(R.id.rv_learn_earn), 0)), "学到了");

        Activity s = open(LearnSearchActivity.class);
        ((SmartRefreshLayout) s.findViewById(R.id.mSmartRefreshLayout)).autoLoadmore();
        // One more page brings all 13 articles, the 10 added and 3 seeded; searching 技巧 then
        // narrows the list to one match.
        settle();
        assertEquals(13, count(s, R.id.rv_search));
        ((TextView) s.findViewById(R.id.et_search)).setText("技巧");
        click(s, R.id.iv_message);
        assertEquals(1, count(s, R.id.rv_search));
        assertShows(texts(row(s.findViewById(R.id.rv_search), 0)), "朋友圈推广技巧");
    }

    @Test
    public void articlePagesThatFailOrLackRowsKeepTheList() {
        // 10 articles and 10 comments on article 1 are added on top of the seeded rows, with no
        // login.
        for (int i = 0; i < 10; i++) add("articles", "article_id", "" + (100 + i), "article_cat_id", "1", "title", "文" + i, "content", "");
        for (int i = 0; i < 10; i++) add("article_comments", "comment_id", "" + (100 + i), "article_id", "1", "user_id", "2", "content", "评" + i);
        // a failed page is asked for again; a page answered without data adds nothing
        View list = shownFragment(open(LearnEarnActivity.class));
        // The first loadMore fails and the second fetches the same page again: 12 rows, as with no
        // failure.
        answerOnce("ArticleApi/getArticleList", FAIL);
        loadMore(list);
        loadMore(list);
        assertEquals(12, ((RecyclerView) list.findViewById(R.id.rv_learn_earn)).getAdapter().getItemCount());

        Activity d = open(LearnDetailActivity.class, "title", "如何开好一家小店", "article_id", "1",
                "url", "https://shuangchuang.example/Api/ArticleApi/articleInfo/article_id/1");
        // 11 is the seeded comment plus 10; neither the failure nor the null answer that follows
        // loses or adds a row.
        answerOnce("ArticleApi/articleCommentList", FAIL);
        loadMore(d.getWindow().getDecorView());
        loadMore(d.getWindow().getDecorView());
        assertEquals(11, count(d, R.id.rv_learn_earn));
        answerOnce("ArticleApi/articleCommentList", r -> null);
        loadMore(d.getWindow().getDecorView());
        assertEquals(11, count(d, R.id.rv_learn_earn));

        Activity s = open(LearnSearchActivity.class);
        SmartRefreshLayout srl = s.findViewById(R.id.mSmartRefreshLayout);
        // The search screen pages through the same getArticleList route; it still reaches all 13
        // articles after the failure and keeps 13 after a null answer.
        answerOnce("ArticleApi/getArticleList", FAIL);
        srl.autoLoadmore();
        settle();
        srl.autoLoadmore();
        settle();
        assertEquals(13, count(s, R.id.rv_search));
        answerOnce("ArticleApi/getArticleList", r -> null);
        srl.autoLoadmore();
        settle();
        assertEquals(13, count(s, R.id.rv_search));
    }
}
