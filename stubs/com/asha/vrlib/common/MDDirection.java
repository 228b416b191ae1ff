// Stand-in for MD360Player4Android's MDDirection.
package com.asha.vrlib.common;

public enum MDDirection {
    HORIZONTAL, VERTICAL
}
