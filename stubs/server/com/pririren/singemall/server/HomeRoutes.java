/*
 * Serves the home, goods, comment, search and article routes by reading and changing the server's
 * in-memory tables. rows and withField copy a table's rows into lists, which the routes then
 * filter, sort highest first and page. Clicks, shares, likes, favorites, replies and the search
 * history are written back into those same tables. Later requests therefore see these changes for
 * as long as the server runs.
 */
package com.pririren.singemall.server;

import static com.pririren.singemall.server.StubServer.now;
import static com.pririren.singemall.server.StubServer.page;
import static com.pririren.singemall.server.StubServer.pick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The stand-in's routes for the home screens: feed, goods, comments, search, categories, articles. */
final class HomeRoutes {
    private static final int PAGE = 10;

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        // --- home feed
        s.route("IndexApi/adChangeBanner", r -> s.table("banners"));
        s.route("IndexApi/navList", r -> s.table("nav"));
        s.route("IndexApi/recommendArticle", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject a : highestFirst(rows(s, "articles"), "article_id")) {
                out.add(pick(a, "article_id", "title", "thumb_img"));
            }
            return out;
        });
        s.route("IndexApi/goodsCategoryList", r -> topCategories(s));
        s.route("IndexApi/indexGoods", r -> {
            int type = r.getInt("type", 0);
            JSONArray out = new JSONArray();
            for (JSONObject g : rows(s, "goods")) {
                if (g.getJSONArray("index_types") != null && g.getJSONArray("index_types").contains(type)) {
                    out.add(goodsRow(g));
                }
            }
            return out;
        });
        s.route("IndexApi/indexAd", r -> {
            JSONObject ad = s.find("ads", "type", r.getInt("type", 0));
            if (ad == null) throw new StubServer.Fail("暂无广告");
            return pick(ad, "content", "title", "link_url");
        });
        s.route("UserCenterApi/userCount", r -> {
            String uid = r.user().getString("user_id");
            int[] n = new int[7];
            for (JSONObject o : rows(s, "orders")) {
                int st = o.getIntValue("status");
                if (uid.equals(o.getString("user_id")) && st >= 0 && st < n.length) n[st]++;
            }
            JSONObject c = new JSONObject(true);
            c.put("no_payment", String.valueOf(n[1]));
            c.put("no_shipments", String.valueOf(n[2]));
            c.put("no_take", String.valueOf(n[3]));
            c.put("no_evaluate", String.valueOf(n[4]));
            c.put("refund_count", String.valueOf(n[6]));
            c.put("messages_count", String.valueOf(ofUser(s, "messages", uid).size()));
            return c;
        });

        // --- goods lists
        s.route("GoodsApi/goodsListOfIndex", r -> {
            // 1 newest first, 2 best sellers, 3 most shared
            int type = r.getInt("type", 1);
            String key = type == 2 ? "sales" : type == 3 ? "share" : "goods_id";
            JSONArray out = new JSONArray();
            for (JSONObject g : page(highestFirst(rows(s, "goods"), key), r)) out.add(goodsRow(g));
            return out;
        });
        s.route("GoodsApi/goodsCategory", r -> {
            JSONArray tree = new JSONArray();
            for (Object top : topCategories(s)) {
                JSONObject t = (JSONObject) top;
                JSONArray child = new JSONArray();
                for (JSONObject c : rows(s, "categories")) {
                    if (!t.getString("cat_id").equals(c.getString("parent_id"))) continue;
                    JSONObject cb = pick(c, "cat_id", "cat_name");
                    JSONArray goods = new JSONArray();
                    for (JSONObject g : rows(s, "goods")) {
                        if (c.getString("cat_id").equals(g.getString("cat_id"))) goods.add(pick(g, "goods_id", "goods_img", "goods_name"));
                    }
                    cb.put("goods", goods);
                    child.add(cb);
                }
                t.put("child", child);
                tree.add(t);
            }
            return tree;
        });
        s.route("GoodsApi/goodsList", r -> {
            String cat = r.get("cat_id");
            String kw = r.get("keyword") == null ? null : r.get("keyword").trim();
            if (kw != null && !kw.isEmpty() && r.get("user_id") != null && r.getInt("p", 1) == 1) {
                // a keyword search is kept in the searcher's history, newest last
                JSONArray h = s.table("search_history");
                h.remove(findRow(s, "search_history", "user_id", r.get("user_id"), "keyword", kw));
                JSONObject row = new JSONObject(true);
                row.put("user_id", r.get("user_id"));
                row.put("keyword", kw);
                h.add(row);
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject g : rows(s, "goods")) {
                JSONObject c = s.find("categories", "cat_id", g.getString("cat_id"));
                boolean inCat = cat != null && (cat.equals(g.getString("cat_id")) || c != null && cat.equals(c.getString("parent_id")));
                boolean hit = kw != null && g.getString("goods_name").contains(kw);
                if (inCat || hit) found.add(g);
            }
            JSONArray out = new JSONArray();
            for (JSONObject g : page(found, r)) out.add(pick(g, "goods_id", "goods_img", "goods_name", "price", "sales"));
            return out;
        });
        s.route("GoodsApi/userSearch", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject h : ofUser(s, "search_history", r.need("user_id", "请先登录"))) out.add(0, pick(h, "keyword"));
            return out;
        });
        s.route("GoodsApi/deleteUserSearch", r -> {
            s.table("search_history").removeAll(ofUser(s, "search_history", r.need("user_id", "请先登录")));
            return new StubServer.Ok("已清空", null);
        });

        // --- one good
        s.route("GoodsApi/goodsInfo", r -> {
            JSONObject g = goods(s, r.get("goods_id"));
            JSONObject d = pick(g, "goods_id", "goods_name", "price", "market_price", "express", "sales", "box_price");
            JSONObject me = r.userOrNull();
            boolean fav = me != null && findRow(s, "favorites", "user_id", me.getString("user_id"), "goods_id", g.getString("goods_id")) != null;
            d.put("is_userFavorite", fav ? "1" : "0");
            d.put("share_sum", g.getString("share"));
            d.put("goods_image", g.getJSONArray("images"));
            d.put("comment_list", comments(s, g.getString("goods_id"), 1, 3, me));
            return d;
        });
        s.route("GoodsApi/goodsImages", r -> {
            JSONArray out = new JSONArray();
            for (Object img : goods(s, r.get("goods_id")).getJSONArray("images")) {
                JSONObject p = new JSONObject();
                p.put("image_path", img);
                out.add(p);
            }
            return out;
        });
        s.route("GoodsApi/goodsCommentList", r -> comments(s, goods(s, r.get("goods_id")).getString("goods_id"), r.getInt("p", 1), PAGE, r.userOrNull()));
        s.route("GoodsApi/goodsCentent", r -> {
            JSONObject g = goods(s, r.get("goods_id"));
            StringBuilder html = new StringBuilder("<html><body><h3>" + g.getString("goods_name") + "</h3><p>¥" + g.getString("price") + "</p>");
            for (Object img : g.getJSONArray("images")) html.append("<img src=\"").append(img).append("\" width=\"100%\"/>");
            return new StubServer.Page(html.append("</body></html>").toString());
        });
        s.route("PublicApi/downLoad", r -> new StubServer.Page("<html><body><h3>下载买卖盟</h3></body></html>"));
        s.route("CartApi/addCart", r -> {
            String uid = r.user().getString("user_id");
            for (String id : r.need("goods_ids", "请选择商品").split(",")) {
                String gid = goods(s, id.trim()).getString("goods_id");
                JSONObject line = findRow(s, "cart", "user_id", uid, "goods_id", gid);
                if (line == null) {
                    line = new JSONObject(true);
                    line.put("cart_id", String.valueOf(s.newId()));
                    line.put("user_id", uid);
                    line.put("goods_id", gid);
                    s.table("cart").add(line);
                }
                line.put("number", line.getIntValue("number") + 1);
            }
            return new StubServer.Ok("加入购物车成功", null);
        });
        s.route("CartApi/addUserFavorite", r -> {
            String uid = r.user().getString("user_id");
            for (String id : r.need("goods_ids", "请选择商品").split(",")) {
                String gid = goods(s, id.trim()).getString("goods_id");
                if (findRow(s, "favorites", "user_id", uid, "goods_id", gid) != null) continue;
                JSONObject f = new JSONObject(true);
                f.put("fav_id", String.valueOf(s.newId()));
                f.put("user_id", uid);
                f.put("goods_id", gid);
                s.table("favorites").add(f);
            }
            return new StubServer.Ok("收藏成功", null);
        });
        s.route("UserCenterApi/deleteUserFavoriteGoods", r -> {
            JSONObject f = findRow(s, "favorites", "user_id", r.user().getString("user_id"), "goods_id", r.get("goods_id"));
            if (f == null) throw new StubServer.Fail("未收藏该商品");
            s.table("favorites").remove(f);
            return new StubServer.Ok("已取消收藏", null);
        });
        s.route("UserCenterApi/shareGoods", r -> {
            String uid = r.user().getString("user_id");
            JSONObject g = goods(s, r.get("goods_id"));
            g.put("share", String.valueOf(g.getIntValue("share") + 1));
            JSONObject row = new JSONObject(true);
            row.put("user_id", uid);
            row.put("goods_id", g.getString("goods_id"));
            row.put("add_time", now());
            s.table("goods_shares").add(row);
            return new StubServer.Ok("分享成功", null);
        });

        // --- goods comments
        s.route("CommentApi/commentZan", r -> {
            String uid = r.user().getString("user_id");
            String cid = comment(s, r.get("comment_id")).getString("comment_id");
            JSONObject z = findRow(s, "comment_zan", "user_id", uid, "comment_id", cid);
            if (r.getInt("type", 1) == 2) {
                s.table("comment_zan").remove(z);
            } else if (z == null) {
                z = new JSONObject(true);
                z.put("comment_id", cid);
                z.put("user_id", uid);
                s.table("comment_zan").add(z);
            }
            return new StubServer.Ok("操作成功", null);
        });
        s.route("CommentApi/commentInfo", r -> {
            JSONObject c = comment(s, r.get("comment_id"));
            JSONObject g = goods(s, c.getString("goods_id"));
            JSONObject d = commentRow(s, c, r.userOrNull());
            d.put("goods_img", g.getString("goods_img"));
            d.put("goods_name", g.getString("goods_name"));
            d.put("price", g.getString("price"));
            JSONArray replies = new JSONArray();
            for (JSONObject rp : page(highestFirst(withField(s, "comment_replies", "comment_id", c.getString("comment_id")), "reply_id"), r)) {
                JSONObject row = author(s, rp.getString("user_id"));
                JSONObject u = s.find("users", "user_id", rp.getString("user_id"));
                row.put("rank_id", u == null ? "1" : u.getString("rank_id"));
                row.put("add_time", rp.getString("add_time"));
                row.put("content", rp.getString("content"));
                replies.add(row);
            }
            d.put("reply_list", replies);
            return d;
        });
        s.route("CommentApi/addReplyComment", r -> {
            String uid = r.user().getString("user_id");
            JSONObject rp = new JSONObject(true);
            rp.put("reply_id", String.valueOf(s.newId()));
            rp.put("comment_id", comment(s, r.get("comment_id")).getString("comment_id"));
            rp.put("user_id", uid);
            rp.put("content", r.need("content", "请输入回复内容"));
            rp.put("add_time", now());
            s.table("comment_replies").add(rp);
            return new StubServer.Ok("回复成功", null);
        });

        // --- articles (learn and earn)
        s.route("ArticleApi/articleCategoryList", r -> s.table("article_categories"));
        s.route("ArticleApi/getArticleList", r -> {
            String cat = r.get("article_cat_id");
            String kw = r.get("keyword") == null ? "" : r.get("keyword").trim();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject a : highestFirst(rows(s, "articles"), "article_id")) {
                boolean inCat = cat == null || cat.isEmpty() || cat.equals(a.getString("article_cat_id"));
                if (inCat && a.getString("title").contains(kw)) found.add(a);
            }
            JSONArray out = new JSONArray();
            for (JSONObject a : page(found, r)) out.add(pick(a, "article_id", "title", "click_count", "addtime", "thumb_img"));
            return out;
        });
        s.route("ArticleApi/articleInfo", r -> {
            JSONObject a = s.find("articles", "article_id", r.get("article_id"));
            if (a == null) throw new StubServer.Fail("文章不存在");
            a.put("click_count", String.valueOf(a.getIntValue("click_count") + 1));
            return new StubServer.Page("<html><body><h3>" + a.getString("title") + "</h3><p>" + a.getString("content") + "</p></body></html>");
        });
        s.route("ArticleApi/articleCommentList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : page(highestFirst(withField(s, "article_comments", "article_id", r.get("article_id")), "comment_id"), r)) {
                JSONObject row = author(s, c.getString("user_id"));
                row.put("add_time", c.getString("add_time"));
                row.put("content", c.getString("content"));
                out.add(row);
            }
            return out;
        });
        s.route("UserCenterApi/userArticleComment", r -> {
            String uid = r.user().getString("user_id");
            JSONObject a = s.find("articles", "article_id", r.get("article_id"));
            if (a == null) throw new StubServer.Fail("文章不存在");
            JSONObject c = new JSONObject(true);
            c.put("comment_id", String.valueOf(s.newId()));
            c.put("article_id", a.getString("article_id"));
            c.put("user_id", uid);
            c.put("content", r.need("content", "请输入评论内容"));
            c.put("add_time", now());
            s.table("article_comments").add(c);
            return new StubServer.Ok("评论成功", null);
        });
    }

    /** A good's comments as the app's CommentBean: counts, share of good ones, one page of rows. */
    private static JSONObject comments(StubServer s, String goodsId, int p, int size, JSONObject me) {
        List<JSONObject> all = highestFirst(withField(s, "comments", "goods_id", goodsId), "comment_id");
        int best = 0;
        for (JSONObject c : all) if ("好评".equals(c.getString("degree"))) best++;
        JSONObject bean = new JSONObject(true);
        bean.put("all_count", String.valueOf(all.size()));
        bean.put("best_count", String.valueOf(all.isEmpty() ? 100 : best * 100 / all.size()));
        JSONArray list = new JSONArray();
        int from = Math.max(p - 1, 0) * size;
        for (int i = from; i < Math.min(from + size, all.size()); i++) list.add(commentRow(s, all.get(i), me));
        bean.put("list", list);
        return bean;
    }

    /** One comment with its author, likes (and whether this user likes it) and reply count. */
    private static JSONObject commentRow(StubServer s, JSONObject c, JSONObject me) {
        String cid = c.getString("comment_id");
        JSONObject row = author(s, c.getString("user_id"));
        row.put("comment_id", cid);
        row.put("content", c.getString("content"));
        row.put("images", c.getJSONArray("images") == null ? new JSONArray() : c.getJSONArray("images"));
        row.put("is_zan", me != null && findRow(s, "comment_zan", "user_id", me.getString("user_id"), "comment_id", cid) != null ? "1" : "0");
        putCounts(s, row, cid);
        return row;
    }

    /** Puts a comment's like and reply counts into row (the goods comment list and my comments). */
    static void putCounts(StubServer s, JSONObject row, String commentId) {
        row.put("zan_count", String.valueOf(withField(s, "comment_zan", "comment_id", commentId).size()));
        row.put("reply_count", String.valueOf(withField(s, "comment_replies", "comment_id", commentId).size()));
    }

    /** nickname, head_pic and days since joining of a user. */
    private static JSONObject author(StubServer s, String userId) {
        JSONObject u = s.find("users", "user_id", userId);
        JSONObject a = new JSONObject(true);
        a.put("nickname", u == null ? "" : u.getString("nickname"));
        a.put("head_pic", u == null ? "" : u.getString("head_pic"));
        String since = u == null || u.getString("reg_time") == null ? "2026-01-01" : u.getString("reg_time");
        try {
            long ms = System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd").parse(since).getTime();
            a.put("days", String.valueOf(Math.max(ms / 86400000L, 0)));
        } catch (java.text.ParseException e) {
            a.put("days", "0");
        }
        return a;
    }

    private static JSONArray topCategories(StubServer s) {
        JSONArray out = new JSONArray();
        for (JSONObject c : rows(s, "categories")) {
            if ("0".equals(c.getString("parent_id"))) out.add(pick(c, "cat_id", "cat_name"));
        }
        return out;
    }

    private static JSONObject goodsRow(JSONObject g) {
        return pick(g, "goods_id", "goods_img", "goods_name", "price", "market_price", "share", "sales");
    }

    private static JSONObject goods(StubServer s, String id) throws StubServer.Fail {
        JSONObject g = s.find("goods", "goods_id", id);
        if (g == null) throw new StubServer.Fail("商品不存在");
        return g;
    }

    private static JSONObject comment(StubServer s, String id) throws StubServer.Fail {
        JSONObject c = s.find("comments", "comment_id", id);
        if (c == null) throw new StubServer.Fail("评论不存在");
        return c;
    }

    private static List<JSONObject> rows(StubServer s, String table) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table(table)) out.add((JSONObject) o);
        return out;
    }

    private static List<JSONObject> withField(StubServer s, String table, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows(s, table)) if (value != null && value.equals(o.getString(field))) out.add(o);
        return out;
    }

    private static List<JSONObject> ofUser(StubServer s, String table, String userId) {
        return withField(s, table, "user_id", userId);
    }

    /** The row whose two fields equal these values, or null. */
    private static JSONObject findRow(StubServer s, String table, String f1, String v1, String f2, String v2) {
        for (JSONObject o : withField(s, table, f1, v1)) if (v2 != null && v2.equals(o.getString(f2))) return o;
        return null;
    }

    /** Sorted by a numeric field, highest first. */
    private static List<JSONObject> highestFirst(List<JSONObject> list, String key) {
        list.sort(Comparator.comparingDouble((JSONObject o) -> o.getDoubleValue(key)).reversed());
        return list;
    }
}
