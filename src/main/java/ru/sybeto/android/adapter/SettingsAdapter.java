/*
 * The fixed ROWS table maps each position to a row id. getItemViewType, onBindViewHolder and both
 * click handlers read ROWS to decide what a position is. Switch rows read their checked state from
 * storage on every bind and write it back on every tap. Text rows only forward taps to the
 * listener. The adapter holds no row state of its own beyond that table.
 */
package ru.sybeto.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import by.soldeto.lib.helper.layout.Inflater;

import ru.sybeto.android.R;
import ru.sybeto.android.adapter.recyclerview.SectionViewHolder;
import ru.sybeto.android.data.SettingsData;

/**
 * Settings list: the "Radio" section with the auto-play and Wi-Fi only switches, and the "About"
 * section with the Twitter and share-the-app rows. The switches show and store SettingsData
 * directly; the two other rows are reported to the listener.
 */
public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each callback matches one text row: onClickLoveTW for ROW_TWITTER, onClickShareApp for
     * ROW_SHARE_APP.
     */
    public interface Listener {
        void onClickLoveTW();

        void onClickShareApp();
    }

    /**
     * View types pick the holder class. getItemViewType maps two rows to each type.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_SWITCH = 1;
    private static final int TYPE_TEXT = 2;

    /**
     * Row ids are compared through ROWS[position] everywhere. Reordering ROWS therefore moves rows
     * on screen without touching these ids.
     */
    private static final int ROW_SECTION_RADIO = 0;
    private static final int ROW_AUTO_PLAY = 1;
    private static final int ROW_WIFI_ONLY = 2;
    private static final int ROW_SECTION_ABOUT = 3;
    private static final int ROW_TWITTER = 4;
    private static final int ROW_SHARE_APP = 5;

    /**
     * Rows in screen order; a row's position indexes this array.
     */
    private static final int[] ROWS = {ROW_SECTION_RADIO, ROW_AUTO_PLAY, ROW_WIFI_ONLY,
            ROW_SECTION_ABOUT, ROW_TWITTER, ROW_SHARE_APP};

    private final Context context;
    /**
     * Not final because release sets it to null after detaching.
     */
    private RecyclerView recyclerView;
    private Listener listener;

    /**
     * Unlike release, the constructor neither sets a layout manager nor attaches the adapter; the
     * caller does both.
     */
    public SettingsAdapter(RecyclerView recyclerView, Listener listener) {
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    /**
     * Detaches from the list and drops the listener, so later clicks report nothing.
     */
    public void release() {
        listener = null;
        // The adapter is detached only while it is still the list's adapter, so an adapter set on
        // the list since then stays in place. A second call finds recyclerView null and only
        // clears the listener again.
        if (recyclerView != null && recyclerView.getAdapter() == this) {
            recyclerView.setAdapter(null);
        }
        recyclerView = null;
    }

    @Override
    public int getItemCount() {
        // Always six rows, the length of ROWS.
        return ROWS.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 4 gives ROW_TWITTER, which falls to the default and yields TYPE_TEXT.
        switch (ROWS[position]) {
            case ROW_SECTION_RADIO:
            case ROW_SECTION_ABOUT:
                return TYPE_SECTION;
            case ROW_AUTO_PLAY:
            case ROW_WIFI_ONLY:
                return TYPE_SWITCH;
            default:
                return TYPE_TEXT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default case covers TYPE_TEXT, the only other type getItemViewType returns.
        switch (viewType) {
            case TYPE_SECTION:
                return new SectionViewHolder(inflate(R.layout.item_section_title));
            case TYPE_SWITCH:
                return new SwitchViewHolder(inflate(R.layout.item_settings_switch));
            default:
                return new TextViewHolder(inflate(R.layout.item_settings_text));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int row = ROWS[position];
        // A section row that is not the radio section can only be ROW_SECTION_ABOUT, so it gets
        // the about title.
        if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).title.setText(row == ROW_SECTION_RADIO ?
                    R.string.settings_section_radio : R.string.settings_section_about);
        } else if (holder instanceof SwitchViewHolder) {
            final SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
            // The else branch is ROW_WIFI_ONLY, the only other row with the switch type.
            if (row == ROW_AUTO_PLAY) {
                switchViewHolder.title.setText(R.string.settings_label_autoplay);
                switchViewHolder.subtitle.setText(R.string.settings_autoplay);
            } else {
                switchViewHolder.title.setText(R.string.settings_label_wifi);
                switchViewHolder.subtitle.setText(R.string.settings_wifi);
            }
            // The state is reread from storage on every bind, so a reused holder never shows the
            // previous row's switch state.
            switchViewHolder.switchCompat.setChecked(getStoredValue(row));
        } else if (holder instanceof TextViewHolder) {
            final TextViewHolder textViewHolder = (TextViewHolder) holder;
            // The else branch is ROW_SHARE_APP, the only other text row.
            if (row == ROW_TWITTER) {
                textViewHolder.title.setText(R.string.settings_label_twitter);
                textViewHolder.subtitle.setText(R.string.settings_twitter);
            } else {
                textViewHolder.title.setText(R.string.settings_label_share);
                textViewHolder.subtitle.setText(R.string.settings_share_title);
            }
        }
    }

    /**
     * A new SettingsData each time, because an instance caches what it read first.
     */
    private boolean getStoredValue(int row) {
        final SettingsData settingsData = SettingsData.create(context);
        // Any row other than auto-play reads the Wi-Fi only flag; only the two switch rows call
        // this.
        return row == ROW_AUTO_PLAY ? settingsData.getAutoPlay() : settingsData.isWiFiOnly();
    }

    /**
     * Uses the same row mapping as getStoredValue and also creates a fresh SettingsData for each
     * write.
     */
    private void storeValue(int row, boolean value) {
        final SettingsData settingsData = SettingsData.create(context);
        if (row == ROW_AUTO_PLAY) {
            settingsData.setAutoPlay(value);
        } else {
            settingsData.setWiFiOnly(value);
        }
    }

    private View inflate(int layoutResId) {
        final View view = Inflater.inflate(context, layoutResId);
        // Rows get explicit RecyclerView params: full width, with the height taken from the
        // content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The whole row toggles the switch; the switch itself takes no touches.
     */
    class SwitchViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView subtitle;
        final SwitchCompat switchCompat;

        SwitchViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.subtitle = (TextView) itemView.findViewById(R.id.subtitle);
            this.switchCompat = (SwitchCompat) itemView.findViewById(R.id.switchCompat);
            itemView.findViewById(R.id.clickableView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    // Taps are ignored while the holder has no adapter position, such as during a
                    // pending data change.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The new state is the opposite of what the switch shows. It is stored first
                    // and only then shown, so the switch ends up matching what was written.
                    final boolean checked = !switchCompat.isChecked();
                    storeValue(ROWS[position], checked);
                    switchCompat.setChecked(checked);
                }
            });
        }
    }

    /**
     * Its texts are set in onBindViewHolder; a tap is routed to the listener by row id.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView subtitle;

        TextViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.subtitle = (TextView) itemView.findViewById(R.id.subtitle);
            itemView.findViewById(R.id.clickableView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    // After release the listener is null, so taps on these rows do nothing.
                    if (position == RecyclerView.NO_POSITION || listener == null) {
                        return;
                    }
                    // Any text row other than Twitter is the share row.
                    if (ROWS[position] == ROW_TWITTER) {
                        listener.onClickLoveTW();
                    } else {
                        listener.onClickShareApp();
                    }
                }
            });
        }
    }
}
