/** Stand-in for android-pdf-viewer's ScrollHandle (com.github.barteksc.pdfviewer.scroll): marker type only. */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
