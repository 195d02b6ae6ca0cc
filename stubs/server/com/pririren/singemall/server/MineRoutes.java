package com.pririren.singemall.server;

import static com.pririren.singemall.server.StubServer.money;
import static com.pririren.singemall.server.StubServer.now;
import static com.pririren.singemall.server.StubServer.page;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pririren.singemall.server.StubServer.Fail;
import com.pririren.singemall.server.StubServer.Ok;
import com.pririren.singemall.server.StubServer.Page;
import com.pririren.singemall.server.StubServer.Req;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The stand-in's routes for the mine screens: profile, security, sign-in board, VIP, messages, help. */
final class MineRoutes {
    /** Cells of the sign-in board; a board older than this starts again. */
    private static final int BOARD = 25;
    private static final String SIGN_REWARD = "0.10";
    /** Spending (paid orders) that reaches rank 2, 3 and 4. */
    private static final int[] RANK_AT = {0, 1000, 5000, 20000};
    private static final String[] RANK_NAME = {"普通会员", "铜牌会员", "银牌会员", "金牌会员"};

    private MineRoutes() {
    }

    static void register(StubServer s) {
        // profile fields
        s.route("UserCenterApi/setUserHeadPic", r -> {
            byte[] pic = r.files.get("head_pic");
            if (pic == null || pic.length == 0) throw new Fail("请选择头像");
            r.user().put("head_pic", s.keepUpload(pic));
            return new Ok("头像修改成功", null);
        });
        s.route("UserCenterApi/setUserSex", r -> {
            String sex = r.need("sex", "请选择性别");
            if (!sex.equals("1") && !sex.equals("2")) throw new Fail("性别有误");
            return set(r, "sex", sex);
        });
        s.route("UserCenterApi/setBirthday", r -> {
            String b = r.need("birthday", "请选择生日");
            try {
                if (LocalDate.parse(b).isAfter(LocalDate.now())) throw new Fail("生日不能晚于今天");
            } catch (java.time.format.DateTimeParseException e) {
                throw new Fail("生日格式有误");
            }
            return set(r, "birthday", b);
        });
        s.route("UserCenterApi/setCity", r -> {
            JSONObject u = r.user();
            String[] keys = {"pro_id", "city_id", "county_id"}, fields = {"province", "city", "county"};
            String parent = "0";
            String[] names = new String[3];
            for (int i = 0; i < 3; i++) {
                JSONObject region = s.find("regions", "id", r.need(keys[i], "请选择地区"));
                if (region == null || !parent.equals(region.getString("parent_id"))) throw new Fail("地区有误");
                names[i] = region.getString("region_name");
                parent = region.getString("id");
            }
            for (int i = 0; i < 3; i++) u.put(fields[i], names[i]);
            return new Ok("修改成功", null);
        });
        s.route("UserCenterApi/setUserNickname", r -> set(r, "nickname", r.need("nickname", "请输入用户名")));
        s.route("UserCenterApi/setUserEmail", r -> {
            String email = r.need("email", "请输入邮箱");
            if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw new Fail("邮箱格式不正确");
            return set(r, "email", email);
        });
        s.route("UserCenterApi/setUserSignature", r -> {
            String sign = r.need("signature", "请输入个性签名");
            if (sign.length() > 50) throw new Fail("个性签名不能超过50个字");
            return set(r, "signature", sign);
        });
        s.route("UserCenterApi/setUserWeixin", r -> set(r, "weixin", r.need("weixin", "请输入微信号")));
        s.route("UserCenterApi/setUserWeibo", r -> set(r, "weibo", r.need("weibo", "请输入微博号")));

        // security
        s.route("UserCenterApi/boundMobile", r -> {
            JSONObject u = r.user();
            String mobile = r.need("mobile", "请输入手机号");
            JSONObject owner = s.find("users", "mobile", mobile);
            if (owner != null && owner != u) throw new Fail("该手机号已被绑定");
            checkCode(s, mobile, 3, r.need("code", "请输入验证码"));
            u.put("mobile", mobile);
            return new Ok("绑定成功", null);
        });
        s.route("UserCenterApi/editUserPassword", r -> {
            JSONObject u = r.user();
            if (!r.need("oldPassword", "请输入原密码").equals(u.getString("password"))) throw new Fail("原密码错误");
            String pwd = r.need("password", "请输入新密码");
            if (pwd.length() < 6) throw new Fail("密码不能少于6位");
            if (!pwd.equals(r.get("repassword"))) throw new Fail("两次输入的密码不一致");
            u.put("password", pwd);
            return new Ok("密码修改成功", null);
        });
        s.route("UserCenterApi/setPayPassword", r -> {
            r.user().put("pay_pwd", payPwd(r.get("pay_password")));
            return new Ok("支付密码设置成功", null);
        });
        s.route("PublicApi/findPaymentPassword", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            JSONObject u = s.find("users", "mobile", mobile);
            if (u == null) throw new Fail("该手机号未注册");
            String pwd = payPwd(r.get("password"));
            checkCode(s, mobile, 4, r.need("code", "请输入验证码"));
            u.put("pay_pwd", pwd);
            return new Ok("支付密码已重置", null);
        });
        s.route("UserCenterApi/feedBack", r -> {
            JSONObject row = new JSONObject(true);
            row.put("feedback_id", String.valueOf(s.newId()));
            row.put("user_id", r.user().getString("user_id"));
            row.put("content", r.need("content", "请输入反馈内容"));
            row.put("add_time", now());
            s.table("feedback").add(row);
            return new Ok("感谢您的反馈", null);
        });
        s.route("UserCenterApi/realNameAuthentication", r -> {
            JSONObject u = r.user();
            int state = u.getIntValue("verify_state");
            if (state == 0) throw new Fail("审核中");
            if (state == 2) throw new Fail("已认证");
            JSONObject row = new JSONObject(true);
            row.put("user_id", u.getString("user_id"));
            row.put("idcard_front", picture(s, r, "idcard_front", "请上传身份证正面"));
            row.put("idcard_side", picture(s, r, "idcard_side", "请上传身份证反面"));
            row.put("add_time", now());
            s.table("realname").add(row);
            u.put("verify_state", 0);
            return new Ok("提交成功，请等待审核", null);
        });

