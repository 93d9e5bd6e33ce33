/*
 * Callback that receives the item id chosen in SelectStationDialog's list.
 */
package ru.sybeto.android.dialog;

public interface ISelectStationListener {

    void onSelect(Integer value);

}
