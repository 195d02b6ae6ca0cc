package com.pririren.singemall.server;

import static com.pririren.singemall.server.StubServer.money;
import static com.pririren.singemall.server.StubServer.now;
import static com.pririren.singemall.server.StubServer.page;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's routes for the money screens: earnings (from the money log and the invite tree:
 * parent_no is the inviter's user_no), balance, recharge, withdrawal and payout accounts.
 */
final class MoneyRoutes {
    private static final int SHORT = 5;

    private MoneyRoutes() {
    }

    static void register(StubServer s) {
        s.route("UserCenterApi/getUserInfo", r -> s.userJson(r.user()));
        s.route("UserCenterApi/UserMake", r -> userMake(s, r.user()));
        s.route("UserCenterApi/userMoneyLog", r -> page(log(s, r.user()), r));
        s.route("UserCenterApi/firstUserMoney", r -> page(rows(s, r.user(), invitees(s, r.user())), r));
        s.route("UserCenterApi/twoUserMoney", r -> page(rows(s, r.user(), level3(s, r.user())), r));
        s.route("UserCenterApi/allUserMoney", r -> {
            if (r.user().getIntValue("is_manager") != 1) throw new StubServer.Fail("无权查看");
            return page(rows(s, r.user(), ranked(s, r.user(), false)), r);
        });
        s.route("UserCenterApi/addressUserMoney", r -> page(rows(s, r.user(), ranked(s, r.user(), true)), r));
        s.route("UserCenterApi/userRecharge", r -> recharge(s, r));
        s.route("UserCenterApi/withdrawUserMoney", r -> withdraw(s, r));
        s.route("UserCenterApi/getUserBank", r -> page(banks(s, r.user()), r));
        s.route("UserCenterApi/addBank", r -> {
            JSONObject user = r.user();
            int type = r.getInt("bank_type", 0);
            if (type != 1 && type != 2) throw new StubServer.Fail("请选择账户类型");
            String num = r.need("bank_num", "请输入账户");
            String holder = r.need("cardholder", "请输入姓名");
            for (JSONObject b : banks(s, user)) {
                if (b.getIntValue("bank_type") == type && num.equals(b.getString("bank_num"))) {
                    throw new StubServer.Fail("该账户已添加");
                }
            }
            JSONObject b = new JSONObject(true);
            b.put("id", String.valueOf(s.newId()));
            b.put("user_id", user.getString("user_id"));
            b.put("bank_type", type);
            b.put("bank_num", num);
            b.put("cardholder", holder);
            s.table("banks").add(b);
            return new StubServer.Ok("添加成功", null);
        });
        s.route("UserCenterApi/deleteUserBank", r -> {
            JSONObject b = bank(s, r.user(), r.get("id"), "账户不存在");
            s.table("banks").remove(b);
            return new StubServer.Ok("删除成功", null);
        });

    }

    private static JSONObject userMake(StubServer s, JSONObject me) {
        JSONObject m = new JSONObject(true);
        m.put("nickname", me.getString("nickname"));
        m.put("user_money", me.getString("user_money"));
        m.put("rank_id", me.getString("rank_id"));
        m.put("manager", me.getIntValue("is_manager"));
        m.put("day_sum", money(earned(s, me, now().substring(0, 10))));
        m.put("month_sum", money(earned(s, me, now().substring(0, 7))));
        m.put("count_sum", money(earned(s, me, "")));
        List<JSONObject> first = invitees(s, me);
        List<JSONObject> third = level3(s, me);
        List<JSONObject> area = ranked(s, me, true);
        BigDecimal areaMoney = BigDecimal.ZERO;
        for (JSONObject u : area) areaMoney = areaMoney.add(earned(s, u, now().substring(0, 7)));
        m.put("first_user", String.valueOf(first.size()));
        m.put("two_user", String.valueOf(third.size()));
        m.put("address_user_count", String.valueOf(area.size()));
        m.put("address_user_money", money(areaMoney));
        JSONArray tasks = s.table("tasks");
        JSONObject task = tasks.isEmpty() ? null : tasks.getJSONObject(0);
        m.put("task_id", task == null ? "" : task.getString("id"));
        m.put("explain", task == null ? "<p>今日暂无推广任务</p>" : task.getString("explain"));
        m.put("money_log", head(log(s, me)));
        m.put("first_user_list", head(rows(s, me, first)));
        m.put("two_user_list", head(rows(s, me, third)));
        m.put("all_user_list", me.getIntValue("is_manager") == 1 ? head(rows(s, me, ranked(s, me, false))) : new ArrayList<>());
        m.put("address_user_list", head(rows(s, me, area)));
        return m;
    }

