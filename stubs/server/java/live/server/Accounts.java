/*
 * Account endpoints of the replacement backend server: image captcha, SMS codes (printed in the log, no SMS
 * goes out), register, log in by password or code, third-party decode and bind-phone, IM user sig, password,
 * log out, delete account, profile and its edits, OSS upload parameters.
 * Passwords arrive as PasswordEncryptor.encrypt(pwd) = MD5 lower-case hex; the seed's plain passwords are
 * kept as that hash.
 */
package live.server;

import com.google.gson.JsonObject;

import static live.server.Db.*;

class Accounts {
    static void register(LiveServer s) {
        Db db = s.db;
        s.on("/app/smsCode/getCodeImage.do", false, r -> {
            String id = db.random(12), text = db.random(4);
            db.captchas.put(id, text);
            LiveServer.log("image captcha " + id + " = " + text);
            return obj("id", id, "url", r.base() + "/captcha/" + id + ".png", "token", id);
        });
        s.on("/app/smsCode/askSendSms.do", false, r -> {
            String phone = r.p("phone"), type = r.p("type");
            String text = db.captchas.remove(r.p("id"));
            if (text == null || !text.equalsIgnoreCase(r.p("result").trim())) throw LiveServer.fail("The image code is wrong, please try again");
            if (!phone.matches("\\d{5,15}")) throw LiveServer.fail("Please enter a valid phone number");
            JsonObject u = db.find("users", "phone", phone);
            if (type.equals("0") && u != null) throw LiveServer.fail("This phone number is already registered");
            if ((type.equals("1") || type.equals("3")) && u == null) throw LiveServer.fail("This phone number is not registered");
            String code = db.random(6);
            db.sms.put(phone + "#" + type, code);
            db.lastSms.put(phone, code);
            LiveServer.log("SMS code for " + phone + " (type " + type + "): " + code);
            return "The code has been sent";
        });
        s.on("/app/smsCode/askCheckSms.do", false, r -> {
            checkSms(db, r.p("phone"), r.p("type"), r.p("code"));
            return "ok";
        });
        s.on("/app/user/login.do", false, r -> {
            JsonObject u = db.find("users", "phone", r.p("phone"));
            if (r.p("loginType").equals("2")) {
                checkSms(db, r.p("phone"), "1", r.p("code"));
                if (u == null) throw LiveServer.fail("This phone number is not registered");
            } else if (u == null || s(u, "_pwd").isEmpty() || !s(u, "_pwd").equalsIgnoreCase(r.p("pwd")))
                throw LiveServer.fail("Wrong phone number or password");
            return login(db, u);
        });
        s.on("/app/user/reg.do", false, r -> {
            String phone = r.p("phone");
            checkSms(db, phone, "0", r.p("code"));
            if (db.find("users", "phone", phone) != null) throw LiveServer.fail("This phone number is already registered");
            return login(db, newUser(db, phone, "User " + phone.substring(Math.max(0, phone.length() - 4)), ""));
        });
        s.on("/app/userGroup/getUserSig.do", true, r -> db.sigs.computeIfAbsent(r.me(), k -> db.random(32)));
        s.on("/app/user/changePwd.do", true, r -> {
            String old = r.p("oldPwd"), cur = s(r.user, "_pwd");
            if (!old.isEmpty() && !cur.isEmpty() && !old.equalsIgnoreCase(cur)) throw LiveServer.fail("The old password is wrong");
            if (r.p("pwd").isEmpty()) throw LiveServer.fail("Please enter a password");
            r.user.addProperty("_pwd", r.p("pwd").toLowerCase());
            return "The password has been set";
        });
        s.on("/app/user/exit.do", true, r -> {
            db.tokens.remove(r.token);
            return "Logged out";
        });
        s.on("/app/user/removeAccount.do", true, r -> {
            db.table("users").remove(r.user);
            db.tokens.values().removeIf(r.me()::equals);
            db.sigs.remove(r.me());
            db.table("friends").removeIf(f -> s(f, "userNo").equals(r.me()) || s(f, "friendNo").equals(r.me()));
            return "The account has been deleted";
        });
        s.on("/app/grant/weChat/decode.do", false, r -> grant(db, "wxOpenId", r.p("code"), "", ""));
        s.on("/app/grant/ding/decode.do", false, r -> grant(db, "_dingId", r.p("code"), "", ""));
        s.on("/app/grant/qq/decodeByInfo.do", false, r -> grant(db, "_qqId", r.p("openId"), r.p("nickname"), r.p("avatar")));
        s.on("/app/user/bingPhone.do", false, r -> {
            String phone = r.p("phone");
            checkSms(db, phone, "2", r.p("code"));
            JsonObject pending = db.find("pending", "token", r.token);
            if (pending == null) throw new LiveServer.Fail(302, "Please log in again");
            JsonObject u = db.find("users", "phone", phone);
            if (u == null) u = newUser(db, phone, s(pending, "name"), s(pending, "avatar"));
            u.addProperty(s(pending, "key"), s(pending, "id"));
            db.table("pending").remove(pending);
            return db.newToken(s(u, "userNo")) + "," + s(u, "userNo");
        });
        s.on("/app/user/bindingWeChat.do", true, r -> {
            if (r.p("code").isEmpty()) throw LiveServer.fail("WeChat authorisation was not given");
            JsonObject other = db.find("users", "wxOpenId", r.p("code"));
            if (other != null && other != r.user) throw LiveServer.fail("This WeChat account is bound to another user");
            r.user.addProperty("wxOpenId", r.p("code"));
            return "WeChat bound";
        });
        s.on("/app/user/centerInfo.do", true, r -> db.userResult(r.user));
        s.on("/app/user/queryUserInfo", true, r -> db.userResult(db.mustUser(r.p("userNo"))));
        String[][] edits = {{"updateAvatar", "avatarUrl", "avatar"}, {"updateName", "name", "name"}, {"updateGender", "gender", "gender"},
                {"updateBirthday", "birthday", "birthday"}, {"updateAddSysCalendar", "addSysCalendar", "addSysCalendar"}};
        for (String[] e : edits)
            s.on("/app/user/" + e[0] + ".do", true, r -> {
                if (r.p(e[1]).isEmpty()) throw LiveServer.fail("Please enter a value");
                if (e[2].equals("gender")) r.user.addProperty("gender", r.i("gender", 0));
                else if (e[2].equals("addSysCalendar")) r.user.addProperty("addSysCalendar", r.p(e[1]).equals("1") || r.p(e[1]).equals("true"));
                else r.user.addProperty(e[2], r.p(e[1]));
                return "Saved";
            });
        s.on("/app/user/addUserCompanyInfo.do", true, r -> {
            if (db.find("companies", "companyNo", r.p("companyNo")) == null) throw LiveServer.fail("No such company");
            r.user.addProperty("companyNo", r.p("companyNo"));
            r.user.addProperty("job", r.i("job", 0));
            if (!r.p("name").isEmpty()) r.user.addProperty("trueName", r.p("name"));
            return "Joined the company";
        });
        s.on("/base/ivManagement/createParameters.do", true, r -> Storage.ossBean(r, db));
    }

