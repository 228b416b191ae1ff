// Stand-in for the Xiaomi push SDK's MiPushMessage: a push message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
