/*
 * Holds the title TextView of a section row, looked up once when the holder is created, so binding
 * only has to set the text.
 */
package ru.sybeto.android.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ru.sybeto.android.R;

/**
 * A section title row (R.layout.item_section_title) of a sectioned list.
 */
public class SectionViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;

    public SectionViewHolder(View itemView) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.title);
    }
}
