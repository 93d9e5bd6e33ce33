package ru.sybeto.android.hybridmediaplayer;

import android.content.Context;
import android.net.Uri;

/**
 * Player facade for the radio stream. The call order is getInstance, setDataSource, the listeners,
 * prepare (asynchronous), then play once onPrepared has been delivered. stop and release may be
 * called in any state; after release the instance is dead and a new one must be taken.
 */
public abstract class HybridMediaPlayer {

    protected OnErrorListener onErrorListener;
    protected OnPreparedListener onPreparedListener;
    protected OnCompletionListener onCompletionListener;

    /**
     * Each call returns a new player, so every stream gets its own instance.
     */
    public static HybridMediaPlayer getInstance(Context context) {
        return new NativeMediaPlayer(context);
    }

    public abstract void setDataSource(Uri uri);

    public abstract void setLooping(boolean looping);

    /**
     * Starts preparing in the background and returns at once. The outcome arrives through
     * onPrepared or onError.
     */
    public abstract void prepare();

    public abstract void play();

    public abstract void stop();

    public abstract void release();

    /**
     * 0 is silent and 1 is full volume; the same value is used for both channels.
     */
    public abstract void setVolume(float volume);

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public interface OnErrorListener {
        void onError(HybridMediaPlayer player);
    }

    public interface OnPreparedListener {
        void onPrepared(HybridMediaPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(HybridMediaPlayer player);
    }
}
