/*
 * Shows a fixed copy of the stations in a RecyclerView. Each created row is stretched to the list
 * width, and each bind fills it from the model at that position. Each holder's click handler looks
 * the model up again from its current adapter position. The list and listener are set once in the
 * constructor and never change, so any position given to the listener indexes that same copy.
 */
package ru.sybeto.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import by.soldeto.lib.helper.layout.Inflater;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.db.models.StationModel;
import ru.sybeto.android.helper.UilHelper;

/**
 * Station list of the station picker dialog: icon and name per row. A tap reports the row's
 * position, its station and the row view.
 */
public class StationsDialogAdapter extends RecyclerView.Adapter<StationsDialogAdapter.StationViewHolder> {

    private final Context context;
    private final List<StationModel> models;
    private final Listener listener;

    /**
     * The stations are copied; a null list gives an empty picker.
     */
    public StationsDialogAdapter(Context context, List<StationModel> models, Listener listener) {
        this.context = context;
        this.models = models != null ? new ArrayList<>(models) : new ArrayList<StationModel>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = Inflater.inflate(context, R.layout.item_station_dialog);
        // Explicit RecyclerView layout params make each row span the list width and wrap its
        // content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        final StationModel model = models.get(position);
        holder.title.setText(model.getName());
        UilHelper.displayImage(model.getIconLink(), holder.icon);
    }

    public interface Listener {
        void onClick(int position, StationModel model, View view);
    }

    public class StationViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView title;

        StationViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
            this.title = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(v -> {
                // The position is read at click time, not captured at bind, so it follows the
                // row's current place in the adapter.
                final int position = getAdapterPosition();
                // NO_POSITION, for a row that is not currently bound to a position, is skipped,
                // and a null listener makes taps do nothing.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onClick(position, models.get(position), v);
                }
            });
        }
    }
}
