package ru.sybeto.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import by.soldeto.lib.helper.layout.Inflater;

import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.db.models.StationModel;
import ru.sybeto.android.helper.UilHelper;

/**
 * Endless station carousel. The adapter reports Integer.MAX_VALUE items and maps each position onto
 * the stations modulo their count, so the list can be scrolled far in both directions from a
 * start position such as size * 10000000 + index. The caller sets the layout manager and attaches
 * the adapter.
 */
public class StationsAdapter extends RecyclerView.Adapter<StationsAdapter.StationViewHolder> {

    private final Context context;
    private final RecyclerView recyclerView;
    private final List<StationModel> models;
    private Listener listener;

    public StationsAdapter(RecyclerView recyclerView, List<StationModel> models, Listener listener) {
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        this.models = models;
        this.listener = listener;
    }

    /**
     * 0 for an empty list, otherwise "endless".
     */
    @Override
    public int getItemCount() {
        return models != null && models.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    public StationModel getItem(int position) {
        return models.get(position % models.size());
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Items are as tall as the carousel and wider than tall, so neighbours keep a gap: 1.8
        // times the height on phones, 2 times on tablets.
        int height = recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        if (height <= 0) {
            height = (int) context.getResources().getDimension(R.dimen.stations_height);
        }
        final int width = (int) (height * (context.getResources().getBoolean(R.bool.isTablet) ? 2f : 1.8f));
        final View view = Inflater.inflate(context, R.layout.item_station_icon);
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * Drops the stations and the listener; the carousel then shows nothing.
     */
    public void release() {
        listener = null;
        if (models != null) {
            models.clear();
        }
        notifyDataSetChanged();
    }

    public interface Listener {
        void onClickStation(int position, StationModel stationModel, View view);
    }

    public class StationViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;

        StationViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
            // The adapter position is reported, so the caller can scroll to exactly this copy of
            // the station.
            itemView.setOnClickListener(v -> {
                final int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION && models.size() > 0) {
                    listener.onClickStation(position, getItem(position), v);
                }
            });
        }

        void bind(StationModel model) {
            itemView.setContentDescription(model.getName());
            UilHelper.displayImage(model.getIconLink(), icon);
        }
    }
}
