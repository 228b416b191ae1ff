package app.common2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.project.live.LiveApplication;

import h.n.a.a.a2;
import h.n.a.a.b2;
import h.n.a.a.b3.n0;
import h.n.a.a.f1;
import h.n.a.a.f3.u_2;
import h.n.a.a.g3.r0;
import h.n.a.a.h3.a0;
import h.n.a.a.h3.w;
import h.n.a.a.m2;
import h.n.a.a.o1;
import h.n.a.a.o2;
import h.n.a.a.p1;
import h.n.a.a.w1;
import h.n.a.a.y1;
import h.n.a.a.z1;
import app.toast.ToastUtils;

import java.util.List;

/**
 * Plays one url at a time through a single player built in the constructor. currentUrl remembers
 * what is playing, so a repeated call with that url is ignored.
 */
public class VideoPlayer {

    public final String tag = VideoPlayer.class.getSimpleName();

    public Context context;

    public f1 player;

    public z1.e_2 listener;

    public String currentUrl = "";

    public VideoPlayer(Context context) {

        this.context = context;

        initPlayer();
    }


    public final void initPlayer() {

        // Any previous player is stopped and released before a new one is built, so calling
        // initPlayer again does not keep the old instance alive.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        player = new m2.b_2(context).z();

        // The listener is only created here; play() hands it to the player on every call.
        listener = new z1.e_2() {
            @Override
            public void w(boolean isLoading) {

            }

            @Override
            public void L(int state) {

            }

            @Override
            public void y(int volume, boolean muted) {
                b2.d(this, volume, muted);
            }

            @Override
            public void U(boolean playWhenReady, int state) {
                a2.k(this, playWhenReady, state);
            }

            @Override
            public void Q(w1 error) {
                b2.o(this, error);
                // stopPlay clears currentUrl, so after this callback play() with the same url is
                // no longer skipped.
                stopPlay();
            }

            @Override
            public void g(int mode) {
                b2.n(this, mode);
            }

            @Override
            public void a(boolean enabled) {
                b2.u(this, enabled);
            }

            @Override
            public void P() {
                a2.o(this);
            }

            @Override
            public void k(List cues) {
                a2.q(this, cues);
            }

            @Override
            public void x(Metadata metadata) {
                b2.j(this, metadata);
            }

            @Override
            public void r(int reason) {

            }

            @Override
            public void N(boolean b) {

            }

            @Override
            public void h(boolean shuffleModeEnabled) {
                a2.d(this, shuffleModeEnabled);
            }

            @Override
            public void K(w1 error) {
                b2.p(this, error);
            }

            @Override
            public void H(TrackGroupArray trackGroups, h.n.a.a.d3.k_2 trackSelections) {

            }

            @Override
            public void e(int state) {

            }

            @Override
            public void d0(boolean playWhenReady, int reason) {
                b2.k(this, playWhenReady, reason);
            }

            @Override
            public void S(z1 player, z1.d_2 events) {
                b2.e(this, player, events);
            }

            @Override
            public void W(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                w.a(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
            }

            @Override
            public void t(p1 error) {
                b2.i(this, error);
            }

            @Override
            public void A() {
                b2.r(this);
            }

            @Override
            public void c(a0 videoSize) {
                b2.y(this, videoSize);
            }

            @Override
            public void C(List i_list) {
                b2.b(this, i_list);
            }

            @Override
            public void m0(boolean i_b) {
                b2.g(this, i_b);
            }

            @Override
            public void Y(o1 i_mediaItem, int i_reason) {
                b2.h(this, i_mediaItem, i_reason);
            }

            @Override
            public void f(z1.f_2 i_oldPosition, z1.f_2 i_newPosition, int i_reason) {
                b2.q(this, i_oldPosition, i_newPosition, i_reason);
            }

            @Override
            public void k0(h.n.a.a.u2.b_2 i_cueGroup) {
                b2.c(this, i_cueGroup);
            }

            @Override
            public void d(y1 i_playbackParameters) {

            }

            @Override
            public void o(z1.b_2 i_availableCommands) {
                b2.a(this, i_availableCommands);
            }

            @Override
            public void J(int i_cues, int i_volume) {
                b2.v(this, i_cues, i_volume);
            }

            @Override
            public void p(o2 i_timeline, int i_reason) {

            }
        };

    }

    public void release() {
        if (player != null) {
            // After release, player is null, and play() must not be called until initPlayer runs
            // again.
            player.F(true);
            player.j(listener);
            listener = null;
            player.release();
            player = null;
        }
    }

    public void play(String url) {
        // A null or empty url shows a toast and leaves current playback untouched.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showCenteredToast(LiveApplication.getInstance(), "请选择播放的音乐地址");
            return;
        }
        // A url equal to the current one returns early. Call stopPlay first to restart it.
        if (currentUrl.equals(url)) return;

        currentUrl = url;
        u_2 dataSourceFactory = new u_2(context,
                r0.h0(context,
                        context.getApplicationInfo().packageName));

        o1 webVideoItem = o1.b(url);

        n0 videoSource = new n0.b_2(dataSourceFactory).a(webVideoItem);
        player.j(listener);
        player.N(listener);
        player.i(videoSource);
        player.c();
        player.p(true);
    }

    public void playWithRepeat(String url, boolean isReplay) {
        // This is applied before play(), so the mode changes even when play() returns early for an
        // unchanged url. true maps to 1 and false to 0.
        player.P(isReplay ? 1 : 0);

        play(url);
    }

    public void stopPlay() {
        Log.d(tag, "stopPlay");
        // Cleared even when player is null, so the next play() of any url goes ahead.
        currentUrl = "";
        if (player != null) {
            player.F(true);
        }


    }

}
