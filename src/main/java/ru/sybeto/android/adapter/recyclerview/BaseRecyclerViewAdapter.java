package ru.sybeto.android.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter of three sections: header rows, then content rows, then footer rows. Subclasses give
 * the size of each section and create and bind its holders; every position they receive is
 * relative to its own section, so content position 0 is the first model whatever the header
 * count.
 * <p>
 * A view type is encoded as section * SECTION_SIZE + the subclass's own type, so the subclass
 * types of a section must lie in [0, SECTION_SIZE).
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SECTION_SIZE = 100000;
    private static final int SECTION_HEADER = 0;
    private static final int SECTION_CONTENT = 1;
    private static final int SECTION_FOOTER = 2;

    protected abstract int getHeaderItemCount();

    protected abstract int getFooterItemCount();

    protected abstract int getContentItemCount();

    protected int getHeaderItemViewType(int position) {
        return 0;
    }

    protected int getContentItemViewType(int position) {
        return 0;
    }

    protected int getFooterItemViewType(int position) {
        return 0;
    }

    protected abstract RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType);

    protected abstract RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType);

    protected abstract RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType);

    protected abstract void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerViewHolder, int position);

    protected abstract void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int position);

    protected abstract void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position);

    @Override
    public int getItemCount() {
        return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        final int headerCount = getHeaderItemCount();
        final int contentCount = getContentItemCount();
        if (position < headerCount) {
            return SECTION_HEADER * SECTION_SIZE + getHeaderItemViewType(position);
        } else if (position < headerCount + contentCount) {
            return SECTION_CONTENT * SECTION_SIZE + getContentItemViewType(position - headerCount);
        } else {
            return SECTION_FOOTER * SECTION_SIZE + getFooterItemViewType(position - headerCount - contentCount);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final int type = viewType % SECTION_SIZE;
        switch (viewType / SECTION_SIZE) {
            case SECTION_HEADER:
                return onCreateHeaderItemViewHolder(parent, type);
            case SECTION_CONTENT:
                return onCreateContentItemViewHolder(parent, type);
            default:
                return onCreateFooterItemViewHolder(parent, type);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int headerCount = getHeaderItemCount();
        final int contentCount = getContentItemCount();
        if (position < headerCount) {
            onBindHeaderItemViewHolder(holder, position);
        } else if (position < headerCount + contentCount) {
            onBindContentItemViewHolder(holder, position - headerCount);
        } else {
            onBindFooterItemViewHolder(holder, position - headerCount - contentCount);
        }
    }

    /**
     * Lets a BaseViewHolder undo its binding. Subclasses that override this without calling super
     * take that over.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onViewRecycled();
        }
    }

    /**
     * The holder's current position inside the content section, or RecyclerView.NO_POSITION when
     * the holder is not bound to a content row.
     */
    public int getContentItemPosition(RecyclerView.ViewHolder holder) {
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        final int position = adapterPosition - getHeaderItemCount();
        return position >= 0 && position < getContentItemCount() ? position : RecyclerView.NO_POSITION;
    }
}
