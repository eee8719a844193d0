/*
 * Plays the single URL passed to newInstance with an ExoPlayer bound to a PlayerView. It remembers
 * the play flag and position across pause and resume, and across recreation through the
 * saved-state bundle. It keeps the screen on only while playback is wanted and not finished.
 * Lifecycle order matters: onCreateView builds and prepares a paused player, then onViewCreated
 * decides isPlaying from the autostart argument or the saved bundle. onResume then seeks and
 * starts playback only if isPlaying is set, and onPause records the state and pauses again.
 */
package li.yapp.sdk.features.video.presentation.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import li.yapp.sdk.R;

public class YLStreamingVideoFragment extends Fragment {
    public static final int ZERO = 0;

    public boolean isPlaying = false;
    /**
     * Mirrors the player's last reported playWhenReady, so that onPlaybackStateChanged, which gets
     * only the state, can tell whether playback is wanted.
     */
    public boolean playWhenReady = false;
    /**
     * Playback position in milliseconds as reported by the player; onResume seeks here before
     * starting, and it is 0 for a fresh start.
     */
    public long currentPosition = ZERO;
    public PlayerView playerView;

    /**
     * Arguments are the only way the URL and autostart flag reach the fragment; onCreateView and
     * onViewCreated read getArguments() without a null check, so the fragment must be created
     * through this method.
     */
    public static YLStreamingVideoFragment newInstance(String url, boolean autostart) {
        final YLStreamingVideoFragment fragment = new YLStreamingVideoFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("autostart", autostart);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().release();
        }
        View view = inflater.inflate(R.layout.fragment_streaming_video, container, false);
        playerView = view.findViewById(R.id.video_view);

        Context context = getContext();
        final Uri contentUri = Uri.parse(getArguments().getString("url"));
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        DefaultLoadControl loadControl = new DefaultLoadControl();

        // A new player is built with every view; the previous view's player is released above,
        // and the last one in onDestroy.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context,
                new DefaultRenderersFactory(context),
                new DefaultExtractorsFactory())
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
        player.addListener(playerListener);
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(contentUri)
                .build();

        player.setMediaItem(mediaItem);
        // The player is only prepared here; it starts only when onResume sets playWhenReady, after
        // onViewCreated has decided isPlaying.
        player.prepare();
        playerView.setPlayer(player);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerView.getPlayer().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the player's own play-when-ready flag, not whether audio is actually running. A
        // video that is buffering but meant to play therefore resumes playing.
        isPlaying = playerView.getPlayer().getPlayWhenReady();
        currentPosition = playerView.getPlayer().getCurrentPosition();
        // Pausing fires onPlayWhenReadyChanged(false) and so lets the listener clear the
        // keep-screen-on flag on the next state change.
        playerView.getPlayer().setPlayWhenReady(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, with autostart true on a first launch, isPlaying is true and
        // currentPosition is 0, so playback starts from the beginning; if the user had paused,
        // nothing is started.
        if (isPlaying) {
            playerView.getPlayer().seekTo(currentPosition);
            playerView.getPlayer().setPlayWhenReady(true);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // Play state and position are read from the player here while resumed; once paused,
        // onPause has kept them (the player is stopped by then), so onResume and a recreated
        // fragment can continue from the same point.
        if (isResumed()) {
            isPlaying = playerView.getPlayer().getPlayWhenReady();
            currentPosition = playerView.getPlayer().getCurrentPosition();
        }
        outState.putBoolean("is_playing", isPlaying);
        outState.putLong("current_position", currentPosition);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final boolean autoStart = getArguments().getBoolean("autostart");
        if (savedInstanceState != null) {
            // The autostart argument is the fallback only when the bundle lacks the key, so a
            // saved paused state overrides autostart.
            isPlaying = savedInstanceState.getBoolean("is_playing", autoStart);
            currentPosition = savedInstanceState.getLong("current_position", ZERO);
        } else {
            isPlaying = autoStart;
        }
    }

    public final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, @Player.PlayWhenReadyChangeReason int reason) {
            // Prevent screen sleep only while video playback
            YLStreamingVideoFragment.this.playWhenReady = playWhenReady;
        }

        @Override
        public void onPlaybackStateChanged(@Player.State int playbackState) {
            // For example, playWhenReady true and state READY keeps the screen on, while
            // playWhenReady true and state ENDED clears it, as does any state once playback is
            // paused.
            final boolean _playing = YLStreamingVideoFragment.this.playWhenReady
                    && (playbackState != Player.STATE_ENDED);
            if (_playing) {
                // The activity is null once the fragment is detached, so late player callbacks
                // after detaching do nothing to the window.
                final Activity activity = YLStreamingVideoFragment.this.getActivity();
                if (activity != null) {
                    final Window window = activity.getWindow();
                    if (window != null) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            } else {
                final Activity activity = YLStreamingVideoFragment.this.getActivity();
                if (activity != null) {
                    final Window window = activity.getWindow();
                    if (window != null) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            }
        }
    };
}
