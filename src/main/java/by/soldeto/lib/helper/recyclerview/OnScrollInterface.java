/*
 * Callbacks fed by LikePlayScrollController. One receives the estimated scroll offset with the
 * visible range, one the signed change per scroll event, and one each the magnitude of upward and
 * downward movement. One fires while the header is the top visible item.
 */
package by.soldeto.lib.helper.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public interface OnScrollInterface {
    public void onScroll(RecyclerView recyclerView, LinearLayoutManager layoutManager, int topScrollYCalculated, int firstItemPosition, int lastVisibleItemPosition);
    public void onScrollDiff(RecyclerView recyclerView, LinearLayoutManager layoutManager, int diff, int firstItemPosition, int lastVisibleItemPosition);
    public void onScrollUp(RecyclerView recyclerView, LinearLayoutManager layoutManager, int diff, int firstItemPosition, int lastVisibleItemPosition);
    public void onScrollDown(RecyclerView recyclerView, LinearLayoutManager layoutManager, int diff, int firstItemPosition, int lastVisibleItemPosition);
    public void onScrollHeaderZone(RecyclerView recyclerView, LinearLayoutManager layoutManager, int topScrollYCalculated);
}
