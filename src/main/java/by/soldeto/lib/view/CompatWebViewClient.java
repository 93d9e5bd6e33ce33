/*
 * Routes both WebViewClient URL-loading callbacks to one abstract handleUri; returning true stops
 * the WebView loading that URL itself.
 */
package by.soldeto.lib.view;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class CompatWebViewClient extends WebViewClient {
    public abstract boolean handleUri(Uri uri);

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        return handleUri(uri);
    }

    /**
     * Request-based variant used from API N; its URL arrives already parsed.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        return handleUri(uri);
    }
}
