/**
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer): keeps the settings handed to it
 * through fromUri(...)...load() and calls the listeners; it renders nothing.
 * The page count is read from the PDF's /Count entries (1 if none is found).
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private int pageCount;
    private int currentPage;
    private boolean recycled = true;
    private Configurator configurator;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public void jumpTo(int page) {
        if (recycled || pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (configurator.onPageChangeListener != null) {
            configurator.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    /** No metadata is read without pdfium's native part: an empty Meta. */
    public PdfDocument.Meta getDocumentMeta() {
        return new PdfDocument.Meta();
    }

    /** No outline is read: an empty list. */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    public void recycle() {
        recycled = true;
        pageCount = 0;
        currentPage = 0;
    }

    private void load(Configurator c) {
        recycle();
        configurator = c;
        try {
            // The library decodes on a background task and reports later; this stub reads the
            // whole file on the calling thread, so the listeners run before load() returns.
            InputStream in = getContext().getContentResolver().openInputStream(c.uri);
            if (in == null) {
                throw new java.io.FileNotFoundException(String.valueOf(c.uri));
            }
            byte[] data;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                data = out.toByteArray();
            } finally {
                in.close();
            }
            pageCount = countPages(data);
        } catch (Exception e) {
            // A failed read just returns: no listener is called and the view stays recycled with
            // zero pages, where the library reports the failure to its error listener.
            return;
        }
        recycled = false;
        if (c.onLoadCompleteListener != null) {
            c.onLoadCompleteListener.loadComplete(pageCount);
        }
        jumpTo(c.defaultPage);
    }

    /** Largest /Count in the file (the root page tree holds the total), or 1. */
    static int countPages(byte[] data) {
        Matcher m = Pattern.compile("/Count\\s+(\\d+)").matcher(new String(data, java.nio.charset.StandardCharsets.ISO_8859_1));
        int max = 0;
        while (m.find()) {
            try {
                max = Math.max(max, Integer.parseInt(m.group(1)));
            } catch (NumberFormatException ignored) {
            }
        }
        return max > 0 ? max : 1;
    }

    /** Settings chain ended by load(). */
    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            // Ignored; the library renders annotations when this is true.
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            // Ignored; the library attaches and draws the handle.
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
