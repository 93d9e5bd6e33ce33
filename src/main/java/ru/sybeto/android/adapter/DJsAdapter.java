/*
 * Fills a StaggeredGridView with DJ cards loaded from the database, using a tablet or phone layout
 * chosen by Device.isTablet. Nothing shows until updateModels loads the list. Each cell is sized
 * from the grid's current width and height, and tapping a cell opens ViewActivity for that DJ. On
 * tablets the first active DJ is dropped from the list.
 */
package ru.sybeto.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etsy.android.grid.ExtendableListView;
import com.etsy.android.grid.StaggeredGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.activity.ViewActivity;
import ru.sybeto.android.db.entity.DjModel;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.helper.UILOptions;
import ru.sybeto.android.helper.device.Device;

public class DJsAdapter extends BaseAdapter {

    /**
     * Kept so each cell can be sized from the grid's measured dimensions.
     */
    private final StaggeredGridView staggeredGridView;
    private Context context;
    private List<DjModel> models;

    public DJsAdapter(StaggeredGridView staggeredGridView) {
        this.context = staggeredGridView.getContext();
        this.staggeredGridView = staggeredGridView;
    }

    @Override
    public int getCount() {
        // Zero until updateModels has loaded the list.
        return models != null ? models.size() : 0;
    }

    @Override
    public DjModel getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across reloads.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initNormalView(convertView, position);
    }

    /**
     * The holder is stored in the view's tag for reuse; djActive is looked up only on the phone
     * layout, so on tablets it stays null and only the phone branch touches it.
     */
    private View initNormalView(View convertView, int position) {
        ViewHolder vh;
        if (convertView == null) {
            if (Device.isTablet(context)) {
                convertView = View.inflate(context, R.layout.fragment_djs_tablet_item, null);
            } else {
                convertView = View.inflate(context, R.layout.fragment_djs_item, null);
            }

            vh = new ViewHolder();
            vh.djTitle = (TextView) convertView.findViewById(R.id.dj_name);
            vh.djPhoto = (ImageView) convertView.findViewById(R.id.dj_photo);
            if (!Device.isTablet(context)) {
                vh.djActive = (TextView) convertView.findViewById(R.id.dj_active);
            }
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final DjModel djModel = getItem(position);


        // A new listener is set on each bind and captures this position's model, so a recycled
        // view opens the DJ it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewActivity.start(context, djModel.djId, ViewActivity.TYPE_DJS);
            }
        });

        if (Device.isTablet(context)) {
            // Tablet: cell width/3 by height/1.9, photo width/2 by height/1.8; a 900×1080 grid
            // gives a 300×568 cell (568.4 truncated) and a 450×600 photo.
            vh.djTitle.setText(djModel.name + "\r\n" + djModel.surname);
            convertView.setLayoutParams(new ExtendableListView.LayoutParams(staggeredGridView.getWidth() / 3, (int) (staggeredGridView.getHeight() / 1.9f)));
            vh.djPhoto.setLayoutParams(new RelativeLayout.LayoutParams(staggeredGridView.getWidth() / 2, (int) (staggeredGridView.getHeight() / 1.8f)));
        } else {
            vh.djActive.setVisibility(View.VISIBLE);
            // Phone: cell and photo are both width/2 by height/1.8; a 720×1280 grid gives 360×711
            // (711.1 truncated).
            convertView.setLayoutParams(new ExtendableListView.LayoutParams(staggeredGridView.getWidth() / 2, (int) (staggeredGridView.getHeight() / 1.8f)));
            vh.djPhoto.setLayoutParams(new RelativeLayout.LayoutParams(staggeredGridView.getWidth() / 2, (int) (staggeredGridView.getHeight() / 1.8f)));
            // The name goes into djActive and the surname into djTitle, both parsed as HTML.
            vh.djActive.setText(Html.fromHtml(djModel.name));
            vh.djActive.setTextColor(Color.WHITE);
            vh.djTitle.setText(Html.fromHtml(djModel.surname));
        }


        // The placeholder shows during loading, and resetting the view first keeps a recycled cell
        // from showing the previous DJ's photo.
        ImageLoader.getInstance().displayImage(djModel.mainPhoto, vh.djPhoto,
                UILOptions.get(context, true)
                        .showImageOnLoading(R.drawable.dj_placeholder)
                        .resetViewBeforeLoading(true).build());

        return convertView;
    }

    public void updateModels() {
        models = DatabaseHelper.get(context).getDjs();

        if (Device.isTablet(context)) {
            // Removes only the first model with active == 1; the break ends the loop, so any later
            // active models stay.
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).active == 1) {
                    models.remove(i);
                    break;
                }
            }
        }

        // Without this call the grid keeps showing the old count and cells.
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView djTitle;
        ImageView djPhoto;
        FrameLayout shapeContainer;
        TextView djActive;
    }

}
