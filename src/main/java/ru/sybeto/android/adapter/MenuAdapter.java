/*
 * Backs the navigation drawer list with two kinds of rows. Positions below the string-array length
 * use the normal layout, showing the array title in bold when selected and light otherwise, and
 * report clicks by position. The three positions after them use the bottom layout with fixed
 * labels and dedicated settings, contacts and about callbacks. Both kinds take their icon from
 * mIcons by raw position. setSelected updates the per-row selection flags and redraws the list.
 */
package ru.sybeto.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ru.sybeto.android.R;

public class MenuAdapter extends BaseAdapter {
    private class ViewHolder {
        TextView title;
        ImageView icon;
        View dividerTop;
        View dividerBottom;
        View clickableView;
    }

    public interface Listener {
        void onClickItem(int position);
        void onClickContacts();
        void onClickSettings();
        void onClickAbout();
    }

    private String[] titlesArray;
    /**
     * Indexed directly by row position. The first entries serve normal rows and indices 5–7 serve
     * the bottom rows, so the row count must not exceed this array's length of 8.
     */
    private int[] mIcons = {
            R.drawable.ic_menu_radio,
            R.drawable.ic_menu_news,
            R.drawable.ic_menu_clock,
            R.drawable.ic_menu_mirco,
            R.drawable.ic_menu_alarm,
            R.drawable.ic_menu_settings,
            R.drawable.ic_menu_contacts,
            R.drawable.ic_menu_about};
    private final Context context;
    private final Listener listener;
    /**
     * One flag per icon. After setSelected, at most one flag is true.
     */
    private final ArrayList<Boolean> selected = new ArrayList<Boolean>();

    public MenuAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        titlesArray = context.getResources().getStringArray(R.array.menuItems);
        selected.clear();
        for(int i = 0; i < mIcons.length; i++) {
            selected.add(false);
        }
    }

    @Override
    public int getCount() {
        // Three bottom rows follow the titles; 5 titles give 8 rows. Only with exactly 5 titles do
        // the bottom rows land on positions 5, 6 and 7, which the label switch expects.
        return titlesArray.length + 3;
    }

    @Override
    public int getViewTypeCount() {
        // Two types make the list recycle a convertView only into a row of the same kind. This
        // keeps the ViewHolder from getTag matching the layout: dividers for bottom rows,
        // clickableView for normal ones.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < titlesArray.length ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Defined for normal rows only; a bottom-row position lies past the end of titlesArray and
        // throws.
        return titlesArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                convertView = initializeNormalItem(convertView, position);
                break;
            case 1:
                convertView = initializeBottomItem(convertView, position);
                break;
        }

        return convertView;
    }

    private View initializeBottomItem(View convertView, int position) {
        View view = convertView;
        ViewHolder vh;
        if (view == null) {
            view = View.inflate(context, R.layout.item_drawer_menu_bottom, null);
            vh = new ViewHolder();
            vh.icon = (ImageView) view.findViewById(R.id.icon);
            vh.title = (TextView) view.findViewById(R.id.title);
            vh.dividerTop = view.findViewById(R.id.dividerTop);
            vh.dividerBottom = view.findViewById(R.id.dividerBottom);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        vh.icon.setImageResource(mIcons[position]);

        // A position with no case keeps whatever title and click handler its recycled view last
        // had.
        switch (position) {
            case 5:
                vh.title.setText("Настройки");
                vh.dividerTop.setVisibility(View.VISIBLE);
                vh.dividerBottom.setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClickSettings();
                        }
                    }
                });
                break;
            case 6:
                vh.title.setText("Контакты");
                vh.dividerTop.setVisibility(View.VISIBLE);
                vh.dividerBottom.setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClickContacts();
                        }
                    }
                });
                break;
            case 7:
                vh.title.setText("О разработчиках");
                vh.dividerTop.setVisibility(View.VISIBLE);
                // Only the last row shows a bottom divider, closing off the list.
                vh.dividerBottom.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClickAbout();
                        }
                    }
                });
                break;
        }

        return view;
    }

    private View initializeNormalItem(View convertView, final int position) {
        View view = convertView;
        ViewHolder vh;
        if (view == null) {
            view = View.inflate(context, R.layout.item_drawer_menu, null);
            vh = new ViewHolder();
            vh.icon = (ImageView) view.findViewById(R.id.icon);
            vh.title = (TextView) view.findViewById(R.id.title);
            vh.clickableView = view.findViewById(R.id.clickableView);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        vh.title.setText(titlesArray[position]);
        vh.icon.setImageResource(mIcons[position]);
        // Requires position < mIcons.length, since the flags list has one entry per icon.
        if (selected.get(position)) {
            // The typeface is loaded from assets on each bind of a normal row.
            vh.title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf"));
        } else {
            vh.title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf"));
        }
        // The handler sits on the clickableView child, not the row root, so taps outside that
        // child do not reach onClickItem.
        vh.clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickItem(position);
                }
            }
        });

        return view;
    }

    /**
     * A position outside 0–7, such as -1, clears every flag. notifyDataSetChanged rebinds the rows
     * so the fonts change.
     */
    public void setSelected(int pos) {
        for(int i = 0; i < mIcons.length; i++) {
            if (i == pos) {
                selected.set(i, true);
            } else {
                selected.set(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the flags. A normal row bound afterwards would fail at selected.get, so this must
     * not be followed by another bind.
     */
    public void release() {
        selected.clear();
    }
}
