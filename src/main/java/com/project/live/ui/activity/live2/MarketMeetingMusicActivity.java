/*
 * Music control screen for a marketing meeting, showing the track list and driving playback
 * through the RoomLiveController owned by the launching MarketingMeetingActivity. start() builds
 * the launch intent and stores that activity in a static field. setView reads that field to get
 * the controller and keeps the activity's musicList in step with this screen's adapter whenever a
 * track is marked playing. Play, pause, next, previous, loop mode, seeking and volume are passed
 * to the controller. Its PlaybackListener sends the playing index and progress back into the list,
 * the seek bar and the time labels.
 */
package com.project.live.ui.activity.live2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common2.TimeUtils;
import app.live.meeting.callback.RoomLiveController;
import app.mvp.BasePresenter;
import app.ui.binding.MarketMeetingMusicBinding;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.adapter.recyclerview.live.LiveMusicAdapter;
import com.project.live.ui.bean.EffectsBean;
import com.quavalia.meeting.R;

import java.util.ArrayList;

public class MarketMeetingMusicActivity extends BaseActivity {



    public MarketMeetingMusicBinding binding;
    /**
     * Taken from the launching activity in setView and nulled in onDestroy after its listener is
     * removed.
     */
    private RoomLiveController liveMeetingOperation;
    private LiveMusicAdapter adapter;
    /**
     * Replaced in setView by the intent's list. The tap and play loops index activity.musicList by
     * adapter position, so the caller's list must have at least as many entries, in the same
     * order.
     */
    private ArrayList<EffectsBean> list = new ArrayList<>();

    /**
     * Set by start() and cleared in onDestroy() unless a configuration change recreates the screen.
     * setView reads it, so this screen must be launched with the intent built by start().
     */
    private static MarketingMeetingActivity activity;


    /**
     * Called after every toggle and on each progress tick, so the icon follows the controller's
     * reported state rather than a local flag.
     */
    private void checkPlayingState(boolean playing) {
        if (playing) {
            binding.ivPlay.setImageResource(R.drawable.icon_play_pause);
        } else {
            binding.ivPlay.setImageResource(R.drawable.icon_play);
        }
    }


    /**
     * Style 1 shows the list icon and 0 the single icon; any other value leaves the current icon
     * unchanged.
     */
    private void checkPlayingStyle(int style) {
        if (style == 1) {
            binding.ivPlayStyle.setImageResource(R.drawable.icon_play_list);
        }
        if (style == 0) {
            binding.ivPlayStyle.setImageResource(R.drawable.icon_play_single);
        }

    }

