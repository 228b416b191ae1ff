/*
 * A compact audio control with a play button, a seek bar and two time labels that holds no player
 * of its own. Taps and drags are forwarded to a VoicePlayListener. The host drives the display
 * back through setProgress, setMax, showTime, showDuration, setStatus and setPlaying. While the
 * user drags, tracking blocks setProgress and setMax so host updates do not move the thumb.
 */
package com.project.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.quavalia.meeting.R;

import app.common2.TimeUtils;

public class VoicePlayView extends FrameLayout {

    public static final String TAG = VoicePlayView.class.getSimpleName();

    public AppCompatSeekBar progressBar;
    public TextView timeText, durationText;
    public ImageView playButton;
    public VoicePlayListener playListener;

    public boolean playing = false;
    public boolean tracking = false;
    /**
     * Starts at -1; onPlayClick sets 1 on pause and 3 on resume, and treats -1 or 2 as needing a
     * fresh start.
     */
    public int status = -1;

    public VoicePlayView(Context context) {
        this(context, null);
    }

    public VoicePlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoicePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
        initListeners();
    }

    public final void inflateViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_voice_play_layout, null, false);
        timeText = root.findViewById(R.id.tv_voice_play_time);
        durationText = root.findViewById(R.id.tv_voice_play_duration);
        progressBar = root.findViewById(R.id.sb_voice_progress);
        playButton = root.findViewById(R.id.iv_voice_play);
        addView(root);
    }

    public final void initListeners() {
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change during a drag updates the label and asks the listener to seek, with
                // the same value shown by formatSeconds, so the bar counts seconds.
                if (fromUser) {
                    Log.d("+1+1+1+1+1+", progress + " : ");
                    showTime(progress);
                    if (playListener != null) {
                        playListener.seek(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
            }
        });
        playButton.setOnClickListener(this::onPlayClick);
    }

    private void onPlayClick(View view) {
        // A start request leaves status, playing and the icon unchanged, so the host must update
        // them through the setters.
        if (status == 2 || status == -1) {
            if (playListener != null) {
                playListener.onStartPlay();
            }
            return;
        }
        // State and icon change only when a listener is set, so without one a tap has no visible
        // effect.
        if (playing) {
            if (playListener != null) {
                playListener.pause();
                status = 1;
                playing = false;
                playButton.setImageResource(R.drawable.class_icon_start);
            }
        } else {
            if (playListener != null) {
                playListener.resume();
                status = 3;
                playing = true;
                playButton.setImageResource(R.drawable.class_icon_play);
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isTracking() {
        return tracking;
    }

    public int getStatus() {
        return status;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Ignored while dragging, so a progress report from the host cannot yank the thumb away from
     * the user's finger.
     */
    public void setProgress(int progress) {
        if (progressBar != null && !tracking) {
            progressBar.setProgress(progress);
        }
    }

    public void showTime(int progress) {
        if (timeText != null) {
            timeText.setText(TimeUtils.formatSeconds(progress));
        }
    }

    public void showDuration(int duration) {
        if (durationText != null) {
            durationText.setText(TimeUtils.formatSeconds(duration));
        }
    }

    public void setMax(int max) {
        if (progressBar != null && !tracking) {
            progressBar.setMax(max);
        }
    }

    /**
     * Changes only the icon and leaves the playing flag alone; class_icon_play is shown while
     * playing and class_icon_start while paused.
     */
    public void updatePlayIcon(boolean playing) {
        if (playing) {
            playButton.setImageResource(R.drawable.class_icon_play);
        } else {
            playButton.setImageResource(R.drawable.class_icon_start);
        }
    }

    public void setOnPlayListener(VoicePlayListener playListener) {
        this.playListener = playListener;
    }

    public interface VoicePlayListener {
        void pause();

        void resume();

        void seek(int time);

        void onStartPlay();
    }
}
