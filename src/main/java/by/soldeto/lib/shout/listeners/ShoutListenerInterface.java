/*
 * Callbacks Shout invokes from onReceive, one per value type a broadcast can carry, plus
 * onReceiveShout for a signal without a value.
 */
package by.soldeto.lib.shout.listeners;

import android.os.Bundle;

import java.util.EventListener;

/**
 * Listener for Shout
 */
public interface ShoutListenerInterface extends EventListener {

    public void onReceiveBoolean(boolean value);

    public void onReceiveString(String value);

    public void onReceiveLong(long value);

    public void onReceiveShout();
    public void onReceiveInteger(int value);

    public void onReceiveBundle(Bundle bundle);
}
