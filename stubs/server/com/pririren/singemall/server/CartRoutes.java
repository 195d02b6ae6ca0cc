/*
 * Serves the cart, checkout, payment and address routes from the server's in-memory tables. Carts
 * and addresses belong to the requesting user, and orders are made from cart lines or from a
 * single good. A new order starts at status 1, and a balance payment moves it to status 2. That
 * payment first needs a pay-password check, which is remembered in a set shared by the two routes
 * and used up by one payment. Address changes always pass through oneDefault, so each user keeps a
 * single default.
 */
package com.pririren.singemall.server;

import static com.pririren.singemall.server.StubServer.money;
import static com.pririren.singemall.server.StubServer.now;
import static com.pririren.singemall.server.StubServer.page;
import static com.pririren.singemall.server.StubServer.pick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The stand-in's routes for the cart, order confirmation, payment and delivery addresses. */
final class CartRoutes {
    private CartRoutes() {
    }

    static void register(StubServer s) {
        // users whose pay password was just checked: the next balance payment needs it
        Set<String> payChecked = new HashSet<>();

        s.route("CartApi/cartList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : page(mine(s, "cart", r.user()), r)) {
                JSONObject g = s.find("goods", "goods_id", c.getString("goods_id"));
                JSONObject row = pick(g, "goods_id", "goods_img", "goods_name", "price");
                row.put("cart_id", c.getString("cart_id"));
                row.put("number", c.getIntValue("number"));
                out.add(row);
            }
            return out;
        });
        s.route("CartApi/figureCartGoods", r -> {
            BigDecimal sum = BigDecimal.ZERO;
            int count = 0;
            for (JSONObject c : cartLines(s, r.user(), r.get("cart_ids"))) {
                sum = sum.add(lineTotal(s, c));
                count += c.getIntValue("number");
            }
            JSONObject out = new JSONObject();
            out.put("price", money(sum));
            out.put("number", String.valueOf(count));
            return out;
        });
        s.route("CartApi/setCartNumber", r -> {
            JSONObject c = own(s, "cart", "cart_id", r.get("cart_id"), r.user(), "购物车商品不存在");
            int n = r.getInt("number", 0);
            if (n < 1) throw new StubServer.Fail("数量不能小于1");
            c.put("number", n);
            return new StubServer.Ok("修改成功", null);
        });
        s.route("CartApi/deleteCartGoods", r -> {
            List<JSONObject> lines = cartLines(s, r.user(), r.need("cart_ids", "请选择商品"));
            if (lines.isEmpty()) throw new StubServer.Fail("请选择商品");
            s.table("cart").removeAll(lines);
            return new StubServer.Ok("删除成功", null);
        });
        s.route("CartApi/addCartGoodsOrder", r -> {
            List<JSONObject> lines = cartLines(s, r.user(), r.need("cart_ids", "请选择商品"));
            if (lines.isEmpty()) throw new StubServer.Fail("请选择商品");
            String id = newOrder(s, r, lines);
            s.table("cart").removeAll(lines);
            return id;
        });

        s.route("OrderApi/buyGoods", r -> {
            List<JSONObject> lines = r.get("goods_id") != null
                    ? single(s, r.get("goods_id"), 1) : cartLines(s, r.user(), r.get("cart_id"));
            if (lines.isEmpty()) throw new StubServer.Fail("请选择商品");
            JSONObject out = new JSONObject();
            JSONObject a = null;
            for (JSONObject x : mine(s, "addresses", r.user())) {
                if (x.getIntValue("is_default") == 1) a = x;
            }
            if (a != null) {
                JSONObject addr = pick(a, "address_id", "consignee", "mobile");
                addr.put("address", fullAddress(a));
                out.put("address", addr);
            }
            JSONArray children = new JSONArray();
            BigDecimal goods = BigDecimal.ZERO;
            BigDecimal express = BigDecimal.ZERO;
            int count = 0;
            for (JSONObject c : lines) {
                JSONObject child = pick(s.find("goods", "goods_id", c.getString("goods_id")),
                        "goods_img", "goods_name", "price", "express");
                child.put("number", c.getIntValue("number"));
                children.add(child);
                goods = goods.add(lineTotal(s, c));
                express = express.add(new BigDecimal(child.getString("express")));
                count += c.getIntValue("number");
            }
            out.put("order_child", children);
            out.put("express_sum", money(express));
            out.put("number", String.valueOf(count));
            // one good: the unit price (the app multiplies it by the number); cart lines: what is paid
            out.put("price_sum", r.get("goods_id") != null ? children.getJSONObject(0).getString("price")
                    : money(goods.add(express)));
            return out;
        });
        s.route("OrderApi/submitGoodsOrder", r -> {
            int n = r.getInt("number", 0);
            if (n < 1) throw new StubServer.Fail("数量不能小于1");
            List<JSONObject> lines = single(s, r.get("goods_id"), n);
            if (lines.isEmpty()) throw new StubServer.Fail("商品不存在");
            return newOrder(s, r, lines);
        });
        s.route("UserCenterApi/checkOldPassword", r -> {
            JSONObject u = r.user();
            String pwd = u.getString("pay_pwd");
            if (pwd == null || pwd.isEmpty()) throw new StubServer.Fail("请先设置支付密码");
            if (!pwd.equals(r.get("old_password"))) throw new StubServer.Fail("支付密码错误");
            payChecked.add(u.getString("user_id"));
            return new StubServer.Ok("验证成功", null);
        });
        s.route("OrderApi/remainingOrder", r -> {
            JSONObject u = r.user();
            JSONObject o = unpaid(s, r);
            if (!payChecked.remove(u.getString("user_id"))) throw new StubServer.Fail("请先验证支付密码");
            BigDecimal balance = new BigDecimal(u.getString("user_money"));
            BigDecimal sum = new BigDecimal(o.getString("price_sum"));
            if (balance.compareTo(sum) < 0) throw new StubServer.Fail("余额不足");
            u.put("user_money", money(balance.subtract(sum)));
            o.put("status", 2);
            JSONObject log = new JSONObject();
            log.put("log_id", String.valueOf(s.newId()));
            log.put("user_id", u.getString("user_id"));
            log.put("change_desc", "余额支付");
            log.put("change_time", now());
            log.put("user_money", "-" + money(sum));
            log.put("from_user_id", "");
            s.table("money_log").add(log);
            return new StubServer.Ok("支付成功", null);
        });
        // The wallets' order strings: made up, signed by nobody; nothing is paid by these.
        s.route("Payment/payment", r -> {
            JSONObject o = unpaid(s, r);
            String biz = "{\"out_trade_no\":\"" + o.getString("order_sn") + "\",\"total_amount\":\""
                    + o.getString("price_sum") + "\",\"subject\":\"" + o.getString("goods_name") + "\"}";
            // The sign here is the fixed word stub. A real Alipay app order string with sign_type
            // RSA2 carries a signature that the merchant computes over the other parameters with
            // its private key.
            return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&version=1.0"
                    + "&biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&sign_type=RSA2&sign=stub";
        });
        s.route("Wxpay/payment", r -> {
            JSONObject o = unpaid(s, r);
            JSONObject out = new JSONObject();
            out.put("appid", "wx0000000000000000");
            out.put("partnerid", "1900000000");
            // The prepayid is built from the order number here. Real WeChat Pay issues the
            // prepayid from its own unified-order call.
            out.put("prepayid", "wx" + o.getString("order_sn"));
            out.put("package", "Sign=WXPay");
            out.put("noncestr", "n" + s.newId());
            out.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is a fixed word here. Real WeChat Pay app payment needs a signature
            // computed over these fields with the merchant key.
            out.put("sign", "stub");
            return out;
        });

        s.route("UserCenterApi/userAddress", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject a : page(mine(s, "addresses", r.user()), r)) {
                out.add(pick(a, "address_id", "consignee", "mobile", "province", "city", "district", "address", "is_default"));
            }
            return out;
        });
        s.route("UserCenterApi/addUserAddress", r -> {
            JSONObject a = new JSONObject();
            a.put("address_id", String.valueOf(s.newId()));
            a.put("user_id", r.user().getString("user_id"));
            fillAddress(s, r, a, true);
            s.table("addresses").add(a);
            oneDefault(s, r.user(), a);
            return new StubServer.Ok("添加成功", null);
        });
        s.route("UserCenterApi/editUserAddress", r -> {
            JSONObject a = own(s, "addresses", "address_id", r.get("address_id"), r.user(), "地址不存在");
            fillAddress(s, r, a, false);
            oneDefault(s, r.user(), a);
            return new StubServer.Ok("修改成功", null);
        });
        s.route("UserCenterApi/setDefaultAddress", r -> {
            JSONObject a = own(s, "addresses", "address_id", r.get("address_id"), r.user(), "地址不存在");
            a.put("is_default", 1);
            oneDefault(s, r.user(), a);
            return new StubServer.Ok("设置成功", null);
        });
        s.route("UserCenterApi/deleteUserAddress", r -> {
            JSONObject a = own(s, "addresses", "address_id", r.get("address_id"), r.user(), "地址不存在");
            s.table("addresses").remove(a);
            oneDefault(s, r.user(), null);
            return new StubServer.Ok("删除成功", null);
        });
        s.route("IndexApi/regionList", r -> {
            String parent = r.get("parent_id") == null || r.get("parent_id").isEmpty() ? "0" : r.get("parent_id");
            JSONArray out = new JSONArray();
            for (Object o : s.table("regions")) {
                JSONObject x = (JSONObject) o;
                if (parent.equals(x.getString("parent_id"))) out.add(pick(x, "id", "region_name"));
            }
            return out;
        });

    }

    /** The user's rows of a table. */
    private static List<JSONObject> mine(StubServer s, String table, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table(table)) {
            if (user.getString("user_id").equals(((JSONObject) o).getString("user_id"))) out.add((JSONObject) o);
        }
        return out;
    }

    /** The user's row of a table with this id, or a refusal. */
    private static JSONObject own(StubServer s, String table, String key, String id, JSONObject user, String info)
            throws StubServer.Fail {
        JSONObject row = s.find(table, key, id);
        if (row == null || !user.getString("user_id").equals(row.getString("user_id"))) throw new StubServer.Fail(info);
        return row;
    }

    /** The user's cart lines named in a list of ids such as "3, 7". */
    private static List<JSONObject> cartLines(StubServer s, JSONObject user, String ids) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            JSONObject c = s.find("cart", "cart_id", id.trim());
            if (c != null && !out.contains(c) && user.getString("user_id").equals(c.getString("user_id"))) out.add(c);
        }
        return out;
    }

    /** One good as a cart-like line of this number (none when the good is unknown). */
    private static List<JSONObject> single(StubServer s, String goodsId, int number) {
        List<JSONObject> out = new ArrayList<>();
        if (s.find("goods", "goods_id", goodsId) != null) {
            JSONObject line = new JSONObject();
            line.put("goods_id", goodsId);
            line.put("number", number);
            out.add(line);
        }
        return out;
    }

    private static BigDecimal lineTotal(StubServer s, JSONObject line) {
        JSONObject g = s.find("goods", "goods_id", line.getString("goods_id"));
        return new BigDecimal(g.getString("price")).multiply(BigDecimal.valueOf(line.getIntValue("number")));
    }

    /**
     * An unpaid order (status 1) of these lines to the user's chosen address; the first good is kept in the
     * order's own fields (as every order has one), all of them in "goods". Answers the new order's id.
     */
    private static String newOrder(StubServer s, StubServer.Req r, List<JSONObject> lines) throws StubServer.Fail {
        JSONObject a = s.find("addresses", "address_id", r.get("address_id"));
        if (a == null || !r.user().getString("user_id").equals(a.getString("user_id"))) {
            throw new StubServer.Fail("请选择收货地址");
        }
        JSONArray goods = new JSONArray();
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal express = BigDecimal.ZERO;
        int count = 0;
        for (JSONObject c : lines) {
            JSONObject g = pick(s.find("goods", "goods_id", c.getString("goods_id")),
                    "goods_id", "goods_name", "goods_img", "price", "express");
            g.put("number", String.valueOf(c.getIntValue("number")));
            goods.add(g);
            sum = sum.add(lineTotal(s, c));
            express = express.add(new BigDecimal(g.getString("express")));
            count += c.getIntValue("number");
        }
        int id = s.newId();
        JSONObject o = pick(goods.getJSONObject(0), "goods_id", "goods_name", "goods_img", "price");
        o.putAll(pick(a, "consignee", "mobile", "province", "city", "district", "address"));
        o.put("order_id", String.valueOf(id));
        o.put("order_sn", "SN" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.put("user_id", r.user().getString("user_id"));
        o.put("status", 1);
        o.put("add_time", now());
        o.put("remark", r.get("remark") == null ? "" : r.get("remark"));
        o.put("number", String.valueOf(count));
        o.put("express", money(express));
        o.put("price_sum", money(sum.add(express)));
        o.put("goods", goods);
        s.table("orders").add(o);
        return String.valueOf(id);
    }

    /** The user's unpaid order named by "order_id", or a refusal. */
    private static JSONObject unpaid(StubServer s, StubServer.Req r) throws StubServer.Fail {
        JSONObject o = own(s, "orders", "order_id", r.get("order_id"), r.user(), "订单不存在");
        if (o.getIntValue("status") != 1) throw new StubServer.Fail("订单不是待支付状态");
        return o;
    }

    /** Sets the address's fields from the form; region ids left empty on an edit keep the region. */
    private static void fillAddress(StubServer s, StubServer.Req r, JSONObject a, boolean isNew) throws StubServer.Fail {
        a.put("consignee", r.need("consignee", "请填写收货人"));
        a.put("mobile", r.need("mobile", "请填写手机号"));
        a.put("address", r.need("address", "请填写详细地址"));
        String p = r.get("province"), c = r.get("city"), d = r.get("district");
        if (isNew || !(empty(p) && empty(c) && empty(d))) {
            JSONObject pr = region(s, p, "0"), ci = region(s, c, p), di = region(s, d, c);
            if (pr == null || ci == null || di == null) throw new StubServer.Fail("请选择所在地区");
            a.put("province", pr.getString("region_name"));
            a.put("city", ci.getString("region_name"));
            a.put("district", di.getString("region_name"));
        }
        a.put("is_default", r.getInt("is_default", 0) == 1 ? 1 : 0);
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    /** The region of this id under this parent, or null. */
    private static JSONObject region(StubServer s, String id, String parent) {
        JSONObject x = s.find("regions", "id", id);
        return x != null && x.getString("parent_id").equals(parent) ? x : null;
    }

    /**
     * Keeps one default address per user: a newly marked default clears the others; with none left marked,
     * the first address becomes the default.
     */
    private static void oneDefault(StubServer s, JSONObject user, JSONObject marked) {
        List<JSONObject> all = mine(s, "addresses", user);
        boolean keep = marked != null && marked.getIntValue("is_default") == 1;
        boolean any = false;
        for (JSONObject a : all) {
            if (keep && a != marked) a.put("is_default", 0);
            any |= a.getIntValue("is_default") == 1;
        }
        if (!any && !all.isEmpty()) all.get(0).put("is_default", 1);
    }

    private static String fullAddress(JSONObject a) {
        return a.getString("province") + a.getString("city") + a.getString("district") + a.getString("address");
    }
}
