/*
 * Shows Android feedback: toasts, and blocking progress dialogs. The static methods take a Context
 * each time. An instance keeps its Context, and at most one dialog reference, so that chained
 * calls can open a spinner and later close it.
 */
package by.soldeto.lib.helper.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class Callback
{

    Context ctx;

    ProgressDialog spinner = null;

    public Callback(Context context)
    {
        this.ctx = context;
    }

    /**
     * Not cancelable by the user, so the caller must keep the returned dialog and dismiss it.
     */
    public static ProgressDialog spinner(Context context, String text)
    {
        ProgressDialog spinner = new ProgressDialog(context);
        spinner.setMessage(text);
        spinner.setCancelable(false);
        spinner.show();
        return spinner;
    }

    public static void stopSpinner(ProgressDialog spinner)
    {
        spinner.dismiss();
    }

    public static void toast(Context ctx, String text)
    {
        Toast.makeText(ctx, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Resolves the resource id to text before showing it.
     */
    public static void toast(Context ctx, int textid)
    {
        Toast.makeText(ctx, ctx.getResources().getString(textid), Toast.LENGTH_LONG).show();
    }

    public static void toastLong(Context ctx, String text)
    {
        Toast.makeText(ctx, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces the stored reference without dismissing any earlier dialog, so stopSpinner only
     * closes the latest one.
     */
    public Callback spinner(String text)
    {
        spinner = spinner(ctx, text);
        return this;
    }

    public Callback stopSpinner()
    {
        if (spinner != null)
        {
            spinner.dismiss();
            // Clearing the field makes repeated stopSpinner calls no-ops.
            spinner = null;
        }
        return this;
    }

    public Callback toast(String text)
    {
        toast(this.ctx, text);
        return this;
    }

    public Callback toastLong(String text)
    {
        toastLong(this.ctx, text);
        return this;
    }

}
