/*
 * Shows program models as a vertical grid of cards, three columns on tablets and two otherwise.
 * The grid is framed by one full-width header stub and three full-width footer rows: a loading
 * indicator, a stub and a spacer. The adapter sets up its RecyclerView itself, building the layout
 * manager, span lookup and offset decoration and then installing itself as adapter. Each content
 * change (setModels, clear, release) refreshes the decoration's counts before notifying, so
 * offsets follow the new item count. The loading and spacer footer holders are cached while bound
 * so their state can be switched directly, and the cache is dropped when they are recycled.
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
import ru.sybeto.android.db.models.program.ProgramModel;
import ru.sybeto.android.helper.UilRepeater;

public class ProgramsAdapter extends BaseRecyclerViewAdapter {
	/**
	 * Owned list that is never replaced; setModels copies items into it.
	 */
	private final List<ProgramModel> models = new ArrayList<ProgramModel>();
	private final HeaderFooterLookup headerrFooterLookup = new HeaderFooterLookup();
	private final Context context;
	private final RecyclerView recyclerView;
	private final GridLayoutManager gridLayoutManager;
	/**
	 * Null while the loading footer is not bound; see onViewRecycled.
	 */
	private LoadingViewHolder loadingViewHolder;
	private SpacerViewHolder spacerViewHolder;
	private final GridLayoutManagerOffsetDecoration itemOffsetDecoration;
	private boolean loadingInProgress = false;
	private final Listener listener;
	private boolean miniPlayerVisible;

	public ProgramsAdapter(RecyclerView recyclerView, boolean miniPlayerVisible, Listener listener) {
		this.context = recyclerView.getContext();
		this.recyclerView = recyclerView;
		this.miniPlayerVisible = miniPlayerVisible;
		this.listener = listener;
		// Span count is 3 when the isTablet resource is true and 2 otherwise; it also drives the
		// card text line counts and the photo height.
		this.gridLayoutManager = new GridLayoutManager(this.context, this.context.getResources().getBoolean(R.bool.isTablet) ? 3 : 2, GridLayoutManager.VERTICAL, false);
		this.itemOffsetDecoration = new GridLayoutManagerOffsetDecoration((int) this.context.getResources().getDimension(R.dimen.catalog_item_padding), 0, (int) this.context.getResources().getDimension(R.dimen.catalog_item_half_padding));
		// Counts are set before the decoration is added so the first layout pass uses them; with
		// no models yet the content count is 0.
		this.itemOffsetDecoration.setCounts(getHeaderItemCount(), getContentItemCount(), gridLayoutManager.getSpanCount());
		recyclerView.addItemDecoration(itemOffsetDecoration);
		gridLayoutManager.setSpanSizeLookup(headerrFooterLookup);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(gridLayoutManager);
		// The adapter attaches itself here, so the caller does not need to call setAdapter.
		recyclerView.setAdapter(this);
	}

	/**
	 * With one header, content occupies positions 1 to n, so position 0 and any position above n
	 * take the whole row. Example: with 4 models and 2 spans, positions 1–4 take one span each and
	 * positions 5–7 take both.
	 */
	public class HeaderFooterLookup extends GridLayoutManager.SpanSizeLookup {

		@Override
		public int getSpanSize(int position) {
			if (position < getHeaderItemCount()) {
				return gridLayoutManager.getSpanCount();
			} else if (position > getContentItemCount()) {
				return gridLayoutManager.getSpanCount();
			}
			return 1;
		}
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
	protected int getContentItemViewType(int position) {
		return 0;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerrViewType) {
		// The header is an empty spacer as tall as activity_vertical_margin.
		return StubViewHelper.createVerticalStubViewHolder(context, (int) context.getResources().getDimension(R.dimen.activity_vertical_margin));
	}

	@Override
	protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
		// viewType 0 gives the loading row, 1 a margin-sized stub, and any other value the spacer
		// that reserves room while the mini player is shown.
		switch (viewType) {
			case 0: {
				return new LoadingViewHolder(Inflater.inflate(context, R.layout.loading));
			}
			case 1: {
				return StubViewHelper.createVerticalStubViewHolder(context, (int) context.getResources().getDimension(R.dimen.activity_vertical_margin));
			}
			default: {
				return new SpacerViewHolder(context);
			}
		}
	}

	@Override
	protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType) {
		return new ProgramModelViewHolder();
	}

	@Override
	protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerrViewHolder, int position) {

	}

	@Override
	protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position) {
		// Holders are cached on bind so setLoadingInProgress and setMiniPlayerVisible can update
		// them without a full rebind.
		if (footerViewHolder instanceof LoadingViewHolder) {
			loadingViewHolder = (LoadingViewHolder) footerViewHolder;
			loadingViewHolder.bind(loadingInProgress);
		} else if (footerViewHolder instanceof SpacerViewHolder) {
			spacerViewHolder = (SpacerViewHolder) footerViewHolder;
			spacerViewHolder.bind(miniPlayerVisible);
		}
	}

	/**
	 * Stores the flag for future binds and, if the spacer row is currently bound, applies it at
	 * once.
	 */
	public void setMiniPlayerVisible(boolean miniPlayerVisible) {
		this.miniPlayerVisible = miniPlayerVisible;
		if (spacerViewHolder != null) {
			spacerViewHolder.bind(miniPlayerVisible);
		}
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		// Clears the cache so later state changes are not applied to a holder that may be reused
		// elsewhere.
		if (holder instanceof LoadingViewHolder) {
			this.loadingViewHolder = null;
		} else if (holder instanceof SpacerViewHolder) {
			this.spacerViewHolder = null;
		}
	}

	@Override
	protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ProgramModelViewHolder) {
			ProgramModelViewHolder vh = (ProgramModelViewHolder) holder;
			// position here is the content index, which matches the models list.
			vh.onBind(position, models.get(position));
		}
	}

	@Override
	protected int getHeaderItemViewType(int position) {
		// Each header and footer position gets its own view type, and onCreateFooterItemViewHolder
		// switches on that value.
		return position;
	}

	@Override
	protected int getFooterItemViewType(int position) {
		return position;
	}

	@Override
	protected int getContentItemCount() {
		return models != null ? models.size() : 0;
	}

	public int getPhotoHeight() {
		// Integer column width minus view_padding once per column, truncated to int. Example: a
		// 1080 px wide list with 2 spans and 16 px padding gives 540 − 32 = 508 px. A width of 0,
		// as before the first layout, gives a negative result.
		return (int) ((recyclerView.getWidth() / gridLayoutManager.getSpanCount()) - context.getResources().getDimension(R.dimen.view_padding) * gridLayoutManager.getSpanCount());
	}

	public class ProgramModelViewHolder extends BaseViewHolder<ProgramModel> {

		@BindView(R.id.clickableView)
		View clickableView;

		@BindView(R.id.title)
		AppCompatTextView title;

		@BindView(R.id.announce)
		AppCompatTextView announce;

		@BindView(R.id.time)
		AppCompatTextView time;
		@BindView(R.id.photo)
		ImageView photo;
		/**
		 * Each bind releases the previous repeater before creating another one for the new URL.
		 */
		private UilRepeater uilRepeater;
		private ProgramModel model;

		public ProgramModelViewHolder() {
			super(Inflater.inflate(context, R.layout.item_program));
			fixPhotoHeight();
		}

		@Override
		public void onBind(int position, ProgramModel model) {
			// Height is checked again on every bind because the list width, and so getPhotoHeight,
			// can change after the holder was created.
			fixPhotoHeight();
			super.onBind(position, model);
			this.model = model;
			// Index 0 holds the announce HTML and index 1 the time HTML; a null entry clears the
			// text so a reused card shows nothing from its previous item.
			String[] textTime = model.getTextTime();
			title.setText(model.getName());
			if (textTime[0] != null) {
				announce.setText(Html.fromHtml(textTime[0]));
			} else {
				announce.setText("");
			}
			// Fixed line counts keep the cards in a row the same height. With 3 spans, time gets 1
			// line and announce 4; with 2 spans they get 2 and 8.
			if (gridLayoutManager.getSpanCount() != 2) {
				time.setMaxLines(1);
				time.setLines(1);
				announce.setMaxLines(4);
				announce.setLines(4);
			} else {
				time.setMaxLines(2);
				time.setLines(2);
				announce.setMaxLines(8);
				announce.setLines(8);
			}
			if (textTime[1] != null) {
				time.setText(Html.fromHtml(textTime[1]));
			} else {
				time.setText("");
			}

			// With no photo URL, the pending load for this view is cancelled and the bitmap is
			// cleared so the previous item's image does not stay on a reused card.
			if (model.getPhoto() == null || model.getPhoto() == null || model.getPhoto().length() <= 0) {
				if (uilRepeater != null) {
					uilRepeater.release();
					uilRepeater = null;
				}
				ImageLoader.getInstance().cancelDisplayTask(photo);
				photo.setImageBitmap(null);
			} else {
				if (uilRepeater != null) {
					uilRepeater.release();
				}
				uilRepeater = new UilRepeater(photo).displayImage(model.getPhoto());
			}
		}

		@OnClick(R.id.clickableView)
		void clickableView() {
			if (listener != null) {
				// x and y add the card's offset in the list to the photo's offset in its parent.
				listener.onClickItem(model, photo, itemView.getLeft() + photo.getLeft(), itemView.getTop() + photo.getTop());
			}
		}

		@Override
		public void onViewRecycled() {
			// model is cleared so the recycled holder keeps no reference to the old item.
			if (uilRepeater != null) {
				uilRepeater.release();
			}
			model = null;
			super.onViewRecycled();
		}

		private void fixPhotoHeight() {
			// Layout params are replaced only when the current height differs, which avoids a
			// relayout on every bind.
			if (itemView.findViewById(R.id.photo).getHeight() != getPhotoHeight()) {
				itemView.findViewById(R.id.photo).setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPhotoHeight()));
			}
		}
	}

	/**
	 * Empties the list and refreshes the decoration counts; returns this so calls can be chained.
	 */
	public ProgramsAdapter clear() {
		this.models.clear();
		itemOffsetDecoration.setCounts(getHeaderItemCount(), getContentItemCount(), gridLayoutManager.getSpanCount());
		notifyDataSetChanged();
		return this;
	}

	public void setLoadingInProgress(boolean loadingInProgress) {
		// Only a real change is applied, and the bound loading row is toggled directly instead of
		// being rebound.
		if (!(this.loadingInProgress == loadingInProgress)) {
			this.loadingInProgress = loadingInProgress;
			if (loadingViewHolder != null) {
				loadingViewHolder.setVisible(loadingInProgress);
			}
		}
	}

	public void disableNextPageLoader() {
		// Same effect as setLoadingInProgress(false), skipped when loading is already off.
		if (this.loadingInProgress) {
			this.loadingInProgress = false;
			if (loadingViewHolder != null) {
				loadingViewHolder.setVisible(loadingInProgress);
			}
		}
	}

	/**
	 * Drops the cached footer holders and detaches the decoration added in the constructor; models
	 * are kept unless clearModels is true.
	 */
	public void release(boolean clearModels) {
		this.loadingViewHolder = null;
		this.spacerViewHolder = null;
		if (recyclerView != null) {
			recyclerView.removeItemDecoration(itemOffsetDecoration);
		}
		if (clearModels && models != null) {
			models.clear();
		}
		itemOffsetDecoration.setCounts(getHeaderItemCount(), getContentItemCount(), gridLayoutManager.getSpanCount());
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list; edits made through it skip the count update and change notification
	 * that setModels performs.
	 */
	public List<ProgramModel> getModels() {
		return models;
	}

	/**
	 * Copies the given items into the owned list, so later changes to the argument do not reach
	 * the adapter; a null argument throws from addAll.
	 */
	public ProgramsAdapter setModels(List<ProgramModel> models) {
		this.models.clear();
		this.models.addAll(models);
		itemOffsetDecoration.setCounts(getHeaderItemCount(), getContentItemCount(), gridLayoutManager.getSpanCount());
		notifyDataSetChanged();
		return this;
	}

	public static interface Listener {
		/**
		 * x and y locate the photo within the list, as computed in clickableView.
		 */
		void onClickItem(ProgramModel model, ImageView photo, int x, int y);
	}
}
