/*
 * Turns one contact model into a flat list of rows kept in two parallel lists, types and items,
 * which setModel fills in step through addRow. The RecyclerView callbacks read both lists by
 * position: getItemViewType picks the holder kind in onCreateViewHolder, and onBindViewHolder
 * casts the matching item to a string resource id, an address string or a PhoneModel. The click
 * handlers in the holders read the adapter's listener field at tap time, so after release nulls
 * it, taps do nothing.
 */
package ru.sybeto.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import by.soldeto.lib.helper.layout.Inflater;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.adapter.recyclerview.SectionViewHolder;
import ru.sybeto.android.db.models.ContactModel;
import ru.sybeto.android.db.models.PhoneModel;

/**
 * One city's contacts: the "Address" section with the address row, then the "Phones" section with
 * a row per phone. A section is left out when the model has nothing for it. Taps are reported to
 * the listener: the address as onClickGeo, a phone with its number.
 */
public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onClickGeo carries no data, unlike onClickPhone, which gets the number of the tapped row.
     */
    public interface Listener {
        void onClickGeo();

        void onClickPhone(String phone);
    }

    /**
     * Any view type other than the first two falls to the default branch of onCreateViewHolder and
     * gets a phone holder.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ADDRESS = 1;
    private static final int TYPE_PHONE = 2;

    private final Context context;
    /**
     * Kept only so that release can detach this adapter; release sets it to null.
     */
    private RecyclerView recyclerView;
    private Listener listener;

    /**
     * One entry per row: the view type, and for sections and phones what the row shows (a string
     * resource id or a PhoneModel).
     */
    private final List<Integer> types = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();

    public ContactsAdapter(RecyclerView recyclerView, Listener listener) {
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    /**
     * Rebuilds the rows from the model. Null shows an empty list.
     */
    public void setModel(ContactModel model) {
        // Both lists are cleared and refilled together, so index i in types always describes index
        // i in items.
        types.clear();
        items.clear();
        if (model != null) {
            // The address row also opens the map, so it is shown when there is a point even if
            // the address text is missing; the city stands in for it then.
            final boolean hasPoint = !TextUtils.isEmpty(model.getLatitude()) && !TextUtils.isEmpty(model.getLongitude());
            // Example: empty address with latitude and longitude set gives the section row plus an
            // address row showing the city; empty address with only a latitude gives no address
            // section.
            if (!TextUtils.isEmpty(model.getAddress()) || hasPoint) {
                addRow(TYPE_SECTION, R.string.contacts_section_contacts);
                addRow(TYPE_ADDRESS, !TextUtils.isEmpty(model.getAddress()) ? model.getAddress() : model.getCity());
            }
            // Phones are filtered first so that the header is added only when at least one phone
            // row follows it. Example: three phones, one with an empty number, give the header
            // plus two rows.
            final List<PhoneModel> phones = new ArrayList<>();
            if (model.getPhones() != null) {
                for (PhoneModel phone : model.getPhones()) {
                    if (phone != null && !TextUtils.isEmpty(phone.getPhone())) {
                        phones.add(phone);
                    }
                }
            }
            if (phones.size() > 0) {
                addRow(TYPE_SECTION, R.string.contacts_section_phones);
                for (PhoneModel phone : phones) {
                    addRow(TYPE_PHONE, phone);
                }
            }
        }
        // A full refresh, since every row may have moved or changed type.
        notifyDataSetChanged();
    }

    /**
     * Detaches from the list and drops the listener and the data.
     */
    public void release() {
        listener = null;
        types.clear();
        items.clear();
        // The list's adapter is cleared only if it is still this one, so a newer adapter set on
        // the same list stays in place.
        if (recyclerView != null && recyclerView.getAdapter() == this) {
            recyclerView.setAdapter(null);
        }
        recyclerView = null;
    }

    /**
     * The only place rows are added, which keeps types and items the same length.
     */
    private void addRow(int type, Object item) {
        types.add(type);
        items.add(item);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_PHONE is handled by the default branch.
        switch (viewType) {
            case TYPE_SECTION:
                return new SectionViewHolder(inflate(R.layout.item_section_title));
            case TYPE_ADDRESS:
                return new AddressViewHolder(inflate(R.layout.item_contact_address));
            default:
                return new PhoneViewHolder(inflate(R.layout.item_contact_phone));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = items.get(position);
        // The holder's class decides the cast, and addRow stored the matching item type for that
        // row.
        if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).title.setText((Integer) item);
        } else if (holder instanceof AddressViewHolder) {
            ((AddressViewHolder) holder).address.setText((String) item);
        } else if (holder instanceof PhoneViewHolder) {
            final PhoneModel phone = (PhoneModel) item;
            final PhoneViewHolder phoneViewHolder = (PhoneViewHolder) holder;
            phoneViewHolder.phone.setText(phone.getPhone());
            phoneViewHolder.name.setText(phone.getName());
            // The visibility is set on every bind because holders are reused, and a holder that
            // last showed a named phone would otherwise keep its name visible.
            phoneViewHolder.name.setVisibility(TextUtils.isEmpty(phone.getName()) ? View.GONE : View.VISIBLE);
        }
    }

    private View inflate(int layoutResId) {
        final View view = Inflater.inflate(context, layoutResId);
        // Replaces the inflated view's layout params, so each row spans the list's width and wraps
        // its height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        final TextView address;

        AddressViewHolder(View itemView) {
            super(itemView);
            this.address = (TextView) itemView.findViewById(R.id.address);
            itemView.findViewById(R.id.clickableView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is null after release, and a tap then does nothing.
                    if (listener != null) {
                        listener.onClickGeo();
                    }
                }
            });
        }
    }

    class PhoneViewHolder extends RecyclerView.ViewHolder {

        final TextView phone;
        final TextView name;

        PhoneViewHolder(View itemView) {
            super(itemView);
            this.phone = (TextView) itemView.findViewById(R.id.phone);
            this.name = (TextView) itemView.findViewById(R.id.name);
            itemView.findViewById(R.id.clickableView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is looked up at tap time, not bind time. getAdapterPosition returns
                    // NO_POSITION while the row is being removed or the data is being replaced,
                    // and the tap is ignored then.
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || listener == null) {
                        return;
                    }
                    listener.onClickPhone(((PhoneModel) items.get(position)).getPhone());
                }
            });
        }
    }
}
