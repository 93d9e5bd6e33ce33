/*
 * Callback that receives the row position chosen in the popup menu.
 */
package ru.sybeto.android.fab;

public interface OnPupUpMenuItemSelected {

    public void popUpMenuItemSelected(int position);

}
