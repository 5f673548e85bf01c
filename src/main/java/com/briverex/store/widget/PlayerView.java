/*
 * Video player view that links a `MediaPlayer` to a `SurfaceView` and a set of controls.
 * `setVideoSource` releases any old player and prepares a new one asynchronously. The `prepared`
 * flag guards every call that needs a ready player. A `start` call made before preparation is
 * remembered in `startOnPrepared` and carried out by `onPrepared`. While playing, the view posts
 * itself as a `Runnable` to refresh the seek bar and time every `REFRESH_INTERVAL`. Surface
 * callbacks attach or detach the display, and visibility changes and detachment pause or release
 * the player, reporting each step to the listener.
 */
package com.briverex.store.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;

import app.ui.callback.PlayerCompletionCallback;
import app.ui.callback.PlayerViewCallbacks;
import app.ui.dialog.ConfirmDialog;
import androidx.lifecycle.LifecycleOwner;

import com.briverex.store.R;

/**
 *    desc   : 视频播放控件（基于系统 MediaPlayer）
 */
public final class PlayerView extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener, Runnable {

    /** 播放事件，默认不处理 */
    public interface OnPlayListener {

        /**
         * Each default callback passes the listener and the view to `PlayerViewCallbacks`, so
         * implementers override only the events they need.
         */
        default void onPrepare(PlayerView view) {
            PlayerViewCallbacks.onPrepare(this, view);
        }

        default void onStart(PlayerView view) {
            PlayerViewCallbacks.onStart(this, view);
        }

        default void onPause(PlayerView view) {
            PlayerViewCallbacks.onPause(this, view);
        }

        default void onStop(PlayerView view) {
            PlayerViewCallbacks.onStop(this, view);
        }

        default void onRelease(PlayerView view) {
            PlayerViewCallbacks.onRelease(this, view);
        }

        default void onReset(PlayerView view) {
            PlayerViewCallbacks.onReset(this, view);
        }
    }

    /** 播放器监听：返回键和播放完成由使用者处理 */
    public interface Listener extends OnPlayListener {

        /**
         * Unlike the play events, these two have no default and must be implemented.
         */
        void onBack(PlayerView view);

        void onCompletion(PlayerView view);
    }

    /** 进度刷新间隔 */
    private static final int REFRESH_INTERVAL = 1000;

    private final SurfaceView surfaceView;
    private final View topLayout;
    private final View bottomLayout;
    private final TextView titleView;
    private final TextView playView;
    private final TextView playTimeView;
    private final TextView totalTimeView;
    private final SeekBar progressView;

