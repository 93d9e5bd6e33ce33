/*
 * Shows a paged list of news items in a RecyclerView as a grid with three columns on tablets and
 * one otherwise, framed by one header stub and three footer rows: a loading indicator, a stub and
 * a spacer bound with mini-player visibility. The constructor builds its own GridLayoutManager,
 * span lookup and offset decoration and attaches itself to the RecyclerView. Callers load data
 * with setModelsFirstPage and append with addModels, and each content bind lets
 * RequestLoadNextController decide whether to request the next page. Every change to the model
 * list updates the decoration's counts before notifying the RecyclerView.
 */
package ru.sybeto.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import by.soldeto.lib.helper.RequestLoadNextController;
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
import ru.sybeto.android.db.models.NewsModel;
import ru.sybeto.android.helper.UilRepeater;

public class NewsAdapter extends BaseRecyclerViewAdapter {

    private final List<NewsModel> models;
    private final Context context;
    private final RecyclerView recyclerView;
    private final Listener listener;
    /**
     * Footer holders are cached only while bound, so the loading and mini-player setters can
     * update them at once. They are null while off screen.
     */
    private LoadingViewHolder loadingViewHolder;
    private SpacerViewHolder spacerViewHolder;
    private final RequestLoadNextController needLoadNextController;
    private final HeaderFooterLookup headerrFooterLookup;
    private boolean loadingInProgress;
    private boolean miniPlayerVisible;
    private final GridLayoutManagerOffsetDecoration itemOffsetDecoration;
    private final GridLayoutManager gridLayoutManager;

    public NewsAdapter(RecyclerView recyclerView, boolean miniPlayerVisible,
                       Listener listener) {
        this.models = new ArrayList<>();
        this.needLoadNextController = new RequestLoadNextController();
        this.headerrFooterLookup = new HeaderFooterLookup();
        this.loadingInProgress = false;
        this.miniPlayerVisible = false;
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        this.miniPlayerVisible = miniPlayerVisible;
        this.listener = listener;
        this.gridLayoutManager = new GridLayoutManager(context, context.getResources().getBoolean(R.bool.isTablet) ? 3 : 1, GridLayoutManager.VERTICAL, false);
        this.itemOffsetDecoration = new GridLayoutManagerOffsetDecoration((int) context.getResources().getDimension(R.dimen.catalog_item_padding),
                0, (int) context.getResources().getDimension(R.dimen.catalog_item_half_padding));
        // models is still empty here, so the decoration starts with one header and zero content
        // items.
        this.itemOffsetDecoration.setCounts(getHeaderItemCount(), getContentItemCount(), gridLayoutManager.getSpanCount());
        recyclerView.addItemDecoration(itemOffsetDecoration);
        gridLayoutManager.setSpanSizeLookup(headerrFooterLookup);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(this);
    }

    @Override
    public int getHeaderItemCount() {
        return 1;
    }

    /**
     * Three footer rows, whose view types are chosen in getFooterItemViewType and mapped in
     * onCreateFooterItemViewHolder.
     */
    @Override
    public int getFooterItemCount() {
        return 3;
    }

    @Override
    protected int getHeaderItemViewType(int position) {
        return position;
    }

    @Override
    protected int getContentItemCount() {
        return models != null ? models.size() : 0;
    }

    @Override
    protected int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    protected int getFooterItemViewType(int position) {
        return position;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerrViewType) {
        return StubViewHelper.createVerticalStubViewHolder(context, (int) context.getResources().getDimension(R.dimen.activity_vertical_margin));
    }


