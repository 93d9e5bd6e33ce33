/*
 * An activity that only runs the base onCreate and sets no layout, so it shows nothing of its own.
 */
package ru.sybeto.android.activity;

import android.app.Activity;
import android.os.Bundle;

public class BannerExample extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
