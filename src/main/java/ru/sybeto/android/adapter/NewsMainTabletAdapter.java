/*
 * Holds a private copy of the news models and binds each row to one of them. Each holder keeps its
 * bound model for the click handler and a UilRepeater for the photo load. Recycling drops both, so
 * a reused row can neither report an old item nor keep an old image. A tap passes the model, the
 * photo view and the photo's offset to the listener. release empties the list and unhooks the
 * listener.
 */
package ru.sybeto.android.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import by.soldeto.lib.helper.layout.Inflater;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.db.models.NewsModel;
import ru.sybeto.android.helper.UilRepeater;

/**
 * Vertical news list of the tablet radio screen: photo, title and date per row. The constructor
 * installs a LinearLayoutManager and attaches itself to the given RecyclerView.
 */
public class NewsMainTabletAdapter extends RecyclerView.Adapter<NewsMainTabletAdapter.NewsViewHolder> {

    private final Context context;
    private final RecyclerView recyclerView;
    private final List<NewsModel> models = new ArrayList<>();
    /**
     * Not final because release sets it to null; the click handler reads it at tap time, so taps
     * after release report nothing.
     */
    private Listener listener;

    public NewsMainTabletAdapter(RecyclerView recyclerView, Listener listener) {
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        this.listener = listener;
        // Any layout manager the RecyclerView already had is replaced here.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this);
    }

    /**
     * Copies the models, so the caller may clear its list afterwards. A null list empties the
     * adapter.
     */
    public void setModels(List<NewsModel> models) {
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Follows the copied list, so it is 0 after release or after setModels(null).
        return models.size();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated row gets explicit RecyclerView params: full width, with its height taken
        // from its content.
        final View view = Inflater.inflate(context, R.layout.item_station_news_tablet);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        // Every row is a news item with no header or footer offset, so the position indexes the
        // list directly.
        holder.bind(models.get(position));
    }

    @Override
    public void onViewRecycled(NewsViewHolder holder) {
        // Lets the holder drop its image load and model before the view is reused for another row.
        holder.recycle();
    }

    /**
     * Drops the models and the listener. The adapter stays attached to the RecyclerView.
     */
    public void release() {
        listener = null;
        models.clear();
        // Notifying makes the visible rows disappear at once, not only on the next rebind.
        notifyDataSetChanged();
    }

    public interface Listener {
        void onClickItem(NewsModel model, ImageView imageView, int left, int top);
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        private final ImageView photo;
        private final TextView title;
        private final TextView date;
        private UilRepeater uilRepeater;
        /**
         * Null between recycle and the next bind; the click handler checks it so such a tap is
         * ignored.
         */
        private NewsModel model;

        NewsViewHolder(View itemView) {
            super(itemView);
            this.photo = (ImageView) itemView.findViewById(R.id.photo);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.date = (TextView) itemView.findViewById(R.id.date);
            // The photo's position in the list is the row's offset plus the photo's offset in the
            // row.
            itemView.findViewById(R.id.clickableView).setOnClickListener(v -> {
                if (listener != null && model != null) {
                    listener.onClickItem(model, photo, itemView.getLeft() + photo.getLeft(), itemView.getTop() + photo.getTop());
                }
            });
        }

        void bind(NewsModel model) {
            // Kept for the click handler, which reports the model this holder was last bound to.
            this.model = model;
            title.setText(model.getHeader());
            date.setText(model.getDate());
            // Any earlier load is released before a new one starts, so only the current model's
            // photo ends up in the view.
            if (uilRepeater != null) {
                uilRepeater.release();
                uilRepeater = null;
            }
            // With a null or empty link the image is cleared rather than loaded, so a reused row
            // does not keep the previous item's photo.
            if (model.getPhoto() != null && model.getPhoto().length() > 0) {
                uilRepeater = new UilRepeater(photo).displayImage(model.getPhoto());
            } else {
                photo.setImageBitmap(null);
            }
        }

        void recycle() {
            if (uilRepeater != null) {
                uilRepeater.release();
                uilRepeater = null;
            }
            model = null;
        }
    }
}
