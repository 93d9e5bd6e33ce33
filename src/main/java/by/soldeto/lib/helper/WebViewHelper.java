/*
 * Builds an HTML page that shows text in a font loaded from the app's assets, and unloads and
 * pauses a WebView that is no longer needed.
 */
package by.soldeto.lib.helper;

import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;

/**
 * @description: Class for libraries for webView
 */

public class WebViewHelper {
    /**
     * The text is inserted as HTML inside a paragraph, so tags in it are rendered; background is
     * any CSS colour value, and pathFont is appended to the android_asset file path, so
     * fonts/a.ttf names that file inside the assets folder.
     */
    public static String getHtmlTextWithFont(String text, String pathFont, String background) {
        return "<html>\n" +
                "<head>\n" +
                "<title></title>\n" +
                "<style type=\"text/css\">\n" +
                "body {\n    background-color: " + background + ";\n}\n" +
                "ul li{\n    color: #e4003c\n}\n" +
                "\n" +
                "ul li span{\n    color: #000000;\n}" +
                "@font-face {\n" +
                "    font-family: roboto;\n" +
                "    src: url('file:///android_asset/" + pathFont + "');\n" +
                "}\n \n" +
                "p {\n    color: #000000;\n" +
                "    font-family: roboto, Verdana, sans-serif;\n" +
                "}\n" +
                "img{\n" +
                "display: inline; height: auto; max-width: 100%;\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body link=\"#e4003c\" vlink=\"#e4003c\" alink=\"#e4003c\"> \n" +
                "    <p style=\"font-family: roboto\">" + text + "</p>\n" +
                " \n" +
                "</body>\n" +
                "</html>";
    }

    public static void release(WebView mWebView) {
        // Loading an empty page drops the current content before the WebView is paused.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        // pause the WebView through reflection
        try {
            // Calls WebView.onPause by reflection; any failure is only printed, so release never
            // throws these checked exceptions.
            Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(mWebView, (Object[]) null);
        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        } catch (NoSuchMethodException nsme) {
            nsme.printStackTrace();
        } catch (InvocationTargetException ite) {
            ite.printStackTrace();
        } catch (IllegalAccessException iae) {
            iae.printStackTrace();
        }
    }
}
