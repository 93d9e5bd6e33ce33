package by.soldeto.lib.helper;

/**
 * Blocking pauses for worker threads.
 */
public class Delay {

    /**
     * Sleeps the calling thread; never call it on the UI thread. An interrupt ends the pause early
     * and the thread's interrupted flag is set again, so a cancelled task still sees it.
     */
    public static void thread(long milliseconds) {
        if (milliseconds <= 0) {
            return;
        }
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
