/*
 * Event listener with one no-argument fail callback.
 */
package by.soldeto.lib.url.listeners;

import java.util.EventListener;

public interface FailListener extends EventListener {
    void fail();
}
