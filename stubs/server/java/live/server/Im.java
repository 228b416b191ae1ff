/*
 * The IM service of the replacement backend server, for the IM stand-in (stubs/com/tencent/imsdk):
 * POST /im/<name> with a JSON body carrying userID and the userSig that getUserSig.do issued. Messages,
 * conversations with unread counts, read receipts, groups and members live in memory; each user has an
 * event queue that /im/poll long-polls. Other endpoints use sendGroupSystemMessage/addMember/removeMember.
 */
package live.server;

import com.google.gson.*;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static live.server.Db.*;

class Im {
    private final Db db;
    private long seq = 0;
    private final List<JsonObject> messages = new ArrayList<>();
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> events = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> convs = new HashMap<>(); // user -> conversationID -> conv
    private final Map<String, Long> seen = new HashMap<>(); // user -> time of the last call (a poll waits at most 25 s)

    Im(Db db) { this.db = db; }

    static void register(LiveServer s) {
        Im im = s.im;
        String[] names = {"login", "logout", "send", "poll", "history", "conversations", "markRead", "deleteConversation",
                "groupCreate", "groupJoin", "groupQuit", "groupDismiss", "groupInvite", "groupKick", "groupInfo",
                "groupSetInfo", "groupMembers", "joinedGroups", "userInfo", "revoke"};
        for (String n : names)
            s.on("/im/" + n, false, r -> {
                String me = r.p("userID");
                if (me.isEmpty() || !r.p("userSig").equals(im.db.sigs.get(me))) throw new LiveServer.Fail(6014, "not logged in");
                return im.call(n, me, r.body);
            });
    }

