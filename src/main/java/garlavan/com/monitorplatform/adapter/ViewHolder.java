/*
 * Holds a row's icon image, its name text and a view kept as viewRed, with no behavior of its own.
 */
package garlavan.com.monitorplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView itemIcon;
    TextView itemName;
    View viewRed;
}
