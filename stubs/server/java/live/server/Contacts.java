/*
 * Contacts endpoints of the replacement backend server: friends and friend groups, friend requests
 * (state 1 waiting, 2 agreed, 3 declined), group chats mirrored into IM groups (group id = groupChatNo),
 * chat favourites. Group chat member types: 1 owner, 2 admin, 3 member; the app reads them one lower (0 owner, 1 admin,
 * 2 member), as a member's "type" and as the caller's own role, the group's "state".
 */
package live.server;

import com.google.gson.*;

import java.util.*;

import static live.server.Db.*;
import static live.server.Meetings.pubs;

class Contacts {
    static void register(LiveServer s) {
        Db db = s.db;
        Im im = s.im;
        s.on("/app/userGroup/getGroup.do", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : groups(db, r.me())) {
                JsonObject o = pub(g);
                o.addProperty("number", friends(db, r.me(), s(g, "groupNo")).size());
                out.add(o);
            }
            return out;
        });
        s.on("/app/userGroup/getGroupUserInfo.do", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : friends(db, r.me(), r.p("groupNo"))) {
                JsonObject o = friend(db, f);
                o.addProperty("groupChatFriends", db.find("chatMembers", "_key", r.p("groupChatNo") + "#" + s(f, "friendNo")) != null);
                out.add(o);
            }
            return out;
        });
        s.on("/app/administrator/getUserList.do", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : friends(db, r.me(), "")) if (s(friend(db, f), "userName").contains(r.p("keyWord"))) out.add(friend(db, f));
            return out;
        });
        s.on("/app/userGroup/getLike.do", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            String k = r.p("keyWord").trim();
            if (k.isEmpty()) return out;
            for (JsonObject u : db.table("users"))
                if (!s(u, "userNo").equals(r.me()) && (s(u, "phone").equals(k) || s(u, "inviteCode").equals(k) || s(u, "userNo").equals(k)
                        || !r.p("type").equals("1") && s(u, "name").contains(k))) out.add(search(db, r.me(), u));
            return out;
        });
        s.on("/app/userGroup/getLikeFriendsUser.do", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : friends(db, r.me(), "")) {
                JsonObject u = db.user(s(f, "friendNo"));
                if (u != null && (s(u, "name").contains(r.p("keyWord")) || s(f, "alias").contains(r.p("keyWord")))) out.add(search(db, r.me(), u));
            }
            return out;
        });
        s.on("/app/userGroup/addUser.do", true, r -> {
            String to = r.p("userNo");
            db.mustUser(to);
            if (to.equals(r.me())) throw LiveServer.fail("You cannot add yourself");
            if (link(db, r.me(), to) != null) throw LiveServer.fail("You are already friends");
            JsonObject back = apply(db, to, r.me());
            if (back != null && i(back, "state") == 1) {
                befriend(db, r.me(), to, back);
                return "You are now friends";
            }
            JsonObject a = apply(db, r.me(), to);
            if (a == null) db.table("applies").add(a = obj("id", db.next(), "userNo", r.me(), "friendNo", to, "createTime", now()));
            a.addProperty("remarks", r.p("remarks"));
            a.addProperty("state", 1);
            return "The friend request has been sent";
        });
        s.on("/app/userGroup/getApplyForList1_1.do", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> l = db.where("applies", a -> s(a, "friendNo").equals(r.me()) || s(a, "userNo").equals(r.me()));
            Collections.reverse(l);
            for (JsonObject a : l) {
                boolean mine = s(a, "userNo").equals(r.me());
                JsonObject o = person(db, mine ? s(a, "friendNo") : s(a, "userNo"));
                o.addProperty("remarks", s(a, "remarks"));
                o.addProperty("state", i(a, "state"));
                o.addProperty("isApply", mine ? 1 : 0);
                out.add(o);
            }
            return Db.page(out, r.i("page", 1), r.i("limit", 10));
        });
        s.on("/app/userGroup/recommendedList.do", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : db.table("users"))
                if (!s(u, "userNo").equals(r.me()) && link(db, r.me(), s(u, "userNo")) == null && out.size() < 10) {
                    JsonObject o = person(db, s(u, "userNo"));
                    o.addProperty("state", 0);
                    out.add(o);
                }
            return out;
        });
        s.on("/app/userGroup/editUserApplyFor.do", true, r -> {
            JsonObject a = apply(db, r.p("friendsUserNo"), r.me());
            if (a == null || i(a, "state") != 1) throw LiveServer.fail("No such friend request");
            if (r.p("state").equals("2")) befriend(db, r.me(), r.p("friendsUserNo"), a);
            else a.addProperty("state", 3);
            return r.p("state").equals("2") ? "Added" : "Declined";
        });
        s.on("/app/userGroup/friendDetail.do", true, r -> {
            JsonObject u = db.mustUser(r.p("userNo")), f = link(db, r.me(), r.p("userNo")), c = db.find("companies", "companyNo", s(u, "companyNo"));
            return obj("id", f == null ? 0 : i(f, "id"), "name", s(u, "name"), "avatar", s(u, "avatar"), "phone", s(u, "phone"),
                    "companyName", s(c, "name"), "companyNo", s(u, "companyNo"), "inviteCode", s(u, "inviteCode"), "alias", s(f, "alias"),
                    "groupNo", s(f, "groupNo"), "isFriend", f != null, "isFrequentUser", b(f, "frequent"), "isDeleted", false,
                    "snapchat", b(f, "snapchat"), "snapchatTime", i(f, "snapchatTime"), "userGroupId", f == null ? 0 : i(f, "id"));
        });
        s.on("/app/userGroup/getUser.do", true, r -> s(link(db, r.me(), r.p("friendsUserNo")), "groupNo"));
        s.on("/app/userGroup/delUser.do", true, r -> {
            db.table("friends").removeIf(f -> s(f, "userNo").equals(r.me()) && s(f, "friendNo").equals(r.p("userNo"))
                    || s(f, "userNo").equals(r.p("userNo")) && s(f, "friendNo").equals(r.me()));
            return "Deleted";
        });
        s.on("/app/userGroup/saveGroup.do", true, r -> {
            if (r.p("groupName").trim().isEmpty()) throw LiveServer.fail("Please enter the group name");
            JsonObject g = obj("id", Integer.parseInt(db.next()), "groupNo", "G" + db.next(), "userNo", r.me(), "groupName", r.p("groupName").trim(), "type", 2, "createTime", now());
            db.table("friendGroups").add(g);
            JsonObject f = link(db, r.me(), r.p("friendsUserNo"));
            if (f != null) f.addProperty("groupNo", s(g, "groupNo"));
            return s(g, "groupNo");
        });
        s.on("/app/userGroup/deletedGroup.do", true, r -> {
            JsonObject g = ownGroup(db, r.me(), r.p("groupNo")), def = groups(db, r.me()).get(0);
            if (g == def) throw LiveServer.fail("The default group cannot be deleted");
            for (JsonObject f : friends(db, r.me(), s(g, "groupNo"))) f.addProperty("groupNo", s(def, "groupNo"));
            db.table("friendGroups").remove(g);
            return "Deleted";
        });
        LiveServer.H move = r -> {
            JsonObject f = link(db, r.me(), r.p("userNo"));
            if (f == null) throw LiveServer.fail("Not a friend");
            String to = r.p("newGroupNo").isEmpty() ? r.p("groupNo") : r.p("newGroupNo");
            if (!to.isEmpty()) f.addProperty("groupNo", ownGroup(db, r.me(), to).get("groupNo").getAsString());
            if (r.q.containsKey("alias")) f.addProperty("alias", r.p("alias"));
            return "Saved";
        };
        s.on("/app/userGroup/editGroup.do", true, move);
        s.on("/app/userGroup/updateAliasAndGroup.do", true, move);
        s.on("/app/userGroup/editFrequentUser.do", true, r -> {
            JsonObject f = db.find("friends", "id", r.p("id"));
            if (f == null || !s(f, "userNo").equals(r.me())) f = link(db, r.me(), r.p("id"));
            if (f == null) throw LiveServer.fail("Not a friend");
            f.addProperty("frequent", r.p("becomeFrequent").equals("1") || r.p("becomeFrequent").equals("true"));
            return "Saved";
        });
        s.on("/app/snapchat/startOrCloseSnapchat.do", true, r -> {
            JsonObject f = link(db, r.me(), r.p("userNo"));
            if (f == null) throw LiveServer.fail("Not a friend");
            f.addProperty("snapchat", b(r.body, "snapchat"));
            f.addProperty("snapchatTime", r.i("snapchatTime", 10));
            return "Saved";
        });
        LiveServer.H quota = r -> {
            JsonObject q = db.find("quotas", "_key", r.me() + "#" + r.p("friendsUserNo"));
            if (q == null) db.table("quotas").add(q = obj("_key", r.me() + "#" + r.p("friendsUserNo"), "number", 0));
            if (r.path.contains("save")) q.addProperty("number", i(q, "number") + 1);
            return obj("number", i(q, "number"));
        };
        s.on("/app/userGroup/queryMessageNumber.do", true, quota);
        s.on("/app/userGroup/saveMessageNumber.do", true, quota);
        // group chats
        s.on("/app/groupChat/getUserGroupChat.do", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : groups(db, r.me())) {
                JsonObject o = pub(g);
                o.addProperty("isGroupChat", 1);
                o.addProperty("number", chats(db, r.me()).size());
                out.add(o);
            }
            return out;
        });
        s.on("/app/groupChat/getGroupChatList.do", true, r -> Db.page(chatBeans(db, r.me(), chats(db, r.me())), r.i("page", 1), r.i("limit", 10)));
        s.on("/app/groupChat/createGroupChat.do", true, r -> {
            String no = "GC" + db.next();
            List<String> members = ids(r.p("userInfo"));
            String name = r.p("groupChatName").trim().isEmpty() ? "Group chat " + no : r.p("groupChatName").trim();
            db.table("groupChats").add(obj("groupChatNo", no, "name", name, "owner", r.me(), "state", 1, "isReview", 2, "isForbid", 2, "isForbidSendMsg", 2, "createTime", now()));
            addChatMember(db, no, r.me(), 1);
            im.newGroup(no, "Public", name, r.me());
            for (String u : members) if (!u.equals(r.me()) && db.user(u) != null) {
                addChatMember(db, no, u, 3);
                im.addMember(no, u);
            }
            return no;
        });
        s.on("/app/groupChat/getGroupChatInfo.do", true, r -> chatBeans(db, r.me(), List.of(chat(db, r.p("groupChatNo")))).get(0));
        s.on("/app/groupChat/getGroupChatUserList.do", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : db.where("chatMembers", m -> s(m, "groupChatNo").equals(r.p("groupChatNo")))) {
                JsonObject o = person(db, s(m, "userNo"));
                o.addProperty("type", i(m, "type") - 1);
                if (s(o, "userName").contains(r.p("keyWord"))) out.add(o);
            }
            out.sort(Comparator.comparingInt(o -> i(o, "type")));
            return Db.page(out, r.i("page", 1), r.i("limit", 500));
        });
        s.on("/app/groupChat/editGroupChatInfo.do", true, r -> {
            JsonObject g = chatAdmin(db, r.p("groupChatNo"), r.me());
            for (String k : new String[]{"name", "isForbidSendMsg", "isForbid", "isReview"}) if (!r.p(k).isEmpty()) g.addProperty(k, k.equals("name") ? r.p(k) : r.p(k));
            if (!r.p("name").isEmpty() && im.groups.containsKey(s(g, "groupChatNo"))) im.groups.get(s(g, "groupChatNo")).addProperty("groupName", r.p("name"));
            return "Saved";
        });
        s.on("/app/groupChat/invitationFriends.do", true, r -> {
            JsonObject g = chat(db, r.p("groupChatNo"));
            if (member(db, s(g, "groupChatNo"), r.me()) == null) throw LiveServer.fail("You are not in this group");
            for (String u : ids(r.p("friendsNo"))) {
                if (db.user(u) == null || member(db, s(g, "groupChatNo"), u) != null) continue;
                if (i(g, "isReview") == 1 && member(db, s(g, "groupChatNo"), r.me()).get("type").getAsInt() == 3)
                    db.table("chatInvites").add(obj("id", db.next(), "groupChatNo", s(g, "groupChatNo"), "userNo", u, "inviter", r.me(), "state", 1));
                else {
                    addChatMember(db, s(g, "groupChatNo"), u, 3);
                    im.addMember(s(g, "groupChatNo"), u);
                }
            }
            return "Invited";
        });
        s.on("/app/groupChat/getInvitationFriendsList.do", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : db.table("chatInvites")) {
                JsonObject g = db.find("groupChats", "groupChatNo", s(v, "groupChatNo"));
                JsonObject mine = g == null ? null : member(db, s(g, "groupChatNo"), r.me());
                if (i(v, "state") != 1 || mine == null || i(mine, "type") == 3) continue;
                JsonObject u = db.user(s(v, "userNo")), inv = db.user(s(v, "inviter"));
                out.add(obj("id", s(v, "id"), "avatar", s(inv, "avatar"), "userName", s(inv, "name"), "friendsNo", s(v, "userNo"),
                        "friendsName", s(u, "name"), "groupChatNo", s(g, "groupChatNo"), "groupChatName", s(g, "name")));
            }
            return out;
        });
        s.on("/app/groupChat/audit.do", true, r -> {
            JsonObject v = db.find("chatInvites", "id", r.p("recordId"));
            if (v == null) throw LiveServer.fail("No such request");
            chatAdmin(db, s(v, "groupChatNo"), r.me());
            v.addProperty("state", r.i("state", 3));
            if (r.p("state").equals("2")) {
                addChatMember(db, s(v, "groupChatNo"), s(v, "userNo"), 3);
                im.addMember(s(v, "groupChatNo"), s(v, "userNo"));
            }
            return "Saved";
        });
        s.on("/app/groupChat/deleteGroupChatUser.do", true, r -> {
            JsonObject g = chatAdmin(db, r.p("groupChatNo"), r.me());
            List<String> l = ids(r.p("friendsNo"));
            l.remove(s(g, "owner"));
            db.table("chatMembers").removeIf(m -> s(m, "groupChatNo").equals(s(g, "groupChatNo")) && l.contains(s(m, "userNo")));
            if (im.groups.containsKey(s(g, "groupChatNo"))) im.kick(s(g, "groupChatNo"), r.me(), l);
            return "Removed";
        });
        s.on("/app/groupChat/userSignOut.do", true, r -> {
            JsonObject g = chat(db, r.p("groupChatNo"));
            db.table("chatMembers").removeIf(m -> s(m, "groupChatNo").equals(s(g, "groupChatNo")) && s(m, "userNo").equals(r.me()));
            im.removeMember(s(g, "groupChatNo"), r.me());
            if (s(g, "owner").equals(r.me())) {
                List<JsonObject> rest = db.where("chatMembers", m -> s(m, "groupChatNo").equals(s(g, "groupChatNo")));
                if (rest.isEmpty()) db.table("groupChats").remove(g);
                else {
                    rest.get(0).addProperty("type", 1);
                    g.addProperty("owner", s(rest.get(0), "userNo"));
                    im.setRole(s(g, "groupChatNo"), s(rest.get(0), "userNo"), 400);
                }
            }
            return "You left the group";
        });
        s.on("/app/groupChat/changeGroupOwner.do", true, r -> {
            JsonObject g = chat(db, r.p("groupChatNo")), to = member(db, s(g, "groupChatNo"), r.p("friendsNo"));
            if (!s(g, "owner").equals(r.me())) throw LiveServer.fail("Only the owner may do this");
            if (to == null) throw LiveServer.fail("That user is not in the group");
            member(db, s(g, "groupChatNo"), r.me()).addProperty("type", 3);
            to.addProperty("type", 1);
            g.addProperty("owner", r.p("friendsNo"));
            im.setRole(s(g, "groupChatNo"), r.me(), 200);
            im.setRole(s(g, "groupChatNo"), r.p("friendsNo"), 400);
            return "The owner has changed";
        });
        s.on("/app/groupChat/updateGroupChatUserAdmin.do", true, r -> {
            JsonObject g = chat(db, r.p("groupChatNo"));
            if (!s(g, "owner").equals(r.me())) throw LiveServer.fail("Only the owner may do this");
            List<String> admins = ids(r.p("userNo")); // the whole new set of admins
            for (JsonObject m : db.where("chatMembers", m -> s(m, "groupChatNo").equals(s(g, "groupChatNo")))) {
                int type = admins.contains(s(m, "userNo")) ? 2 : 3;
                if (i(m, "type") == 1 || i(m, "type") == type) continue;
                m.addProperty("type", type);
                im.setRole(s(g, "groupChatNo"), s(m, "userNo"), type == 2 ? 300 : 200);
            }
            return "Saved";
        });
        // chat favourites
        s.on("/app/groupChat/collection/saveCollection.do", true, r -> {
            JsonObject c = obj("id", Integer.parseInt(db.next()), "userNo", r.me(), "userName", s(r.user, "name"), "createTime", now(), "type", r.i("type", 1));
            for (String k : new String[]{"content", "friendsName", "friendsNo", "messageId", "coverUrl"}) c.addProperty(k, r.p(k));
            db.table("chatCollections").add(c);
            return "Saved to favourites";
        });
        s.on("/app/groupChat/collection/getUserCollectionList.do", true, r -> {
            List<JsonObject> l = pubs(db.where("chatCollections", c -> s(c, "userNo").equals(r.me())
                    && (s(c, "content").contains(r.p("name")) || s(c, "friendsName").contains(r.p("name")))));
            Collections.reverse(l);
            return Db.page(l, r.i("page", 1), r.i("limit", 10));
        });
        s.on("/app/groupChat/collection/cancelCollection.do", true, r -> {
            if (!db.table("chatCollections").removeIf(c -> s(c, "id").equals(r.p("id")) && s(c, "userNo").equals(r.me()))) throw LiveServer.fail("No such favourite");
            return "Removed";
        });
    }

    // ---- helpers

    static List<JsonObject> groups(Db db, String me) {
        List<JsonObject> l = db.where("friendGroups", g -> s(g, "userNo").equals(me));
        if (l.isEmpty()) {
            JsonObject g = obj("id", Integer.parseInt(db.next()), "groupNo", "G" + db.next(), "userNo", me, "groupName", "My friends", "type", 1, "createTime", now());
            db.table("friendGroups").add(g);
            l.add(g);
        }
        return l;
    }

    static JsonObject ownGroup(Db db, String me, String groupNo) {
        for (JsonObject g : groups(db, me)) if (s(g, "groupNo").equals(groupNo)) return g;
        throw LiveServer.fail("No such group");
    }

    /** My friend links, in one group ("" = all). */
    static List<JsonObject> friends(Db db, String me, String groupNo) {
        return db.where("friends", f -> s(f, "userNo").equals(me) && (groupNo.isEmpty() || s(f, "groupNo").equals(groupNo)) && db.user(s(f, "friendNo")) != null);
    }

    static JsonObject link(Db db, String me, String other) {
        for (JsonObject f : db.table("friends")) if (s(f, "userNo").equals(me) && s(f, "friendNo").equals(other)) return f;
        return null;
    }

    static JsonObject apply(Db db, String from, String to) {
        for (JsonObject a : db.table("applies")) if (s(a, "userNo").equals(from) && s(a, "friendNo").equals(to)) return a;
        return null;
    }

    static void befriend(Db db, String a, String b, JsonObject request) {
        request.addProperty("state", 2);
        for (String[] p : new String[][]{{a, b}, {b, a}})
            if (link(db, p[0], p[1]) == null)
                db.table("friends").add(obj("id", Integer.parseInt(db.next()), "userNo", p[0], "friendNo", p[1], "groupNo", s(groups(db, p[0]).get(0), "groupNo"),
                        "alias", "", "frequent", false, "snapchat", false, "snapchatTime", 10, "createTime", now()));
    }

    /** FriendListBean.Friend for one of my friend links. */
    static JsonObject friend(Db db, JsonObject f) {
        JsonObject o = person(db, s(f, "friendNo"));
        o.addProperty("alias", s(f, "alias"));
        if (!s(f, "alias").isEmpty()) o.addProperty("userName", s(f, "alias"));
        o.addProperty("userGroupId", s(f, "id"));
        o.addProperty("frequentState", b(f, "frequent") ? 1 : 0);
        return o;
    }

    static JsonObject search(Db db, String me, JsonObject u) {
        JsonObject o = person(db, s(u, "userNo")), f = link(db, me, s(u, "userNo")), a = apply(db, me, s(u, "userNo"));
        o.addProperty("alias", s(f, "alias"));
        o.addProperty("groupNo", s(f, "groupNo"));
        o.addProperty("state", f != null ? 2 : a == null ? 0 : i(a, "state"));
        o.addProperty("isApply", f != null ? 1 : 0);
        o.addProperty("remarks", s(a, "remarks"));
        return o;
    }

    /** The public card of a user as the contact beans read it. */
    static JsonObject person(Db db, String userNo) {
        JsonObject u = db.user(userNo), c = db.find("companies", "companyNo", s(u, "companyNo"));
        return obj("userNo", userNo, "userName", s(u, "name"), "avatar", s(u, "avatar"), "phone", s(u, "phone"), "companyName", s(c, "name"),
                "inviteCode", s(u, "inviteCode"));
    }

    static List<String> ids(String v) {
        List<String> l = new ArrayList<>();
        if (v.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(v).getAsJsonArray())
                l.add(e.isJsonObject() ? s(e.getAsJsonObject(), "userNo") : e.getAsString());
        } else for (String x : v.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    static JsonObject chat(Db db, String no) {
        JsonObject g = db.find("groupChats", "groupChatNo", no);
        if (g == null) throw LiveServer.fail("The group does not exist");
        return g;
    }

    static JsonObject member(Db db, String no, String userNo) { return db.find("chatMembers", "_key", no + "#" + userNo); }

    static JsonObject chatAdmin(Db db, String no, String me) {
        JsonObject g = chat(db, no), m = member(db, no, me);
        if (m == null || i(m, "type") == 3) throw LiveServer.fail("Only the owner or an admin may do this");
        return g;
    }

    static void addChatMember(Db db, String no, String userNo, int type) {
        if (member(db, no, userNo) == null) db.table("chatMembers").add(obj("_key", no + "#" + userNo, "groupChatNo", no, "userNo", userNo, "type", type));
    }

    static List<JsonObject> chats(Db db, String me) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : db.table("groupChats")) if (member(db, s(g, "groupChatNo"), me) != null) l.add(g);
        return l;
    }

    /** GroupBean / GroupDetailBean: the avatars of the first members and the member count. */
    static List<JsonObject> chatBeans(Db db, String me, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : l) {
            JsonObject o = pub(g);
            JsonArray avatars = new JsonArray();
            List<JsonObject> ms = db.where("chatMembers", m -> s(m, "groupChatNo").equals(s(g, "groupChatNo")));
            for (JsonObject m : ms) if (avatars.size() < 9) avatars.add(s(db.user(s(m, "userNo")), "avatar"));
            o.add("avatar", avatars);
            o.addProperty("count", ms.size());
            o.addProperty("state", member(db, s(g, "groupChatNo"), me) == null ? 2 : i(member(db, s(g, "groupChatNo"), me), "type") - 1);
            out.add(o);
        }
        return out;
    }
}
