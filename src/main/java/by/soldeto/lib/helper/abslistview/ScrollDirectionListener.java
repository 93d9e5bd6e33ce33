/*
 * Callback contract with one method for each vertical scroll direction.
 */
package by.soldeto.lib.helper.abslistview;

public interface ScrollDirectionListener
{

    void onScrollUp();
    void onScrollDown();


}
