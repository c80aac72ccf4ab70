/** Stand-in for ClassicsFooter (com.scwang.smartrefresh 1.x): a plain text row shown while loading more. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        // The text never changes here; the library's ClassicsFooter switches it with the pull and
        // load state.
        setText("正在加载...");
    }
}
