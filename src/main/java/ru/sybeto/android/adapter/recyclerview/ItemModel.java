/*
 * Pairs a list item's object with an int view type that an adapter can read to pick a holder.
 */
package ru.sybeto.android.adapter.recyclerview;

public class ItemModel<T> {

    private int type;
    private T object;

    public ItemModel(int type, T object) {
        this.type = type;
        this.object = object;
    }

    public int getItemType() {
        return type;
    }

    public T getObject() {
        return object;
    }

}
