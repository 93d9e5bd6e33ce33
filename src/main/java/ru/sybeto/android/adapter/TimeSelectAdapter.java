/*
 * Lists fixed minute choices (5, 10, 20, 30) as radio rows, with no header or footer. The selected
 * value is stored in the adapter rather than in each row. Each bind checks the row whose value
 * equals it, and a row click stores the new value, reports it to the listener and rebinds all rows
 * so only that one stays checked.
 */
package ru.sybeto.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.soldeto.lib.helper.layout.Inflater;

import ru.sybeto.android.R;
import ru.sybeto.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.sybeto.android.adapter.recyclerview.BaseViewHolder;

public class TimeSelectAdapter extends BaseRecyclerViewAdapter {
	/**
	 * Row order follows this array; getItems returns the array itself, so changes made through it
	 * alter the list.
	 */
	private final int[] items = new int[]{5, 10, 20, 30};
	private final Context context;
	/**
	 * Holds a value from items, not an index. The initial 0 matches no item, so no row starts
	 * checked, and null behaves the same way.
	 */
	private Integer selected = 0;
	private final ShareAdapter.Listener listener;

	public TimeSelectAdapter(Context context, ShareAdapter.Listener listener) {
		this.context = context;
		this.listener = listener;
	}

	public int[] getItems() {
		return items;
	}

	public Integer getSelected() {
		return selected;
	}

	/**
	 * Rebinds every row so the checked state follows the new value.
	 */
	public void setSelected(Integer selected) {
		this.selected = selected;
		notifyDataSetChanged();
	}

	@Override
	protected int getHeaderItemCount() {
		return 0;
	}

	@Override
	protected int getFooterItemCount() {
		return 0;
	}

	@Override
	protected int getContentItemCount() {
		return items.length;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType) {
		return null;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType) {
		return null;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType) {
		return new TimeViewHolder();
	}

	@Override
	protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

	}

	@Override
	protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

	}

	@Override
	protected void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, final int position) {
		if (contentViewHolder instanceof TimeViewHolder) {
			((TimeViewHolder) contentViewHolder).onBind(position, null);
		}
	}

	public class TimeViewHolder extends BaseViewHolder<Void> {
		@BindView(R.id.radioButton)
		AppCompatRadioButton radioButton;
		@BindView(R.id.title)
		TextView title;

		public TimeViewHolder() {
			super(Inflater.inflate(context, R.layout.time_select_item), true, false);
		}

		@Override
		public void onBind(int position, Void object) {
			super.onBind(position, object);
			// Example: with selected set to 20, only the row at position 2 is checked.
			radioButton.setChecked(selected != null ? items[position] == selected : false);
			// The before_minure string is formatted with the minute value as text.
			title.setText(String.format(context.getString(R.string.before_minure), String.valueOf(items[position])));
		}

		@OnClick(R.id.clickableView)
		void clickableView() {
			// Stores the minute value rather than the position, since onBind compares against
			// values.
			selected = items[getContentItemPosition(this)];
			if (listener != null) {
				listener.onClick(items[getContentItemPosition(this)]);
			}
			notifyDataSetChanged();
		}
	}

	public static interface Listener {
		void onClick();
	}
}
