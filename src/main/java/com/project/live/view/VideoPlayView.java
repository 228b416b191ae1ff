/*
 * Wraps an ExoPlayer in a custom view with its own bottom menu: play buttons, a seek bar, elapsed
 * and total time, and rate and full-screen controls. It also drives the same widgets from
 * TXVodPlayer events. Construction inflates the root and the vertical menu, binds the menu widgets
 * to the shared fields, then builds the player. switchLayout later swaps in the horizontal or
 * vertical menu and rebinds those fields. Progress is polled once a second by progressRunnable on
 * MainHandler. playState (0 playing, 1 paused, 2 ended) is shared by the click handler, the player
 * callbacks and the playLimit check, which caps playback at 10% of the duration.
 */
package com.project.live.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.project.live.ui.dialog.RateSelectDialog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.quavalia.meeting.R;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import app.toast.ToastUtils;
import app.common.core.util.DensityUtils;
import app.common2.TimeUtils;
import app.common2.MainHandler;

/**
 * Every widget field points into whichever menu was bound last, so any method that touches a
 * button or the seek bar needs bindViews to have run first.
 */
public class VideoPlayView extends FrameLayout implements ITXVodPlayListener {

    public final String TAG = VideoPlayView.class.getSimpleName();

    public View rootLayout;
    public View verticalMenu, horizontalMenu;
    public ImageView bigPlayButton, smallPlayButton, fullScreenButton;
    public AppCompatSeekBar progressBar;
    public TextView durationText, timeText, rateText;
    public StyledPlayerView playerView;
    public ExoPlayer player;
    public Runnable progressRunnable;
    public RateSelectDialog rateDialog;

