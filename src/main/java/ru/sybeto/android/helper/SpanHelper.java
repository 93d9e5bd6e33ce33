/*
 * Builds a CharSequence in which the first case-insensitive occurrence of chunk within text
 * carries a span, either a foreground color or a typeface loaded from assets through Calligraphy.
 * Every method returns text unchanged when text or chunk is null or chunk isn't found. getSpan and
 * getColorSpan produce the same result, and getColorSpanResId resolves a color resource before
 * delegating to getColorSpan.
 */
package ru.sybeto.android.helper;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class SpanHelper {

    public static CharSequence getSpan(String text, String chunk, @ColorInt int color) {
        CharSequence result = text;
        if (chunk != null && text != null && text.toLowerCase().contains(chunk.toLowerCase())) {
            SpannableString spannableItem = new SpannableString(text);
            // The match is searched in lowercased copies, but its indices are applied to the
            // original text; for text "Hello World" and chunk "world", start is 6 and end is 11,
            // so "World" is colored.
            int start = text.toLowerCase().indexOf(chunk.toLowerCase());
            int end = start + chunk.length();
            spannableItem.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = spannableItem;
        }
        return result;
    }

    public static CharSequence getTypefaceSpan(Context context, String text,
                                               String chunk, String fontPath) {
        CharSequence result = text;
        if (chunk != null && text != null && text.toLowerCase().contains(chunk.toLowerCase())) {
            SpannableString spannableItem = new SpannableString(text);
            int start = text.toLowerCase().indexOf(chunk.toLowerCase());
            int end = start + chunk.length();
            // The typeface is read through the app's AssetManager at fontPath, so the path is
            // relative to the assets folder.
            CalligraphyTypefaceSpan span = new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), fontPath));
            spannableItem.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = spannableItem;
        }
        return result;
    }

    public static CharSequence getColorSpan(String text, String chunk, @ColorInt int color) {
        CharSequence result = text;
        if (chunk != null && text != null && text.toLowerCase().contains(chunk.toLowerCase())) {
            SpannableString spannableItem = new SpannableString(text);
            int start = text.toLowerCase().indexOf(chunk.toLowerCase());
            int end = start + chunk.length();
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spannableItem.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = spannableItem;
        }
        return result;
    }

    public static CharSequence getColorSpanResId(Context context, String text, String chunk, @ColorRes int color) {
        // ContextCompat turns the color resource id into the ARGB int that getColorSpan expects.
        return getColorSpan(text, chunk, ContextCompat.getColor(context, color));
    }
}
