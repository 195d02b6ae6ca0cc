package com.pririren.singemall.server;

import static com.pririren.singemall.server.StubServer.now;
import static com.pririren.singemall.server.StubServer.page;
import static com.pririren.singemall.server.StubServer.pick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The stand-in's routes for orders, after-sales, comments, favourites and tasks. */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(StubServer s) {
        s.route("OrderApi/userOrderList", r -> {
            String uid = r.user().getString("user_id");
            int want = r.getInt("order_status", 0);
            int[] counts = new int[5];
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : rowsOf(s, "orders", "user_id", uid)) {
                int st = o.getIntValue("status");
                if (st == 0) continue;
                counts[0]++;
                if (st <= 4) counts[st]++;
                if (want != 0 && st != want) continue;
                JSONObject row = pick(o, "order_id", "order_sn", "goods_name", "goods_img", "number");
                row.put("price", o.getString("price_sum"));
                row.put("order_status", st);
                rows.add(row);
            }
            Collections.reverse(rows);
            JSONObject data = new JSONObject(true);
            String[] keys = {"all_count", "no_payment", "no_shipments", "no_take", "no_evaluate"};
            for (int i = 0; i < 5; i++) data.put(keys[i], String.valueOf(counts[i]));
            data.put("list", page(rows, r));
            return data;
        });
        s.route("OrderApi/orderInfo", r -> {
            JSONObject o = myOrder(s, r);
            JSONObject data = pick(o, "order_id", "order_sn", "add_time", "remark", "consignee", "province", "city",
                    "district", "address", "number", "price_sum", "express", "goods_id", "goods_img", "goods_name", "price");
            data.put("status", o.getIntValue("status"));
            return data;
        });
        s.route("OrderApi/cancelOrder", r -> {
            JSONObject o = myOrder(s, r);
            if (o.getIntValue("status") != 1) throw new StubServer.Fail("只能取消待付款的订单");
            o.put("status", 0);
            return new StubServer.Ok("订单已取消", null);
        });
        s.route("OrderApi/affirmTake", r -> {
            JSONObject o = myOrder(s, r);
            if (o.getIntValue("status") != 3) throw new StubServer.Fail("该订单不在待收货状态");
            o.put("status", 4);
            return new StubServer.Ok("确认收货成功", null);
        });
        s.route("OrderApi/getExpressTraces", r -> {
            JSONObject o = myOrder(s, r);
            if (o.getString("logistic_code") == null) throw new StubServer.Fail("订单尚未发货，暂无物流信息");
            JSONObject data = new JSONObject(true);
            data.put("state", o.getIntValue("status") == 3 ? 2 : 3);
            data.put("express_name", o.getString("shipper"));
            data.put("logisticCode", o.getString("logistic_code"));
            JSONArray traces = new JSONArray();
            JSONArray steps = o.getJSONArray("traces");
            // newest first: the first row is the current step
            for (int i = steps == null ? -1 : steps.size() - 1; i >= 0; i--) {
                JSONObject t = new JSONObject(true);
                t.put("acceptStation", steps.getJSONObject(i).getString("accept_station"));
                t.put("acceptTime", steps.getJSONObject(i).getString("accept_time"));
                traces.add(t);
            }
            data.put("traces", traces);
            return data;
        });

        s.route("CommentApi/addComment", r -> {
            JSONObject o = myOrder(s, r);
            if (o.getIntValue("status") != 4) throw new StubServer.Fail("该订单不能评价");
            String content = r.need("content", "请输入评价内容");
            if (content.length() < 10 || content.length() > 500) throw new StubServer.Fail("评价内容为10-500字");
            JSONObject c = new JSONObject(true);
            c.put("comment_id", String.valueOf(s.newId()));
            c.put("goods_id", o.getString("goods_id"));
            c.put("order_id", o.getString("order_id"));
            c.put("user_id", o.getString("user_id"));
            c.put("degree", r.need("degree", "请选择评价"));
            c.put("content", content);
            c.put("images", pictures(s, r));
            c.put("add_time", now());
            s.table("comments").add(c);
            o.put("status", 5);
            return new StubServer.Ok("评价成功", null);
        });
        s.route("CommentApi/myComment", r -> {
            JSONObject u = r.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : rowsOf(s, "comments", "user_id", u.getString("user_id"))) {
                JSONObject g = s.find("goods", "goods_id", c.getString("goods_id"));
                JSONObject row = pick(c, "add_time", "content");
                HomeRoutes.putCounts(s, row, c.getString("comment_id"));
                row.put("nickname", u.getString("nickname"));
                row.put("head_pic", u.getString("head_pic"));
                row.put("goods_name", g == null ? "" : g.getString("goods_name"));
                row.put("goods_img", g == null ? "" : g.getString("goods_img"));
                row.put("price", g == null ? "" : g.getString("price"));
                rows.add(row);
            }
            Collections.reverse(rows);
            return page(rows, r);
        });

        s.route("OrderReturnApi/addOrderReturn", r -> {
            JSONObject o = myOrder(s, r);
            int st = o.getIntValue("status");
            if (st < 2 || st > 5) throw new StubServer.Fail("该订单不能申请售后");
            int type = r.getInt("refund_type", 0);
            if (type != 1 && type != 2) throw new StubServer.Fail("请选择售后类型");
            String reason = r.need("reason", "请填写退货原因");
            JSONArray pics = pictures(s, r);
            if (pics.isEmpty()) throw new StubServer.Fail("请选择图片");
            JSONObject ret = new JSONObject(true);
            ret.put("refund_id", String.valueOf(s.newId()));
            ret.put("order_id", o.getString("order_id"));
            ret.put("user_id", o.getString("user_id"));
            ret.put("refund_type", type);
            ret.put("reason", reason);
            ret.put("images", pics);
            ret.put("refund_state", 1);
            ret.put("order_status", st);
            ret.put("add_time", now());
            s.table("order_returns").add(ret);
            o.put("status", 6);
            return new StubServer.Ok("申请已提交，请等待审核", null);
        });
        s.route("OrderReturnApi/userOrderReturn", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject ret : rowsOf(s, "order_returns", "user_id", r.user().getString("user_id"))) {
                JSONObject o = s.find("orders", "order_id", ret.getString("order_id"));
                JSONObject row = pick(o, "order_sn", "goods_name", "goods_img", "number");
                row.put("price", o.getString("price_sum"));
                row.put("refund_id", ret.getString("refund_id"));
                row.put("refund_state", ret.getIntValue("refund_state"));
                rows.add(row);
            }
            Collections.reverse(rows);
            return page(rows, r);
        });
        s.route("OrderReturnApi/orderRefundInfo", r -> {
            JSONObject ret = s.find("order_returns", "refund_id", r.get("refund_id"));
            if (ret == null || !ret.getString("user_id").equals(r.user().getString("user_id"))) {
                throw new StubServer.Fail("售后申请不存在");
            }
            JSONObject o = s.find("orders", "order_id", ret.getString("order_id"));
            JSONObject data = pick(o, "goods_img", "goods_name");
            data.put("reason", ret.getString("reason"));
            data.put("images", ret.getJSONArray("images"));
            return data;
        });

        s.route("UserCenterApi/userFavorite", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : rowsOf(s, "favorites", "user_id", r.user().getString("user_id"))) {
                JSONObject g = s.find("goods", "goods_id", f.getString("goods_id"));
                if (g == null) continue;
                JSONObject row = pick(g, "goods_id", "goods_name", "goods_img");
                row.put("favorite_id", f.getString("fav_id"));
                row.put("shop_price", g.getString("price"));
                rows.add(row);
            }
            Collections.reverse(rows);
            return page(rows, r);
        });
        s.route("UserCenterApi/deleteUserFavorite", r -> {
            String uid = r.user().getString("user_id");
            int n = 0;
            for (String id : r.need("favorite_ids", "请选择要删除的商品").split(",")) {
                JSONObject f = s.find("favorites", "fav_id", id.trim());
                if (f != null && uid.equals(f.getString("user_id"))) {
                    s.table("favorites").remove(f);
                    n++;
                }
            }
            if (n == 0) throw new StubServer.Fail("收藏不存在");
            return new StubServer.Ok("删除成功", null);
        });

        s.route("TaskApi/taskList", r -> {
            r.user();
            List<JSONObject> rows = new ArrayList<>();
            for (Object x : s.table("tasks")) {
                JSONObject t = (JSONObject) x;
                JSONObject row = pick(t, "id", "title", "price", "end_time");
                row.put("number", t.getString("number"));
                row.put("surplus_number", String.valueOf(surplus(s, t)));
                row.put("is_top", t.getIntValue("is_top"));
                rows.add(row);
            }
            rows.sort((a, b) -> b.getIntValue("is_top") - a.getIntValue("is_top"));
            return page(rows, r);
        });
        s.route("TaskApi/taskInfo", r -> {
            r.user();
            JSONObject t = task(s, r);
            JSONObject data = pick(t, "title", "price_explain", "intro", "explain");
            data.put("number", t.getIntValue("number"));
            int finished = 0;
            JSONArray subs = new JSONArray();
            for (JSONObject ut : rowsOf(s, "user_tasks", "task_id", t.getString("id"))) {
                if (ut.getIntValue("status") == 1) finished++;
                JSONObject u = s.find("users", "user_id", ut.getString("user_id"));
                JSONObject row = pick(ut, "id", "user_id", "add_time", "title", "content", "images");
                row.put("status", ut.getIntValue("status"));
                row.put("nickname", u.getString("nickname"));
                row.put("head_pic", u.getString("head_pic"));
                row.put("rank_id", u.getString("rank_id"));
                subs.add(row);
            }
            data.put("finish_count", finished);
            data.put("surplus_count", String.valueOf(surplus(s, t)));
            data.put("user_task", subs);
            return data;
        });
        s.route("TaskApi/addUserTask", r -> {
            String uid = r.user().getString("user_id");
            JSONObject t = task(s, r);
            for (JSONObject ut : rowsOf(s, "user_tasks", "task_id", t.getString("id"))) {
                if (uid.equals(ut.getString("user_id"))) throw new StubServer.Fail("您已提交过该任务，可编辑修改");
            }
            if (surplus(s, t) <= 0) throw new StubServer.Fail("任务名额已满");
            JSONObject ut = new JSONObject(true);
            ut.put("id", String.valueOf(s.newId()));
            ut.put("task_id", t.getString("id"));
            ut.put("user_id", uid);
            ut.put("add_time", now());
            fillProof(s, r, ut);
            s.table("user_tasks").add(ut);
            return new StubServer.Ok("提交成功，请等待审核", null);
        });
        s.route("TaskApi/editUserTask", r -> {
            JSONObject ut = myProof(s, r);
            if (ut.getIntValue("status") == 1) throw new StubServer.Fail("已通过审核的任务不能修改");
            fillProof(s, r, ut);
            return new StubServer.Ok("修改成功，请等待审核", null);
        });
        s.route("TaskApi/delTaskImg", r -> {
            JSONObject ut = myProof(s, r);
            JSONArray imgs = ut.getJSONArray("images");
            String pic = img(r.need("images", "请选择图片"));
            if (!imgs.contains(pic)) throw new StubServer.Fail("图片不存在");
            if (imgs.size() == 1) throw new StubServer.Fail("至少保留一张任务凭证");
            imgs.remove(pic);
            return new StubServer.Ok("删除成功", null);
        });

    }

    /** The request's order_id, when it is the user's order. */
    private static JSONObject myOrder(StubServer s, StubServer.Req r) throws StubServer.Fail {
        JSONObject o = s.find("orders", "order_id", r.need("order_id", "订单号有误"));
        if (o == null || !o.getString("user_id").equals(r.user().getString("user_id"))) {
            throw new StubServer.Fail("订单不存在");
        }
        return o;
    }

    private static JSONObject task(StubServer s, StubServer.Req r) throws StubServer.Fail {
        JSONObject t = s.find("tasks", "id", r.get("task_id"));
        if (t == null) throw new StubServer.Fail("任务不存在");
        return t;
    }

    /** The submission named by id, when it is the user's. */
    private static JSONObject myProof(StubServer s, StubServer.Req r) throws StubServer.Fail {
        JSONObject ut = s.find("user_tasks", "id", r.get("id"));
        if (ut == null || !ut.getString("user_id").equals(r.user().getString("user_id"))) {
            throw new StubServer.Fail("任务提交不存在");
        }
        return ut;
    }

    /** Places left: the task's number less the submissions not rejected. */
    private static int surplus(StubServer s, JSONObject t) {
        int taken = 0;
        for (JSONObject ut : rowsOf(s, "user_tasks", "task_id", t.getString("id"))) {
            if (ut.getIntValue("status") != 2) taken++;
        }
        return t.getIntValue("number") - taken;
    }

    /** Title, content and one to six pictures of a task proof; it goes back to review. */
    private static void fillProof(StubServer s, StubServer.Req r, JSONObject ut) throws StubServer.Fail {
        String title = r.need("title", "请输入标题");
        String content = r.need("content", "请输入内容");
        JSONArray pics = pictures(s, r);
        if (pics.isEmpty()) throw new StubServer.Fail("请上传任务凭证（要求图片清晰）");
        ut.put("title", title);
        ut.put("content", content);
        ut.put("images", pics);
        ut.put("status", 0);
    }

    /** images0..images5: uploaded files are kept, pictures already on the server are sent as URLs. */
    private static JSONArray pictures(StubServer s, StubServer.Req r) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < 6; i++) {
            byte[] file = r.files.get("images" + i);
            if (file != null) out.add(s.keepUpload(file));
            else if (r.get("images" + i) != null && !r.get("images" + i).isEmpty()) out.add(img(r.get("images" + i)));
        }
        return out;
    }

    /** A picture URL as the data keeps it ("/img/name.png"). */
    private static String img(String url) {
        int i = url.indexOf("/img/");
        return i < 0 ? url : url.substring(i);
    }

    private static List<JSONObject> rowsOf(StubServer s, String table, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object x : s.table(table)) {
            JSONObject row = (JSONObject) x;
            if (value != null && value.equals(row.getString(field))) out.add(row);
        }
        return out;
    }
}
