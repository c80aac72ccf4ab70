/*
 * A TextView that acts as a drop-down: it shows the text of the item at selectedIndex, and a click
 * toggles a popup list of all items. The shared state is the list reference, the index and the
 * current popup. showSelected() rebuilds the text from the list and the index, and every path that
 * changes the index calls it. A fresh ListPopupWindow is built on each expand() and dropped on
 * collapse(). Only a pick made in that popup reaches the OnItemSelectedListener.
 */
package garlavan.com.monitorplatform.view.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Spinner shown as a TextView with the selected item's text; a click expands a
 * ListPopupWindow with the items below it, picking one sets the text, collapses and tells the
 * OnItemSelectedListener. setSelectedIndex changes the text only (no callback).
 */
public class MaterialSpinner extends TextView {

    /** Told when the user picks an item from the list. */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    private List<?> items = new ArrayList<>();
    private int selectedIndex;
    private OnItemSelectedListener onItemSelectedListener;
    private ListPopupWindow popupWindow;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This converts 12 dp to pixels; for example, density 2.0 gives 24 px on every side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShowing is checked as well as null because a popup closed by the window
                // itself, without collapse(), leaves popupWindow set. The next click then builds a
                // new popup instead of trying to close a dead one.
                if (popupWindow != null && popupWindow.isShowing()) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
    }

    /** The list is kept as given (not copied), so a later change to it shows on the next expand. */
    public <T> void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        // Every new list starts at its first item. An empty list shows empty text.
        selectedIndex = 0;
        showSelected();
    }

    @SafeVarargs
    public final <T> void setItems(T... items) {
        // Arrays.asList is copied into a new ArrayList, so the kept list is resizable and does not
        // share the caller's array.
        setItems(new ArrayList<T>(Arrays.asList(items)));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        // Positions out of range, which includes every position on an empty list, are ignored and
        // keep the old selection and text.
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            showSelected();
        }
    }

    private void showSelected() {
        // String.valueOf renders each item through toString(), and renders a null item as "null".
        setText(items.isEmpty() ? "" : String.valueOf(items.get(selectedIndex)));
    }

    /** Opens the item list under the spinner (nothing when there are no items). */
    public void expand() {
        if (items.isEmpty()) {
            return;
        }
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The adapter gets a copy made at this moment, so the rows stay fixed while the popup is
        // open.
        popupWindow.setAdapter(new ArrayAdapter<Object>(getContext(),
                android.R.layout.simple_list_item_1, new ArrayList<Object>(items)));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick updates the index and the text and closes the popup before the listener
                // runs. The listener therefore sees the new selection and a closed popup.
                selectedIndex = position;
                showSelected();
                collapse();
                if (onItemSelectedListener != null) {
                    // The item is read from the kept list and passed to the listener's T without a
                    // checked cast.
                    onItemSelectedListener.onItemSelected(MaterialSpinner.this, position, id, items.get(position));
                }
            }
        });
        popupWindow.show();
    }

    public void collapse() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the field makes the click toggle see no popup, so the next tap expands.
            popupWindow = null;
        }
    }
}
