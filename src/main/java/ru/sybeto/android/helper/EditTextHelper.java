package ru.sybeto.android.helper;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Focus and input filters for EditText fields of the dialogs.
 */
public class EditTextHelper {

    /**
     * Focuses the field, puts the cursor after its text and opens the soft keyboard for it, as if
     * the user had tapped it.
     */
    public static void touchEditText(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        if (editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
        final InputMethodManager inputMethodManager =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Lets through Cyrillic letters and spaces only, e.g. typing "Ivan Иван 1" keeps " Иван ".
     */
    public static InputFilter getCyrillicAndSpacesFilter() {
        return new CharFilter() {
            @Override
            boolean accept(char c) {
                return c == ' ' || (Character.isLetter(c)
                        && Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CYRILLIC);
            }
        };
    }

    /**
     * Drops every whitespace character, e.g. for an e-mail field.
     */
    public static InputFilter getSpaceFreeFilter() {
        return new CharFilter() {
            @Override
            boolean accept(char c) {
                return !Character.isWhitespace(c);
            }
        };
    }

    /**
     * Keeps the accepted characters of the inserted text. Returns null (take the text as it is)
     * when every character is accepted, and keeps the spans of a Spanned source.
     */
    private abstract static class CharFilter implements InputFilter {

        abstract boolean accept(char c);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean allAccepted = true;
            final SpannableStringBuilder result = new SpannableStringBuilder();
            for (int i = start; i < end; i++) {
                final char c = source.charAt(i);
                if (accept(c)) {
                    if (source instanceof Spanned) {
                        result.append(source.subSequence(i, i + 1));
                    } else {
                        result.append(c);
                    }
                } else {
                    allAccepted = false;
                }
            }
            if (allAccepted) {
                return null;
            }
            if (source instanceof Spanned) {
                return result;
            }
            return TextUtils.isEmpty(result) ? "" : result.toString();
        }
    }
}
