/**
 * Stand-in for Luban (top.zibin.luban): really compresses images. Each input is decoded with BitmapFactory
 * (inSampleSize keeps the long side near 1280 px) and written as JPEG into the cache folder luban_disk_cache;
 * files under ignoreBy KB are returned unchanged. get() works on the calling thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreByKb = 100;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public Luban load(File file) {
        paths.add(file.getAbsolutePath());
        return this;
    }

    public <T> Luban load(List<T> list) {
        // Non-File items are loaded by toString and nulls are skipped, unlike Luban, which throws
        // IllegalArgumentException for any item that is not a String, File or Uri.
        for (T item : list) {
            if (item instanceof File) {
                load((File) item);
            } else if (item != null) {
                load(item.toString());
            }
        }
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreByKb = kb;
        return this;
    }

    /** Compresses every input on this thread; one file per input, in order. */
    public List<File> get() throws IOException {
        List<File> out = new ArrayList<>();
        for (String p : paths) {
            out.add(compress(p));
        }
        return out;
    }

    private File compress(String path) throws IOException {
        File src = new File(path);
        if (!src.isFile()) {
            throw new IOException("no such file: " + path);
        }
        if (src.length() <= ignoreByKb * 1024L) {
            return src;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        // Unlike Luban, which sizes by the image's side ratio and turns JPEGs by their EXIF
        // orientation, this only takes the largest power-of-two sample that keeps the long side at
        // or above 1280, and never rotates.
        int longSide = Math.max(o.outWidth, o.outHeight);
        int sample = 1;
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bmp = BitmapFactory.decodeFile(path, o);
        if (bmp == null) {
            throw new IOException("cannot decode: " + path);
        }
        File dir = defaultDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File dst = File.createTempFile("luban_", ".jpg", dir);
        OutputStream os = new FileOutputStream(dst);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            os.close();
            bmp.recycle();
        }
        return dst;
    }

    private File defaultDir() {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, "luban_disk_cache");
    }
}
