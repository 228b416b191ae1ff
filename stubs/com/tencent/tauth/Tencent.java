// Stand-in for the QQ open SDK's Tencent entry point: there is no QQ app here, so a returning QQ request is answered "cancelled".
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null) listener.onCancel();
        return true;
    }
}
