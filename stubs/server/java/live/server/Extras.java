/*
 * Other endpoints of the replacement backend server: the lookups of the create-meeting screen, gifts,
 * goods in a live (pinning sends system message 12), recordings, invitations, reports, courses, greeting
 * cards, business cards (made once the template is free or its order paid) and the wallet with its records.
 */
package live.server;

import com.google.gson.*;

import java.util.*;

import static live.server.Db.*;
import static live.server.Meetings.*;

class Extras {
    static void register(LiveServer s) {
        Db db = s.db;
        Im im = s.im;
        s.on("/app/meeting/queryKeyWord.do", true, r -> {
            JsonObject f = db.table("meetingFree").isEmpty() ? new JsonObject() : pub(db.table("meetingFree").get(0));
            return f;
        });
        s.on("/base/meeting/getMeetingScaleList.do", true, r -> pubs(db.table("scales")));
        s.on("/app/meeting/getMeetingPictureList.do", true, r -> pubs(db.table("pictures")));
        s.on("/app/vipMenu/getServiceList.do", true, r -> pubs(db.where("services", v -> r.p("type").isEmpty() || s(v, "type").equals(r.p("type")))));
        s.on("/app/vipMenu/totalMoney.do", true, r -> {
            float sum = 0;
            for (String no : new String[]{r.p("minuteNo"), r.p("personNumNo")}) {
                JsonObject v = db.find("services", "vipMenuNo", no);
                if (v != null) sum += Float.parseFloat(s(v, "price"));
            }
            return r.p("isWhiteboard").equals("1") ? sum + 10 : sum;
        });
        s.on("/app/meetingGift/getGiftList.do", true, r -> pubs(db.where("gifts", g -> s(g, "type").equals(r.p("type")))));
        s.on("/base/gift/saveUserGift.do", true, r -> {
            JsonObject g = db.find("gifts", "id", r.p("giftId"));
            if (g == null) throw LiveServer.fail("No such gift");
            meeting(db, r.p("meetingNo"));
            db.table("giftRecords").add(obj("userNo", r.me(), "giftId", r.p("giftId"), "meetingNo", r.p("meetingNo"), "createTime", now()));
            return "Sent";
        });
        s.on("/app/commodity/getList.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            List<JsonObject> l = pubs(db.where("commodities", c -> s(c, "meetingNo").isEmpty() || s(c, "meetingNo").equals(s(m, "meetingNo"))));
            for (JsonObject c : l) {
                c.addProperty("isTop", s(c, "commodityId").equals(s(m, "_topGoods")));
                c.addProperty("top", s(c, "commodityId").equals(s(m, "_topGoods")));
            }
            return l;
        });
        s.on("/app/commodity/getCommodityInfo.do", true, r -> {
            JsonObject c = db.find("commodities", "commodityId", r.p("commodityId"));
            if (c == null) throw LiveServer.fail("No such goods");
            JsonObject o = pub(c);
            o.addProperty("id", i(c, "commodityId"));
            o.addProperty("isShow", true);
            return o;
        });
        s.on("/app/commodity/userRaiseHands.do", true, r -> {
            JsonObject m = manage(db, r.p("meetingNo"), r.me());
            m.addProperty("_topGoods", r.p("commodityId"));
            system(im, m, 12, obj("commodityId", r.p("commodityId")));
            return "Pinned";
        });
        s.on("/app/goods/getAppGoodsList.do", true, r -> Db.page(pubs(db.table("goods")), r.i("page", 1), r.i("limit", 10)));
        // recordings
        s.on("/app/recording/createRecordTask.do", true, r -> {
            JsonObject m = manage(db, r.p("meetingNo"), r.me());
            if (db.find("recordTasks", "meetingNo", s(m, "meetingNo")) == null)
                db.table("recordTasks").add(obj("meetingNo", s(m, "meetingNo"), "createTime", System.currentTimeMillis()));
            return "Recording";
        });
        s.on("/app/recording/deleteLiveRecordRule.do", true, r -> {
            JsonObject m = manage(db, r.p("meetingNo"), r.me()), t = db.find("recordTasks", "meetingNo", s(m, "meetingNo"));
            if (t == null) throw LiveServer.fail("The meeting is not being recorded");
            db.table("recordTasks").remove(t);
            db.table("recordings").add(obj("id", Integer.parseInt(db.next()), "meetingNo", s(m, "meetingNo"), "videoName", s(m, "name") + " " + now(),
                    "videoUrl", "{base}/files/" + s(m, "meetingNo") + ".mp4", "hdvideoUrl", "", "pictureUrl", s(m, "smallPicture"), "createTime", now()));
            return "Recording stopped";
        });
        s.on("/app/recording/getRecordTaskState.do", true, r -> {
            JsonObject t = db.find("recordTasks", "meetingNo", s(meeting(db, r.p("meetingNo")), "meetingNo"));
            return obj("recordTaskState", t != null, "createTime", t == null ? 0 : t.get("createTime").getAsLong());
        });
        s.on("/app/recording/getRecordList.do", true, r -> pubs(db.where("recordings", v -> s(v, "meetingNo").equals(s(meeting(db, r.p("meetingNo")), "meetingNo")))));
        // invitations
        s.on("/app/invitation/meetingInvitation.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            List<String> users = new ArrayList<>(); // a group chat's id (a share into the group) invites each other member
            if (db.find("groupChats", "groupChatNo", r.p("userNo")) == null) users.add(s(db.mustUser(r.p("userNo")), "userNo"));
            else for (JsonObject c : db.where("chatMembers", c -> s(c, "groupChatNo").equals(r.p("userNo")) && !s(c, "userNo").equals(r.me()))) users.add(s(c, "userNo"));
            for (String u : users) db.table("invitations").add(obj("meetingNo", s(m, "meetingNo"), "userNo", u, "inviter", r.me(), "createTime", now()));
            return "Invited";
        });
        s.on("/app/invitation/getInvitationList.do", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : db.table("invitations")) {
                boolean sent = s(v, "inviter").equals(r.me());
                if (!(r.p("type").equals("1") ? sent : s(v, "userNo").equals(r.me()))) continue;
                JsonObject m = db.find("meetings", "meetingNo", s(v, "meetingNo"));
                if (m == null) continue;
                out.add(obj("meetingNo", s(m, "meetingNo"), "meetingNumber", s(m, "meetingNumber"), "meetingName", s(m, "name"),
                        "meetingState", i(m, "meetingState"), "type", i(m, "type"), "smallPicture", s(m, "smallPicture"), "startTime", s(m, "startTime"),
                        "totalNumber", arr(m, "_members").size(), "successSend", 1));
            }
            Collections.reverse(out);
            return Db.page(out, r.i("page", 1), r.i("limit", 10));
        });
        s.on("/app/invitation/getMeetingByNumber.do", true, r -> s(meeting(db, r.p("meetingNumber")), "meetingNumber"));
        // reports and feedback
        s.on("/app/classify/getClassify.do", true, r -> pubs(db.table("reportTypes")));
        LiveServer.H report = r -> {
            JsonObject o = obj("userNo", r.me(), "createTime", now());
            for (String k : new String[]{"classifyName", "meetingNo", "reportContent", "reportNo", "reportPicture", "type", "content"}) o.addProperty(k, r.p(k));
            if (r.p("userNo").length() > 0) o.addProperty("reportedUser", r.p("userNo"));
            db.table(r.path.contains("Feedback") ? "feedback" : "reports").add(o);
            LiveServer.log("report/feedback: " + o);
            return "Thank you, we received it";
        };
        s.on("/app/classify/saveRecord.do", true, report);
        s.on("/app/classify/save.do", true, report);
        s.on("/app/classify/userFeedback.do", true, report);
        // courses
        s.on("/app/course/classify/getCourseClassifyList.do", true, r -> {
            String parent = r.p("courseClassifyNo");
            return Db.page(pubs(db.where("courseClassifies", c -> s(c, "parentNo").equals(parent))), r.i("page", 1), r.i("limit", 10));
        });
        s.on("/app/course/classify/getClassifyList.do", true, r -> pubs(db.where("courseClassifies", c -> s(c, "parentNo").isEmpty())));
        s.on("/app/course/getClassifyCourseList.do", true, r -> Db.page(courses(db, r, c -> r.p("classifyNo").isEmpty() || s(c, "classifyNo").equals(r.p("classifyNo"))), r.i("page", 1), r.i("limit", 10)));
        s.on("/app/course/getCourseList.do", true, r -> Db.page(courses(db, r, c -> s(c, "courseClassifyNo").equals(r.p("courseClassifyNo")) && (r.p("type").isEmpty() || s(c, "type").equals(r.p("type")))), r.i("page", 1), r.i("limit", 10)));
        s.on("/app/course/getRecommendList.do", true, r -> Db.page(courses(db, r, c -> b(c, "recommend")), r.i("page", 1), r.i("limit", 10)));
        s.on("/app/course/getCourseInfo.do", true, r -> {
            JsonObject c = course(db, r.p("contentNo"));
            JsonObject o = courses(db, r, x -> x == c).get(0);
            o.addProperty("isBuy", i(c, "videoValue") == 0 || strings(arr(c, "_buyers")).contains(r.me()));
            o.addProperty("isLike", strings(arr(c, "_likes")).contains(r.me()));
            o.addProperty("isCollection", db.find("collections", "_key", r.me() + "#" + r.p("contentNo")) != null);
            JsonObject h = db.find("playRecords", "_key", r.me() + "#" + r.p("contentNo"));
            o.addProperty("historyTime", h == null ? 0 : i(h, "times"));
            return o;
        });
        s.on("/app/course/verifyPwd.do", true, r -> {
            if (!s(course(db, r.p("contentNo")), "_password").equals(r.p("password"))) throw LiveServer.fail("Wrong password");
            return "ok";
        });
        s.on("/app/orderDetails/buyVideo.do", true, r -> {
            JsonObject c = course(db, r.p("contentNo"));
            int price = i(c, "videoValue"), have = i(r.user, "idoBalance");
            if (have < price) return "-1";
            r.user.addProperty("idoBalance", String.valueOf(have - price));
            arr(c, "_buyers").add(r.me());
            if (price > 0) db.table("idoRecords").add(obj("userNo", r.me(), "content", "Course: " + s(c, "title"), "changeBalance", String.valueOf(price),
                    "changeType", 3, "createTime", now(), "nowBalance", String.valueOf(have - price)));
            return "Bought";
        });
        s.on("/app/collection/saveCollection.do", true, r -> {
            course(db, r.p("contentNo"));
            if (db.find("collections", "_key", r.me() + "#" + r.p("contentNo")) == null)
                db.table("collections").add(obj("_key", r.me() + "#" + r.p("contentNo"), "userNo", r.me(), "contentNo", r.p("contentNo"), "createTime", now()));
            return "Saved";
        });
        s.on("/app/collection/cancelCollection.do", true, r -> {
            db.table("collections").removeIf(c -> s(c, "_key").equals(r.me() + "#" + r.p("contentNo")));
            return "Removed";
        });
        s.on("/app/collection/getUserCollectionList.do", true, r -> {
            List<String> nos = new ArrayList<>();
            for (JsonObject c : db.where("collections", c -> s(c, "userNo").equals(r.me()))) nos.add(s(c, "contentNo"));
            return Db.page(courses(db, r, c -> nos.contains(s(c, "contentNo"))), r.i("page", 1), r.i("limit", 10));
        });
        s.on("/app/playbackRecord/saveRecord.do", true, r -> {
            JsonObject c = course(db, r.p("contentNo"));
            JsonObject h = db.find("playRecords", "_key", r.me() + "#" + r.p("contentNo"));
            if (h == null) db.table("playRecords").add(h = obj("_key", r.me() + "#" + r.p("contentNo"), "userNo", r.me(), "contentNo", r.p("contentNo")));
            h.addProperty("times", r.p("times"));
            h.addProperty("createTime", now());
            h.addProperty("title", s(c, "title"));
            h.addProperty("coverUrl", s(c, "coverUrl"));
            h.addProperty("videoType", i(c, "videoType"));
            h.addProperty("classifyName", s(db.find("courseClassifies", "classifyNo", s(c, "courseClassifyNo")), "name"));
            return "Saved";
        });
        s.on("/app/playbackRecord/getRecordList.do", true, r -> Db.page(pubs(db.where("playRecords", h -> s(h, "userNo").equals(r.me()))), r.i("page", 1), r.i("limit", 10)));
        s.on("/app/comment/getCourseContentCommentList.do", true, r -> {
            List<JsonObject> l = pubs(db.where("comments", c -> s(c, "contentNo").equals(r.p("contentNo"))));
            for (JsonObject c : l) {
                JsonObject full = db.find("comments", "id", s(c, "id"));
                c.addProperty("isLike", strings(arr(full, "_likes")).contains(r.me()));
                c.addProperty("number", String.valueOf(arr(full, "_likes").size()));
            }
            Collections.reverse(l);
            return Db.page(l, r.i("page", 1), r.i("limit", 10));
        });
        s.on("/app/comment/saveComment.do", true, r -> {
            if (r.p("content").trim().isEmpty()) throw LiveServer.fail("Please write something");
            course(db, r.p("contentNo"));
            db.table("comments").add(obj("id", db.next(), "contentNo", r.p("contentNo"), "content", r.p("content").trim(), "userNo", r.me(),
                    "userName", s(r.user, "name"), "avatar", s(r.user, "avatar"), "createTime", now()));
            return "Sent";
        });
        LiveServer.H praise = r -> {
            JsonObject c = db.find("comments", "id", r.p("commentId"));
            if (c == null) throw LiveServer.fail("No such comment");
            remove(arr(c, "_likes"), r.me());
            if (r.path.contains("save")) arr(c, "_likes").add(r.me());
            return "ok";
        };
        s.on("/app/comment/savePraise.do", true, praise);
        s.on("/app/comment/cancelPraise.do", true, praise);
        // greeting cards
        s.on("/app/cardInfo/getLabelList.do", true, r -> pubs(db.table("cardLabels")));
        s.on("/app/cardInfo/getTemplateList.do", true, r -> Db.page(pubs(db.where("cardTemplates", c -> r.p("labelNo").isEmpty() || s(c, "labelNo").equals(r.p("labelNo")))), r.i("page", 1), r.i("limit", 10)));
        s.on("/app/cardInfo/getTemplateInfo.do", true, r -> {
            JsonObject c = db.find("cardTemplates", "id", r.p("id"));
            if (c == null) throw LiveServer.fail("No such template");
            JsonObject o = pub(c);
            o.addProperty("labelName", s(db.find("cardLabels", "labelNo", s(c, "labelNo")), "name"));
            return o;
        });
        for (String[] k : new String[][]{{"getMusicList", "musics"}, {"getPictureList", "cardPictures"}, {"getBlessingList", "blessings"}})
            s.on("/app/cardInfo/" + k[0] + ".do", true, r -> Db.page(pubs(db.where(k[1], c -> r.p("labelNo").isEmpty() || s(c, "labelNo").equals(r.p("labelNo")))), r.i("page", 1), r.i("limit", 10)));
        s.on("/app/cardInfo/createCard.do", true, r -> {
            String no = "CARD" + db.next();
            JsonObject c = obj("cardNo", no, "userNo", r.me(), "createTime", now());
            for (String k : new String[]{"backgroundUrl", "blessing", "cardPicture", "coverPicture", "gif1", "gif2", "musicUrl", "nickName", "title"}) c.addProperty(k, r.p(k));
            db.table("cards").add(c);
            return no;
        });
        s.on("/app/cardInfo/getCardInfoList.do", true, r -> {
            List<JsonObject> l = pubs(db.where("cards", c -> s(c, "userNo").equals(r.me())));
            Collections.reverse(l);
            return Db.page(l, r.i("page", 1), r.i("limit", 10));
        });
        s.on("/app/cardInfo/deleteCardInfo.do", true, r -> {
            if (!db.table("cards").removeIf(c -> s(c, "cardNo").equals(r.p("cardNo")) && s(c, "userNo").equals(r.me()))) throw LiveServer.fail("No such card");
            return "Deleted";
        });
        s.on("/gop/card/template/getCardInfo.do", true, r -> {
            JsonObject c = db.find("cards", "cardNo", r.p("cardNo"));
            if (c == null) throw LiveServer.fail("No such card");
            return pub(c);
        });
        // business cards
        s.on("/app/card/getCardTemplate.do", true, r -> pubs(db.table("bizCardTemplates")));
        s.on("/app/card/saveUserCard.do", true, r -> {
            JsonObject tp = db.find("bizCardTemplates", "templateNo", r.p("templateNo"));
            if (tp == null || r.p("url").isEmpty()) throw LiveServer.fail("Please choose a template and make the card first");
            JsonObject c = obj("userNo", r.me(), "url", r.p("url"), "_keyWord", "BC" + db.next(), "_free", Double.parseDouble(s(tp, "money")) == 0, "createTime", now());
            for (String k : new String[]{"companyName", "job", "phone", "mail", "templateNo"}) c.addProperty(k, r.p(k));
            db.table("userCards").add(c);
            return s(c, "_keyWord");
        });
        s.on("/app/card/getUserCardInfo", true, r -> pubs(db.where("userCards", c -> s(c, "userNo").equals(r.me()) && (b(c, "_free")
                || !db.where("orders", o -> s(o, "state").equals("TRADE_SUCCESS") && s(o.getAsJsonObject("params"), "keyWord").equals(s(c, "_keyWord"))).isEmpty()))));
        // wallet
        s.on("/app/moneyAccount/getMoneyAccount.do", true, r -> obj("balance", s(r.user, "userNowBalance"), "nowBalance", s(r.user, "userNowBalance"),
                "canWithdrawBalance", s(r.user, "userNowBalance"), "totalFrozen", "0.00", "idoBalance", s(r.user, "idoBalance"),
                "haveAliPayBind", db.find("alipay", "userNo", r.me()) != null, "haveWeChatBind", !s(r.user, "wxOpenId").isEmpty(),
                "haveIdCard", b(r.user, "haveIdCard"), "idCardName", s(r.user, "trueName"), "haveBankCard", 0));
        s.on("/app/alipayAccount/info.do", true, r -> {
            JsonObject a = db.find("alipay", "userNo", r.me());
            return a == null ? obj("alipayAccount", "", "userNo", r.me()) : pub(a);
        });
        s.on("/app/alipayAccount/add.do", true, r -> {
            if (!b(r.user, "haveIdCard")) throw LiveServer.fail("Please complete real-name verification first");
            db.table("alipay").removeIf(a -> s(a, "userNo").equals(r.me()));
            db.table("alipay").add(obj("id", Integer.parseInt(db.next()), "userNo", r.me(), "alipayAccount", r.p("accountName"), "createTime", now(), "isDeleted", false));
            return "Bound";
        });
        s.on("/app/alipayAccount/delete.do", true, r -> {
            db.table("alipay").removeIf(a -> s(a, "userNo").equals(r.me()));
            return "Unbound";
        });
        // orders: no payment can go through here, so every order stays unpaid (WAIT_BUYER_PAY)
        LiveServer.H order = r -> {
            String no = "O" + db.next();
            db.table("orders").add(obj("orderNo", no, "userNo", r.me(), "state", "WAIT_BUYER_PAY", "params", r.q.isEmpty() ? r.body : LiveServer.GSON.toJsonTree(r.q), "createTime", now()));
            return obj("tradeNo", no, "orderStr", "out_trade_no=" + no, "partnerid", "local", "prepayid", no, "packageValue", "Sign=WXPay",
                    "noncestr", db.random(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", md5(no));
        };
        s.on("/app/vipMenu/createOrder.do", true, order);
        s.on("/app/vipMenu/timeOutOrder.do", true, order);
        s.on("/app/orderDetails/createOrder.do", true, order);
        s.on("/app/vipMenu/queryOrderInfo.do", true, r -> {
            JsonObject o = db.find("orders", "orderNo", r.p("orderNo"));
            if (o == null) throw LiveServer.fail("No such order");
            return s(o, "state");
        });
        s.on("/app/orderDetails/getAmount.do", true, r -> pubs(db.where("amounts", a -> s(a, "type").equals(r.p("type")))));
        s.on("/base/meeting/getAdvancePaymentAmount.do", true, r -> {
            JsonObject sc = db.find("scales", "id", r.p("meetingScaleId"));
            return String.format("%.2f", (sc == null ? 10 : i(sc, "number")) * 0.1 * Math.max(1, r.i("times", 60)) / 60.0);
        });
        s.on("/app/orderDetails/getUserIdoRecordList.do", true, r -> Db.page(newest(pubs(db.where("idoRecords", x -> s(x, "userNo").equals(r.me())))), r.i("page", 1), r.i("limit", 10)));
        s.on("/app/account/getUserAccountInfo.do", true, r -> Db.page(newest(pubs(db.where("minuteRecords", x -> s(x, "userNo").equals(r.me()) && s(x, "type").equals(r.p("type"))))), r.i("page", 1), r.i("limit", 10)));
        s.on("/app/withdrawApply/withdraw.do", true, r -> {
            double money, have = Double.parseDouble(s(r.user, "userNowBalance"));
            try { money = Double.parseDouble(r.p("money")); } catch (NumberFormatException e) { throw LiveServer.fail("Please enter an amount"); }
            if (money <= 0 || money > have) throw LiveServer.fail("The amount is more than the balance");
            if (db.find("alipay", "userNo", r.me()) == null) throw LiveServer.fail("Please bind an Alipay account first");
            r.user.addProperty("userNowBalance", String.format("%.2f", have - money));
            db.table("accountRecords").add(obj("userNo", r.me(), "content", "Withdrawal", "changeBalance", String.format("-%.2f", money), "createTime", now(), "localMonth", now().substring(0, 7)));
            db.table("withdrawals").add(obj("userNo", r.me(), "content", "Withdrawal to Alipay", "withdrawMoney", String.format("%.2f", money), "withdrawMoneyStr", String.format("%.2f", money),
                    "applyTime", now(), "createTimeStr", now(), "localMonth", now().substring(0, 7), "status", 0, "statusStr", "Under review", "withdrawStatus", 0));
            return "The withdrawal has been applied for";
        });
        s.on("/app/withdrawApply/withdrawRecordsMonth.do", true, r -> months(db, "withdrawals", r.me()));
        s.on("/app/moneyAccount/moneyAccountRecordsMonth.do", true, r -> months(db, "accountRecords", r.me()));
        s.on("/app/moneyAccount/moneyAccountRecords.do", true, r -> {
            List<JsonObject> l = pubs(db.where("accountRecords", x -> s(x, "userNo").equals(r.me()) && (r.p("dateMonth").isEmpty() || s(x, "localMonth").equals(r.p("dateMonth")))));
            double in = 0, out = 0;
            for (JsonObject x : l) {
                double v = Double.parseDouble(s(x, "changeBalance"));
                if (v > 0) in += v; else out -= v;
                x.addProperty("createTimeStr", s(x, "createTime"));
            }
            return obj("dateDescription", r.p("dateMonth").isEmpty() ? "All" : r.p("dateMonth"), "description", String.format("Income %.2f  Expense %.2f", in, out),
                    "moneyAccount", s(r.user, "userNowBalance"), "list", Db.page(newest(l), r.i("page", 1), r.i("limit", 10)));
        });
        s.on("/app/withdrawApply/withdrawRecord.do", true, r -> Db.page(pubs(db.where("withdrawals", w -> s(w, "userNo").equals(r.me())
                && (r.p("dateMonth").isEmpty() || s(w, "localMonth").equals(r.p("dateMonth"))))), r.i("page", 1), r.i("limit", 10)));
        s.on("/app/meeting/linkShopInsert.do", true, r -> {
            db.table("stays").add(obj("userNo", r.me(), "createTime", now()));
            return "ok";
        });
        s.on("/base/user/getUserIp.do", true, r -> obj("ip", "127.0.0.1", "ipAddress", "Local network", "title", "Safety tip",
                "notice", "Do not transfer money to people you do not know.", "show", db.user(r.p("userNo")) != null && Contacts.link(db, r.me(), r.p("userNo")) == null ? "1" : "0"));
        s.on("/base/base/qrInfoDecode.do", true, r -> {
            JsonObject u = db.find("users", "inviteCode", r.p("str").replaceAll(".*[=/]", ""));
            if (u == null) throw LiveServer.fail("This QR code is not recognised");
            return obj("type", 1, "userNo", s(u, "userNo"), "name", s(u, "name"), "inviteCode", i(u, "inviteCode"));
        });
        s.on("/app/identityCertification/certification.do", true, r -> {
            if (r.p("name").isEmpty() || r.p("idCard").isEmpty()) throw LiveServer.fail("Please fill in your name and ID number");
            r.user.addProperty("haveIdCard", true);
            r.user.addProperty("trueName", r.p("name"));
            return "Verified";
        });
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "createTime")).reversed());
        return l;
    }

    /** The months ("yyyy-MM", newest first) that a user's records in a table fall in. */
    static Set<String> months(Db db, String table, String me) {
        Set<String> months = new TreeSet<>(Comparator.reverseOrder());
        for (JsonObject w : db.where(table, w -> s(w, "userNo").equals(me))) months.add(s(w, "localMonth"));
        return months;
    }

    static JsonObject course(Db db, String no) {
        JsonObject c = db.find("courses", "contentNo", no);
        if (c == null) throw LiveServer.fail("No such course");
        return c;
    }

    static List<JsonObject> courses(Db db, LiveServer.Req r, java.util.function.Predicate<JsonObject> p) {
        return pubs(db.where("courses", p));
    }
}
