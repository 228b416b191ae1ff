// Stand-in for MD360Player4Android's MDPinchConfig: holds the pinch zoom range.
package com.asha.vrlib.model;

/**
 * The values are kept but never read, since pinchConfig drops the config.
 */
public class MDPinchConfig {
    private float min;
    private float max;
    private float defaultValue;

    public MDPinchConfig setMin(float min) {
        this.min = min;
        return this;
    }

    public MDPinchConfig setMax(float max) {
        this.max = max;
        return this;
    }

    public MDPinchConfig setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }
}
