/** Stand-in for android-pdf-viewer's DefaultScrollHandle (com.github.barteksc.pdfviewer.scroll): holds the context only, draws nothing. */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {

    private final Context context;

    public DefaultScrollHandle(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