    /**
     * 0 means playing, 1 paused and 2 ended; isPlaying and togglePlay read only this value, never
     * the player's own state.
     */
    public int playState;
    /**
     * Last speed picked in the rate dialog; it is passed back to the dialog so the current choice
     * can be shown.
     */
    public float rate = 1f;
    /**
     * Kept so that a tap after playback ends can restart the same source through startPlayback.
     */
    public String url = "";
    public boolean fullScreen = false;
    /**
     * True while the user drags the seek bar; the poller and the 2005 event then skip their
     * updates so the thumb is not pulled back under the finger.
     */
    public boolean tracking;
    /**
     * Derived from the video size on start: width greater than height gives false, so a square
     * video counts as portrait.
     */
    public boolean portrait;
    public PlayListener playListener;
    public boolean playLimit;


    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts position and duration to whole seconds. For example, 65000 ms of 600000 gives
        // 65 and 600; with playLimit the cap is 600 * 0.1 = 60, and 65 > 60 pauses playback.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Returning here also skips the repost, so polling stops during a drag until
                // onStopTrackingTouch calls restartProgress.
                if (tracking) return;
                if (player == null) return;
                if (playerView == null) return;
                int progress = (int) player.getCurrentPosition() / 1000;
                int duration = (int) player.getDuration() / 1000;
                if (playLimit) {
                    if (progress > duration * 0.1) {//可播放10%
                        playState = 1;
                        pause();
                        // Returning without reposting ends the polling chain, and the cancel drops
                        // any copy already queued.
                        MainHandler.getInstance().cancel(this);
                        return;
                    }
                }
                Log.d("+1+1+1+1+1+", "onEvents: " + progress + "," + duration);
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
                updateProgress(progress);
                updateDuration(duration);
                if (progressBar != null) {
                    progressBar.setMax(duration);
                }
                // Reposting itself makes this a one-second loop that runs until a limit, a drag or
                // release stops it.
                MainHandler.getInstance().postDelayed(1000L, this);
            }
        };
        // Views must be inflated before listeners are bound and before initPlayer hands playerView
        // the player.
        init();
    }

    public void setPlayLimit(boolean limit) {
        this.playLimit = limit;
    }

    public final void init() {
        inflateLayout();
        bindListeners();
        initPlayer();
    }

    /**
     * Builds the player only once; the built-in controller is switched off because the view's own
     * menu supplies the controls.
     */
    public final void initPlayer() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            playerView.setPlayer(player);
            playerView.setControllerAutoShow(false);
            playerView.setUseController(false);
            player.addListener(new Player.Listener() {

                // A seek or similar jump changes the position at once, so progress is refreshed
                // now instead of up to a second later.
                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                    Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
                    // Any call to onPositionDiscontinuity restarts the ticker.
                    restartProgress();
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    Player.Listener.super.onPlaybackStateChanged(playbackState);
                    // State 3 is ExoPlayer's ready state, which also fires again after a seek; the
                    // playState check stops a paused or limited video from being marked playing
                    // and reported as started again.
                    if (playbackState == 3 && playState != 1) {//就绪
                        updateDuration((int) player.getDuration() / 1000);
                        playState = 0;
                        if (player.getVideoSize().width > player.getVideoSize().height) {
                            portrait = false;
                        } else {
                            portrait = true;
                        }
                        if (playListener != null) {
                            playListener.onPlayStart(portrait);
                        }
                        restartProgress();
                    }
                    // On the ended state (4) playState becomes 2, so the next tap replays the
                    // stored url instead of calling play().
                    if (playbackState == 4) {//结束
                        stop();
                        playState = 2;
                        updateProgress(0);
                        progressBar.setProgress(0);
                        smallPlayButton.setImageResource(R.drawable.video_icon_play);
                        bigPlayButton.setVisibility(View.VISIBLE);
                        if (playListener != null) {
                            playListener.onPlayFinish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Menus are inflated with no parent and then given ConstraintLayout params: -1 is
     * MATCH_PARENT, -2 is WRAP_CONTENT and bottomToBottom 0 pins the menu to the parent's bottom.
     * The cast requires the layout's root to be a ConstraintLayout.
     */
    public final void inflateLayout() {
        rootLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_video_play_layout, null);
        bigPlayButton = rootLayout.findViewById(R.id.iv_play_big);
        playerView = rootLayout.findViewById(R.id.video_player);
        verticalMenu = LayoutInflater.from(getContext()).inflate(R.layout.view_video_play_menu_vertical_layout, null);
        bindViews(verticalMenu);
        ConstraintLayout.LayoutParams verticalParams = new ConstraintLayout.LayoutParams(-1, -2);
        verticalParams.bottomMargin = DensityUtils.dp2px(8.0F);
        verticalParams.bottomToBottom = 0;
        verticalMenu.setLayoutParams(verticalParams);
        verticalMenu.setPadding(DensityUtils.dp2px(14.0F), 0, DensityUtils.dp2px(14.0F), 0);
        ((ConstraintLayout) rootLayout).addView(verticalMenu);
        addView(rootLayout);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Reuses the cached vertical menu and rebinds fields and listeners to it. Removing it before
     * adding avoids adding a child that still has a parent, which addView rejects with an
     * exception.
     */
    public final void switchToVerticalMenu() {
        ((ConstraintLayout) rootLayout).removeView(horizontalMenu);
        if (verticalMenu == null) {
            verticalMenu = LayoutInflater.from(getContext()).inflate(R.layout.view_video_play_menu_vertical_layout, null);
        }
        bindViews(verticalMenu);
        bindListeners();
        ConstraintLayout.LayoutParams verticalParams = new ConstraintLayout.LayoutParams(-1, -2);
        verticalParams.bottomMargin = DensityUtils.dp2px(8.0F);
        verticalParams.bottomToBottom = 0;
        verticalMenu.setLayoutParams(verticalParams);
        verticalMenu.setPadding(DensityUtils.dp2px(14.0F), 0, DensityUtils.dp2px(14.0F), 0);
        ((ConstraintLayout) rootLayout).removeView(verticalMenu);
        ((ConstraintLayout) rootLayout).addView(verticalMenu);
    }

    /**
     * Same steps as the vertical switch, with larger margins (34dp bottom, 44dp sides) for the
     * full-screen layout.
     */
    public final void switchToHorizontalMenu() {
        ((ConstraintLayout) rootLayout).removeView(verticalMenu);
        if (horizontalMenu == null) {
            horizontalMenu = LayoutInflater.from(getContext()).inflate(R.layout.view_video_play_menu_horizontal_layout, null);
        }
        bindViews(horizontalMenu);
        bindListeners();
        ConstraintLayout.LayoutParams horizontalParams = new ConstraintLayout.LayoutParams(-1, -2);
        horizontalParams.bottomMargin = DensityUtils.dp2px(34.0F);
        horizontalParams.bottomToBottom = 0;
        horizontalMenu.setLayoutParams(horizontalParams);
        horizontalMenu.setPadding(DensityUtils.dp2px(44.0F), 0, DensityUtils.dp2px(44.0F), 0);
        ((ConstraintLayout) rootLayout).removeView(horizontalMenu);
        ((ConstraintLayout) rootLayout).addView(horizontalMenu);
    }

    /**
     * Overwrites the shared widget fields, so the menu that is no longer shown stops receiving
     * progress and icon updates.
     */
    public final void bindViews(View menuLayout) {
        fullScreenButton = menuLayout.findViewById(R.id.iv_full_screen);
        smallPlayButton = menuLayout.findViewById(R.id.iv_play_small);
        progressBar = menuLayout.findViewById(R.id.sb_progress);
        timeText = menuLayout.findViewById(R.id.tv_time);
        durationText = menuLayout.findViewById(R.id.tv_duration);
        rateText = menuLayout.findViewById(R.id.tv_rate);
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Must follow bindViews; listeners attach to the widgets of the menu bound last.
     */
    public final void bindListeners() {
        fullScreenButton.setOnClickListener(this::onFullScreenClick);
        bigPlayButton.setOnClickListener(this::onPlayButtonClick);
        smallPlayButton.setOnClickListener(this::togglePlay);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress when the drag began; it is restored when the limit rejects a drag target.
            public int startProgress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    Log.d("+1+1+1+1+1+", progress + " : ");
                    if (playLimit) {
                        // With max 600 the limit is 60, so dragging to 75 shows a toast and snaps
                        // back. That snap-back call is not fromUser, so it does not come back
                        // through this branch.
                        if (progress > (seekBar.getMax() * 0.1)) {//可播放10%
                            ToastUtils.showToast(getContext(), "请购买视频或者VIP后观看完整视频");
                            progressBar.setProgress(startProgress);
                            return;
                        }
                    }
                    // Seeks on every change during the drag, not only when the finger lifts.
                    seekPlayer(progress);
                    updateProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startProgress = seekBar.getProgress();
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clearing the flag before restarting lets the first poll run instead of returning
                // early.
                tracking = false;
                restartProgress();
            }
        });
        rateText.setOnClickListener(this::onRateClick);
    }

    /**
     * The seek bar counts seconds, so the value is scaled to milliseconds: 30 becomes 30000.
     */
    public final void seekPlayer(int progress) {
        if (player != null) {
            player.seekTo(progress * 1000);
        }
    }

    /**
     * Cancels any queued poll before posting, so repeated calls do not start a second one-second
     * loop.
     */
    public final void restartProgress() {
        MainHandler.getInstance().cancel(progressRunnable);
        MainHandler.getInstance().post(progressRunnable);
    }

    public final void updateDuration(int duration) {
        Log.d("+1+1+1+1+1+", "updateDuration: " + duration);
        if (durationText != null) {
            // In full-screen the total is prefixed with "/ " so it reads as a continuation of the
            // elapsed-time label.
            if (fullScreen) {
                durationText.setText("/ " + TimeUtils.formatSeconds(duration));
            } else {
                durationText.setText(TimeUtils.formatSeconds(duration));
            }
        }
    }

    public final void updateProgress(int progress) {
        if (timeText != null) {
            timeText.setText(TimeUtils.formatSeconds(progress));
        }
    }

    private void onPlayButtonClick(View view) {
        smallPlayButton.performClick();
    }

    /**
     * After an end the stored url is restarted; a pause resumes unless the limit is passed;
     * playing pauses. Tapping in any other state does nothing.
     */
    private void togglePlay(View view) {
        if (playState == 2) {//结束
            playState = 0;
            startPlayback(url);
            return;
        }
        if (playState == 1) {//暂停
            if (playLimit) {
                // Both values are in milliseconds, so the 10% cap is checked on raw positions. For
                // example, 61000 of 600000 is blocked.
                if (player.getCurrentPosition() > player.getDuration() * 0.1) {//可播放10%
                    ToastUtils.showToast(getContext(), "请购买视频或者VIP后观看完整视频");
                    return;
                }
            }
            playState = 0;
            play();
        } else if (playState == 0) {//播放
            playState = 1;
            pause();
        }
    }

    /**
     * Only flips the flag and notifies the listener; the menu itself changes through switchLayout.
     * An open rate dialog is closed.
     */
    private void onFullScreenClick(View view) {
        fullScreen = !fullScreen;
        if (playListener != null) {
            playListener.onFullScreen();
        }
        dismissRateDialog();
    }

    private void onRateClick(View view) {
        showRateDialog(rate);
    }

    private void applyRate(float rate) {
        this.rate = rate;
        setPlaybackSpeed(rate);
    }

    public void clickPlayButton() {
        smallPlayButton.performClick();
    }

    public void setUrl(String url) { startPlayback(url); }

    public void setVideoPath(String url) { startPlayback(url); }

    public void setVideoUrl(String url) { startPlayback(url); }

    /**
     * The url is stored even when the player is missing or the url is empty, and in that case
     * nothing else changes. Stopping first clears the previous item before the new one is
     * prepared.
     */
    public void startPlayback(String url) {
        this.url = url;
        if (player != null) {
            if (TextUtils.isEmpty(url)) return;
            player.stop();
            MediaItem mediaItem = MediaItem.fromUri(url);
            player.setMediaItem(mediaItem);
            player.prepare();
            player.play();
            if (bigPlayButton != null) {
                bigPlayButton.setVisibility(View.GONE);
            }
            if (smallPlayButton != null) {
                smallPlayButton.setImageResource(R.drawable.video_icon_suspend);
            }
            playState = 0;
        }
    }

    public void setPlaybackSpeed(float speed) {
        if (player != null) {
            PlaybackParameters playbackParameters = new PlaybackParameters(speed);
            player.setPlaybackParameters(playbackParameters);
        }
    }

    /**
     * Needs both play buttons bound, since they are updated without a null check.
     */
    public final void pause() {
        if (player != null) {
            player.pause();
            bigPlayButton.setVisibility(View.VISIBLE);
            smallPlayButton.setImageResource(R.drawable.video_icon_play);
        }
    }

    public void play() {
        if (player != null) {
            player.play();
            bigPlayButton.setVisibility(View.GONE);
            smallPlayButton.setImageResource(R.drawable.video_icon_suspend);
        }
    }

    public boolean isPlaying() {
        return playState == 0;
    }


    public void setFullScreenImageResource(int resId) {
        if (fullScreenButton != null) {
            fullScreenButton.setImageResource(resId);
        }
    }

    public void hideFullScreenButton() {
        fullScreenButton.setVisibility(INVISIBLE);
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Returns the current playback position in whole seconds, or 0 when there is no player.
     */
    public int getDuration() {
        if (player != null) {
            return (int) player.getCurrentPosition() / 1000;
        }
        return 0;
    }

    /**
     * Needs a live player; afterwards player is null, so the null-checked methods become no-ops
     * and the polling loop is cancelled.
     */
    public void release() {
        player.stop();
        player.release();
        MainHandler.getInstance().cancel(progressRunnable);
        player = null;
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int i, Bundle bundle) {
        Log.d("+1+1+1+1+1+", "onPlayEvent: " + bundle.toString());

        // Event 2004 reports the start from TXVodPlayer: duration, playState, orientation and the
        // start callback are handled as in the ExoPlayer ready branch, but polling is not
        // restarted.
        if (i == 2004) {
            updateDuration((int) player.getDuration());
            playState = 0;
            if (player.getWidth() > player.getHeight()) {
                portrait = false;
            } else {
                portrait = true;
            }
            if (playListener != null) {
                playListener.onPlayStart(portrait);
            }
        }
        if (i == 2005) {//播放进度
            if (tracking) return;
            // Bundle values are in milliseconds and are cut to whole seconds for the bar: 90500
            // becomes 90.
            int progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = bundle.getInt("EVT_PLAY_DURATION_MS");
            bundle.getInt("EVT_PLAYABLE_DURATION_MS");
            if (progressBar != null) {
                progressBar.setProgress(progress / 1000);
            }
            updateProgress(progress / 1000);
            updateDuration(duration / 1000);
            if (progressBar != null) {
                progressBar.setMax(duration / 1000);
            }
        }

        // These three events reset the controls alike; playState becomes 1, so the next tap
        // resumes through play() rather than reloading the url.
        if (i == -2301 || i == 2006 || i == -2303) {
            stop();
            playState = 1;
            updateProgress(0);
            progressBar.setProgress(0);
            smallPlayButton.setImageResource(R.drawable.video_icon_play);
            bigPlayButton.setVisibility(View.VISIBLE);
        }

        // Only this event of the three also reports completion to the listener.
        if (i == 2006) {//播放结束
            if (playListener != null) {
                playListener.onPlayFinish();
            }
        }

    }

    /**
     * Callbacks for start (with orientation), natural end and full-screen button taps.
     */
    public interface PlayListener {

        void onPlayStart(boolean portrait);

        void onPlayFinish();

        void onFullScreen();
    }

    public boolean isPortraitMode() {
        return portrait;
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * 1 selects the horizontal full-screen menu and 0 the vertical one; any other value leaves the
     * layout unchanged.
     */
    public void switchLayout(int roomMode) {
        if (roomMode == 1) {
            fullScreen = true;
            switchToHorizontalMenu();
        }
        if (roomMode == 0) {
            fullScreen = false;
            switchToVerticalMenu();
        }
    }

    public void seek(int progress) {
        seekPlayer(progress);
    }

    /**
     * A new dialog is created each time, and the chosen rate comes back through applyRate, which
     * stores it and sets the player speed.
     */
    public final void showRateDialog(float currentRate) {
        rateDialog = new RateSelectDialog(getContext());
        rateDialog.setSelectListener(this::applyRate);
        rateDialog.show(currentRate);
    }

    /**
     * Only the last dialog created is tracked, and it is dismissed only if it is still showing.
     */
    public final void dismissRateDialog() {
        if (rateDialog != null && rateDialog.isShowing()) {
            rateDialog.dismiss();
        }
    }
}
