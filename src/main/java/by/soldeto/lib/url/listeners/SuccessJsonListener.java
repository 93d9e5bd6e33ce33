/*
 * Event listener receiving a successful result as a JSONObject.
 */
package by.soldeto.lib.url.listeners;

import java.util.EventListener;

import org.json.JSONObject;

public interface SuccessJsonListener extends EventListener {
    void success(JSONObject json);
}