    private Object call(String n, String me, JsonObject b) throws InterruptedException {
        String gid = s(b, "groupID"), peer = s(b, "peer");
        if (n.equals("logout")) seen.remove(me);
        else seen.put(me, System.currentTimeMillis());
        switch (n) {
            case "login": {
                JsonObject u = profile(me);
                return obj("userID", me, "nickName", s(u, "nickName"), "faceUrl", s(u, "faceUrl"));
            }
            case "logout":
                return null;
            case "send": {
                JsonObject m = b.getAsJsonObject("message").deepCopy();
                if (!s(b, "receiver").isEmpty()) m.addProperty("receiver", s(b, "receiver"));
                if (!gid.isEmpty()) m.addProperty("groupID", gid);
                if (!gid.isEmpty() && !group(gid).getAsJsonObject("members").has(me)) throw LiveServer.fail("not a member of the group");
                return deliver(me, m);
            }
            case "poll": {
                long since = b.has("since") ? b.get("since").getAsLong() : 0;
                if (since <= 0) since = seq;
                long deadline = System.currentTimeMillis() + Math.min(25000, b.has("timeoutMs") ? b.get("timeoutMs").getAsLong() : 25000);
                List<JsonObject> out = new ArrayList<>();
                while (true) {
                    for (JsonObject e : events.getOrDefault(me, List.of())) if (e.get("seq").getAsLong() > since) out.add(e);
                    long left = deadline - System.currentTimeMillis();
                    if (!out.isEmpty() || left <= 0) break;
                    db.wait(left);
                }
                long last = out.isEmpty() ? Math.max(since, seq) : out.get(out.size() - 1).get("seq").getAsLong();
                return obj("seq", last, "events", out);
            }
            case "history": {
                long before = b.has("beforeSeq") ? b.get("beforeSeq").getAsLong() : 0;
                int count = b.has("count") ? b.get("count").getAsInt() : 20;
                List<JsonObject> out = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
                    JsonObject m = messages.get(i);
                    if (before > 0 && m.get("seq").getAsLong() >= before) continue;
                    if (gid.isEmpty() ? isBetween(m, me, peer) : gid.equals(s(m, "groupID"))) out.add(m);
                }
                return out;
            }
            case "conversations": {
                List<JsonObject> l = new ArrayList<>(convs.getOrDefault(me, Map.of()).values());
                l.sort((x, y) -> Long.compare(y.getAsJsonObject("lastMessage").get("seq").getAsLong(), x.getAsJsonObject("lastMessage").get("seq").getAsLong()));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject c : l) {
                    JsonObject o = c.deepCopy();
                    if (o.has("userID")) {
                        JsonObject p = profile(s(o, "userID"));
                        o.addProperty("showName", s(p, "nickName"));
                        o.addProperty("faceUrl", s(p, "faceUrl"));
                    } else if (groups.containsKey(s(o, "groupID"))) {
                        o.addProperty("showName", s(groups.get(s(o, "groupID")), "groupName"));
                        o.addProperty("faceUrl", s(groups.get(s(o, "groupID")), "faceUrl"));
                        o.addProperty("groupType", s(groups.get(s(o, "groupID")), "groupType"));
                    }
                    out.add(o);
                }
                return out;
            }
            case "markRead": {
                JsonObject c = convs.getOrDefault(me, Map.of()).get(gid.isEmpty() ? "c2c_" + peer : "group_" + gid);
                if (c != null) c.addProperty("unreadCount", 0);
                if (gid.isEmpty() && !peer.isEmpty()) {
                    JsonObject f = Contacts.link(db, peer, me); // the sender's burn-after-reading switch for me
                    for (JsonObject m : messages)
                        if (peer.equals(s(m, "sender")) && me.equals(s(m, "receiver"))) {
                            if (b(f, "snapchat") && !b(m, "isRead")) burn(s(m, "msgID"), me, peer, i(f, "snapchatTime"));
                            m.addProperty("isRead", true);
                        }
                    event(peer, obj("type", "readReceipt", "userID", me, "timestamp", System.currentTimeMillis() / 1000));
                }
                return null;
            }
            case "deleteConversation":
                convs.getOrDefault(me, new HashMap<>()).remove(s(b, "conversationID"));
                return null;
            case "groupCreate": {
                String id = gid.isEmpty() ? "@TGS#" + db.next() : gid;
                if (groups.containsKey(id)) throw new LiveServer.Fail(10021, "group id is used");
                JsonObject g = newGroup(id, s(b, "groupType"), s(b, "groupName"), me);
                for (String k : new String[]{"faceUrl", "introduction", "notification"}) g.addProperty(k, s(b, k));
                List<String> invited = b.has("memberList") ? strings(b.getAsJsonArray("memberList")) : List.of();
                invited.forEach(u -> putMember(g, u, 200));
                if (!invited.isEmpty()) fan(id, obj("type", "memberInvited", "groupID", id, "opUser", me, "members", infos(invited)));
                return id;
            }
            case "groupJoin":
                addMember(gid, me);
                return null;
            case "groupQuit":
                removeMember(gid, me);
                return null;
            case "groupDismiss": {
                JsonObject g = group(gid);
                if (!me.equals(s(g, "owner"))) throw new LiveServer.Fail(10007, "only the owner may dismiss the group");
                fan(gid, obj("type", "groupDismissed", "groupID", gid, "opUser", me));
                groups.remove(gid);
                return null;
            }
            case "groupInvite": {
                List<String> l = strings(b.getAsJsonArray("memberList"));
                for (String u : l) putMember(group(gid), u, 200);
                fan(gid, obj("type", "memberInvited", "groupID", gid, "opUser", me, "members", infos(l)));
                return null;
            }
            case "groupKick":
                kick(gid, me, strings(b.getAsJsonArray("memberList")));
                return null;
            case "groupInfo": {
                List<JsonObject> out = new ArrayList<>();
                for (String id : strings(b.getAsJsonArray("groupIDList"))) if (groups.containsKey(id)) out.add(info(groups.get(id)));
                return out;
            }
            case "groupSetInfo": {
                JsonObject g = group(gid), changes = new JsonObject();
                for (String k : new String[]{"groupName", "faceUrl", "introduction", "notification"})
                    if (b.has(k)) {
                        g.addProperty(k, s(b, k));
                        changes.addProperty(k, s(b, k));
                    }
                fan(gid, obj("type", "groupInfoChanged", "groupID", gid, "changes", changes));
                return null;
            }
            case "groupMembers": {
                List<JsonObject> out = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : group(gid).getAsJsonObject("members").entrySet()) {
                    JsonObject p = profile(e.getKey()), m = e.getValue().getAsJsonObject();
                    out.add(obj("userID", e.getKey(), "nickName", s(p, "nickName"), "faceUrl", s(p, "faceUrl"), "role", i(m, "role"), "joinTime", i(m, "joinTime"),
                            "online", seen.getOrDefault(e.getKey(), 0L) > System.currentTimeMillis() - 35000));
                }
                return out;
            }
            case "joinedGroups": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject g : groups.values()) if (g.getAsJsonObject("members").has(me)) out.add(info(g));
                return out;
            }
            case "userInfo": {
                List<JsonObject> out = new ArrayList<>();
                for (String id : strings(b.getAsJsonArray("userIDList"))) out.add(profile(id));
                return out;
            }
            case "revoke": {
                String id = s(b, "msgID");
                for (Iterator<JsonObject> it = messages.iterator(); it.hasNext(); ) {
                    JsonObject m = it.next();
                    if (!id.equals(s(m, "msgID"))) continue;
                    if (!me.equals(s(m, "sender"))) throw LiveServer.fail("only the sender may revoke a message");
                    it.remove();
                    JsonObject e = obj("type", "revoked", "msgID", id);
                    if (!s(m, "groupID").isEmpty()) {
                        e.addProperty("groupID", s(m, "groupID"));
                        fan(s(m, "groupID"), e);
                    } else {
                        e.addProperty("peer", me);
                        event(s(m, "receiver"), e);
                    }
                    return null;
                }
                throw LiveServer.fail("no such message");
            }
        }
        return null;
    }

    // ---- helpers other endpoints use

    /** Sends a room system message {type, code, data} to a group's members as REST custom data (event "restCustomData"). */
    void sendGroupSystemMessage(String groupID, String json) {
        LiveServer.log("IM system message to group " + groupID + ": " + json);
        fan(groupID, obj("type", "restCustomData", "groupID", groupID, "data", json));
    }

    /** Puts a user into a group (made when missing) and tells the members. */
    void addMember(String gid, String user) {
        if (!groups.containsKey(gid)) newGroup(gid, "Meeting", gid, user);
        JsonObject g = groups.get(gid);
        if (g.getAsJsonObject("members").has(user)) return;
        putMember(g, user, 200);
        fan(gid, obj("type", "groupMemberEnter", "groupID", gid, "members", infos(List.of(user))));
    }

    void removeMember(String gid, String user) {
        JsonObject g = groups.get(gid);
        if (g == null || !g.getAsJsonObject("members").has(user)) return;
        fan(gid, obj("type", "groupMemberLeave", "groupID", gid, "member", infos(List.of(user)).get(0)));
        g.getAsJsonObject("members").remove(user);
    }

    void kick(String gid, String op, List<String> users) {
        JsonObject g = group(gid);
        fan(gid, obj("type", "groupMemberKicked", "groupID", gid, "opUser", op, "members", infos(users)));
        for (String u : users) g.getAsJsonObject("members").remove(u);
    }

    JsonObject newGroup(String id, String type, String name, String owner) {
        JsonObject g = obj("groupID", id, "groupName", name, "groupType", type.isEmpty() ? "Work" : type, "faceUrl", "",
                "introduction", "", "notification", "", "owner", owner, "createTime", System.currentTimeMillis() / 1000);
        g.add("members", new JsonObject());
        putMember(g, owner, 400);
        groups.put(id, g);
        return g;
    }

    void setRole(String gid, String user, int role) {
        JsonObject g = groups.get(gid);
        if (g != null && g.getAsJsonObject("members").has(user)) g.getAsJsonObject("members").getAsJsonObject(user).addProperty("role", role);
        if (g != null && role == 400) g.addProperty("owner", user);
    }

    /**
     * Burn after reading: snapchatTime seconds after the reader has read a message, it leaves the history and both sides
     * get the custom message {"type":103,"msgID":...} from the reader (read already, so it is never burned itself).
     */
    private void burn(String msgID, String reader, String sender, int seconds) {
        CompletableFuture.delayedExecutor(seconds, TimeUnit.SECONDS).execute(() -> {
            synchronized (db) {
                if (!messages.removeIf(m -> msgID.equals(s(m, "msgID")))) return;
                JsonObject m = deliver(reader, obj("elemType", "custom", "data", obj("type", 103, "msgID", msgID).toString(), "receiver", sender));
                m.addProperty("isRead", true);
                event(reader, obj("type", "message", "message", m));
            }
        });
    }

    // ---- internals

    private JsonObject group(String gid) {
        JsonObject g = groups.get(gid);
        if (g == null) throw new LiveServer.Fail(10010, "no such group: " + gid);
        return g;
    }

    private void putMember(JsonObject g, String user, int role) {
        g.getAsJsonObject("members").add(user, obj("role", role, "joinTime", System.currentTimeMillis() / 1000));
    }

    private JsonObject info(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("memberCount", g.getAsJsonObject("members").size());
        o.remove("members");
        return o;
    }

    private JsonObject profile(String id) {
        JsonObject u = db.user(id);
        return obj("userID", id, "nickName", u == null ? id : s(u, "name"), "faceUrl", s(u, "avatar"), "selfSignature", "");
    }

    private List<JsonObject> infos(List<String> ids) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids) {
            JsonObject p = profile(id);
            p.remove("selfSignature");
            l.add(p);
        }
        return l;
    }

    private static boolean isBetween(JsonObject m, String a, String b) {
        String s = s(m, "sender"), r = s(m, "receiver");
        return !s(m, "receiver").isEmpty() && (s.equals(a) && r.equals(b) || s.equals(b) && r.equals(a));
    }

    /** Stores a message, updates every party's conversation and queues a "message" event to each receiver. */
    private JsonObject deliver(String sender, JsonObject m) {
        JsonObject p = profile(sender);
        m.addProperty("msgID", "msg-" + (++seq));
        m.addProperty("seq", seq);
        m.addProperty("timestamp", System.currentTimeMillis() / 1000);
        m.addProperty("sender", sender);
        m.addProperty("nickName", s(p, "nickName"));
        m.addProperty("faceUrl", s(p, "faceUrl"));
        messages.add(m);
        String gid = s(m, "groupID");
        if (gid.isEmpty()) {
            String to = s(m, "receiver");
            m.addProperty("isRead", false);
            conv(sender, "c2c_" + to, m, false);
            conv(to, "c2c_" + sender, m, true);
            event(to, obj("type", "message", "message", m));
        } else {
            for (String u : group(gid).getAsJsonObject("members").keySet()) {
                conv(u, "group_" + gid, m, !u.equals(sender));
                if (!u.equals(sender)) event(u, obj("type", "message", "message", m));
            }
        }
        return m;
    }

    private void conv(String user, String id, JsonObject m, boolean unread) {
        JsonObject c = convs.computeIfAbsent(user, k -> new LinkedHashMap<>()).computeIfAbsent(id, k -> {
            JsonObject o = obj("conversationID", id, "type", id.startsWith("c2c_") ? 1 : 2, "unreadCount", 0);
            o.addProperty(id.startsWith("c2c_") ? "userID" : "groupID", id.substring(id.indexOf('_') + 1));
            return o;
        });
        c.add("lastMessage", m);
        if (unread) c.addProperty("unreadCount", i(c, "unreadCount") + 1);
    }

    private void fan(String gid, JsonObject e) {
        JsonObject g = groups.get(gid);
        if (g != null) for (String u : g.getAsJsonObject("members").keySet()) event(u, e);
    }

    private void event(String user, JsonObject e) {
        JsonObject x = e.deepCopy();
        x.addProperty("seq", ++seq);
        List<JsonObject> q = events.computeIfAbsent(user, k -> new ArrayList<>());
        q.add(x);
        if (q.size() > 1000) q.remove(0);
        db.notifyAll();
    }
}
