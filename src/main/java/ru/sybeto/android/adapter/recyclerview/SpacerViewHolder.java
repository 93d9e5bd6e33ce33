/*
 * Holder for a blank full-width view whose height toggles between the mini_player_height dimension
 * and zero.
 */
package ru.sybeto.android.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ru.sybeto.android.R;

public class SpacerViewHolder extends RecyclerView.ViewHolder {

    /**
     * The new view has no layout params, so the first setVisible call creates them.
     */
    public SpacerViewHolder(Context context) {
        super(new View(context));
    }

    public void bind(boolean visible) {
        setVisible(visible);
    }

    public void setVisible(boolean visible) {
        if (itemView != null) {
            if (visible) {
                if (itemView.getLayoutParams() != null) {
                    // Layout is requested only when the height actually changes, so rebinding with
                    // the same state adds no layout pass.
                    if (itemView.getLayoutParams().height != (int) itemView.getContext().getResources().getDimension(R.dimen.mini_player_height)) {
                        // getDimension returns float pixels and the cast truncates, so 56.7
                        // becomes 56.
                        itemView.getLayoutParams().height = (int) itemView.getContext().getResources().getDimension(R.dimen.mini_player_height);
                        itemView.requestLayout();
                    }
                } else {
                    // setLayoutParams requests layout itself, so no explicit requestLayout is
                    // needed on this path.
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) itemView.getContext().getResources().getDimension(R.dimen.mini_player_height)));
                }
            } else {
                if (itemView.getLayoutParams() != null) {
                    if (itemView.getLayoutParams().height != 0) {
                        itemView.getLayoutParams().height = 0;
                        itemView.requestLayout();
                    }
                } else {
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                }
            }
        }
    }

}
