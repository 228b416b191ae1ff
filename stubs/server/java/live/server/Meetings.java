/*
 * Meeting endpoints of the replacement backend server: create (saveV2, saveFastMeeting), edit, details,
 * join (with password), lists (home, search, schedule, history, recent), roles and managers, the people in a
 * room (kick, mute, unmute, hand-up, devices) and ending. State changes inside a room go to its IM group
 * (id = meetingNumber) as system messages {type, code, data} (IM REST custom data): 1 time-out, 2 kick, 3 mute,
 * 4 unmute, 5 finish, 7/8 role given/taken, 9 time changed, 10 new host of a fast meeting, 11 hand-up.
 * Meeting states: 1 not started, 2 going, 3 finished. User types: 0 attendee, 1 host, 2 assistant or scene, 3 room manager, 4 guest.
 */
package live.server;

import com.google.gson.*;

import java.text.SimpleDateFormat;
import java.util.*;

import static live.server.Db.*;

class Meetings {
    static void register(LiveServer s) {
        Db db = s.db;
        Im im = s.im;
        s.on("/app/meeting/getMeetingInfo.do", true, r -> detail(db, meeting(db, r.p("meetingNumber")), r.me()));
        s.on("/app/meeting/getMeetingNumber.do", true, r -> !s(meeting(db, r.p("meetingNumber")), "_password").isEmpty());
        s.on("/app/meeting/checkPassword.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNumber"));
            String pwd = s(m, "_password"); // plain in the seed, MD5 when the app made the meeting
            if (!pwd.isEmpty() && !md5(pwd).equalsIgnoreCase(r.p("password")) && !pwd.equalsIgnoreCase(r.p("password"))) throw LiveServer.fail("Wrong meeting password");
            return true;
        });
        s.on("/app/meeting/joinMeeting.do", true, r -> join(db, meeting(db, r.p("meetingNumber")), r.me()));
        LiveServer.H group = r -> {
            JsonObject m = meeting(db, r.p("meetingNumber"));
            join(db, m, r.me());
            im.addMember(s(m, "meetingNumber"), r.me());
            return s(m, "meetingNumber");
        };
        s.on("/app/meeting/addGroupMember.do", true, group);
        s.on("/app/invitation/joinMeeting.do", true, group);
        s.on("/app/meeting/saveV2.do", true, r -> {
            JsonObject m = create(db, r);
            for (String k : new String[]{"type", "discussType", "whiteboard", "totalNumber", "meetingForScaleId", "times"}) m.addProperty(k, r.i(k, 0));
            for (String k : new String[]{"endTime", "notice", "meetingProcess", "background", "documentUrl", "vipMenuNo", "meetingBitRateId"}) m.addProperty(k, r.p(k));
            m.addProperty("meetingType", r.p("meetingType").equals("1") || r.p("meetingType").equals("true"));
            m.addProperty("endTime", r.p("endTime").isEmpty() ? plusMinutes(s(m, "startTime"), Math.max(60, r.i("times", 60))) : full(r.p("endTime")));
            setAdmins(m, r.p("adminInfo"));
            documents(db, m, r.p("documentUrl"));
            return s(m, "meetingNumber");
        });
        s.on("/app/meeting/saveFastMeeting.do", true, r -> {
            JsonObject m = create(db, r);
            m.addProperty("fastMeeting", 1);
            m.addProperty("type", 2);
            m.addProperty("discussType", 2);
            m.addProperty("hostUserNo", r.p("hostUserNo").isEmpty() ? r.me() : r.p("hostUserNo"));
            m.addProperty("assistantUserNo", r.p("assistantUserNo"));
            m.addProperty("documentUrl", r.p("documentUrl"));
            m.addProperty("endTime", plusMinutes(s(m, "startTime"), 120));
            documents(db, m, r.p("documentUrl"));
            return s(m, "meetingNumber");
        });
        s.on("/app/meeting/edit.do", true, r -> {
            // a room manager (D16) may edit the notice and agenda from inside the room; the rest is the host's
            JsonObject m = r.p("adminInfo").isEmpty() && userType(db, meeting(db, r.p("meetingNo")), r.me()) == 3
                    ? meeting(db, r.p("meetingNo")) : own(db, r.p("meetingNo"), r.me());
            String oldStart = s(m, "startTime"), oldEnd = s(m, "endTime");
            for (String k : new String[]{"name", "startTime", "endTime", "notice", "meetingProcess", "documentUrl"})
                if (!r.p(k).isEmpty()) m.addProperty(k, k.endsWith("Time") ? full(r.p(k)) : r.p(k));
            documents(db, m, r.p("documentUrl")); // the modify screen sends only the documents it added
            if (!r.p("adminInfo").isEmpty()) {
                JsonObject before = m.deepCopy();
                setAdmins(m, r.p("adminInfo"));
                Set<String> users = new LinkedHashSet<>();
                for (JsonElement e : arr(before, "_admins")) users.add(s(e.getAsJsonObject(), "userNo"));
                for (JsonElement e : arr(m, "_admins")) users.add(s(e.getAsJsonObject(), "userNo"));
                for (String u : users) { // 7: the user got a role, 8: lost it
                    int now = userType(db, m, u);
                    if (now != userType(db, before, u)) system(im, m, now == 0 ? 8 : 7, obj("userNo", u, "role", 1, "userType", now));
                }
            }
            if (!oldStart.equals(s(m, "startTime")) || !oldEnd.equals(s(m, "endTime")))
                system(im, m, 9, obj("startTime", s(m, "startTime"), "endTime", s(m, "endTime")));
            return "Saved";
        });
        s.on("/app/meeting/query.do", true, r -> page(list(db, m -> i(m, "meetingState") != 3 && i(m, "isDisable") == 0), r));
        s.on("/app/meeting/searchMeeting.do", true, r -> list(db, m -> !r.p("type").equals("2") && (s(m, "name").contains(r.p("keyWord"))
                || s(db.user(s(m, "userNo")), "name").contains(r.p("keyWord"))) // 1 by name or organiser, 2 by number
                || !r.p("type").equals("1") && s(m, "meetingNumber").equals(r.p("keyWord"))));
        s.on("/app/industry/industryMeetingList.do", true, r -> page(list(db, m -> (s(m, "industry").equals(r.p("industry"))
                || r.p("industry").equals(db.name("industries", "value", s(m, "industry"))))
                && (r.p("type").isEmpty() || s(m, "type").equals(r.p("type")))), r));
        s.on("/app/schedule/getSchedule.do", true, r -> page(list(db, m -> i(m, "meetingState") != 3 && (mine(m, r.me())
                || strings(arr(m, "_schedules")).contains(r.me()))), r));
        s.on("/app/meeting/getHistoryMeeting.do", true, r -> page(list(db, m -> { // type 1: the ones I created or hosted, 2: the others I joined
            boolean own = r.me().equals(s(m, "userNo")) || r.me().equals(host(m)), joined = mine(m, r.me()) || strings(arr(m, "_joined")).contains(r.me());
            return i(m, "meetingState") == 3 && (r.p("type").equals("1") ? own : r.p("type").equals("2") ? joined && !own : joined);
        }), r));
        s.on("/app/schedule/saveSchedule.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNumber"));
            if (!strings(arr(m, "_schedules")).contains(r.me())) arr(m, "_schedules").add(r.me());
            return "Reserved";
        });
        s.on("/app/meeting/recentCalls.do", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.where("recents", c -> s(c, "userNo").equals(r.me()))) {
                JsonObject m = meeting(db, s(c, "meetingNumber")), host = db.user(s(m, "userNo"));
                out.add(0, obj("meetingNumber", s(m, "meetingNumber"), "meetingName", s(m, "name"), "joinTime", s(c, "joinTime"),
                        "userName", s(host, "name"), "avatar", s(host, "avatar")));
            }
            return out;
        });
        s.on("/app/meeting/cancelMeeting.do", true, r -> {
            JsonObject m = own(db, r.p("meetingNumber"), r.me());
            if (i(m, "meetingState") != 1) throw LiveServer.fail("Only a meeting that has not started can be cancelled");
            db.table("meetings").remove(m);
            return "Cancelled";
        });
        s.on("/app/meeting/exitMeeting.do", true, r -> {
            JsonObject m = own(db, r.p("meetingNo"), r.me());
            m.addProperty("meetingState", 3);
            m.addProperty("endTime", now());
            system(im, m, 5, "The meeting has ended");
            for (String u : strings(arr(m, "_members"))) left(db, m, u);
            m.add("_members", new JsonArray());
            return "The meeting has ended";
        });
        s.on("/app/meeting/userKickOutMeeting.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            remove(arr(m, "_members"), r.me());
            left(db, m, r.me());
            im.removeMember(s(m, "meetingNumber"), r.me());
            return "Left the meeting";
        });
        s.on("/base/meeting/getMeetingState.do", true, r -> i(meeting(db, r.p("meetingNo")), "meetingState"));
        s.on("/app/meeting/addMeetingTime.do", true, r -> {
            JsonObject m = own(db, r.p("meetingNo"), r.me());
            m.addProperty("endTime", plusMinutes(s(m, "endTime"), r.i("time", 0)));
            system(im, m, 9, obj("startTime", s(m, "startTime"), "endTime", s(m, "endTime")));
            return "Time added";
        });
        s.on("/app/meeting/changeGroupOwner.do", true, r -> {
            JsonObject m = own(db, r.p("meetingNo"), r.me());
            m.addProperty("hostUserNo", r.p("hostUserNo"));
            system(im, m, 10, obj("userNo", r.p("hostUserNo"), "role", 1, "userType", 1));
            return "The host has changed";
        });
        s.on("/app/meeting/getMeetingQRCode.do", true, r -> { // the link that the details screen shares
            JsonObject m = meeting(db, r.p("meetingNumber"));
            return Home.qr(r, "https://h5.confero.example/" + (i(m, "fastMeeting") == 1 ? "fastMeetingShare" : "meetingShare") + "?meetingId=" + s(m, "meetingNumber"));
        });
        s.on("/app/newUser/getUserCount.do", true, r -> String.valueOf(arr(meeting(db, r.p("meetingNo")), "_members").size()));
        s.on("/base/meeting/getMeetingData.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            if (r.i("type", 1) == 4) return b(m, "online") ? "1" : "0"; // force-follow, as editMeetingOnline.do keeps it
            return s(m, new String[]{"", "name", "notice", "meetingProcess", "name"}[Math.max(0, Math.min(4, r.i("type", 1)))]);
        });
        // roles and managers
        s.on("/app/administrator/getAdmin.do", true, r -> pubs(db.table("adminRoles")));
        s.on("/app/administrator/getAdminList.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject role : db.table("adminRoles")) {
                JsonArray users = new JsonArray();
                for (JsonElement e : arr(m, "_admins")) {
                    JsonObject a = e.getAsJsonObject(), u = db.user(s(a, "userNo"));
                    if (s(a, "adminNo").equals(s(role, "adminNo")) && u != null)
                        users.add(obj("userNo", s(u, "userNo"), "userName", s(u, "name"), "avatar", s(u, "avatar"), "sort", i(a, "sort"), "usePanoramicCamera", b(a, "usePanoramicCamera")));
                }
                out.add(obj("adminNo", s(role, "adminNo"), "adminName", s(role, "name"), "number", i(role, "number"), "userInfo", users));
            }
            return out;
        });
        s.on("/app/administrator/getRoomUserInfo.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            Set<String> ids = new LinkedHashSet<>(List.of(host(m)));
            if (!s(m, "assistantUserNo").isEmpty()) ids.add(s(m, "assistantUserNo"));
            for (JsonElement e : arr(m, "_admins")) ids.add(s(e.getAsJsonObject(), "userNo"));
            List<JsonObject> out = new ArrayList<>();
            int sort = 0;
            for (String id : ids) {
                JsonObject u = db.user(id);
                if (u == null) continue;
                JsonObject a = admin(m, id), d = device(m, id);
                out.add(obj("userNo", id, "userName", s(u, "name"), "avatar", s(u, "avatar"), "userType", userType(db, m, id),
                        "adminNo", s(a, "adminNo"), "sort", sort++, "url", s(d, "url"), "camera", b(d, "camera"), "check", false,
                        "online", id.equals(s(m, "_mainCamera")), "usePanoramicCamera", b(a, "usePanoramicCamera"))); // online: on stage (editOnline.do)
            }
            return out;
        });
        s.on("/app/administrator/getMeetingControl.do", true, r -> pubs(db.table("controls")));
        s.on("/base/meetingAdmin/editMeetingUseCamera.do", true, r -> {
            JsonObject a = admin(meeting(db, r.p("meetingNo")), r.p("userNo"));
            if (a == null) throw LiveServer.fail("That user is not a scene manager");
            a.addProperty("usePanoramicCamera", r.p("usePanoramicCamera").equals("1") || r.p("usePanoramicCamera").equals("true"));
            return "Saved";
        });
        // the people in a room
        s.on("/app/going/getUserList.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo")), banned = m.getAsJsonObject(has(m, "_banned"));
            List<JsonObject> out = new ArrayList<>();
            for (String id : strings(arr(m, "_members"))) {
                JsonObject u = db.user(id), d = device(m, id);
                if (u == null || !s(u, "name").contains(r.p("keyWord"))) continue;
                out.add(obj("userNo", id, "userName", s(u, "name"), "avatar", s(u, "avatar"), "companyName", db.userResult(u).get("companyName").getAsString(),
                        "meetingNo", s(m, "meetingNo"), "type", banned.has(id) && banned.get(id).getAsLong() > System.currentTimeMillis() ? 2 : 1, // 1 may be muted, 2 muted
                        "role", userType(db, m, id), "camera", b(d, "camera"),
                        "mike", b(d, "mike"), "raiseHands", strings(arr(m, "_hands")).contains(id)));
            }
            return Db.page(out, r.i("page", 1), r.i("limit", 0));
        });
        s.on("/app/going/kickOutUser.do", true, r -> {
            JsonObject m = manage(db, r.p("meetingNo"), r.me());
            remove(arr(m, "_members"), r.p("userNo"));
            left(db, m, r.p("userNo"));
            if (!r.p("type").equals("1")) arr(m, "_kicked").add(r.p("userNo"));
            if (r.p("type").equals("3")) // out of the company: onto its blacklist
                db.table("blacklist").add(obj("companyNo", s(m, "companyNo"), "userNo", r.p("userNo"), "meetingNo", s(m, "meetingNo"), "createTime", now(), "isPermanent", true, "isDeleted", false));
            system(im, m, 2, i(m, "fastMeeting") == 1 ? r.p("userNo") + "," + s(db.user(r.p("userNo")), "name") : r.p("userNo"));
            im.removeMember(s(m, "meetingNumber"), r.p("userNo"));
            return "Removed from the meeting";
        });
        s.on("/app/going/meetingBannedUser.do", true, r -> {
            JsonObject m = manage(db, r.p("meetingNo"), r.me());
            JsonObject u = db.mustUser(r.p("userNo"));
            boolean permanent = r.p("type").equals("2"); // 2: until unmuted, told as 1440 minutes
            int seconds = permanent ? 86400 : r.i("number", 10) * 60;
            m.getAsJsonObject(has(m, "_banned")).addProperty(r.p("userNo"), permanent ? Long.MAX_VALUE : System.currentTimeMillis() + seconds * 1000L);
            system(im, m, 3, obj("userNo", r.p("userNo"), "userName", s(u, "name"), "shutUpTime", String.valueOf(seconds)));
            return "Muted";
        });
        s.on("/app/going/meetingRemoveUser.do", true, r -> {
            unmute(im, manage(db, r.p("meetingNo"), r.me()), r.p("userNo"));
            return "Unmuted";
        });
        LiveServer.H hands = r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            List<JsonObject> out = new ArrayList<>();
            for (String id : strings(arr(m, "_hands"))) {
                JsonObject u = db.user(id), d = device(m, id);
                if (u != null) out.add(obj("userNo", id, "userId", id, "userName", s(u, "name"), "avatar", s(u, "avatar"), "userAvatar", s(u, "avatar"),
                        "meetingNo", s(m, "meetingNo"), "camera", b(d, "camera"), "mike", b(d, "mike"), "raiseHands", true,
                        "isConnect", strings(arr(m, "_connected")).contains(id), "type", userType(db, m, id)));
            }
            return out;
        };
        s.on("/app/going/handsUpList.do", true, hands);
        s.on("/base/fastMeeting/getRaiseHandsList.do", true, hands);
        s.on("/base/fastMeeting/userRaiseHands.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            if (!strings(arr(m, "_hands")).contains(r.me())) arr(m, "_hands").add(r.me());
            system(im, m, 11, r.me());
            return "Hand raised";
        });
        s.on("/base/fastMeeting/userCancelRaiseHands.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            remove(arr(m, "_hands"), r.p("userNo").isEmpty() ? r.me() : r.p("userNo"));
            return "Hand lowered";
        });
        s.on("/base/fastMeeting/getMeetingStatus.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            return obj("meetingNo", s(m, "meetingNo"), "camera", !b(m, "_cameraOff"), "mike", !b(m, "_mikeOff"));
        });
        s.on("/base/fastMeeting/updateMeetingStatus.do", true, r -> {
            JsonObject m = manage(db, r.p("meetingNo"), r.me());
            m.addProperty("_cameraOff", !b(r.body, "camera"));
            m.addProperty("_mikeOff", !b(r.body, "mike"));
            return "Saved";
        });
        s.on("/base/fastMeeting/getUserEquipmentStatus.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo")), d = device(m, r.p("userNo"));
            return obj("meetingNo", s(m, "meetingNo"), "userNo", r.p("userNo"), "camera", b(d, "camera"), "mike", b(d, "mike"));
        });
        LiveServer.H devices = r -> {
            JsonObject d = device(meeting(db, r.p("meetingNo")), r.p("userNo").isEmpty() ? r.me() : r.p("userNo"));
            d.addProperty("camera", b(r.body, "camera"));
            d.addProperty("mike", b(r.body, "mike"));
            return "Saved";
        };
        s.on("/base/fastMeeting/updateUserEquipmentStatus.do", true, devices);
        s.on("/base/meetingAdmin/editUserDeviceStatusParam.do", true, devices);
        s.on("/base/fastMeeting/editFastMeetingState.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            String u = r.p("userNo").isEmpty() ? r.me() : r.p("userNo");
            remove(arr(m, "_connected"), u);
            if (r.p("isConnect").equals("true")) arr(m, "_connected").add(u);
            return "Saved";
        });
        s.on("/base/fastMeeting/getFastMeetingUserList.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            return obj("isIn", strings(arr(m, "_connected")).contains(r.p("userNo")), "number", arr(m, "_connected").size());
        });
        s.on("/base/meetingAdmin/editOnline.do", true, r -> {
            JsonObject m = manage(db, r.p("meetingNo"), r.me());
            m.addProperty("_mainCamera", r.p("online").equals("1") || r.p("online").equals("true") ? r.p("userNo") : "");
            return "Saved";
        });
        s.on("/base/meetingAdmin/editMeetingOnline.do", true, r -> {
            manage(db, r.p("meetingNo"), r.me()).addProperty("online", r.p("online").equals("1") || r.p("online").equals("true"));
            return "Saved";
        });
        // documents and stream addresses
        s.on("/app/meeting/getMeetingPPT.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            return pubs(db.where("ppts", p -> s(p, "meetingNo").equals(s(m, "meetingNo"))));
        });
        s.on("/app/ptt/deleteFile.do", true, r -> {
            db.table("ppts").removeIf(p -> s(p, "id").equals(r.p("id")));
            return "Deleted";
        });
        s.on("/base/getsafeurl/getPushFlowUrl.do", true, r -> { // the stream's address is the user's url in the room's roles
            JsonObject m = meeting(db, r.p("meetingNo"));
            device(m, r.me()).addProperty("url", "rtmp://" + r.host.replaceAll(":.*", "") + "/live/" + s(m, "meetingNumber") + "_" + r.me());
            return s(device(m, r.me()), "url");
        });
        s.on("/base/getsafeurl/getPullFlow.do", true, r -> "rtmp://" + r.host.replaceAll(":.*", "") + "/live/" + s(meeting(db, r.p("meetingNo")), "meetingNumber") + "_" + r.p("userNo"));
        s.on("/base/getsafeurl/getSafeUrl.do", true, r -> "txSecret=" + md5(r.p("meetingNo") + r.p("userNo")) + "&txTime=" + Long.toHexString(System.currentTimeMillis() / 1000 + 86400));
        s.on("/base/getsafeurl/getTrtcPushFlowUrl.do", true, r -> { // the user id, then the app id and the user's sig, as a TRTC push address has them
            JsonObject m = meeting(db, r.p("meetingNo"));
            device(m, r.me()).addProperty("url", "trtc://" + r.host + "/play/" + s(m, "meetingNumber") + "?userId=" + r.me());
            return "trtc://" + r.host + "/push/" + s(m, "meetingNumber") + "?userId=" + r.me() + "&sdkappid=1400496781&usersig=" + db.sigs.computeIfAbsent(r.me(), k -> db.random(32));
        });
        s.on("/base/getsafeurl/getTrtcPullFlow.do", true, r -> {
            String n = s(meeting(db, r.p("meetingNo")), "meetingNumber");
            return obj("webrtc", "webrtc://" + r.host + "/live/" + n, "trtc", "trtc://" + r.host + "/play/" + n + "?userId=" + r.p("userNo"));
        });
        s.on("/base/getsafeurl/getOBSPath.do", true, r -> {
            JsonObject m = meeting(db, r.p("meetingNo"));
            return obj("serviceUrl", "rtmp://" + r.host.replaceAll(":.*", "") + "/live/", "safeUrl", s(m, "meetingNumber") + "_" + r.p("userNo") + "?txSecret=" + md5(s(m, "meetingNo")));
        });
    }

    // ---- helpers

    /** A meeting by its meetingNumber or meetingNo. */
    static JsonObject meeting(Db db, String id) {
        JsonObject m = db.find("meetings", "meetingNumber", id);
        if (m == null) m = db.find("meetings", "meetingNo", id);
        if (m == null) throw LiveServer.fail("The meeting does not exist");
        return started(m);
    }

    /** A meeting not started yet goes on (state 2) once its start time has come. */
    static JsonObject started(JsonObject m) {
        if (i(m, "meetingState") == 1 && !s(m, "startTime").isEmpty() && full(s(m, "startTime")).compareTo(now()) <= 0) m.addProperty("meetingState", 2);
        return m;
    }

    static String host(JsonObject m) { return s(m, "hostUserNo").isEmpty() ? s(m, "userNo") : s(m, "hostUserNo"); }

    static boolean mine(JsonObject m, String me) { return me.equals(s(m, "userNo")) || me.equals(host(m)) || me.equals(s(m, "assistantUserNo")); }

    /** A meeting the caller created or hosts. */
    static JsonObject own(Db db, String id, String me) {
        JsonObject m = meeting(db, id);
        if (!me.equals(s(m, "userNo")) && !me.equals(host(m))) throw LiveServer.fail("Only the host may do this");
        return m;
    }

    /** A meeting the caller may manage (host, assistant or manager). */
    static JsonObject manage(Db db, String id, String me) {
        JsonObject m = meeting(db, id);
        if (userType(db, m, me) == 0 && !me.equals(s(m, "userNo"))) throw LiveServer.fail("Only the host or a manager may do this");
        return m;
    }

    static JsonObject admin(JsonObject m, String userNo) {
        for (JsonElement e : arr(m, "_admins")) if (s(e.getAsJsonObject(), "userNo").equals(userNo)) return e.getAsJsonObject();
        return null;
    }

    static int userType(Db db, JsonObject m, String userNo) {
        if (userNo.equals(host(m))) return 1;
        if (userNo.equals(s(m, "assistantUserNo"))) return 2;
        JsonObject a = admin(m, userNo);
        return a == null ? 0 : i(db.find("adminRoles", "adminNo", s(a, "adminNo")), "_userType");
    }

    static String has(JsonObject m, String k) {
        if (!m.has(k)) m.add(k, new JsonObject());
        return k;
    }

    static JsonObject device(JsonObject m, String userNo) {
        JsonObject d = m.getAsJsonObject(has(m, "_devices"));
        if (!d.has(userNo)) d.add(userNo, obj("camera", true, "mike", true));
        return d.getAsJsonObject(userNo);
    }

    static void remove(JsonArray a, String v) {
        for (int k = a.size() - 1; k >= 0; k--) if (a.get(k).getAsString().equals(v)) a.remove(k);
    }

    static void system(Im im, JsonObject m, int code, Object data) {
        im.sendGroupSystemMessage(s(m, "meetingNumber"), LiveServer.GSON.toJson(obj("type", code, "code", code, "data", data)));
    }

    /** System message 1, once for each end time that a going meeting passes (its paid time has run out); a timed mute whose time has passed ends. */
    static void timeOuts(Db db, Im im) {
        String now = now();
        for (JsonObject m : db.where("meetings", m -> i(m, "meetingState") == 2 && full(s(m, "endTime")).compareTo(now) <= 0
                && !s(m, "endTime").isEmpty() && !s(m, "endTime").equals(s(m, "_timedOut")))) {
            m.addProperty("_timedOut", s(m, "endTime"));
            system(im, m, 1, obj("accountMinute", i(db.user(host(m)), "meetingMinutes"), "content", "The paid time of this meeting has run out",
                    "info", pubs(db.where("services", v -> i(v, "type") == 2))));
        }
        for (JsonObject m : db.where("meetings", m -> m.has("_banned")))
            for (String id : new ArrayList<>(m.getAsJsonObject("_banned").keySet()))
                if (m.getAsJsonObject("_banned").get(id).getAsLong() <= System.currentTimeMillis()) unmute(im, m, id);
    }

    /** Lifts a member's mute and tells the room (system message 4). */
    static void unmute(Im im, JsonObject m, String userNo) {
        m.getAsJsonObject(has(m, "_banned")).remove(userNo);
        system(im, m, 4, userNo);
    }

    static String join(Db db, JsonObject m, String me) {
        if (i(m, "meetingState") == 3) throw LiveServer.fail("The meeting has ended");
        if (i(m, "isDisable") == 1) throw LiveServer.fail("The meeting is disabled");
        if (strings(arr(m, "_kicked")).contains(me)) throw LiveServer.fail("You were removed from this meeting");
        if (i(m, "meetingState") == 1) {
            if (userType(db, m, me) == 0 && !me.equals(s(m, "userNo"))) throw LiveServer.fail("The host has not started the meeting yet");
            m.addProperty("meetingState", 2);
        }
        if (!strings(arr(m, "_members")).contains(me)) {
            arr(m, "_members").add(me);
            if (!strings(arr(m, "_joined")).contains(me)) arr(m, "_joined").add(me);
            db.table("recents").removeIf(c -> s(c, "userNo").equals(me) && s(c, "meetingNumber").equals(s(m, "meetingNumber")));
            db.table("recents").add(obj("userNo", me, "meetingNumber", s(m, "meetingNumber"), "joinTime", now()));
        }
        return s(m, "meetingNumber");
    }

    /** The time a member left the room, kept beside the join time (recents) for the history details. */
    static void left(Db db, JsonObject m, String userNo) {
        for (JsonObject c : db.table("recents")) if (s(c, "userNo").equals(userNo) && s(c, "meetingNumber").equals(s(m, "meetingNumber"))) c.addProperty("exitTime", now());
    }

    static JsonObject create(Db db, LiveServer.Req r) {
        if (r.p("name").trim().isEmpty()) throw LiveServer.fail("Please enter the meeting name");
        String number;
        do number = String.valueOf(100000000 + db.rnd.nextInt(899999999)); while (db.find("meetings", "meetingNumber", number) != null);
        String pwd = r.p("meetingPassword").length() > 1 ? r.p("meetingPassword") : ""; // the join password as the app sends it (MD5); "password" is the host's
        JsonObject m = obj("meetingNo", "M" + db.next(), "meetingNumber", number, "roomId", Long.parseLong(number), "name", r.p("name").trim(),
                "userNo", r.me(), "hostUserNo", r.me(), "assistantUserNo", "", "meetingState", 1, "fastMeeting", 0, "isDisable", 0,
                "startTime", r.p("startTime").isEmpty() ? now() : full(r.p("startTime")), "smallPicture", r.p("smallPicture"),
                "bigPicture", r.p("smallPicture"), "isTop", 0, "isRecording", false, "companyNo", s(r.user, "companyNo"),
                "industry", s(r.user, "industry"), "createTime", now(), "_password", pwd);
        db.table("meetings").add(m);
        return m;
    }

    /** The documents given at create or modify (URLs, comma-separated) become the meeting's document rows. */
    static void documents(Db db, JsonObject m, String urls) {
        for (String u : urls.split(","))
            if (!u.trim().isEmpty()) {
                String name = u.substring(u.lastIndexOf('/') + 1);
                db.table("ppts").add(obj("id", Long.parseLong(db.next()), "meetingNo", s(m, "meetingNo"), "pptName", name, "title", name, "pptUrl", u,
                        "resultUrl", u, "pages", Storage.pages(u), "progress", 100, "resolution", "", "taskId", "", "fileId", "", "type", 1));
            }
    }

    static void setAdmins(JsonObject m, String adminInfo) {
        JsonArray admins = new JsonArray();
        if (!adminInfo.trim().isEmpty())
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(adminInfo).getAsJsonObject().entrySet()) {
                String v = e.getValue().getAsString();
                if (v.trim().startsWith("[")) {
                    for (JsonElement x : JsonParser.parseString(v).getAsJsonArray()) {
                        JsonObject a = x.getAsJsonObject().deepCopy();
                        a.addProperty("adminNo", e.getKey());
                        admins.add(a);
                    }
                } else
                    for (String u : v.split(",")) if (!u.isEmpty()) admins.add(obj("adminNo", e.getKey(), "userNo", u, "sort", admins.size()));
            }
        m.add("_admins", admins);
    }

    /** MeetingDetailBean as the given user sees it. */
    static JsonObject detail(Db db, JsonObject m, String me) {
        JsonObject d = pub(m), creator = db.user(s(m, "userNo"));
        int type = userType(db, m, me);
        d.addProperty("userType", type);
        d.addProperty("createUserName", s(creator, "name"));
        d.addProperty("userName", s(creator, "name"));
        d.addProperty("meetingPassword", s(m, "_password").isEmpty() ? "2" : "1");
        d.addProperty("password", type == 1 || me.equals(s(m, "userNo")) ? s(m, "_password") : "");
        d.addProperty("totalNumber", Math.max(i(m, "totalNumber"), arr(m, "_members").size()));
        d.addProperty("fictitiousNumber", String.valueOf(arr(m, "_joined").size())); // the people who took part
        d.addProperty("isReservation", strings(arr(m, "_schedules")).contains(me) ? 1 : 0);
        d.addProperty("isRecording", db.find("recordTasks", "meetingNo", s(m, "meetingNo")) != null
                || db.find("recordings", "meetingNo", s(m, "meetingNo")) != null); // recording now, or recorded
        d.addProperty("joinTime", ""); // never entered: no times, as for an exit not yet made
        d.addProperty("exitTime", "");
        for (JsonObject c : db.table("recents"))
            if (s(c, "userNo").equals(me) && s(c, "meetingNumber").equals(s(m, "meetingNumber"))) {
                d.addProperty("joinTime", s(c, "joinTime"));
                d.addProperty("exitTime", s(c, "exitTime"));
            }
        return d;
    }

    /** RecommendMeetingBean list of the meetings that pass, pinned first, then by start time. */
    static List<JsonObject> list(Db db, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : db.where("meetings", x -> p.test(started(x)))) {
            JsonObject o = pub(m);
            o.addProperty("type", s(m, "type"));
            o.addProperty("userName", s(db.user(s(m, "userNo")), "name"));
            o.addProperty("meetingPassword", s(m, "_password").isEmpty() ? "2" : "1");
            o.addProperty("password", "");
            o.addProperty("isNo", 0);
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> -i(o, "isTop")).thenComparing(o -> s(o, "startTime")));
        return out;
    }

    static List<JsonObject> page(List<JsonObject> l, LiveServer.Req r) { return Db.page(l, r.i("page", 1), r.i("limit", 10)); }

    static List<JsonObject> pubs(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) out.add(pub(o));
        return out;
    }

    /** "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd HH:mm:00" (the app parses details with seconds). */
    static String full(String t) { return t.length() == 16 ? t + ":00" : t; }

    static String plusMinutes(String t, int minutes) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return f.format(new Date(f.parse(full(t)).getTime() + minutes * 60000L));
        } catch (Exception e) {
            return t;
        }
    }
}
