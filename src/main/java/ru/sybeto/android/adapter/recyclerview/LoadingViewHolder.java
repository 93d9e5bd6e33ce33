/*
 * Holder for a loading row that is shown or hidden only through its height: wrap-content shows it,
 * zero hides it. The item keeps its adapter position either way.
 */
package ru.sybeto.android.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);

        // Starts hidden with zero height
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void bind(boolean visible) {
        setVisible(visible);
    }

    public void setVisible(boolean visible) {
        if (itemView != null) {
            if (visible) {
                // Changing the height in place does not re-measure the view by itself, so
                // requestLayout follows in both branches.
                itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.requestLayout();
            } else {
                itemView.getLayoutParams().height = 0;
                itemView.requestLayout();
            }
        }
    }

}
