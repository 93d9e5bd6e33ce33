package ru.sybeto.android.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import by.soldeto.lib.helper.layout.Inflater;
import by.soldeto.lib.helper.recyclerview.StubViewHelper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.adapter.decoration.GridLayoutManagerOffsetDecoration;
import ru.sybeto.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.sybeto.android.adapter.recyclerview.BaseViewHolder;
import ru.sybeto.android.adapter.recyclerview.LoadingViewHolder;
import ru.sybeto.android.adapter.recyclerview.SpacerViewHolder;
import ru.sybeto.android.db.models.DjModel;
import ru.sybeto.android.helper.UilRepeater;

/**
 * DJ grid with one top margin header, the DJs, then three footers: a loading indicator, a margin
 * stub and a spacer for the mini player. Tablets use three columns, other devices two. The
 * constructor attaches itself, the layout manager and the offset decoration to the given
 * RecyclerView.
 */
public class DjsAdapter extends BaseRecyclerViewAdapter {

    private final List<DjModel> models = new ArrayList<>();
    private final Context context;
    private final RecyclerView recyclerView;
    private final Listener listener;
    private final GridLayoutManager gridLayoutManager;
    private final GridLayoutManagerOffsetDecoration itemOffsetDecoration;
    private LoadingViewHolder loadingViewHolder;
    private SpacerViewHolder spacerViewHolder;
    private boolean loadingInProgress;
    /**
     * Whether the loader row may show at all. It follows setModels' listenLoadNext and is turned
     * off by disableNextPageLoader.
     */
    private boolean nextPageLoaderEnabled;
    private boolean miniPlayerVisible;

    public DjsAdapter(RecyclerView recyclerView, boolean miniPlayerVisible, Listener listener) {
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        this.miniPlayerVisible = miniPlayerVisible;
        this.listener = listener;
        this.gridLayoutManager = new GridLayoutManager(context, context.getResources().getBoolean(R.bool.isTablet) ? 3 : 2, GridLayoutManager.VERTICAL, false);
        this.itemOffsetDecoration = new GridLayoutManagerOffsetDecoration((int) context.getResources().getDimension(R.dimen.catalog_item_padding),
                0, (int) context.getResources().getDimension(R.dimen.catalog_item_half_padding));
        // The decoration needs the header, content and span counts; every change of the models
        // updates them before notifying.
        this.itemOffsetDecoration.setCounts(getHeaderItemCount(), getContentItemCount(), gridLayoutManager.getSpanCount());
        recyclerView.addItemDecoration(itemOffsetDecoration);
        gridLayoutManager.setSpanSizeLookup(new HeaderFooterLookup());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(this);
    }

    @Override
    public int getHeaderItemCount() {
        return 1;
    }

    @Override
    public int getFooterItemCount() {
        return 3;
    }

    @Override
    protected int getContentItemCount() {
        return models.size();
    }

    @Override
    protected int getHeaderItemViewType(int position) {
        return position;
    }

    /**
     * The footer position is the view type: 0 is the loader, 1 the margin stub, 2 the spacer.
     */
    @Override
    protected int getFooterItemViewType(int position) {
        return position;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType) {
        return StubViewHelper.createVerticalStubViewHolder(context, (int) context.getResources().getDimension(R.dimen.activity_vertical_margin));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType) {
        return new DjModelViewHolder();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType) {
        switch (footerViewType) {
            case 0:
                return new LoadingViewHolder(Inflater.inflate(context, R.layout.loading));
            case 1:
                return StubViewHelper.createVerticalStubViewHolder(context, (int) context.getResources().getDimension(R.dimen.activity_vertical_margin));
            default:
                return new SpacerViewHolder(context);
        }
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerViewHolder, int position) {

    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int position) {
        if (contentViewHolder instanceof DjModelViewHolder) {
            ((DjModelViewHolder) contentViewHolder).onBind(position, models.get(position));
        }
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position) {
        // The bound footers are kept, so the loader and the spacer can change without a rebind.
        if (footerViewHolder instanceof LoadingViewHolder) {
            loadingViewHolder = (LoadingViewHolder) footerViewHolder;
            loadingViewHolder.bind(isLoaderVisible());
        } else if (footerViewHolder instanceof SpacerViewHolder) {
            spacerViewHolder = (SpacerViewHolder) footerViewHolder;
            spacerViewHolder.bind(miniPlayerVisible);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder == loadingViewHolder) {
            loadingViewHolder = null;
        } else if (holder == spacerViewHolder) {
            spacerViewHolder = null;
        }
        super.onViewRecycled(holder);
    }