        // sign-in board
        s.route("UserCenterApi/userSign", r -> sign(s, r.user(), false));
        s.route("UserCenterApi/retroactive", r -> sign(s, r.user(), true));
        s.route("UserCenterApi/userSignStatus", r -> {
            JSONObject u = r.user();
            LocalDate start = boardStart(u);
            int[] b = board(s, u, start);
            JSONObject out = new JSONObject(true);
            out.put("sign", JSON.toJSONString(b));
            out.put("sing_clip", u.getIntValue("sing_clip"));
            out.put("day", missed(b, today(start)));
            return out;
        });
        s.route("UserCenterApi/userShare", r -> {
            // the first share of a day earns a make-up card
            JSONObject u = r.user();
            if (LocalDate.now().toString().equals(u.getString("share_date"))) return new Ok("分享成功", null);
            u.put("share_date", LocalDate.now().toString());
            u.put("sing_clip", u.getIntValue("sing_clip") + 1);
            return new Ok("分享成功，获得一张补签卡", null);
        });
        s.route("UserCenterApi/userWithdrawLog", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject log : sorted(s.table("money_log"), "change_time")) {
                if (!log.getString("change_desc").contains("提现") || out.size() >= 10) continue;
                JSONObject u = s.find("users", "user_id", log.getString("user_id"));
                String nick = u == null ? null : u.getString("nickname");
                String name = (nick == null || nick.isEmpty() ? "用" : nick.substring(0, 1)) + "**";
                out.add(new JSONObject().fluentPut("content",
                        "恭喜" + name + "成功提现" + log.getString("user_money").replace("-", "") + "元"));
            }
            return out;
        });

        // VIP and members
        s.route("UserCenterApi/UserCenter", r -> {
            JSONObject u = r.user();
            BigDecimal all = BigDecimal.ZERO, month = BigDecimal.ZERO;
            String thisMonth = YearMonth.now().toString();
            for (Object o : s.table("orders")) {
                JSONObject order = (JSONObject) o;
                int st = order.getIntValue("status");
                if (!u.getString("user_id").equals(order.getString("user_id")) || st < 2 || st > 5) continue;
                all = all.add(new BigDecimal(order.getString("price_sum")));
                if (order.getString("add_time").startsWith(thisMonth)) month = month.add(new BigDecimal(order.getString("price_sum")));
            }
            int rank = Math.max(1, Math.min(4, u.getIntValue("rank_id")));
            BigDecimal need = rank == 4 ? BigDecimal.ZERO : new BigDecimal(RANK_AT[rank]).subtract(all).max(BigDecimal.ZERO);
            JSONObject out = new JSONObject(true);
            out.put("user_id", u.getString("user_id"));
            out.put("rank_id", rank);
            out.put("head_pic", u.getString("head_pic"));
            out.put("month_money", money(month));
            out.put("all_money", money(all));
            out.put("money", money(need));
            return out;
        });
        s.route("UserCenterApi/getMyUser", r -> {
            String no = r.user().getString("user_no");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("users")) {
                JSONObject m = (JSONObject) o;
                if (!no.equals(m.getString("parent_no"))) continue;
                BigDecimal recharged = BigDecimal.ZERO;
                for (Object l : s.table("money_log")) {
                    JSONObject log = (JSONObject) l;
                    if (m.getString("user_id").equals(log.getString("user_id")) && log.getString("change_desc").contains("充值")) {
                        recharged = recharged.add(new BigDecimal(log.getString("user_money").replace("+", "")));
                    }
                }
                JSONObject row = new JSONObject(true);
                row.put("nickname", m.getString("nickname"));
                row.put("recharge_money", money(recharged));
                row.put("user_money", m.getString("user_money"));
                row.put("register_time", m.getString("register_time") == null ? "" : m.getString("register_time"));
                rows.add(row);
            }
            return page(rows, r);
        });
        s.route("UserCenterApi/bindUserParent", r -> {
            JSONObject u = r.user();
            String no = r.need("user_no", "请输入推荐码");
            if (u.getString("parent_no") != null && !u.getString("parent_no").isEmpty()) throw new Fail("已绑定推荐人");
            if (s.find("users", "user_no", no) == null) throw new Fail("推荐码不存在");
            u.put("parent_no", no);
            return new Ok("绑定成功", null);
        });
        s.route("UserCenterApi/userMessages", r -> {
            String me = r.user().getString("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : sorted(s.table("messages"), "add_time")) {
                if (!me.equals(m.getString("user_id")) && !"0".equals(m.getString("user_id"))) continue;
                rows.add(new JSONObject(true).fluentPut("title", m.getString("title"))
                        .fluentPut("content", m.getString("content")).fluentPut("add_time", m.getString("add_time")));
            }
            return page(rows, r);
        });

        // help and pages
        s.route("AboutApi/helpList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("help")) {
                JSONObject h = (JSONObject) o;
                rows.add(new JSONObject(true).fluentPut("id", h.getString("id")).fluentPut("title", h.getString("title")));
            }
            return page(rows, r);
        });
        s.route("AboutApi/aboutInfo", r -> {
            JSONObject h = s.find("help", "id", r.get("id"));
            return h == null ? html("帮助详情", "该内容不存在") : html(h.getString("title"), h.getString("content"));
        });
        s.route("AboutApi/signCentent", r -> "<p>1. 每天签到一次，可得" + SIGN_REWARD + "元奖励。</p>"
                + "<p>2. 漏签的日期可用补签卡补签，每天首次分享可得一张补签卡。</p>"
                + "<p>3. 签满第5、10、15、20、25天可开启宝箱，获得一次购买特权。</p>"
                + "<p>4. 签到格满" + BOARD + "天后重新开始。</p>");
        s.route("AboutApi/about", r -> html("关于商城", "本商城为会员提供精选商品、签到奖励和推广收益。"));
        s.route("AboutApi/privilege", r -> {
            StringBuilder b = new StringBuilder("会员等级按累计消费升级：");
            for (int i = 1; i < RANK_NAME.length; i++) b.append("<br>").append(RANK_NAME[i]).append("：累计消费满").append(RANK_AT[i]).append("元");
            return html("会员特权", b.append("<br>等级越高，推广收益越多。").toString());
        });
        s.route("AboutApi/promotion", r -> html("推广规则", "好友填写您的推荐码成为您的会员，好友消费后您可获得推广收益。"));
        s.route("AboutApi/userPromotion", r -> {
            JSONObject u = s.find("users", "user_id", r.get("user_id"));
            if (u == null) return html("我的推广", "用户不存在");
            int members = 0;
            for (Object o : s.table("users")) {
                if (u.getString("user_no").equals(((JSONObject) o).getString("parent_no"))) members++;
            }
            return html("我的推广", "我的推荐码：" + u.getString("user_no") + "<br>已推广会员：" + members + "人"
                    + "<br><a href=\"share/copy\">分享给好友</a>");
        });
    }

    /** Sets one field of the token's user. */
    private static Ok set(Req r, String field, String value) throws Fail {
        r.user().put(field, value);
        return new Ok("修改成功", null);
    }

    private static void checkCode(StubServer s, String mobile, int type, String code) throws Fail {
        if (!code.equals(s.smsCode(mobile, type))) throw new Fail("验证码错误");
        s.newSmsCode(mobile, String.valueOf(type)); // a used code is spent
    }

    private static String payPwd(String pwd) throws Fail {
        if (pwd == null || !pwd.matches("\\d{6}")) throw new Fail("支付密码必须为6位数字");
        return pwd;
    }

    /** An uploaded picture kept by the server, or an http address sent again. */
    private static String picture(StubServer s, Req r, String key, String missing) throws Fail {
        byte[] data = r.files.get(key);
        if (data != null && data.length > 0) return s.keepUpload(data);
        if (r.get(key) != null && r.get(key).startsWith("http")) return r.get(key);
        throw new Fail(missing);
    }

    /** The first day of the user's board; a board of 25 days or more ago starts again today. */
    private static LocalDate boardStart(JSONObject u) {
        String start = u.getString("sign_start");
        LocalDate today = LocalDate.now();
        if (start == null || start.isEmpty() || today(LocalDate.parse(start)) >= BOARD) return today;
        return LocalDate.parse(start);
    }

    private static int today(LocalDate start) {
        return (int) ChronoUnit.DAYS.between(start, LocalDate.now());
    }

    /** 1 for each signed day of the board. */
    private static int[] board(StubServer s, JSONObject u, LocalDate start) {
        int[] b = new int[BOARD];
        for (Object o : s.table("signs")) {
            JSONObject row = (JSONObject) o;
            long i = ChronoUnit.DAYS.between(start, LocalDate.parse(row.getString("sign_date")));
            if (u.getString("user_id").equals(row.getString("user_id")) && i >= 0 && i < BOARD) b[(int) i] = 1;
        }
        return b;
    }

    private static int missed(int[] b, int today) {
        int n = 0;
        for (int i = 0; i < today; i++) n += 1 - b[i];
        return n;
    }

    /** Signs today, or with a make-up card the earliest missed day, and pays the reward. */
    private static Ok sign(StubServer s, JSONObject u, boolean makeUp) throws Fail {
        LocalDate start = boardStart(u);
        int[] b = board(s, u, start);
        int day = today(start);
        if (makeUp) {
            if (u.getIntValue("sing_clip") <= 0) throw new Fail("补签卡不足");
            int i = 0;
            while (i < day && b[i] == 1) i++;
            if (i == day) throw new Fail("没有漏签的日期");
            day = i;
            u.put("sing_clip", u.getIntValue("sing_clip") - 1);
        } else if (b[day] == 1) {
            throw new Fail("今日已签到");
        }
        b[day] = 1;
        u.put("sign_start", start.toString());
        s.table("signs").add(new JSONObject(true).fluentPut("user_id", u.getString("user_id"))
                .fluentPut("sign_date", start.plusDays(day).toString()));
        u.put("user_money", money(new BigDecimal(u.getString("user_money")).add(new BigDecimal(SIGN_REWARD))));
        JSONObject log = new JSONObject(true);
        log.put("log_id", String.valueOf(s.newId()));
        log.put("user_id", u.getString("user_id"));
        log.put("change_desc", makeUp ? "补签奖励" : "签到奖励");
        log.put("change_time", now());
        log.put("user_money", "+" + SIGN_REWARD);
        log.put("from_user_id", "");
        s.table("money_log").add(log);
        // every fifth day opens a box: one purchase privilege on a sign good
        String goodsId = "";
        if (day % 5 == 4) {
            for (Object o : s.table("goods")) {
                JSONObject g = (JSONObject) o;
                if (g.getJSONArray("index_types").contains(4)) {
                    goodsId = g.getString("goods_id");
                    break;
                }
            }
        }
        int signed = 0;
        for (int v : b) signed += v;
        JSONObject out = new JSONObject(true);
        out.put("money", SIGN_REWARD);
        out.put("sign_day", signed);
        out.put("goods_id", goodsId);
        out.put("retroactive", missed(b, today(start)));
        out.put("sing_clip", u.getIntValue("sing_clip"));
        return new Ok(makeUp ? "补签成功" : "签到成功", out);
    }

    /** Rows newest first by a time field. */
    private static List<JSONObject> sorted(JSONArray table, String timeField) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table) rows.add((JSONObject) o);
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString(timeField)).reversed());
        return rows;
    }

    private static Page html(String title, String body) {
        return new Page("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>");
    }
}
