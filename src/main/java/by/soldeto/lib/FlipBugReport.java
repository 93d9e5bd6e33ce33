package by.soldeto.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import by.soldeto.lib.helper.data.ObjectFile;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Catches uncaught exceptions, stores the stack trace and offers to send it by email
 * on the next start.
 */
public class FlipBugReport extends ObjectFile<String> implements Thread.UncaughtExceptionHandler {
    /**
     * Handler that was the default before this one was installed
     */
    private Thread.UncaughtExceptionHandler defUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Any trace stored by an earlier crash is offered for sending before this instance is
     * installed as the default handler.
     */
    public FlipBugReport(Activity context, String emailTitle, String email, String sendTitle) throws IOException {
        super(context, FlipBugReport.class.getSimpleName());
        checkStacktraceAndSendIfNeed(emailTitle, email, sendTitle);
        // Skips installing when a FlipBugReport is already the default, so calling init again does
        // not chain a second instance that would write the trace twice.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof FlipBugReport)) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * Sends an email via intent with the stack trace as its text
     *
     * @param context
     * @param emailTitle
     * @param email
     * @param sendTitle
     * @param stacktrace
     */
    private static void sendByEmail(Context context, String emailTitle, String email, String sendTitle, String stacktrace) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        // Required so the chooser can start even when the context is not an Activity.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, sendTitle);
        //body of email
        emailIntent.putExtra(Intent.EXTRA_TEXT, stacktrace);
        //send
        context.startActivity(Intent.createChooser(emailIntent, emailTitle));
    }

    public static FlipBugReport init(Activity context, String emailTitle, String email, String sendTitle) throws IOException {
        return new FlipBugReport(context, emailTitle, email, sendTitle);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable thrwbl) {
        //generate string from the error information
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        thrwbl.printStackTrace(printWriter);
        final String stacktrace = result.toString();
        printWriter.close();

        try {
            // A failed write is only logged, so the previous handler is still reached.
            write(stacktrace);
        } catch (IOException e) {
            e.printStackTrace();
        }

        defUncaughtExceptionHandler.uncaughtException(thread, thrwbl);
    }

    private void checkStacktraceAndSendIfNeed(String emailTitle, String email, String sendTitle) throws IOException {
        String stacktraceAct = read();
        if (stacktraceAct != null && stacktraceAct.length() > 0) {
            // The stored trace is cleared before the chooser opens, so it is offered once even if
            // the user dismisses it. An empty value counts as "nothing stored".
            write("");
            sendByEmail(getContext(), emailTitle, email, sendTitle, stacktraceAct);
        }
    }
}
