/**
 * Stand-in for Matisse (com.zhihu.matisse): from(activity).choose(...)...forResult(code) opens the system image
 * picker; obtainResult/obtainPathResult read the picked Uris/paths back from the result Intent.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** Path list a result Intent may carry (as the real picker returns it). */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /** Kept to look up file paths of content:// Uris. */
    private static Context appContext;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /** Picked Uris: the ClipData items, else the data Uri. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // ClipData and the data Uri are where the system picker puts its results; Matisse's own
        // obtainResult reads a Uri list extra set by its picker activity instead.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri u = clip.getItemAt(i).getUri();
                if (u != null) {
                    uris.add(u);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Picked paths: the path list the Intent carries, else one path per Uri. */
    public static List<String> obtainPathResult(Intent data) {
        if (data == null) {
            return new ArrayList<>();
        }
        ArrayList<String> carried = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (carried != null) {
            return carried;
        }
        // Without the path extra, this builds paths from the Uris, asking MediaStore for them;
        // Matisse's own call reads only the extra.
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = null;
            if ("content".equals(uri.getScheme())) {
                path = queryDataColumn(uri);
            }
            paths.add(path != null ? path : uri.getPath());
        }
        return paths;
    }

    /** The MediaStore file path of a content Uri, or null. */
    private static String queryDataColumn(Uri uri) {
        if (appContext == null) {
            return null;
        }
        Cursor c = null;
        try {
            c = appContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (Exception ignored) {
            // no such column or provider
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }
}
