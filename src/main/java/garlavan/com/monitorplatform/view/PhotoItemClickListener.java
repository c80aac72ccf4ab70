/*
 * Callback with one method per tap target, each given the position of the tapped cell.
 */
package garlavan.com.monitorplatform.view;

/**
 * Taps on the photo grid of PhotoAdapter: a photo, its delete mark, or the trailing add cell.
 */
public interface PhotoItemClickListener {

    void onItemClick(int position);

    void onItemDel(int position);

    void onItemAdd(int position);
}
