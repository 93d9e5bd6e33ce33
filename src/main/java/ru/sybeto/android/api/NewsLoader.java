package ru.sybeto.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.EventListener;

import ru.sybeto.android.helper.task.Task;

/**
 * Class for loading news from server page by page.
 * <p/>
 */
public class NewsLoader {
    /**
     * Result codes for returnResult(); start() produces COMPLETE, FAIL and EMPTY.
     */
    public static final int COMPLETE = 0;
    public static final int FAIL = 1;
    public static final int EMPTY = 2;
    public static final int LAST_PAGE = 3;

    public static final String TAG = "news_loader";
    private static final String SHOWS_NEXT_PAGE = "shows_next_page";
    private static final String CERT_INSTALLED = "CERT_INSTALLED";

    private Task task;
    private Context context;
    private SharedPreferences prefs;

    /**
     * Listener for load news and shows
     */
    public interface ShowsLoaderListener extends EventListener {
        void complete();
        void fail();
        void empty();
        void lastPage();
    }

    private NewsLoader(Context context) {
        this.context = context;
        // The page counter lives in private shared preferences named TAG, so it persists between
        // launches.
        prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    public static NewsLoader create(Context context) {
        return new NewsLoader(context);
    }


    /**
     * A null listener or an unknown code is ignored.
     */
    private static void returnResult(int result, ShowsLoaderListener showsLoaderListener) {
        if (showsLoaderListener != null) {
            switch (result) {
                case COMPLETE:
                    showsLoaderListener.complete();
                    break;
                case FAIL:
                    showsLoaderListener.fail();
                    break;
                case EMPTY:
                    showsLoaderListener.empty();
                    break;
                case LAST_PAGE:
                    showsLoaderListener.lastPage();
                    break;
            }
        }
    }


    /**
     * Method for get next upload page num
     *
     * @return next page num counter
     */
    public int getShowsNextPage() {
        // Returns 1 until a value has been stored.
        return prefs.getInt(SHOWS_NEXT_PAGE, 1);
    }

    /**
     * Method for set next upload news page num
     *
     * @param showsNextPage next page num counter
     */
    public void setNewsNextPage(int showsNextPage) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(SHOWS_NEXT_PAGE, showsNextPage);
        // commit() writes synchronously, so the new page number is stored before this method
        // returns.
        edit.commit();
    }

    /**
     * Method for increment next upload news page num
     */
    public void incShowsNextPage() {
        setNewsNextPage(getShowsNextPage() + 1);
    }

    /**
     * Method for start fresh news feed.
     */
    public void clear() {
        setNewsNextPage(1);
    }

    /**
     * Method for start upload, it stops the current upload if some, then uploads the next news page
     *
     * @param showsLoaderListener listener for response
     */
    public NewsLoader start(final ShowsLoaderListener showsLoaderListener) {
        // Only the latest task is kept; the previous one is stopped before the next page is
        // requested.
        if (task != null) {
            task.stop();
        }

        task = ApiClient.getNews(context, getShowsNextPage(), 
                              new ApiClient.Listener() {
                                  @Override
                                  public void complete() {
                                      // The counter advances before the listener runs, so calling
                                      // start() again from complete() asks for the following page.
                                      // It advances only on success, so a failed or empty page is
                                      // requested again.
                                      incShowsNextPage();
                                      returnResult(COMPLETE, showsLoaderListener);
                                  }

                                  @Override
                                  public void fail() {
                                      returnResult(FAIL, showsLoaderListener);
                                  }

                                  @Override
                                  public void internetFail() {
                                      // Network failures are reported as FAIL as well, so the
                                      // listener cannot tell them apart from other failures.
                                      returnResult(FAIL, showsLoaderListener);
                                  }

                                  @Override
                                  public void empty() {
                                      returnResult(EMPTY, showsLoaderListener);
                                  }
                              });
        return this;
    }

    /**
     * Stop current loading operation if some.
     */
    public void stop() {
        if (task != null) {
            task.stop();
        }
    }
}
