/*
 * Feeds station models to an Android Gallery as an endless, wrapping strip. getCount reports
 * Integer.MAX_VALUE, and every position is reduced modulo the real list size, so the items, their
 * ids and the bound views cycle through the stations. getView reuses or inflates a row, binds its
 * name and icon, and attaches a click handler that reports to the callback. It then sizes the row
 * relative to the parent's height, with a wider ratio on tablets.
 */
package ru.sybeto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.db.models.StationModel;
import ru.sybeto.android.helper.UilHelper;

public class CircleGalleryAdapter extends BaseAdapter {

    public interface CircleGalleryAdapterOnItemClick {
        void click(int position, StationModel model);
    }


    private class ViewHolder {
        TextView title;
        ImageView icon;
    }

    private final Context context;
    private final List<StationModel> models;
    private final CircleGalleryAdapterOnItemClick onItemClick;

    public CircleGalleryAdapter(Context context, List<StationModel> models, CircleGalleryAdapterOnItemClick onItemClick) {
        this.context = context;
        this.models = models;
        this.onItemClick = onItemClick;
    }

    public void setOnItemClick() {

    }

    /**
     * Number of actual stations, 0 when the list is null, unlike getCount.
     */
    public int getRealCount() {
        return models != null ? models.size() : 0;
    }

    // Effectively endless so the gallery can scroll in a circle
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public StationModel getItem(final int position) {
        // Wraps the virtual position into the list: with 5 models, position 12 maps to 12 % 5 = 2.
        // The list must be non-null and non-empty, since a size of zero makes the modulo throw.
        return models.get(position % models.size());
    }

    @Override
    public long getItemId(final int position) {
        return models.get(position % models.size()).getId();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = initNormalView(convertView, position);
        boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            // Horizontal padding is twice the view's current width. Row width is 2× the parent
            // height on tablets and 1.8× on phones, so a 100 px tall gallery gives 200 vs 180 px.
            view.setPadding(view.getWidth() * 2, 20, view.getWidth() * 2, 20);
            view.setLayoutParams(new Gallery.LayoutParams((int) (parent.getHeight() * 2f), parent.getHeight()));
        } else {
            view.setPadding((int) (view.getWidth() * 2f), 20, (int) (view.getWidth() * 2f), 20);
            view.setLayoutParams(new Gallery.LayoutParams((int) (parent.getHeight() * 1.8f), parent.getHeight()));
        }
        return view;
    }

    private View initNormalView(final View convertView, final int position) {
        View view = convertView;
        ViewHolder vh;
        if (view == null) {
            view = View.inflate(context, R.layout.item_station, null);
            vh = new ViewHolder();
            vh.title = (TextView) view.findViewById(R.id.title);
            vh.icon = (ImageView) view.findViewById(R.id.icon);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final StationModel model = getItem(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (onItemClick != null) {
                    // Receives the unreduced virtual position (e.g. 12, not 2) together with the
                    // already resolved model.
                    onItemClick.click(position, model);
                }
            }
        });

        vh.title.setText(model.getName());
        UilHelper.displayImage(model.getIconLink(), vh.icon);

        return view;
    }
}