    /**
     * Launch this screen only with this intent: it stores mContext in the static field that
     * setView dereferences, and it puts the tracks under the "list" extra read back in setView.
     */
    public static Intent start(MarketingMeetingActivity mContext, ArrayList<EffectsBean> mList) {
        Intent intent = new Intent(mContext, MarketMeetingMusicActivity.class);
        intent.putParcelableArrayListExtra("list", mList);

        activity = mContext;

        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The listener captures this screen's binding and adapter, so it is detached before the
        // reference is dropped; otherwise the controller would keep calling into a destroyed
        // screen.
        liveMeetingOperation.setPlayListener(null);
        liveMeetingOperation = null;
        // A rotation recreates this screen, and the new instance reads the caller again.
        if (!isChangingConfigurations()) {
            activity = null;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        binding = MarketMeetingMusicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // If activity is null here, reading liveoperation throws NullPointerException, which is
        // why start() must be the launch path.
        liveMeetingOperation = activity.liveoperation;
        binding.ctTitle.getTvBack().setOnClickListener(v -> finish());

        list = getIntent().getParcelableArrayListExtra("list");

        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveMusicAdapter(this);
        binding.rvList.setAdapter(adapter);
        adapter.setCollection(list);

        checkPlayingState(liveMeetingOperation.isMusicPaused());
        checkPlayingStyle(liveMeetingOperation.getPlayMode());

        // Tapping the track already marked playing does nothing. Otherwise only the tapped item is
        // marked playing in both lists, and playEffect starts that index; tapping position 2 of 4
        // marks 2 true and 0, 1 and 3 false.
        adapter.setItemClickListener((position, bean) -> {
            if (bean.isPlaying()) {
                return;
            }
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (i == position) {
                    adapter.getItem(i).setPlaying(true);
                    activity.musicList.get(i).setPlaying(true);


                    liveMeetingOperation.playEffect(i);
                } else {
                    adapter.getItem(i).setPlaying(false);
                    activity.musicList.get(i).setPlaying(false);
                }
            }
            // Refreshes the whole list because every row's playing flag may have changed.
            adapter.notifyDataSetChanged();
        });


        // Re-reads the paused state after toggling, so the icon reflects the controller.
        binding.ivPlay.setOnClickListener(v -> {
            liveMeetingOperation.toggleMusicPause();
            checkPlayingState(liveMeetingOperation.isMusicPaused());
        });


        // No row is updated here; rows change only when the controller calls onPlay below.
        binding.ivNext.setOnClickListener(v -> {
            liveMeetingOperation.playNext();

        });

        binding.ivPre.setOnClickListener(v -> {
            liveMeetingOperation.playPrevious();
        });

        binding.ivPlayStyle.setOnClickListener(v -> {
            liveMeetingOperation.toggleLoopMode();
            checkPlayingStyle(liveMeetingOperation.getPlayMode());
        });


        liveMeetingOperation.setPlayListener(new RoomLiveController.PlaybackListener() {


            // Applies the same single-playing marking as a tap, but without calling playEffect
            // again, since the controller already reports that index as playing.
            @Override
            public void onPlay(int i) {
                for (int j = 0; j < adapter.getItemCount(); j++) {
                    if (j == i) {
                        adapter.getItem(j).setPlaying(true);
                        activity.musicList.get(j).setPlaying(true);
                    } else {
                        adapter.getItem(j).setPlaying(false);
                        activity.musicList.get(j).setPlaying(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onProgress(long currentDuration, long duration) {


                checkPlayingState(liveMeetingOperation.isMusicPaused());
                // Both values are divided by 1000 and truncated, so 125400 becomes 125, which
                // serves as both the seek bar value and the formatted time.
                binding.sbProgress.setMax((int) (duration / 1000f));
                // While the user drags, controller progress is not written to the bar, so the
                // thumb does not jump back under the finger; the time labels still update.
                if (!startSeek) {
                    binding.sbProgress.setProgress((int) (currentDuration / 1000f));
                }

                binding.tvStartTime.setText(TimeUtils.formatSeconds((int) (currentDuration / 1000f)));
                binding.tvEndTime.setText(TimeUtils.formatSeconds((int) (duration / 1000f)));

            }
        });


        binding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // the seek bar counts in seconds
                if (fromUser) {
                    Log.d("+1+1+1+1+1+", progress + " : ");
                    binding.tvStartTime.setText(TimeUtils.formatSeconds(progress));
                    // seekMusic receives the bar's value; updates made by onProgress arrive with
                    // fromUser false and are not sent back to the controller.
                    liveMeetingOperation.seekMusic(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //开始拖动SeekBar时，回调该方法
                startSeek = true;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //停止拖动SeekBar时，回调该方法
                startSeek = false;


            }
        });

        // Switches the volume panel to VISIBLE only from GONE; from any other state, including
        // INVISIBLE, it becomes GONE.
        binding.ivVoiceVolume.setOnClickListener(v -> {
            if (binding.vswVolume.getVisibility() == View.GONE) {
                binding.vswVolume.setVisibility(View.VISIBLE);
            } else {
                binding.vswVolume.setVisibility(View.GONE);
            }
        });



        // The volume slider runs from 0 to 100 and starts at the controller's current music
        // volume.
        binding.vsbVolume.setMax(100);
        binding.vsbVolume.setProgress(liveMeetingOperation.getMusicVolume());
        binding.vsbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Every change goes to the controller, drags included. The listener is attached
                // after the initial setProgress, so the starting value is not sent again.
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

    /**
     * True only while the user drags the progress bar; onProgress reads it to keep the thumb
     * still.
     */
    private boolean startSeek;

    /**
     * Nothing to load here, because the track list arrives through the intent.
     */
    @Override
    public void loadData() {

    }
}
