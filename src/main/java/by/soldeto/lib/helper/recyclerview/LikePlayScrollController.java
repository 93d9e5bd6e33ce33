/*
 * A scroll listener that estimates the absolute vertical scroll offset of a RecyclerView. It
 * assumes position 0 is a header and that later rows share one height. It passes that offset and
 * the scroll direction to no-op hook methods that subclasses override. Heights are measured from
 * the laid-out views at positions 0 and 1 and cached; setHeaderHeight can preset the header value.
 * The layout manager must be a LinearLayoutManager or a GridLayoutManager.
 */
package by.soldeto.lib.helper.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class LikePlayScrollController extends RecyclerView.OnScrollListener implements OnScrollInterface{

    /**
     * Cached pixel heights, where 0 means not yet measured; each one is retried on later scrolls
     * until its view is laid out with a nonzero height.
     */
    private int headerHeight, itemViewHeight;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View headerView = recyclerView.getLayoutManager().findViewByPosition(0),
                itemView = recyclerView.getLayoutManager().findViewByPosition(1);
        if(headerHeight ==0){
            if(headerView != null){
                headerHeight = headerView.getHeight();
            }
            else
                headerHeight =0;
        }
        if(itemViewHeight ==0){
            if(itemView != null){
                itemViewHeight = itemView.getHeight();
            }
            else
                itemViewHeight = 0;
        }

        // The grid span count turns an item position into a row index; a linear list counts as one
        // column.
        int COLS = recyclerView.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager)recyclerView.getLayoutManager()).getSpanCount() : 1;
        // This cast means the layout manager has to be a LinearLayoutManager or a subclass of it.
        int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        // When no item is visible, for example with an empty adapter, no hook is called.
        if (firstVisibleItem < 0)
            return;

        View topChild = recyclerView.getLayoutManager().findViewByPosition(firstVisibleItem);
        if (topChild == null)
            return;

        int topScrollYCalculated;
        // While the header is the top view, its top offset is the scroll distance, and the
        // header-zone hook fires in addition to onScroll.
        if(firstVisibleItem == 0){
            topScrollYCalculated = Math.abs(topChild.getTop());
            onScrollHeaderZone(recyclerView, (LinearLayoutManager) recyclerView.getLayoutManager(), topScrollYCalculated);
        }
        else{
            // Example: header 300, rows 200, 2 columns, first visible 5, child top -40 gives 300 +
            // 2*200 + 40 = 740.
            topScrollYCalculated = (headerHeight) + (((firstVisibleItem - 1)/COLS)*itemViewHeight) - topChild.getTop();
        }

        onScroll(recyclerView, (LinearLayoutManager)recyclerView.getLayoutManager(), topScrollYCalculated, firstVisibleItem, ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition());
        // dy is positive when content moves up; onScrollDiff gets it sign-flipped, so dy 15 gives
        // diff -15, while onScrollUp and onScrollDown get the magnitude 15.
        int absDy = Math.abs(dy);
        if(absDy>0){
            onScrollDiff(recyclerView, (LinearLayoutManager)recyclerView.getLayoutManager(), dy > 0 ? -absDy : absDy, firstVisibleItem, ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition());
            if(dy > 0){
                onScrollUp(recyclerView, (LinearLayoutManager)recyclerView.getLayoutManager(), absDy, firstVisibleItem, ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition());
            }
            else{
                onScrollDown(recyclerView, (LinearLayoutManager)recyclerView.getLayoutManager(), absDy, firstVisibleItem, ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition());
            }
        }

    }

    /**
     * Empty default hooks, so subclasses override only the ones they need.
     */
    @Override
    public void onScroll(RecyclerView recyclerView, LinearLayoutManager layoutManager, int topScrollYCalculated, int firstItemPosition, int lastVisibleItemPosition) {

    }

    @Override
    public void onScrollUp(RecyclerView recyclerView, LinearLayoutManager layoutManager, int diff, int firstItemPosition, int lastVisibleItemPosition) {

    }

    @Override
    public void onScrollDown(RecyclerView recyclerView, LinearLayoutManager layoutManager, int diff, int firstItemPosition, int lastVisibleItemPosition) {

    }
    @Override
    public void onScrollDiff(RecyclerView recyclerView, LinearLayoutManager layoutManager, int diff, int firstItemPosition, int lastVisibleItemPosition) {

    }
    @Override
    public void onScrollHeaderZone(RecyclerView recyclerView, LinearLayoutManager layoutManager, int scrollY) {

    }

    /**
     * Presets the header height; a nonzero value keeps onScrolled from measuring it again.
     */
    public void setHeaderHeight(int height){
        headerHeight = height;
    }
}
