/*
 * Plays one audio URL at a time through a HybridMediaPlayer and reports its state to one optional
 * listener. play sets isPlaying and builds, configures and prepares a player only when none is
 * held, and playback starts in the prepared callback. Every stop path goes through stop(error,
 * silent), which clears isPlaying, decides which callback fires, and releases and drops the player
 * so that the next play obtains one again.
 */
package ru.sybeto.android.controller;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import ru.sybeto.android.hybridmediaplayer.HybridMediaPlayer;

public class AudioPlayerController {

    private static final String TAG = AudioPlayerController.class.getSimpleName();
    private Context context;
    private HybridMediaPlayer mediaPlayer;
    /**
     * Set true by play before any player exists and false by every stop, so it reflects what was
     * requested rather than confirmed playback.
     */
    private boolean isPlaying;
    private AudioPlayerControllerListener audioPlayerControllerListener;


    public AudioPlayerController(Context context) {
        this.context = context;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public AudioPlayerController setAudioPlayerControllerListener(AudioPlayerControllerListener audioPlayerControllerListener) {
        this.audioPlayerControllerListener = audioPlayerControllerListener;

        return this;
    }

    public void play(String audioUrl) {
        // The state flips and listeners hear "playing" before any player exists. If setup below
        // throws, the player is stopped and the listener gets onError.
        isPlaying = true;

        if (audioPlayerControllerListener != null) {
            audioPlayerControllerListener.onStateChanged(isPlaying);
        }

        // When a player is already held, play only re-sends the state change, and the new URL is
        // not used.
        if (mediaPlayer == null) {
            mediaPlayer = HybridMediaPlayer.getInstance(context);

            try {
                mediaPlayer.setDataSource(Uri.parse(audioUrl));
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnErrorListener((mp) -> {
                    stop(true, false);

                    if (audioPlayerControllerListener != null) {
                        audioPlayerControllerListener.onError();
                    }
                });
                // The listener sees the prepared player before play is called on it.
                mediaPlayer.setOnPreparedListener((mediaPlayer) -> {
                    if (audioPlayerControllerListener != null) {
                        audioPlayerControllerListener.onPrepared(mediaPlayer);
                    }

                    mediaPlayer.play();
                });
                // Reaching the end goes through stop(false), so the listener gets
                // onStateChanged(false) and no onError.
                mediaPlayer.setOnCompletionListener(mp -> {
                    stop(false);
                });
                // Setup exceptions are logged, then the player is stopped and released and the
                // listener gets onError.
                mediaPlayer.prepare();
            } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                onSetupError(e);
            }
        }

    }

    private void onSetupError(Exception e) {
        Log.d(TAG, e.getMessage());
        stop(true, false);

        if (audioPlayerControllerListener != null) {
            audioPlayerControllerListener.onError();
        }
    }

    public void stop() {
        stop(false, false);
    }

    public void stop(boolean silent) {
        stop(false, silent);
    }

    /**
     * silent suppresses every callback here, and error suppresses onStateChanged because the
     * caller sends onError instead. For example, stop(true, false) from the error listener fires
     * nothing here, and its caller then fires onError. The player is released even when silent is
     * true.
     */
    public void stop(boolean error, boolean silent) {
        isPlaying = false;

        if (!silent) {
            if (!error && audioPlayerControllerListener != null) {
                audioPlayerControllerListener.onStateChanged(isPlaying);
            }
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void release(boolean silent) {
        stop(silent);
    }

    /**
     * Has no effect while no player is held.
     */
    public void setVolume(float value) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(value);
        }
    }

    public interface AudioPlayerControllerListener {
        void onStateChanged(boolean isPlaying);

        void onPrepared(HybridMediaPlayer mediaPlayer);

        void onError();
    }

}
