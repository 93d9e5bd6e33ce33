/*
 * Contract for a holder that is bound to one item at a position and told when it is recycled.
 */
package ru.sybeto.android.adapter.recyclerview;

public interface BaseViewHolderInterface<T> {

    void onBind(int position, T object);

    void onViewRecycled();

}
