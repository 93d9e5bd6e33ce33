/*
 * Gives every ShoutListenerInterface callback an empty body, so a subclass overrides only the
 * value types it cares about; unhandled values are ignored.
 */
package by.soldeto.lib.shout.listeners;

import android.os.Bundle;

/**
 * Listener for Shout
 */
public abstract class ShoutListener implements ShoutListenerInterface{
    @Override
    public void onReceiveBoolean(boolean value) {

    }

    @Override
    public void onReceiveString(String value) {

    }

    @Override
    public void onReceiveLong(long value) {

    }

    @Override
    public void onReceiveShout() {

    }

    @Override
    public void onReceiveInteger(int value) {

    }

    @Override
    public void onReceiveBundle(Bundle bundle) {

    }
}
