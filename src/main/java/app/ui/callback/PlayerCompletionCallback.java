package app.ui.callback;

import android.media.MediaPlayer;

import app.ui.dialog.ConfirmDialog;

import com.hjq.base.BaseDialog;

import com.briverex.store.widget.PlayerView;

/**
 * Finishes playback on the player once the dialog is confirmed.
 */
public final class PlayerCompletionCallback implements ConfirmDialog.ConfirmListener{


    private final PlayerView playerView;
    private final MediaPlayer mediaPlayer;

    public PlayerCompletionCallback(PlayerView playerView, MediaPlayer mediaPlayer) {
        this.playerView = playerView;
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * The dialog is ignored. Confirming calls onCompletion with the MediaPlayer given at
     * construction.
     */
    @Override
    public final void onConfirm(BaseDialog dialog) {
        playerView.onCompletion(mediaPlayer);
    }
}