    /**
     * `setVideoSource` replaces the player and `release` sets it to null. `prepared` stays false
     * from creation until `onPrepared`, so methods check both before touching the player.
     */
    private MediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private Listener listener;
    private LifecycleOwner lifecycleOwner;
    private boolean prepared;
    /**
     * Set when `start` is called before preparation finishes, and cleared when `onPrepared` acts
     * on it.
     */
    private boolean startOnPrepared;
    /**
     * When false, the controls are hidden and tapping the view no longer toggles them.
     */
    private boolean controlsEnabled = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_player_view, this, true);
        surfaceView = findViewById(R.id.sv_player_view_surface);
        topLayout = findViewById(R.id.ll_player_view_top);
        bottomLayout = findViewById(R.id.ll_player_view_bottom);
        titleView = findViewById(R.id.tv_player_view_title);
        playView = findViewById(R.id.tv_player_view_play);
        playTimeView = findViewById(R.id.tv_player_view_play_time);
        totalTimeView = findViewById(R.id.tv_player_view_total_time);
        progressView = findViewById(R.id.sb_player_view_progress);
        surfaceView.getHolder().addCallback(this);
        progressView.setOnSeekBarChangeListener(this);
        findViewById(R.id.tv_player_view_back).setOnClickListener(this);
        playView.setOnClickListener(this);
        setOnClickListener(this);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setVideoTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** 设置视频文件路径或地址，异步准备 */
    public void setVideoSource(String path) {
        // The old player is released first, so it is freed and its refresh loop stopped before a
        // new one is created.
        release();
        prepared = false;
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        // If the surface does not exist yet, `surfaceCreated` attaches it later.
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            // A source that cannot be opened goes to `onError`, which shows the failure dialog.
            // `onReset` is still reported afterwards.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
        if (listener != null) {
            listener.onReset(this);
        }
    }

    /** 是否显示控制栏（返回、标题、进度） */
    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
        topLayout.setVisibility(enabled ? VISIBLE : GONE);
        bottomLayout.setVisibility(enabled ? VISIBLE : GONE);
    }

    /** 开始播放，未准备好时准备完成后开始 */
    public void start() {
        if (player == null) {
            return;
        }
        if (!prepared) {
            startOnPrepared = true;
            return;
        }
        player.start();
        playView.setText("暂停");
        // Removing the callback before posting keeps a single refresh loop running even when
        // `start` is called repeatedly.
        removeCallbacks(this);
        post(this);
        if (listener != null) {
            listener.onStart(this);
        }
    }

    public void pause() {
        // Pausing does nothing unless the player is actually playing, so `onPause` fires only on a
        // real change of state.
        if (player == null || !prepared || !player.isPlaying()) {
            return;
        }
        player.pause();
        playView.setText("播放");
        removeCallbacks(this);
        if (listener != null) {
            listener.onPause(this);
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** 当前播放位置（毫秒） */
    public int getProgress() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    /** 跳到指定位置（毫秒） */
    public void setProgress(int progress) {
        if (player == null || !prepared) {
            return;
        }
        // The UI is updated right away instead of waiting for the next refresh tick.
        player.seekTo(progress);
        updateProgress(progress);
    }

    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        int duration = mp.getDuration();
        // The seek bar's range is the duration in milliseconds, so its progress value can go
        // straight to `seekTo`.
        progressView.setMax(duration);
        totalTimeView.setText(formatTime(duration));
        updateProgress(0);
        if (listener != null) {
            listener.onPrepare(this);
        }
        // The flag is cleared before calling `start` so it is not acted on again by a later
        // prepare.
        if (startOnPrepared) {
            startOnPrepared = false;
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        removeCallbacks(this);
        playView.setText("播放");
        // Moves the display to the end, because the last refresh tick may have stopped short of
        // it.
        if (prepared) {
            updateProgress(mp.getDuration());
        }
        if (listener != null) {
            listener.onCompletion(this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        removeCallbacks(this);
        new ConfirmDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("视频无法播放")
                .setListener(new PlayerCompletionCallback(this, mp))
                .show();
        // Returning true marks the error as handled, so `MediaPlayer` does not also call
        // `onCompletion`.
        return true;
    }

    /** 刷新进度 */
    @Override
    public void run() {
        // The loop ends by itself once playback stops, and `start` posts it again.
        if (!isPlaying()) {
            return;
        }
        updateProgress(player.getCurrentPosition());
        postDelayed(this, REFRESH_INTERVAL);
    }

    private void updateProgress(int progress) {
        progressView.setProgress(progress);
        playTimeView.setText(formatTime(progress));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_player_view_back) {
            if (listener != null) {
                listener.onBack(this);
            }
        } else if (view == playView) {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
        } else if (view == this && controlsEnabled) {
            // The bottom bar's visibility decides the new state, and both bars are set together so
            // they always match.
            int visibility = bottomLayout.getVisibility() == VISIBLE ? GONE : VISIBLE;
            topLayout.setVisibility(visibility);
            bottomLayout.setVisibility(visibility);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // `updateProgress` also moves the seek bar, but with `fromUser` false. Only drags cause a
        // seek, so no feedback loop forms.
        if (fromUser) {
            setProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player must not keep drawing to a destroyed surface, so its display is cleared.
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    /** 页面不可见时暂停，并告知停止时的位置 */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only leaving visibility matters here. `pause` does nothing if already paused, yet
        // `onStop` is still reported whenever a prepared player exists.
        if (visibility == VISIBLE || player == null || !prepared) {
            return;
        }
        pause();
        if (listener != null) {
            listener.onStop(this);
        }
    }

    /** 页面销毁时停止并释放播放器 */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With a live owner the player survives detachment, for example when the view is moved.
        // With no owner it is released on every detach.
        if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState() != androidx.lifecycle.Lifecycle.State.DESTROYED) {
            return;
        }
        release();
    }

    private void release() {
        // Callbacks are removed before the null check, so the refresh loop stops even when there
        // is no player.
        removeCallbacks(this);
        if (player == null) {
            return;
        }
        player.release();
        player = null;
        prepared = false;
        if (listener != null) {
            listener.onRelease(this);
        }
    }

    /** 时间格式化，例如 65000 毫秒为 01:05 */
    public static String formatTime(int time) {
        // Trace: 3725000 ms is 3725 s, which gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, so
        // 01:02:05. The hour field appears only when it is non-zero.
        int seconds = time / 1000;
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
