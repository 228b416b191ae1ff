// Stand-in for the LiteAV SDK's TXBeautyManager: beauty settings are accepted; nothing is rendered.
package com.tencent.liteav.beauty;

import android.graphics.Bitmap;

public class TXBeautyManager {
    public void setBeautyStyle(int style) {
    }

    public void setBeautyLevel(float level) {
    }

    public void setWhitenessLevel(float level) {
    }

    public void setFilter(Bitmap image) {
    }

    public void setFilterStrength(float strength) {
    }

    public void enableSharpnessEnhancement(boolean enable) {
    }
}
