/*
 * Keeps an EditText's cursor at the end of its text. The constructor attaches a watcher whose
 * onTextChanged moves the selection to the text's length, or 0 when getText() is null, and release
 * detaches it. The constructor dereferences editText, so it needs a non-null view.
 */
package ru.sybeto.android.helper;

import android.text.TextWatcher;
import android.widget.EditText;

import by.soldeto.lib.helper.sweet.SweetTextWatcher;

public class EndCursorTextWatcher {
    private final EditText editText;
    private final TextWatcher textWatcher = new SweetTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(editText != null)
                editText.setSelection(editText.getText() != null? editText.getText().length():0);
        }
    };

    public EndCursorTextWatcher(EditText editText) {
        this.editText = editText;
        this.editText.addTextChangedListener(textWatcher);
    }

    public void release(){
        editText.removeTextChangedListener(textWatcher);
    }
}
