/*
 * Presenter behind the chat screen, bundling separate server calls. It saves a message to the
 * collection, reads group details, and adds, deletes, checks and searches friends. It also reports
 * a target, loads report categories, checks text for risk tips, sends a meeting invite, and reads
 * or saves message-number data. Each method makes one request via the HttpOperation singleton with
 * the inherited compositeDisposable and forwards the outcome to a matching ChatViewer method.
 * Every callback returns without effect when getViewer() is null, so responses that arrive after
 * the view detaches are discarded. The methods hold no state and can be called in any order.
 */
package com.project.live.ui.presenter;

import android.text.TextUtils;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.GroupDetailBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.MessageNumberBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.bean.RiskTipsBean;
import com.project.live.ui.viewer.ChatViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatPresenter extends BasePresenter<ChatViewer> {

    private final String TAG = ChatPresenter.class.getSimpleName();

    public ChatPresenter(ChatViewer viewer) {
        super(viewer);
    }

    /**
     * Builds the form for a collection entry. The int type is converted to its decimal string, so
     * 3 is sent as "3". The other values are stored as given.
     */
    public void addCollection(String content, String friendsName, String friendsNo, int type, String messageId, String coverUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("friendsName", friendsName);
        map.put("friendsNo", friendsNo);
        map.put("messageId", messageId);
        map.put("type", String.valueOf(type));
        // TextUtils.isEmpty treats both null and "" as empty. coverUrl is therefore sent only when
        // it has content, and otherwise the key is left out of the map entirely.
        if (!TextUtils.isEmpty(coverUrl)) {
            map.put("coverUrl", coverUrl);
        }
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().addChatCollection(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                // Skipping when no viewer is attached prevents a null dereference if the view went
                // away while the request was in flight.
                if (getViewer() == null) {
                    return;
                }
                // Failure arguments reach the viewer as (code, msg), the reverse of the callback's
                // (msg, code) order.
                getViewer().addCollectionFailed(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().addCollectionSuccess(data);
            }
        });
    }


    /**
     * The group is looked up by name, and the result arrives as a single GroupDetailBean rather
     * than a list.
     */
    public void getGroupDetail(String name) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getGroupDetail(name), compositeDisposable, new HttpOperation.HttpCallback<GroupDetailBean>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupDetailFailed(code, msg);
            }

            @Override
            public void onSuccess(GroupDetailBean data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupDetailSuccess(data);
            }
        });
    }


    /**
     * user and name are passed straight to the addFriend API in that order. The server's String
     * reply goes to the viewer unchanged.
     */
    public void applyFriend(String user, String name) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().addFriend(user, name), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().applyFriendFailed(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().applyFriendSuccess(data);
            }
        });
    }

    /**
     * Arguments are forwarded to the report API in the order targetNo, type, name. Only a String
     * result is expected back.
     */
    public void report(String targetNo, String type, String name) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().report(targetNo, type, name), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().reportFailed(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().reportSuccess(data);
            }
        });
    }

    /**
     * Removing a friend uses the same (user, name) argument pair as applyFriend. Success is
     * reported with the server's raw String.
     */
    public void deleteFriend(String user, String name) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().deleteFriend(user, name), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().deleteFriendFailed(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().deleteFriendSuccess(data);
            }
        });
    }

    /**
     * Asks the server about a friendship by name. The raw String reply is passed to the viewer to
     * interpret.
     */
    public void checkFriend(String name) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().checkFriend(name), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().checkFriendFailed(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().checkFriendSuccess(data);
            }
        });
    }

    public void search(String value) {
        // The second argument to searchUser is fixed at 1, so callers supply only the search
        // value. Matches come back as a list of NewFriendSearchBean.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().searchUser(value, 1), compositeDisposable, new HttpOperation.HttpCallback<List<NewFriendSearchBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().searchFailed(code, msg);
            }

            @Override
            public void onSuccess(List<NewFriendSearchBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().searchSuccess(data);
            }
        });
    }

    public void getReportType() {
        // Loads report categories with no parameters, as a list of MeetingReportBean.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().reportType(), compositeDisposable, new HttpOperation.HttpCallback<List<MeetingReportBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getReportTypeFailed(code, msg);
            }

            @Override
            public void onSuccess(List<MeetingReportBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getReportTypeSuccess(data);
            }
        });
    }

    /**
     * The text to check is sent as the sole argument, and the result comes back as one
     * RiskTipsBean.
     */
    public void getRiskTips(String text) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getRiskTips(text), compositeDisposable, new HttpOperation.HttpCallback<RiskTipsBean>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().riskTipFailed(code, msg);
            }

            @Override
            public void onSuccess(RiskTipsBean data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().riskTipSuccess(data);
            }
        });
    }

    public void meetingInvite(String group, String name) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().meetingInvite(group, name), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }

    /**
     * Reads message-number data by name. The returned MessageNumberBean is handed to
     * checkNumberSuccess as is.
     */
    public void checkMessageNumber(String name) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().messageNumber(name), compositeDisposable, new HttpOperation.HttpCallback<MessageNumberBean>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().checkNumberFailed(code, msg);
            }

            @Override
            public void onSuccess(MessageNumberBean data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().checkNumberSuccess(data);
            }
        });
    }

    public void saveMessageNumber(String type) {
        // The server answers with a MessageNumberBean, but saveMessageNumberSuccess takes no
        // arguments. The viewer therefore learns only that the save succeeded.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().saveMessageNumber(type) , compositeDisposable, new HttpOperation.HttpCallback<MessageNumberBean>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().saveMessageNumberFailed(code, msg);
            }

            @Override
            public void onSuccess(MessageNumberBean data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().saveMessageNumberSuccess();
            }
        });
    }

}
