/*
 * Event listener receiving a successful result as a String.
 */
package by.soldeto.lib.url.listeners;

import java.util.EventListener;

public interface SuccessListener extends EventListener {
    void success(String result);
}
