/*
 * Gives QQShare's web-page sharing its own lazily created singleton, a different object from the
 * one QQShare.getInstance returns.
 */
package lib.project.app.share.qq;

import qq.QQShare;

/**
 * The greeting-card screens' name for qq.QQShare.
 */
public class QQShareManager extends QQShare {

    private static QQShareManager instance;

    public static synchronized QQShareManager getInstance() {
        if (instance == null) {
            instance = new QQShareManager();
        }
        return instance;
    }
}
