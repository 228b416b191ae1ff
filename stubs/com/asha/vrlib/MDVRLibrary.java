// Stand-in for MD360Player4Android's MDVRLibrary (OpenGL 360° video renderer): renders nothing; build() hands a Surface to asVideo's callback on the main looper.
package com.asha.vrlib;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;

/**
 * Unlike MD360Player4Android, which renders 360° video through OpenGL, this stub draws nothing:
 * build ignores the view and every setting but asVideo, and a task posted to the main looper hands
 * that callback a Surface over a new SurfaceTexture unless onDestroy ran first.
 */
public class MDVRLibrary {

    public interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    public interface INotSupportCallback {
        void onNotSupport(int mode);
    }

    private SurfaceTexture texture;
    private Surface surface;
    private boolean destroyed;

    private MDVRLibrary(final IOnSurfaceReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null || destroyed) return;
            texture = new SurfaceTexture(0);
            surface = new Surface(texture);
            callback.onSurfaceReady(surface);
        });
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public void notifyPlayerChanged() {
    }

    public void onTextureResize(float width, float height) {
    }

    public void onPause(Context context) {
    }

    public void onDestroy() {
        destroyed = true;
        if (surface != null) surface.release();
        if (texture != null) texture.release();
    }

    // Settings are taken and dropped: nothing is drawn, so none of them shows.
    public static class Builder {
        private IOnSurfaceReadyCallback surfaceCallback;

        public Builder displayMode(int displayMode) {
            return this;
        }

        public Builder interactiveMode(int interactiveMode) {
            return this;
        }

        public Builder asVideo(IOnSurfaceReadyCallback callback) {
            this.surfaceCallback = callback;
            return this;
        }

        public Builder ifNotSupport(INotSupportCallback callback) {
            return this;
        }

        public Builder pinchConfig(MDPinchConfig pinchConfig) {
            return this;
        }

        public Builder pinchEnabled(boolean pinchEnabled) {
            return this;
        }

        public Builder directorFactory(MD360DirectorFactory directorFactory) {
            return this;
        }

        public Builder projectionFactory(IMDProjectionFactory projectionFactory) {
            return this;
        }

        public Builder barrelDistortionConfig(BarrelDistortionConfig barrelDistortionConfig) {
            return this;
        }

        public MDVRLibrary build(View view) {
            return new MDVRLibrary(surfaceCallback);
        }
    }
}
