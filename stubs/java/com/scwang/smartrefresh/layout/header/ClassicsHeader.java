/** Stand-in for ClassicsHeader (com.scwang.smartrefresh 1.x): a plain text row shown while refreshing. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        // The text never changes here; the library's ClassicsHeader switches it with the pull and
        // refresh state.
        setText("正在刷新...");
    }
}
