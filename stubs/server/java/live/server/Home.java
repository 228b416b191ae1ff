/*
 * Home tab, discovery and lookup endpoints of the replacement backend server: banners and activities,
 * message centre and system messages, meeting types and industries, jobs, genders, companies, app version.
 */
package live.server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static live.server.Db.*;
import static live.server.Meetings.pubs;

class Home {
    static void register(LiveServer s) {
        Db db = s.db;
        s.on("/app/banner/bannerList.do", false, r -> pubs(db.where("banners", b -> s(b, "area").equals(r.p("area")))));
        s.on("/app/activity/activityHome", true, r -> pubs(db.where("activities", b -> s(b, "area").equals(r.p("area")))));
        s.on("/app/activity/activityBanner", true, r -> {
            JsonObject b = db.find("banners", "id", r.p("id"));
            if (b == null) throw LiveServer.fail("No such banner");
            b.addProperty("_clicks", i(b, "_clicks") + 1);
            return s(b, "tip");
        });
        s.on("/app/activity/activityLogin", true, r -> {
            List<JsonObject> l = db.where("activities", b -> s(b, "area").equals("3"));
            return l.isEmpty() ? "" : s(l.get(0), "tip");
        });
        s.on("/app/activity/activityH5Share", true, r -> {
            r.user.addProperty("_shares", i(r.user, "_shares") + 1);
            return "ok";
        });
        s.on("/app/activity/activityH5Time", true, r -> {
            r.user.addProperty("_h5Seconds", i(r.user, "_h5Seconds") + r.i("time", 0));
            return "ok";
        });
        s.on("/base/JPush/saveRID.do", true, r -> {
            r.user.addProperty("_rid", r.p("registrationId"));
            return "ok";
        });
        s.on("/app/user/messageCenterInfo.do", true, r -> {
            JsonObject u = db.userResult(r.user);
            List<JsonObject> msgs = messages(db, r.me());
            long unread = msgs.stream().filter(m -> !read(m, r.me())).count();
            long applies = db.where("applies", a -> s(a, "friendNo").equals(r.me()) && i(a, "state") == 1).size();
            return obj("userNo", r.me(), "name", s(u, "name"), "avatar", s(u, "avatar"), "companyName", s(u, "companyName"),
                    "companyNo", s(u, "companyNo"), "job", s(u, "jobName"), "inviteCode", s(u, "inviteCode"),
                    "qrCode", qr(r, "https://live-app.example/invite?inviteCode=" + s(u, "inviteCode")), "systemMessage", msgs.isEmpty() ? "" : s(msgs.get(0), "name"),
                    "systemMessageCount", String.valueOf(unread), "friendNewCount", String.valueOf(applies));
        });
        s.on("/app/user/pushMessage/mineMessageList.do", true, r -> {
            List<JsonObject> l = messages(db, r.me());
            for (JsonObject m : l) m.addProperty("isRead", read(m, r.me()));
            return Db.page(pubs(l), r.i("page", 1), r.i("limit", 10));
        });
        s.on("/app/user/pushMessage/readMessage.do", true, r -> {
            JsonObject m = db.find("systemMessages", "id", r.p("id"));
            if (m == null) throw LiveServer.fail("No such message");
            arr(m, "_readBy").add(r.me());
            return "ok";
        });
        s.on("/app/user/pushMessage/batchReadMessage.do", true, r -> {
            for (JsonObject m : messages(db, r.me())) if (!read(m, r.me())) arr(m, "_readBy").add(r.me());
            return "ok";
        });
        s.on("/app/user/pushMessage/unReadMessageCount.do", true, r -> (int) messages(db, r.me()).stream().filter(m -> !read(m, r.me())).count());
        s.on("/app/snapchat/getIMVersion.do", true, r -> obj("version", "2", "describe", "IM with search and read receipts"));
        s.on("/app/industry/meetingTypeList.do", true, r -> pubs(db.table("meetingTypes")));
        s.on("/app/industry/industryList.do", true, r -> pubs(db.where("industries", d -> r.p("type").isEmpty() // those with meetings of the type
                || !db.where("meetings", m -> s(m, "type").equals(r.p("type")) && s(m, "industry").equals(s(d, "value"))).isEmpty())));
        s.on("/app/industry/homeIndustryList.do", true, r -> pubs(db.table("industries")));
        s.on("/app/job/jobList.do", true, r -> pubs(db.table("jobs")));
        s.on("/app/user/genderList.do", true, r -> pubs(db.table("genders")));
        s.on("/base/appVersion/check.do", false, r -> {
            for (JsonObject v : db.table("versions"))
                if (s(v, "platform").equals(r.p("platform")) && newer(s(v, "versionName"), r.p("versionNumber"))) return pub(v);
            return obj("versionName", r.p("versionNumber"), "url", "", "tip", "");
        });
        // companies
        s.on("/app/company/listByName.do", true, r -> pubs(db.where("companies", c -> s(c, "name").contains(r.p("companyName")))));
        s.on("/app/company/addCompany.do", true, r -> {
            if (r.p("name").trim().isEmpty()) throw LiveServer.fail("Please enter the company name");
            if (db.find("companies", "name", r.p("name").trim()) != null) throw LiveServer.fail("This company already exists");
            String no = "C" + db.next();
            while (db.find("companies", "companyNo", no) != null) no = "C" + db.next(); // seeded numbers stay taken
            db.table("companies").add(obj("companyNo", no, "name", r.p("name").trim(), "logo", r.p("logo"), "industry", r.p("industry"),
                    "businessLicensePicture", r.p("businessLicensePicture"), "adminUserNo", r.me(), "userName", r.p("userName")));
            r.user.addProperty("companyNo", no);
            r.user.addProperty("companyReviewTypeCode", 1);
            r.user.addProperty("companyReviewTypeName", "Under review");
            return no;
        });
        s.on("/app/company/queryMineCompanyBlacklist.do", true, r -> {
            JsonObject c = db.find("companies", "adminUserNo", r.me());
            if (c == null) throw LiveServer.fail("Only a company administrator may see the blacklist");
            List<JsonObject> l = pubs(db.where("blacklist", b -> s(b, "companyNo").equals(s(c, "companyNo"))));
            for (JsonObject b : l) {
                JsonObject u = db.user(s(b, "userNo"));
                b.addProperty("userName", s(u, "name"));
                b.addProperty("userAvatar", s(u, "avatar"));
                b.addProperty("companyName", s(c, "name"));
            }
            return l;
        });
        s.on("/app/company/removeCompanyBlacklist.do", true, r -> {
            JsonObject c = db.find("companies", "adminUserNo", r.me());
            if (c == null || !db.table("blacklist").removeIf(b -> s(b, "companyNo").equals(s(c, "companyNo")) && s(b, "userNo").equals(r.p("userNo"))))
                throw LiveServer.fail("That user is not on the blacklist");
            return "Removed";
        });
    }

    /** System messages for a user (userNo empty = for everyone), newest first. */
    static List<JsonObject> messages(Db db, String me) {
        List<JsonObject> l = db.where("systemMessages", m -> s(m, "userNo").isEmpty() || s(m, "userNo").equals(me));
        l.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        return l;
    }

    /** The URL of a QR code picture of the link (a user's link ends in its invite code, which the scan screen looks up). */
    static String qr(LiveServer.Req r, String link) {
        return r.base() + "/qr.png?text=" + URLEncoder.encode(link, StandardCharsets.UTF_8);
    }

    static boolean read(JsonObject m, String me) { return strings(arr(m, "_readBy")).contains(me); }

    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? Integer.parseInt(x[k].replaceAll("\\D", "0")) : 0, q = k < y.length && !y[k].isEmpty() ? Integer.parseInt(y[k].replaceAll("\\D", "0")) : 0;
            if (p != q) return p > q;
        }
        return false;
    }
}
