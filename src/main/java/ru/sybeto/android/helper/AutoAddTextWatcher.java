package ru.sybeto.android.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Builds an input mask while the user types: when a typed character lands on one of the
 * positions, insert is put in front of it.
 * <p>
 * A position counts the characters before it without the earlier inserts of this watcher. For the
 * mask "+7 (000) 000-00-00" the "-" watcher gets {12, 14}: the first "-" goes to index 12, the
 * second to index 15 (14 plus the one "-" already added).
 * <p>
 * Only a change that makes the text longer can insert; deleting never inserts anything.
 */
public class AutoAddTextWatcher implements TextWatcher {

    private final EditText editText;
    private final String insert;
    private final int[] positions;

    /**
     * Set in beforeTextChanged: true when the coming change makes the text longer.
     */
    private boolean grows;

    public AutoAddTextWatcher(EditText editText, String insert, int[] positions) {
        this.editText = editText;
        this.insert = insert;
        this.positions = positions != null ? positions : new int[0];
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        grows = after > count;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!grows || insert == null || insert.length() == 0) {
            return;
        }
        grows = false;
        for (int i = 0; i < positions.length; i++) {
            final int index = positions[i] + i * insert.length();
            // The last character sits at index and the mask character is not there yet.
            if (s.length() == index + 1 && !s.toString().startsWith(insert, index)) {
                // The insert notifies every watcher again, so the watcher of the next mask
                // character (e.g. " " after ")") can add its own in the same pass. This one is
                // not triggered twice, because the text is now longer than index + 1.
                s.insert(index, insert);
                if (editText != null && editText.getText() == s) {
                    editText.setSelection(s.length());
                }
                break;
            }
        }
    }
}
