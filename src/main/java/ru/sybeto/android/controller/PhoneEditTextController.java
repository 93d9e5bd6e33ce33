/*
 * Keeps an AppCompatEditText in the phone mask noted below. The constructor caps the length,
 * forces the "+7 (" prefix, restricts the keys, and attaches five text watchers and a focus
 * listener. The first watcher restores the prefix, and each of the other four is an
 * AutoAddTextWatcher given one separator and its positions. release takes the filter, watchers and
 * focus listener off the field again.
 */
package ru.sybeto.android.controller;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;

import by.soldeto.lib.helper.sweet.SweetTextWatcher;

import ru.sybeto.android.helper.AutoAddTextWatcher;

public class PhoneEditTextController {

    private final AppCompatEditText phoneEditText;

    /**
     * Runs after every edit and replaces the text with "+7 (" whenever it is empty or has lost the
     * prefix. For example, deleting "(" from "+7 (91" leaves "+7 91", which is reset to "+7 (" and
     * drops the digits. The nested call triggered by setText sees the prefix and does nothing, so
     * it does not loop.
     */
    private TextWatcher phoneEditTextChangedListener1 = new SweetTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (phoneEditText != null) {
                if (phoneEditText.getText().length() == 0 ||
                        !phoneEditText.getText().toString().startsWith("+7 (")) {
                    phoneEditText.setText("+7 (");
                    phoneEditText.setSelection("+7 (".length());
                }
            }
        }
    };

    private final AutoAddTextWatcher phoneEditTextChangedListener2;
    private final AutoAddTextWatcher phoneEditTextChangedListener3;
    private final AutoAddTextWatcher phoneEditTextChangedListener4;
    private final AutoAddTextWatcher phoneEditTextChangedListener5;

    public PhoneEditTextController(AppCompatEditText phoneEditText) {
        this.phoneEditText = phoneEditText;

        InputFilter[] inputfilters = new InputFilter[1];
        // 18 is the length of the full mask "+7 (000) 000-00-00", so input stops once a number is
        // complete.
        inputfilters[0] = new InputFilter.LengthFilter(18);
        phoneEditText.setFilters(inputfilters);

        // This runs before any watcher is attached, so this setText triggers none of them. An
        // empty field gets the prefix too.
        if (phoneEditText.getText() != null && ((phoneEditText.getText().length() > 0 &&
                !phoneEditText.getText().toString().startsWith("+7 (")) || phoneEditText.getText().length() == 0)) {
            phoneEditText.setText("+7 (");
        }

        //+7 (000) 000-00-00

        phoneEditTextChangedListener2 = new AutoAddTextWatcher(phoneEditText, "(",
                new int[]{3});

        // Like the "(" watcher, the single positions 3, 7 and 8 are the indices of "(", ")" and
        // the space in the mask.
        phoneEditTextChangedListener3 = new AutoAddTextWatcher(phoneEditText, ")",
                new int[]{7});

        phoneEditTextChangedListener4 = new AutoAddTextWatcher(phoneEditText, " ",
                new int[]{8});

        phoneEditTextChangedListener5 = new AutoAddTextWatcher(phoneEditText, "-",
                new int[]{12, 14});

        phoneEditText.setSelection(phoneEditText.getText().length());

        phoneEditText.addTextChangedListener(phoneEditTextChangedListener1);
        phoneEditText.addTextChangedListener(phoneEditTextChangedListener2);
        phoneEditText.addTextChangedListener(phoneEditTextChangedListener3);
        phoneEditText.addTextChangedListener(phoneEditTextChangedListener4);
        phoneEditText.addTextChangedListener(phoneEditTextChangedListener5);
        // On both gaining and losing focus the cursor moves to the end, so typing appends after
        // the existing text.
        phoneEditText.setOnFocusChangeListener((view, b) -> {
            if (phoneEditText.getText() != null) {
                phoneEditText.setSelection(phoneEditText.getText().length());
            }
        });

        if (phoneEditText.getText() != null && phoneEditText.getText().length() > 0) {
            if (!phoneEditText.getText().toString().startsWith("+7 (")) {
                phoneEditText.setText("+7 (");
            }

            phoneEditText.setSelection(phoneEditText.getText().length());
        }

        // Keys are limited to digits and the mask characters +, (, ), - and space.
        phoneEditText.setKeyListener(DigitsKeyListener.getInstance("+1234567890()- "));
        phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public void release() {
        if (phoneEditText != null) {
            // An empty array removes the 18-character limit along with any other filter on the
            // field.
            InputFilter[] inputfilters = new InputFilter[0];
            phoneEditText.setFilters(inputfilters);

            phoneEditText.removeTextChangedListener(phoneEditTextChangedListener1);
            phoneEditText.removeTextChangedListener(phoneEditTextChangedListener2);
            phoneEditText.removeTextChangedListener(phoneEditTextChangedListener3);
            phoneEditText.removeTextChangedListener(phoneEditTextChangedListener4);
            phoneEditText.removeTextChangedListener(phoneEditTextChangedListener5);
            phoneEditText.setOnFocusChangeListener(null);
        }
    }

}