    /**
     * Copies into the adapter's own list, so the caller may clear its list afterwards.
     * listenLoadNext allows the loader row for this list.
     */
    public void setModels(List<DjModel> models, boolean listenLoadNext) {
        this.models.clear();
        this.models.addAll(models);
        this.nextPageLoaderEnabled = listenLoadNext;
        itemOffsetDecoration.setCounts(getHeaderItemCount(), getContentItemCount(), gridLayoutManager.getSpanCount());
        notifyDataSetChanged();
    }

    public List<DjModel> getModels() {
        return models;
    }

    public void setLoadingInProgress(boolean loadingInProgress) {
        // Acts only on a real change; an unbound loader picks the state up on its next bind.
        if (this.loadingInProgress != loadingInProgress) {
            this.loadingInProgress = loadingInProgress;
            if (loadingViewHolder != null) {
                loadingViewHolder.setVisible(isLoaderVisible());
            }
        }
    }

    /**
     * Hides the loader and keeps it hidden until setModels allows it again.
     */
    public void disableNextPageLoader() {
        loadingInProgress = false;
        nextPageLoaderEnabled = false;
        if (loadingViewHolder != null) {
            loadingViewHolder.setVisible(false);
        }
    }

    public void setMiniPlayerVisible(boolean miniPlayerVisible) {
        this.miniPlayerVisible = miniPlayerVisible;
        if (spacerViewHolder != null) {
            spacerViewHolder.bind(miniPlayerVisible);
        }
    }

    /**
     * Detaches the decoration and forgets the footer holders; the models are kept unless
     * clearModels is true. The adapter stays attached to the RecyclerView.
     */
    public void release(boolean clearModels) {
        loadingViewHolder = null;
        spacerViewHolder = null;
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(itemOffsetDecoration);
        }
        if (clearModels) {
            models.clear();
        }
        itemOffsetDecoration.setCounts(getHeaderItemCount(), getContentItemCount(), gridLayoutManager.getSpanCount());
        notifyDataSetChanged();
    }

    /**
     * Photo height of a cell: the column width minus view_padding once per column, as in the
     * programs grid.
     */
    public int getPhotoHeight() {
        return (int) ((recyclerView.getWidth() / gridLayoutManager.getSpanCount()) - context.getResources().getDimension(R.dimen.view_padding) * gridLayoutManager.getSpanCount());
    }

    private boolean isLoaderVisible() {
        return loadingInProgress && nextPageLoaderEnabled;
    }

    /**
     * The header and footer rows span the full width; each DJ takes one column.
     */
    public class HeaderFooterLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return position >= getHeaderItemCount() && position < getHeaderItemCount() + getContentItemCount() ? 1 : gridLayoutManager.getSpanCount();
        }
    }

    public interface Listener {
        void onClickItem(DjModel model, ImageView photo, int x, int y);
    }

    public class DjModelViewHolder extends BaseViewHolder<DjModel> {

        final ImageView photo;
        final TextView name;
        final TextView surname;
        private UilRepeater uilRepeater;
        private DjModel model;

        /**
         * Views are looked up here, so neither ButterKnife nor the scheme injector runs on bind.
         */
        public DjModelViewHolder() {
            super(Inflater.inflate(context, R.layout.item_dj), false, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.photo = (ImageView) itemView.findViewById(R.id.photo);
            this.name = (TextView) itemView.findViewById(R.id.name);
            this.surname = (TextView) itemView.findViewById(R.id.surname);
            itemView.findViewById(R.id.clickableView).setOnClickListener(v -> {
                // The photo's position in the list is the item's offset plus the photo's offset
                // inside the item.
                if (listener != null && model != null) {
                    listener.onClickItem(model, photo, itemView.getLeft() + photo.getLeft(), itemView.getTop() + photo.getTop());
                }
            });
            fixPhotoHeight();
        }

        @Override
        public void onBind(int position, DjModel model) {
            fixPhotoHeight();
            super.onBind(position, model);
            this.model = model;
            name.setText(model.getName() != null ? Html.fromHtml(model.getName()) : "");
            surname.setText(model.getSurname() != null ? Html.fromHtml(model.getSurname()) : "");
            if (uilRepeater != null) {
                uilRepeater.release();
                uilRepeater = null;
            }
            if (model.getMainPhoto() != null && model.getMainPhoto().length() > 0) {
                uilRepeater = new UilRepeater(photo).displayImage(model.getMainPhoto());
            } else {
                ImageLoader.getInstance().cancelDisplayTask(photo);
                photo.setImageBitmap(null);
            }
        }

        @Override
        public void onViewRecycled() {
            if (uilRepeater != null) {
                uilRepeater.release();
                uilRepeater = null;
            }
            model = null;
            super.onViewRecycled();
        }

        /**
         * The new params replace the photo's RelativeLayout params; only the height matters.
         */
        private void fixPhotoHeight() {
            final int height = getPhotoHeight();
            if (height > 0 && photo.getLayoutParams().height != height) {
                photo.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }
    }
}