    static void checkSms(Db db, String phone, String type, String code) {
        String want = db.sms.get(phone + "#" + type);
        if (want == null || !want.equals(code.trim())) throw LiveServer.fail("The verification code is wrong");
        db.sms.remove(phone + "#" + type);
    }

    static JsonObject newUser(Db db, String phone, String name, String avatar) {
        String no = "U" + db.next();
        JsonObject u = obj("userNo", no, "phone", phone, "name", name, "avatar", avatar.isEmpty() ? "{base}/img/8fa8c8.png" : avatar,
                "gender", 0, "birthday", "", "companyNo", "", "job", 0, "industry", 0, "inviteCode", no.substring(1), "isVip", 0,
                "meetingMinutes", 0, "templateMinutes", 0, "userNowBalance", "0.00", "companyNowBalance", "0.00", "idoBalance", "0",
                "wxOpenId", "", "addSysCalendar", false, "_pwd", "");
        db.table("users").add(u);
        db.table("friendGroups").add(obj("id", Integer.parseInt(db.next()), "groupNo", "G" + db.next(), "userNo", no, "groupName", "My friends", "type", 1, "createTime", now()));
        return u;
    }

    /** UserInfoBean for a logged-in user, with a new token. */
    static JsonObject login(Db db, JsonObject u) {
        boolean havePwd = !s(u, "_pwd").isEmpty();
        return obj("token", db.newToken(s(u, "userNo")), "havePhone", true, "havePwd", havePwd, "pwdType", havePwd ? 1 : 0,
                "smsType", 0, "msg", "ok", "userResult", db.userResult(u));
    }

    /** Third-party login: a known account logs in; an unknown one gets a temporary token to bind a phone with. */
    static JsonObject grant(Db db, String key, String id, String name, String avatar) {
        if (id.isEmpty()) throw LiveServer.fail("Authorization failed");
        JsonObject u = db.find("users", key, id);
        if (u != null) return login(db, u);
        String tok = "bind-" + db.random(16);
        db.table("pending").add(obj("token", tok, "key", key, "id", id, "name", name.isEmpty() ? "User " + id : name, "avatar", avatar));
        return obj("token", tok, "havePhone", false, "havePwd", false, "pwdType", 0, "smsType", 2,
                "msg", "Please bind a phone number", "userResult", obj("name", name, "avatar", avatar));
    }
}
