/*
 * TITLES and ICONS are parallel arrays that drive a fixed list. The item count comes from TITLES
 * alone, while binding reads both arrays at the same index. Adding or reordering a share target
 * therefore means changing both arrays together. The adapter keeps no other state.
 */
package ru.sybeto.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import by.soldeto.lib.helper.layout.Inflater;

import ru.sybeto.android.R;

/**
 * Rows of the share dialog: 0 is VK, 1 is Twitter, 2 is Facebook. A tap reports the row position.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    /**
     * Both arrays are indexed by the same position. ICONS must be at least as long as TITLES, or
     * binding the last rows would go out of bounds.
     */
    private static final int[] TITLES = new int[]{R.string.share_vk, R.string.share_twitter, R.string.share_facebook};
    private static final int[] ICONS = new int[]{R.drawable.ic_share_vk, R.drawable.ic_share_twitter, R.drawable.ic_share_facebook};

    private final Context context;
    private final Listener listener;

    /**
     * The adapter neither sets a layout manager nor attaches itself; the caller does both.
     */
    public ShareAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = Inflater.inflate(context, R.layout.item_share);
        // Rows get explicit RecyclerView params: full width, with the height taken from the
        // content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        holder.icon.setImageResource(ICONS[position]);
        holder.title.setText(TITLES[position]);
    }

    public interface Listener {
        void onClick(int position);
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView title;

        ShareViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
            this.title = (TextView) itemView.findViewById(R.id.title);
            // The whole row is the touch target. The position is read at tap time, not when the
            // holder is created.
            itemView.setOnClickListener(v -> {
                final int position = getAdapterPosition();
                // A holder with no adapter position, such as one being removed, reports nothing.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onClick(position);
                }
            });
        }
    }
}
