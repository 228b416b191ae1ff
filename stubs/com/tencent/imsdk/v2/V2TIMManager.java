// Stand-in for the Tencent IM SDK's V2TIMManager: talks to the replacement server's /im/* calls (base url: the live.server
// setting, else LIVE_SERVER), uploads messages' files to its store (/oss/), long-polls its events from login to logout and
// hands them to the listeners on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    static final Gson GSON = new Gson();
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-io");
        t.setDaemon(true);
        return t;
    });
    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private V2TIMGroupListener groupListener;
    private volatile String userID;
    private volatile String userSig;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;
    private volatile Thread poller;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return V2TIMOfflinePushManager.INSTANCE;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginStatus = V2TIM_STATUS_LOGINING;
        JsonObject body = new JsonObject();
        body.addProperty("userID", userID);
        body.addProperty("userSig", userSig);
        call("login", body, new V2TIMValueCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data) {
                V2TIMManager.this.userID = userID;
                V2TIMManager.this.userSig = userSig;
                loginStatus = V2TIM_STATUS_LOGINED;
                Thread t = new Thread(() -> poll(body), "im-poll");
                t.setDaemon(true);
                poller = t;
                t.start();
                V2TIMConversationManager.INSTANCE.known.clear();
                V2TIMConversationManager.INSTANCE.refresh();
                done(callback).onSuccess(data);
            }

            @Override
            public void onError(int code, String desc) {
                loginStatus = V2TIM_STATUS_LOGOUT;
                done(callback).onError(code, desc);
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        call("logout", new JsonObject(), done(callback));
        poller = null;
        userID = null;
        userSig = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.add(listener);
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLoginUser() {
        return userID;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("groupID", groupID);
        body.addProperty("message", message);
        call("groupJoin", body, done(callback));
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("groupID", groupID);
        call("groupQuit", body, done(callback));
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (callback == null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.add("userIDList", GSON.toJsonTree(userIDList));
        call("userInfo", body, map(callback, d -> list(d, V2TIMUserFullInfo.class)));
    }

    // ---- plumbing shared by the managers ----

    static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static V2TIMValueCallback<JsonElement> done(V2TIMCallback callback) {
        return map(callback == null ? null : new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        }, d -> d);
    }

    /** A callback for the server's data that hands on f(data); the conversion runs on the main thread too. */
    static <T> V2TIMValueCallback<JsonElement> map(V2TIMValueCallback<T> callback, Function<JsonElement, T> f) {
        return new V2TIMValueCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data) {
                if (callback != null) {
                    callback.onSuccess(f.apply(data));
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
    }

    static <T> List<T> list(JsonElement data, Class<T> type) {
        Type t = TypeToken.getParameterized(List.class, type).getType();
        List<T> result = data == null || data.isJsonNull() ? null : GSON.fromJson(data, t);
        return result == null ? new ArrayList<>() : result;
    }

    /** POSTs /im/name with the login's userID and userSig added; the answer's data or error comes on the main thread. */
    void call(String name, JsonObject body, V2TIMValueCallback<JsonElement> callback) {
        call(name, body, () -> null, callback);
    }

    /** As call, running ready first on the IO thread (a message's uploads); its failure is the answer. */
    void call(String name, JsonObject body, Callable<?> ready, V2TIMValueCallback<JsonElement> callback) {
        if (!body.has("userID")) {
            body.addProperty("userID", userID);
            body.addProperty("userSig", userSig);
        }
        io.execute(() -> {
            JsonObject answer = request(name, ready, body, 15000);
            main(() -> {
                int code = answer.get("code").getAsInt();
                if (code == 200) {
                    callback.onSuccess(answer.get("data"));
                } else {
                    callback.onError(code, answer.has("msg") ? answer.get("msg").getAsString() : "");
                }
            });
        });
    }

    /**
     * Unlike the SDK, which connects to its own cloud service, this stub needs a server url from
     * live.server or LIVE_SERVER. Without one, the exception thrown here is caught in request, so
     * every call fails with code 6012 and the exception's text, and polling retries each second.
     */
    private static String base() {
        String base = System.getProperty("live.server", System.getenv("LIVE_SERVER"));
        if (base == null) {
            throw new IllegalStateException("no IM server: set live.server or LIVE_SERVER");
        }
        return base.replaceAll("/+$", "");
    }

    /** PUTs a local file to the server's store under /oss/im/ (on the calling thread); the url it is served at. */
    static String upload(File file) throws IOException {
        String url = base() + "/oss/im/" + UUID.randomUUID() + "/" + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setConnectTimeout(5000);
        c.setReadTimeout(15000);
        c.setRequestProperty("Content-Type", "application/octet-stream");
        try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        if (c.getResponseCode() != 200) {
            throw new IOException("upload of " + file + ": HTTP " + c.getResponseCode());
        }
        return url;
    }

    private static JsonObject request(String name, Callable<?> ready, JsonObject body, int timeoutMs) {
        try {
            ready.call();
            HttpURLConnection c = (HttpURLConnection) new URL(base() + "/im/" + name).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(5000);
            c.setReadTimeout(timeoutMs);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (Exception e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 6012);
            error.addProperty("msg", String.valueOf(e));
            return error;
        }
    }

    /** The long-poll loop of one login; it ends when logout or a new login replaces it. */
    private void poll(JsonObject login) {
        JsonObject body = login.deepCopy();
        long since = 0;
        while (poller == Thread.currentThread()) {
            body.addProperty("since", since);
            body.addProperty("timeoutMs", 20000);
            JsonObject answer = request("poll", () -> null, body, 30000);
            int code = answer.get("code").getAsInt();
            if (poller != Thread.currentThread()) {
                return;
            }
            if (code == 200) {
                JsonObject data = answer.getAsJsonObject("data");
                since = data.get("seq").getAsLong();
                JsonArray events = data.getAsJsonArray("events");
                if (events.size() > 0) {
                    main(() -> dispatch(events));
                }
            } else if (code == 6014) {
                Thread t = Thread.currentThread();
                main(() -> kickedOffline(t));
                return;
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void kickedOffline(Thread t) {
        if (poller != t) {
            return;
        }
        poller = null;
        userID = null;
        userSig = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        for (V2TIMSDKListener listener : sdkListeners) {
            listener.onKickedOffline();
        }
    }

    private void dispatch(JsonArray events) {
        boolean conversationsChanged = false;
        for (JsonElement e : events) {
            JsonObject event = e.getAsJsonObject();
            String groupID = event.has("groupID") ? event.get("groupID").getAsString() : null;
            V2TIMGroupListener groups = groupListener;
            switch (event.get("type").getAsString()) {
                case "message":
                    onMessage(GSON.fromJson(event.get("message"), V2TIMMessage.class));
                    conversationsChanged = true;
                    break;
                case "readReceipt":
                    V2TIMMessageManager.INSTANCE.onReadReceipt(GSON.fromJson(event, V2TIMMessageReceipt.class));
                    break;
                case "revoked":
                    V2TIMMessageManager.INSTANCE.onRevoked(event.get("msgID").getAsString());
                    conversationsChanged = true;
                    break;
                case "groupMemberEnter":
                // Invited members reach onMemberEnter in this stub, with no inviting user; the
                // SDK's group listener reports invitations through its separate onMemberInvited
                // callback, which also names the operator.
                case "memberInvited":
                    if (groups != null) {
                        groups.onMemberEnter(groupID, list(event.get("members"), V2TIMGroupMemberInfo.class));
                    }
                    break;
                case "groupMemberLeave":
                    if (groups != null) {
                        groups.onMemberLeave(groupID, GSON.fromJson(event.get("member"), V2TIMGroupMemberInfo.class));
                    }
                    break;
                // Each kicked member reaches onMemberLeave on its own in this stub, with no
                // operator; the SDK's group listener reports them together, with the operator,
                // through onMemberKicked.
                case "groupMemberKicked":
                    for (V2TIMGroupMemberInfo member : list(event.get("members"), V2TIMGroupMemberInfo.class)) {
                        if (groups != null) {
                            groups.onMemberLeave(groupID, member);
                        }
                    }
                    conversationsChanged = true;
                    break;
                case "restCustomData":
                    if (groups != null) {
                        groups.onReceiveRESTCustomData(groupID, event.get("data").getAsString().getBytes(StandardCharsets.UTF_8));
                    }
                    break;
                default:
                    conversationsChanged = true;
            }
        }
        if (conversationsChanged) {
            V2TIMConversationManager.INSTANCE.refresh();
        }
    }

    private void onMessage(V2TIMMessage msg) {
        String groupID = msg.getGroupID();
        boolean group = groupID != null && !groupID.isEmpty();
        if (group && V2TIMMessageManager.INSTANCE.notReceived.contains(groupID)) {
            return;
        }
        String id = msg.getMsgID();
        int type = msg.getElemType();
        for (V2TIMSimpleMsgListener l : simpleMsgListeners) {
            if (type == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && group) {
                l.onRecvGroupTextMessage(id, groupID, msg.senderInfo(new V2TIMGroupMemberInfo()), msg.getTextElem().getText());
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                l.onRecvC2CTextMessage(id, msg.senderInfo(new V2TIMUserInfo()), msg.getTextElem().getText());
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && group) {
                l.onRecvGroupCustomMessage(id, groupID, msg.senderInfo(new V2TIMGroupMemberInfo()), msg.getCustomElem().getData());
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                l.onRecvC2CCustomMessage(id, msg.senderInfo(new V2TIMUserInfo()), msg.getCustomElem().getData());
            }
        }
        V2TIMMessageManager.INSTANCE.onNewMessage(msg);
    }
}