    /**
     * Type 0 is the loading row and type 1 a vertical stub. Any other type, here the third footer,
     * becomes the spacer.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new LoadingViewHolder(Inflater.inflate(context, R.layout.loading));
            case 1:
                return StubViewHelper.createVerticalStubViewHolder(context, (int) context.getResources().getDimension(R.dimen.activity_vertical_margin));
            default:
                return new SpacerViewHolder(context);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType) {
        return new NewsModelViewHolder();
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerrViewHolder, int position) {

    }

    /**
     * The current loadingInProgress and miniPlayerVisible values are applied on every bind, so a
     * change made while the row was off screen still shows up when it returns.
     */
    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position) {
        if (footerViewHolder instanceof LoadingViewHolder) {
            loadingViewHolder = (LoadingViewHolder) footerViewHolder;
            loadingViewHolder.bind(loadingInProgress);
        } else if (footerViewHolder instanceof SpacerViewHolder) {
            spacerViewHolder = (SpacerViewHolder) footerViewHolder;
            spacerViewHolder.bind(miniPlayerVisible);
        }
    }

    /**
     * Dropping the cached reference when a footer is recycled stops the setters from writing to a
     * holder that is no longer on screen.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof LoadingViewHolder) {
            loadingViewHolder = null;
        } else if (holder instanceof SpacerViewHolder) {
            spacerViewHolder = null;
        }
    }


    /**
     * The load-next check runs before the binding and receives the full item count, header and
     * footers included.
     */
    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        needLoadNextController.checkIsNeedLoadNext(getItemCount(), position);
        if (holder instanceof NewsModelViewHolder) {
            NewsModelViewHolder vh = (NewsModelViewHolder) holder;
            vh.onBind(position, models.get(position));
        }
    }

    public NewsAdapter resetNeedLoadNextCounter() {
        needLoadNextController.resetNeedLoadNextCounter();
        return this;
    }

    /**
     * Integer division runs before the float subtraction. For example, width 1800 with 3 spans
     * gives 1800/3 = 600, /3 = 200, *2 = 400, and subtracting 3*(2*round_constant) leaves 376 when
     * round_constant is 4px. Before layout the width is 0, so the result is zero or negative.
     */
    public int getPhotoHeight() {
        return (int) (recyclerView.getWidth() / gridLayoutManager.getSpanCount() / 3 * 2 - gridLayoutManager.getSpanCount() * (context.getResources().getDimension(R.dimen.round_constant) * 2));
    }

    /**
     * The listener and the value 7 go to the controller, which onBindContentItemViewHolder
     * consults on each content bind.
     */
    public NewsAdapter setRequestLoadNextListener(RequestLoadNextController.OnRequestLoadNextListener onRequestLoadNextListener) {
        needLoadNextController.setRequestLoadNextListener(7, onRequestLoadNextListener);
        return this;
    }

    /**
     * oldSize is read before addAll so the inserted range starts after the existing items. With 10
     * models, adding 5 calls notifyItemRangeInserted(11, 5), which is header count 1 plus 10.
     */
    public NewsAdapter addModels(List<NewsModel> models) {
        final int oldSize = this.models.size();
        this.models.addAll(models);
        this.itemOffsetDecoration.setCounts(getHeaderItemCount(), getContentItemCount(), gridLayoutManager.getSpanCount());
        this.notifyItemRangeInserted(getHeaderItemCount() + oldSize, models.size());
        return this;
    }

    /**
     * This replaces the whole list and resets the load-next counter. listenLoadNext turns the
     * controller on or off for this list, so a single-page result can leave paging off.
     */
    public NewsAdapter setModelsFirstPage(List<NewsModel> models, boolean listenLoadNext) {
        this.models.clear();
        this.models.addAll(models);
        this.itemOffsetDecoration.setCounts(getHeaderItemCount(), getContentItemCount(), gridLayoutManager.getSpanCount());
        this.needLoadNextController.resetNeedLoadNextCounter();
        this.needLoadNextController.setEnabled(listenLoadNext);
        this.notifyDataSetChanged();
        return this;
    }

    /**
     * It acts only on a real change. Without a bound loading holder, the flag waits for the next
     * footer bind.
     */
    public void setLoadingInProgress(boolean loadingInProgress) {
        if (this.loadingInProgress != loadingInProgress) {
            this.loadingInProgress = loadingInProgress;
            if (loadingViewHolder != null)
                loadingViewHolder.setVisible(loadingInProgress);
        }
    }

    /**
     * It does something only while loading is in progress. In that case it also disables the
     * load-next controller, so no further page is requested. If nothing is loading, the controller
     * stays as it was.
     */
    public void disableNextPageLoader() {
        if (loadingInProgress) {
            loadingInProgress = false;
            needLoadNextController.setEnabled(false);
            if (loadingViewHolder != null)
                loadingViewHolder.setVisible(loadingInProgress);
        }
    }

    /**
     * Removes the offset decoration from the RecyclerView and empties the list, leaving only the
     * header and footers.
     */
    public void release() {
        loadingViewHolder = null;
        spacerViewHolder = null;
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(itemOffsetDecoration);
        }
        if (models != null)
            models.clear();
        itemOffsetDecoration.setCounts(getHeaderItemCount(), getContentItemCount(), gridLayoutManager.getSpanCount());
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, so changing it directly skips setCounts and the notify calls
     * that the other mutators make.
     */
    public List<NewsModel> getModels() {
        return models;
    }

    public void clear() {
        models.clear();
        itemOffsetDecoration.setCounts(getHeaderItemCount(), getContentItemCount(), gridLayoutManager.getSpanCount());
        notifyDataSetChanged();
    }

    /**
     * The new value is pushed to the bound spacer at once and reapplied on its next bind.
     */
    public void setMiniPlayerVisible(boolean miniPlayerVisible) {
        this.miniPlayerVisible = miniPlayerVisible;
        if (spacerViewHolder != null)
            spacerViewHolder.bind(miniPlayerVisible);
    }

    /**
     * Content rows take one span and the header and footers take the full width. With 5 models,
     * positions 1 to 5 get span 1, while position 0 and positions 6 to 8 get the span count.
     */
    public class HeaderFooterLookup extends android.support.v7.widget.GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return position >= getHeaderItemCount() && position <= getContentItemCount() ? 1 : gridLayoutManager.getSpanCount();
        }
    }

    /**
     * x and y are the photo's position, built from the item's offset in its parent plus the
     * photo's offset in its own parent.
     */
    public interface Listener {
        void onClickItem(NewsModel model, ImageView imageView, int x, int y);
    }


    /**
     * View fields are filled by the ViewBinding class when BaseViewHolder binds this holder.
     * uilRepeater holds the current image load so it can be released on rebind or recycle.
     */
    public class NewsModelViewHolder extends BaseViewHolder<NewsModel> {
        @BindView(R.id.title)
        AppCompatTextView title;
        @BindView(R.id.date)
        AppCompatTextView date;
        @BindView(R.id.views)
        AppCompatTextView views;
        @BindView(R.id.announce)
        AppCompatTextView announce;
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.clickableView)
        View clickableView;
        private NewsModel model;
        private UilRepeater uilRepeater;

        /**
         * The height is fixed here as well as in onBind, so a fresh holder already has the photo
         * size computed from the current RecyclerView width.
         */
        public NewsModelViewHolder() {
            super(Inflater.inflate(context, R.layout.item_news));
            fixPhotoHeight();
        }

        @Override
        public void onBind(int position, NewsModel model) {
            // The photo height is recomputed on each bind because the RecyclerView width may have
            // changed since this holder was created.
            fixPhotoHeight();
            super.onBind(position, model);
            this.model = model;
            // In a multi-column grid the announce text is fixed at exactly three lines so the
            // cells in a row line up. A single column keeps the layout's own setting.
            if (gridLayoutManager.getSpanCount() != 1) {
                announce.setMaxLines(3);
                announce.setLines(3);
            }
            title.setText(model.getHeader());
            date.setText(context.getString(R.string.published) + ": " + model.getDate());
            // The view count is shown in parentheses, for example 42 becomes "(42)".
            views.setText(String.format("(%s)", model.getViews()));
            announce.setText(Html.fromHtml(model.getAnnounce()));
            // Any earlier load is released before a new one starts, so a slow image for a previous
            // model cannot land in this recycled view.
            if (model.getPhoto() != null && model.getPhoto() != null && model.getPhoto().length() > 0) {
                if (uilRepeater != null) uilRepeater.release();
                uilRepeater = new UilRepeater(photo).displayImage(model.getPhoto());
            } else {
                // With no photo URL, the pending ImageLoader task for this ImageView is cancelled
                // and the bitmap is cleared so the previous item's picture does not remain.
                if (uilRepeater != null) uilRepeater.release();
                ImageLoader.getInstance().cancelDisplayTask(photo);
                photo.setImageBitmap(null);
            }
        }

        /**
         * Called through the debounced listener set up by the binding class. It passes the item
         * last bound to this holder.
         */
        @OnClick(R.id.clickableView)
        void clickableView() {
            if (listener != null) listener.onClickItem(model, photo, itemView.getLeft() + photo.getLeft(), itemView.getTop() + photo.getTop());
        }

        /**
         * Releasing the image load and dropping the model before the base recycle keeps a recycled
         * holder from showing or reporting stale data.
         */
        @Override
        public void onViewRecycled() {
            if (uilRepeater != null) uilRepeater.release();
            model = null;
            super.onViewRecycled();
        }


        /**
         * The photo's layout params are replaced only when the measured height differs from
         * getPhotoHeight(), so repeated binds at the same width do not trigger a new layout. The
         * new params are MATCH_PARENT wide.
         */
        private void fixPhotoHeight() {
            if (itemView.findViewById(R.id.photo).getHeight() != getPhotoHeight())
                itemView.findViewById(R.id.photo).setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPhotoHeight()));
        }
    }
}
