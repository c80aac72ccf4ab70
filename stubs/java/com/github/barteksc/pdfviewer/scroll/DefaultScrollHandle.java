/** Stand-in for android-pdf-viewer's DefaultScrollHandle (com.github.barteksc.pdfviewer.scroll): draws nothing. */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
