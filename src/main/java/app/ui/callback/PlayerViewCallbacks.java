/*
 * Static no-op handlers, one for each player event; each takes the listener and the view and
 * ignores both, so calling any of them has no effect.
 */
package app.ui.callback;

import com.briverex.store.widget.PlayerView;

/**
 * Empty default handlers for the player listener.
 */
public final class PlayerViewCallbacks {


    public static void onPrepare(PlayerView.OnPlayListener callbacks, PlayerView view) {

    }

    public static void onStart(PlayerView.OnPlayListener callbacks,PlayerView view) {

    }

    public static void onPause(PlayerView.OnPlayListener callbacks, PlayerView view) {

    }

    public static void onStop(PlayerView.OnPlayListener callbacks, PlayerView view) {

    }

    public static void onRelease(PlayerView.OnPlayListener callbacks, PlayerView view) {

    }

    public static void onReset(PlayerView.OnPlayListener callbacks, PlayerView view) {

    }
}
