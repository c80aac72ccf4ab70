/*
 * Runs the whole crop synchronously in onCreate and then finishes without showing any layout. It
 * first decodes only the image bounds to pick a power-of-two sample size, then decodes the smaller
 * bitmap and optionally cuts a centred square. It writes that bitmap through a file or
 * ContentResolver stream. Any exception, including a null Uri, ends as RESULT_ERROR.
 */
package garlavan.com.monitorplatform.cropimage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 无界面的裁剪：解码源图（按 inSampleSize 缩小），square 时取居中的正方形，
 * 以 JPEG 写入目标 Uri，返回 RESULT_OK 和目标 Uri；失败返回 Crop.RESULT_ERROR。
 */
public class CropImageActivity extends Activity {

    /** 解码后长边不超过此值 */
    private static final int MAX_SIDE = 1280;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getData();
        Uri destination = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        boolean square = intent.getBooleanExtra(Crop.EXTRA_SQUARE, false);
        // Every failure in crop, whether IO, decoding, a null Uri or running out of memory on a
        // Bitmap, is caught here and turns into RESULT_ERROR with no result intent.
        try {
            crop(source, destination, square);
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, destination));
        } catch (Exception e) {
            e.printStackTrace();
            setResult(Crop.RESULT_ERROR);
        }
        finish();
    }

    private void crop(Uri source, Uri destination, boolean square) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only pass reads the width and height without allocating pixels. That is why the
        // stream has to be opened a second time below.
        opts.inJustDecodeBounds = true;
        InputStream in = openIn(source);
        try {
            BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
        int sample = 1;
        // The sample size doubles until the long side divided by it is at most 1280. A 4000x3000
        // image needs 4, since 4000 then 2000 are still too large and 1000 fits. If the bounds
        // could not be read, outWidth is -1 and sample stays 1.
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // A fresh Options object clears inJustDecodeBounds, so this pass really allocates a
        // bitmap.
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        in = openIn(source);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
        // decodeStream returns null instead of throwing when the data is not an image, so the null
        // is turned into an IOException here.
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        Bitmap out = bitmap;
        if (square) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int side = Math.min(w, h);
            // The square is centred on the long axis. A 1000x750 bitmap gives side 750, offset x
            // 125 and offset y 0.
            out = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
        }
        OutputStream os = openOut(destination);
        try {
            // The image is written as JPEG at quality 90. compress reports failure by returning
            // false, which is turned into an IOException so onCreate reports RESULT_ERROR.
            if (!out.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                throw new IOException("cannot write " + destination);
            }
        } finally {
            os.close();
        }
        // createBitmap may hand back the source itself when the crop covers the whole bitmap, so
        // out is recycled only when it is a separate object.
        if (out != bitmap) {
            out.recycle();
        }
        bitmap.recycle();
    }

    private InputStream openIn(Uri uri) throws IOException {
        // A file Uri is opened by its path directly; every other scheme goes through the
        // ContentResolver, which may return null, and that null is turned into an IOException.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    private OutputStream openOut(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileOutputStream(uri.getPath());
        }
        OutputStream os = getContentResolver().openOutputStream(uri);
        if (os == null) {
            throw new IOException("cannot open " + uri);
        }
        return os;
    }
}
