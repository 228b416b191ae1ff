/*
 * Screen for choosing and controlling background music in a live session. It takes its player
 * controller and the shared music list from a LiveNewActivity held in a static field. That field
 * is set by start(), so start() must build the launching Intent before setView reads the
 * controller. Row clicks, the play, next, previous and mode buttons, and both seek bars call into
 * the controller. The controller's PlayerCallback reports the current track and progress back, and
 * the playing flag is mirrored into both the adapter items and the caller's musicList. onDestroy
 * detaches the callback.
 */
package com.project.live.ui.activity.live2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.mvp.BasePresenter;
import app.ui.binding.LiveMusicBinding;
import app.live.meeting.callback.LivePushController;
import app.common2.TimeUtils;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.adapter.recyclerview.live.LiveMusicAdapter;
import com.project.live.ui.bean.EffectsBean;
import com.quavalia.meeting.R;

import java.util.ArrayList;

public class LiveMusicActivity extends BaseActivity {
    private static final String TAG = LiveMusicActivity.class.getSimpleName();
    private ArrayList<EffectsBean> list = new ArrayList<>();
    public LiveMusicBinding binding;
    private LiveMusicAdapter adapter;
    /**
     * True while the user drags the progress bar, so onProgress does not move the thumb under the
     * finger.
     */
    private boolean startSeek;
    /**
     * Static, so it outlives each instance: written by start(), read in setView and cleared in
     * onDestroy.
     */
    private static LiveNewActivity activity;
    private LivePushController liveMeetingOperation;

    @Override
    public void loadData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Returns the Intent without launching it. As a side effect it records the caller, whose
     * controller and musicList this screen will drive.
     */
    public static Intent start(LiveNewActivity context, ArrayList<EffectsBean> list) {
        Intent intent = new Intent(context, LiveMusicActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        activity = context;
        return intent;
    }

    private void checkPlayingState(boolean isPlaying) {
        if (isPlaying) {
            binding.ivPlay.setImageResource(R.drawable.icon_play_pause);
        } else {
            binding.ivPlay.setImageResource(R.drawable.icon_play);
        }
    }

    /**
     * Only modes 1 and 0 have icons; any other value leaves the current icon unchanged.
     */
    private void checkPlayingStyle(int playMode) {

        if (playMode == 1) {
            binding.ivPlayStyle.setImageResource(R.drawable.icon_play_list);
        }
        if (playMode == 0) {
            binding.ivPlayStyle.setImageResource(R.drawable.icon_play_single);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the callback stops the controller from calling into this destroyed screen's
        // views.
        liveMeetingOperation.setPlayListener(null);
        liveMeetingOperation = null;
        // A rotation recreates this screen, and the new instance reads the caller again.
        if (!isChangingConfigurations()) {
            activity = null;
        }
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        binding = LiveMusicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before any controller call below; it depends on start() having stored the
        // caller.
        liveMeetingOperation = activity.liveMeetingOperation;
        binding.ctTitle.getTvBack().setOnClickListener(v -> finish());
        // Replaces the field's initial empty list with the extra passed by start().
        list = getIntent().getParcelableArrayListExtra("list");

        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveMusicAdapter(this);
        binding.rvList.setAdapter(adapter);
        adapter.setCollection(list);

        checkPlayingState(liveMeetingOperation.isMusicPlaying());
        checkPlayingStyle(liveMeetingOperation.getPlayMode());


        // The adapter position also indexes activity.musicList and is passed to playEffect, so
        // both lists must share order and length. Clicking row 2 of 4 marks row 2 playing and rows
        // 0, 1 and 3 not, then calls playEffect(2). Clicking the row already playing does nothing.
        adapter.setItemClickListener((pos, item) -> {
            if (item.isPlaying()) return;

            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (i == pos) {
                    adapter.getItem(i).setPlaying(true);
                    activity.musicList.get(i).setPlaying(true);
                    liveMeetingOperation.playEffect(i);
                } else {
                    adapter.getItem(i).setPlaying(false);
                    activity.musicList.get(i).setPlaying(false);

                }
            }
            // The whole list is refreshed because both the old and the new playing rows change.
            adapter.notifyDataSetChanged();
        });

        binding.ivPlay.setOnClickListener(v -> {
            liveMeetingOperation.toggleMusicPlaying();
            checkPlayingState(liveMeetingOperation.isMusicPlaying());
        });
        binding.ivNext.setOnClickListener(v -> liveMeetingOperation.playNext());
        binding.ivPre.setOnClickListener(v -> {
            liveMeetingOperation.playPrevious();
        });
        // The mode is toggled, then read back, so the icon reflects the controller's state rather
        // than an assumed one.
        binding.ivPlayStyle.setOnClickListener(v -> {
            liveMeetingOperation.togglePlayMode();

            checkPlayingStyle(liveMeetingOperation.getPlayMode());

        });

        liveMeetingOperation.setPlayListener(new LivePushController.PlayerCallback() {

            @Override
            public void onPlay(int position) {
                // Same marking as a row click but without playEffect, because the controller has
                // already changed track, for example after playNext.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (i == position) {
                        adapter.getItem(i).setPlaying(true);
                        activity.musicList.get(i).setPlaying(true);
                    } else {
                        adapter.getItem(i).setPlaying(false);
                        activity.musicList.get(i).setPlaying(false);

                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onProgress(long curr, long total) {
                // Refreshed on every tick, so a pause started elsewhere still updates the icon.
                checkPlayingState(liveMeetingOperation.isMusicPlaying());

                // Millisecond times are shown in whole seconds: a total of 185400 gives max 185,
                // and a current of 61999 shows as 61.
                binding.sbProgress.setMax((int) (total / 1000f));
                if (!startSeek) {
                    binding.sbProgress.setProgress((int) (curr / 1000f));
                }

                binding.tvStartTime.setText(TimeUtils.formatSeconds((int) (curr / 1000f)));
                binding.tvEndTime.setText(TimeUtils.formatSeconds((int) (total / 1000f)));


            }


        });

        binding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Only user drags seek; setProgress from onProgress arrives with fromUser false,
                // so it does not loop back into seekMusic.
                if (fromUser) {
                    Log.d("+1+1+1+1+1+", i + " : ");
                    binding.tvStartTime.setText(TimeUtils.formatSeconds((int) (i / 1000f)));

                    liveMeetingOperation.seekMusic(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                startSeek = false;
            }
        });

        // Each tap flips the volume panel between visible and gone.
        binding.ivVoiceVolume.setOnClickListener(v -> {
            if (binding.vswVolume.getVisibility() == View.GONE) {
                binding.vswVolume.setVisibility(View.VISIBLE);
            } else {
                binding.vswVolume.setVisibility(View.GONE);
            }
        });


        // Volume runs 0 to 100. The starting value is set before the listener is attached, so it
        // is not sent back to the controller.
        binding.vsbVolume.setMax(100);
        binding.vsbVolume.setProgress(liveMeetingOperation.getMusicVolume());
        binding.vsbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                liveMeetingOperation.setMusicVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

}