    private static Object recharge(StubServer s, StubServer.Req r) throws StubServer.Fail {
        JSONObject user = r.user();
        BigDecimal amount = amount(r.get("recharge_money"), "请输入正确的充值金额");
        int type = r.getInt("type", 0);
        if (type != 1 && type != 2) throw new StubServer.Fail("请选择支付方式");
        String sn = "RC" + s.newId();
        // kept unpaid: only a payment notice would credit it, and none comes here
        JSONObject rc = new JSONObject(true);
        rc.put("recharge_sn", sn);
        rc.put("user_id", user.getString("user_id"));
        rc.put("money", money(amount));
        rc.put("type", type);
        rc.put("status", 0);
        rc.put("add_time", now());
        s.table("recharges").add(rc);
        if (type == 2) {
            JSONObject wx = new JSONObject(true);
            wx.put("appid", "wx0000000000000000");
            wx.put("partnerid", "1900000000");
            wx.put("prepayid", "wx" + sn);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", Long.toHexString(System.nanoTime()));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign field is a fixed text, not a signature computed over these fields, so the
            // WeChat Pay app SDK, which checks the sign of a payment request, would not accept
            // these parameters as a real signed prepay response.
            wx.put("sign", "UNSIGNED");
            return wx;
        }
        try {
            String biz = "{\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"余额充值\"}";
            // The sign parameter is a fixed text rather than an RSA2 signature over the other
            // parameters, so the Alipay app SDK, which accepts an order string only when it is
            // signed with the merchant's private key, would refuse this one.
            return "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0&sign=UNSIGNED";
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object withdraw(StubServer s, StubServer.Req r) throws StubServer.Fail {
        JSONObject user = r.user();
        JSONObject b = bank(s, user, r.get("bank_id"), "请选择提现账户");
        BigDecimal amount = amount(r.get("user_money"), "请输入正确的提现金额");
        BigDecimal balance = new BigDecimal(user.getString("user_money"));
        if (amount.compareTo(balance) > 0) throw new StubServer.Fail("余额不足");
        user.put("user_money", money(balance.subtract(amount)));
        JSONObject w = new JSONObject(true);
        w.put("id", String.valueOf(s.newId()));
        w.put("user_id", user.getString("user_id"));
        w.put("bank_id", b.getString("id"));
        w.put("money", money(amount));
        w.put("status", 0);
        w.put("add_time", now());
        s.table("withdrawals").add(w);
        JSONObject l = new JSONObject(true);
        l.put("log_id", String.valueOf(s.newId()));
        l.put("user_id", user.getString("user_id"));
        l.put("change_desc", "余额提现");
        l.put("change_time", now());
        l.put("user_money", "-" + money(amount));
        l.put("from_user_id", "");
        s.table("money_log").add(l);
        return new StubServer.Ok("提现申请已提交", null);
    }

    /** The user's log, newest first, as the rows of both log screens. */
    private static List<JSONObject> log(StubServer s, JSONObject me) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table("money_log")) {
            JSONObject l = (JSONObject) o;
            if (!me.getString("user_id").equals(l.getString("user_id"))) continue;
            JSONObject row = new JSONObject(true);
            row.put("change_desc", l.getString("change_desc"));
            row.put("change_time", l.getString("change_time"));
            row.put("mobile", me.getString("mobile"));
            row.put("user_money", l.getString("user_money"));
            out.add(0, row);
        }
        out.sort((a, b) -> b.getString("change_time").compareTo(a.getString("change_time")));
        return out;
    }

    /** Income of the user logged at times starting with prefix ("" = all time). */
    private static BigDecimal earned(StubServer s, JSONObject user, String prefix) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : s.table("money_log")) {
            JSONObject l = (JSONObject) o;
            BigDecimal v = new BigDecimal(l.getString("user_money"));
            if (user.getString("user_id").equals(l.getString("user_id")) && v.signum() > 0
                    && l.getString("change_time").startsWith(prefix)) sum = sum.add(v);
        }
        return sum;
    }

    private static List<JSONObject> invitees(StubServer s, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table("users")) {
            JSONObject u = (JSONObject) o;
            if (!u.getString("parent_no").isEmpty() && u.getString("parent_no").equals(user.getString("user_no"))) out.add(u);
        }
        return out;
    }

    private static List<JSONObject> level3(StubServer s, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : invitees(s, user)) out.addAll(invitees(s, u));
        return out;
    }

    /** Every user, or those of the user's province, by this month's income, highest first. */
    private static List<JSONObject> ranked(StubServer s, JSONObject me, boolean area) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table("users")) {
            JSONObject u = (JSONObject) o;
            if (!area || u.getString("province").equals(me.getString("province"))) out.add(u);
        }
        String month = now().substring(0, 7);
        out.sort((a, b) -> earned(s, b, month).compareTo(earned(s, a, month)));
        return out;
    }

    /** Member rows: name, county, their invitees, this month's income, what they brought to me. */
    private static List<JSONObject> rows(StubServer s, JSONObject me, List<JSONObject> users) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : users) {
            BigDecimal brought = BigDecimal.ZERO;
            for (Object o : s.table("money_log")) {
                JSONObject l = (JSONObject) o;
                if (me.getString("user_id").equals(l.getString("user_id")) && u.getString("user_id").equals(l.getString("from_user_id"))) {
                    brought = brought.add(new BigDecimal(l.getString("user_money")));
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("nickname", u.getString("nickname"));
            row.put("county", u.getString("county"));
            row.put("first_user", String.valueOf(invitees(s, u).size()));
            row.put("month_sum", money(earned(s, u, now().substring(0, 7))));
            row.put("contribute_money", money(brought));
            out.add(row);
        }
        return out;
    }

    private static List<JSONObject> banks(StubServer s, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table("banks")) {
            if (user.getString("user_id").equals(((JSONObject) o).getString("user_id"))) out.add((JSONObject) o);
        }
        return out;
    }

    /** One of the user's accounts, or a refusal. */
    private static JSONObject bank(StubServer s, JSONObject user, String id, String info) throws StubServer.Fail {
        for (JSONObject b : banks(s, user)) {
            if (b.getString("id").equals(id)) return b;
        }
        throw new StubServer.Fail(info);
    }

    private static BigDecimal amount(String text, String info) throws StubServer.Fail {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            if (v.signum() > 0 && v.scale() <= 2) return v;
        } catch (RuntimeException e) {
            // falls through to the refusal
        }
        throw new StubServer.Fail(info);
    }

    private static List<JSONObject> head(List<JSONObject> all) {
        return all.subList(0, Math.min(all.size(), SHORT));
    }
}
