/** Stand-in for android-pdf-viewer's OnLoadCompleteListener (com.github.barteksc.pdfviewer.listener). */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
