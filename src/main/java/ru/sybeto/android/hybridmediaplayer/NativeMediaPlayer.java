package ru.sybeto.android.hybridmediaplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

/**
 * HybridMediaPlayer over android.media.MediaPlayer. The player's own callbacks are turned into the
 * facade's listeners, and calls that MediaPlayer refuses in the current state are skipped instead
 * of throwing.
 */
class NativeMediaPlayer extends HybridMediaPlayer {

    private static final String TAG = NativeMediaPlayer.class.getSimpleName();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean released;
    /**
     * Set when the source could not be opened. The error is then reported from prepare, because
     * the error listener is set only after setDataSource.
     */
    private boolean dataSourceFailed;

    NativeMediaPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mediaPlayer = new MediaPlayer();

        if (Build.VERSION.SDK_INT >= 21) {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
        } else {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        mediaPlayer.setOnPreparedListener(mp -> {
            if (released) {
                return;
            }
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(NativeMediaPlayer.this);
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.d(TAG, "MediaPlayer error " + what + ", " + extra);
            prepared = false;
            dispatchError();
            return true;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (!released && onCompletionListener != null) {
                onCompletionListener.onCompletion(NativeMediaPlayer.this);
            }
        });
    }

    /**
     * Network streams go through the path form, other URIs (files, content) through the context
     * form.
     */
    @Override
    public void setDataSource(Uri uri) {
        if (released) {
            throw new IllegalStateException("Player is released");
        }
        try {
            final String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                mediaPlayer.setDataSource(uri.toString());
            } else {
                mediaPlayer.setDataSource(context, uri);
            }
        } catch (IOException e) {
            Log.d(TAG, "Can't open " + uri + ": " + e);
            dataSourceFailed = true;
        }
    }

    @Override
    public void setLooping(boolean looping) {
        if (!released) {
            mediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void prepare() {
        if (released) {
            return;
        }
        if (dataSourceFailed) {
            handler.post(this::dispatchError);
            return;
        }
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.d(TAG, "prepareAsync refused: " + e);
            handler.post(this::dispatchError);
        }
    }

    /**
     * Does nothing until the player is prepared.
     */
    @Override
    public void play() {
        if (!released && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (!released && prepared) {
            prepared = false;
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.d(TAG, "stop refused: " + e);
            }
        }
    }

    /**
     * Frees the native player and drops the listeners, so no callback arrives afterwards.
     */
    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
        onErrorListener = null;
        onPreparedListener = null;
        onCompletionListener = null;
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public void setVolume(float volume) {
        if (!released) {
            final float value = Math.max(0f, Math.min(1f, volume));
            mediaPlayer.setVolume(value, value);
        }
    }

    private void dispatchError() {
        if (!released && onErrorListener != null) {
            onErrorListener.onError(this);
        }
    }
}
