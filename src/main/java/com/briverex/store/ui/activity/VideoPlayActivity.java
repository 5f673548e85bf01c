/*
 * Plays one video described by a Parameters object passed in the launching Intent.
 * Parameters.start picks the base activity or its Landscape or Portrait subclass from the
 * orientation value and attaches itself as an extra; initData reads it back and configures the
 * PlayerView. The player's listener callbacks keep parameters current: onStop stores the playback
 * position, onPrepare seeks back to it, and the instance-state methods save and restore the whole
 * object so that position survives recreation.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.briverex.store.R;
import com.briverex.store.app.BaseActivity;
import com.briverex.store.widget.PlayerView;

import java.io.File;

/**
 * show :视频播放
 */
public class VideoPlayActivity extends BaseActivity implements PlayerView.Listener {

    public static final String PARAMETERS_KEY = "parameters";

    private PlayerView playerView;
    private Parameters parameters;

    @Override
    public int getLayoutId() {
        return R.layout.video_play_activity;
    }

    @Override
    public void initView() {
        playerView = findViewById(R.id.pv_video_play_view);

        playerView.setLifecycleOwner(this);
        // Routes playback events from the player to the callbacks below.
        playerView.setListener(this);
    }

    /**
     * 初始化沉浸式
     */
    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        // Hides the status and navigation bars for full-screen playback.
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public void initData() {
        parameters = getParcelable(PARAMETERS_KEY);
        // Without Parameters there is nothing to play, so the activity fails at once.
        if (parameters == null) {
            throw new IllegalArgumentException("are you ok?");
        }
        playerView.setVideoTitle(parameters.getTitle());
        playerView.setVideoSource(parameters.getPath());
        playerView.setControlsEnabled(parameters.isShowControls());

        // autoPlay defaults to true, so playback starts unless the caller turned it off.
        if (parameters.isAutoPlay()) {
            playerView.start();
        }
    }

    @Override
    public void onBack(PlayerView playerView) {
        onBackPressed();
    }

    @Override
    public void onStop(PlayerView playerView) {
        // Keeps the current progress in parameters so that onPrepare can seek back to it and
        // onSaveInstanceState persists it.
        parameters.setStartPosition(playerView.getProgress());
    }


    @Override
    public void onPrepare(PlayerView playerView) {
        int position = parameters.getStartPosition();
        // A position of 0 means start from the beginning, so no seek is made.
        if (position > 0) {
            this.playerView.setProgress(position);
        }
    }

    @Override
    public void onCompletion(PlayerView playerView) {
        // Looping restarts from 0; otherwise finishOnBack, true by default, closes the screen when
        // the video ends.
        if (parameters.isLooping()) {
            this.playerView.setProgress(0);
            this.playerView.start();
        } else if (parameters.isFinishOnBack()) {
            finish();
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces parameters with the saved copy, which carries the last stored start position.
        parameters = savedInstanceState.getParcelable(PARAMETERS_KEY);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PARAMETERS_KEY, parameters);
    }

    /**
     * Adds no code; it exists as a separate activity class that start() can pick by orientation.
     */
    public static final class Landscape extends VideoPlayActivity {
    }

    public static final class Portrait extends VideoPlayActivity {
    }

    /**
     * Launch settings for the player, filled through chained setters and delivered to the activity
     * as a Parcelable extra.
     */
    public static final class Parameters implements Parcelable {

        public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {

            @Override
            public Parameters createFromParcel(Parcel source) {
                return new Parameters(source);
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };


        private String path;
        private String title;
        /**
         * SCREEN_ORIENTATION_UNSPECIFIED is the default, which opens the base VideoPlayActivity.
         */
        private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        private int startPosition;
        private boolean showControls = true;
        private boolean looping = false;
        private boolean autoPlay = true;
        private boolean finishOnBack = true;


        public Parameters() {}

        /**
         * Fields are read in exactly the order writeToParcel writes them, booleans as one byte
         * each where non-zero means true; adding or reordering a field needs the same change in
         * both places.
         */
        public Parameters(Parcel in) {
            path = in.readString();
            title = in.readString();
            orientation = in.readInt();
            startPosition = in.readInt();
            showControls = in.readByte() != 0;
            looping = in.readByte() != 0;
            autoPlay = in.readByte() != 0;
            finishOnBack = in.readByte() != 0;
        }

        /**
         * The file name becomes the title only when none is set yet: for /sdcard/a.mp4 the path is
         * /sdcard/a.mp4 and the title a.mp4, unless setTitle ran first.
         */
        public Parameters setFile(File file) {
            path = file.getPath();
            if (title == null) {
                title = file.getName();
            }
            return this;
        }

        public Parameters setPath(String path) {
            this.path = path;
            return this;
        }

        public Parameters setTitle(String title) {
            this.title = title;
            return this;
        }

        public Parameters setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Parameters setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Parameters setShowControls(boolean showControls) {
            this.showControls = showControls;
            return this;
        }

        public Parameters setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public Parameters setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Parameters setFinishOnBack(boolean finishOnBack) {
            this.finishOnBack = finishOnBack;
            return this;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }


        /**
         * Private, yet the enclosing activity can still call it, since Java lets an outer class
         * reach its nested class's private members.
         */
        private int getStartPosition() {
            return startPosition;
        }


        private String getPath() {
            return path;
        }


        private String getTitle() {
            return title;
        }


        private boolean isFinishOnBack() {
            return finishOnBack;
        }


        private boolean isShowControls() {
            return showControls;
        }


        private boolean isLooping() {
            return looping;
        }


        @Override
        public int describeContents() {
            // 0 reports that no file descriptors are among the written fields.
            return 0;
        }


        public void start(Context context) {
            final Intent intent = new Intent();
            final Class<?> activityClass;
            // Landscape opens Landscape, portrait opens Portrait, and any other value opens the
            // base activity.
            switch (orientation) {
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    activityClass = Landscape.class;
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    activityClass = Portrait.class;
                    break;
                default:
                    activityClass = VideoPlayActivity.class;
                    break;
            }
            intent.setClass(context, activityClass);
            intent.putExtra(VideoPlayActivity.PARAMETERS_KEY, this);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(path);
            dest.writeString(title);
            dest.writeInt(orientation);
            dest.writeInt(startPosition);
            dest.writeByte((byte) (showControls ? 1 : 0));
            dest.writeByte((byte) (looping ? 1 : 0));
            dest.writeByte((byte) (autoPlay ? 1 : 0));
            dest.writeByte((byte) (finishOnBack ? 1 : 0));
        }
    }

}
