package com.pririren.singemall.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** The stand-in's routes for the account screens. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
        // phones whose reset code was verified, until the new password is saved
        Set<String> verified = new HashSet<>();
        // codes already used, as "type:phone:code"
        Set<String> used = new HashSet<>();

        s.route("PublicApi/login", req -> {
            String mobile = req.need("mobile", "请输入手机号");
            String password = req.need("password", "请输入密码");
            JSONObject user = s.find("users", "mobile", mobile);
            if (user == null) throw new StubServer.Fail("该手机号未注册");
            if (!password.equals(user.getString("password"))) throw new StubServer.Fail("密码错误");
            return new StubServer.Ok("登录成功", s.signIn(mobile));
        });

        s.route("PublicApi/smsCode", req -> {
            String mobile = phone(req);
            int type = req.getInt("type", 0);
            boolean known = s.find("users", "mobile", mobile) != null;
            if (type < 1 || type > 4) throw new StubServer.Fail("验证码类型错误");
            // 1 register and 3 bind need a free phone; 2 password and 4 pay password a registered one
            if (type % 2 == 1 && known) throw new StubServer.Fail("该手机号已注册");
            if (type % 2 == 0 && !known) throw new StubServer.Fail("该手机号未注册");
            s.newSmsCode(mobile, String.valueOf(type));
            return new StubServer.Ok("验证码已发送", null);
        });

        s.route("PublicApi/checkSmsCode", req -> {
            String mobile = phone(req);
            checkCode(s, used, mobile, 2, req.need("code", "请输入验证码"));
            verified.add(mobile);
            return new StubServer.Ok("验证成功", null);
        });

        s.route("PublicApi/findpwdSave", req -> {
            String mobile = phone(req);
            JSONObject user = s.find("users", "mobile", mobile);
            if (user == null) throw new StubServer.Fail("该手机号未注册");
            if (!verified.contains(mobile)) throw new StubServer.Fail("请先验证手机号");
            String password = passwords(req);
            user.put("password", password);
            verified.remove(mobile);
            return new StubServer.Ok("密码修改成功", null);
        });

        s.route("PublicApi/register", req -> {
            String mobile = phone(req);
            if (s.find("users", "mobile", mobile) != null) throw new StubServer.Fail("该手机号已注册");
            String code = req.need("code", "请输入验证码");
            String password = passwords(req);
            String parent = req.get("user_no") == null ? "" : req.get("user_no").trim();
            if (!parent.isEmpty() && s.find("users", "user_no", parent) == null) throw new StubServer.Fail("邀请码不存在");
            checkCode(s, used, mobile, 1, code);
            JSONObject user = newUser(s, mobile, "用户" + mobile.substring(7), "/img/head.png");
            user.put("password", password);
            user.put("parent_no", parent);
            return new StubServer.Ok("注册成功", s.signIn(mobile));
        });

        // three_party 1 WeChat (openid = unionid), 2 Weibo (openid = user id)
        s.route("PublicApi/thirdPartyLogin", req -> {
            String openid = req.need("openid", "授权失败");
            String party = req.need("three_party", "登录方式错误");
            if (!"1".equals(party) && !"2".equals(party)) throw new StubServer.Fail("登录方式错误");
            JSONObject user = null;
            for (Object o : s.table("third_accounts")) {
                JSONObject a = (JSONObject) o;
                if (party.equals(a.getString("three_party")) && openid.equals(a.getString("openid"))) {
                    user = s.find("users", "user_id", a.getString("user_id"));
                }
            }
            if (user == null) {
                String name = req.get("nickname");
                String pic = req.get("head_pic");
                user = newUser(s, "", name == null || name.isEmpty() ? "用户" : name,
                        pic == null || pic.isEmpty() ? "/img/head.png" : pic);
                JSONObject a = new JSONObject(true);
                a.put("three_party", party);
                a.put("openid", openid);
                a.put("user_id", user.getString("user_id"));
                s.table("third_accounts").add(a);
            }
            user.put("token", "tk" + UUID.randomUUID().toString().replace("-", ""));
            return new StubServer.Ok("登录成功", s.userJson(user));
        });

        s.route("PublicApi/protocol", req -> new StubServer.Page("<html><head><meta charset=\"utf-8\"><title>用户协议</title></head>"
                + "<body><h3>用户协议</h3><p>欢迎注册本商城。注册即表示您同意遵守本协议及商城的各项规则，"
                + "妥善保管账号与密码，不得利用账号从事违法活动。</p><p>我们仅在提供服务所需的范围内使用您的手机号等信息。</p></body></html>"));
    }

    /** The request's phone: present and of 11 digits starting with 1. */
    private static String phone(StubServer.Req req) throws StubServer.Fail {
        String mobile = req.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new StubServer.Fail("手机号格式不正确");
        return mobile;
    }

    /** The new password, when given twice alike. */
    private static String passwords(StubServer.Req req) throws StubServer.Fail {
        String password = req.need("password", "请输入密码");
        if (!password.equals(req.get("repassword"))) throw new StubServer.Fail("两次输入的密码不一致");
        return password;
    }

    /** Refuses a code that is not the last one sent to this phone for this type, or was used already. */
    private static void checkCode(StubServer s, Set<String> used, String mobile, int type, String code) throws StubServer.Fail {
        if (!code.equals(s.smsCode(mobile, type)) || !used.add(type + ":" + mobile + ":" + code)) {
            throw new StubServer.Fail("验证码错误");
        }
    }

    private static JSONObject newUser(StubServer s, String mobile, String nickname, String headPic) {
        int id = s.newId();
        JSONObject u = new JSONObject(true);
        u.put("user_id", String.valueOf(id));
        u.put("mobile", mobile);
        u.put("password", "");
        u.put("pay_pwd", "");
        u.put("nickname", nickname);
        u.put("head_pic", headPic);
        for (String f : new String[]{"sex", "birthday", "province", "city", "county", "signature", "email", "weixin", "weibo", "parent_no"}) {
            u.put(f, "");
        }
        u.put("user_no", String.valueOf(100000 + id));
        u.put("user_money", "0.00");
        u.put("rank_id", 1);
        u.put("verify_state", -1);
        u.put("is_manager", 0);
        s.table("users").add(u);
        return u;
    }
}
