/*
 * Keeps a RecyclerView's over-scroll mode in step with whether its content can scroll, recomputing
 * it from scroll callbacks. The constructor registers a listener whose onScroll runs calculate,
 * which compares the LinearLayoutManager's last completely visible position with the adapter's
 * last index. With disableAfterCalculate set, the listener removes itself after the first
 * calculation that finds an adapter. Otherwise every callback recalculates until release detaches
 * it.
 */
package ru.sybeto.android.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import by.soldeto.lib.helper.recyclerview.LikePlayScrollController;

public class AutoOverScrollMode{
    private final RecyclerView recyclerView;
    private final boolean disableAfterCalculate;
    private final LikePlayScrollController onScrollListener = new LikePlayScrollController() {
        @Override
        public void onScroll(RecyclerView recyclerView, LinearLayoutManager layoutManager, int topScrollYCalculated, int firstVisibleItem, int lastVisibleItemPosition) {
            AutoOverScrollMode.this.calculate();
        }
    };
    public AutoOverScrollMode(RecyclerView recyclerView, boolean disableAfterCalculate) {
        this.recyclerView = recyclerView;
        this.disableAfterCalculate = disableAfterCalculate;
        if(this.recyclerView!=null)
            this.recyclerView.addOnScrollListener(onScrollListener);
    }
    // Over-scroll is shown only when the list does not fit on screen completely
    private void calculate() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                // The cast requires a LinearLayoutManager. With 10 items, a last fully visible
                // index of 6 gives 6 < 9, so ALWAYS, while index 9 gives NEVER. An empty adapter
                // gives -1 < -1, so NEVER.
                boolean scrollable = (((LinearLayoutManager)recyclerView.getLayoutManager())
                        .findLastCompletelyVisibleItemPosition() < adapter.getItemCount() - 1);
                recyclerView.setOverScrollMode(scrollable ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
                if(disableAfterCalculate)
                    recyclerView.removeOnScrollListener(onScrollListener);
            }
        }
    }

    public void release(){
        if(recyclerView!=null)
            recyclerView.removeOnScrollListener(onScrollListener);
    }
}
