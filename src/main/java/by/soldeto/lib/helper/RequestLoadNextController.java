package by.soldeto.lib.helper;

/**
 * Paging trigger for lists: asks its listener for the next page when a bound position comes close
 * to the end of the list. It asks once per list size, so binding more rows of the same list does
 * not ask again; the list has to grow, or resetNeedLoadNextCounter() has to be called.
 */
public class RequestLoadNextController {

    /**
     * Single method, so a lambda can be passed.
     */
    public interface OnRequestLoadNextListener {
        void onRequestLoadNext();
    }

    private static final int NOT_REQUESTED = -1;

    private OnRequestLoadNextListener onRequestLoadNextListener;
    private int threshold;
    private boolean enabled = true;
    /**
     * Item count at the last request, or NOT_REQUESTED.
     */
    private int requestedItemCount = NOT_REQUESTED;

    public RequestLoadNextController() {
    }

    /**
     * threshold is how many items before itemCount a bound position may be to trigger the
     * request. Example: threshold 7 and itemCount 24 ask from position 17 on.
     */
    public void setRequestLoadNextListener(int threshold, OnRequestLoadNextListener onRequestLoadNextListener) {
        this.threshold = Math.max(threshold, 0);
        this.onRequestLoadNextListener = onRequestLoadNextListener;
    }

    /**
     * Disabled, it never asks; enabling again keeps the remembered count, so a list that was
     * already asked about is not asked about again until it grows or is reset.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Forgets the last request, so the next position within the threshold asks again even if the
     * list did not grow (for example after a new first page or a failed load).
     */
    public void resetNeedLoadNextCounter() {
        requestedItemCount = NOT_REQUESTED;
    }

    /**
     * Call on every bind. Asks when enabled, a listener is set, position + threshold reaches
     * itemCount, and no request was made yet for this itemCount or a larger one.
     */
    public void checkIsNeedLoadNext(int itemCount, int position) {
        if (!enabled || onRequestLoadNextListener == null || itemCount <= 0) {
            return;
        }
        if (position + threshold >= itemCount && itemCount > requestedItemCount) {
            // Remembered before the call, so a listener that binds rows synchronously does not
            // trigger a second request.
            requestedItemCount = itemCount;
            onRequestLoadNextListener.onRequestLoadNext();
        }
    }
}
