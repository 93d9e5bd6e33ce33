/*
 * Lifecycle a pager page implements: view creation from data, setup after creation, update
 * requests, resume, pause, destruction and selection notices.
 */
package ru.sybeto.android.adapter.viewpager;

import android.support.annotation.NonNull;
import android.view.View;

public interface ViewPagerPageInterface {

    View onCreateView(Object data);

    void onViewCreated(@NonNull View view);

    void onRequestUpdate();

    void onResume();

    void onPause();

    void onDestroy();

    void onPageSelected();

    void onPageSelected(int position);

}
