/*
 * Sits between a caller and the system content picker. onCreate launches the chooser once, and
 * onActivityResult turns the returned Uris into file paths through toPath and copyUri, caps them
 * at maxSize and finishes. Every route out of the picker ends in finish, so the caller always gets
 * either RESULT_OK with paths or RESULT_CANCELED.
 */
package garlavan.com.monitorplatform.imagespickers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 无界面的中转页：调起系统选图，把返回的 Uri 转为本地文件路径（content:// 先复制到缓存目录），
 * 以 ImageSelector.EXTRA_RESULT 返回给调用方。
 */
public class ImageSelectorActivity extends Activity {

    static final String EXTRA_MULTI = "muti_select";
    static final String EXTRA_MAX_SIZE = "max_size";
    private static final int REQUEST_PICK = 1;

    /**
     * Read once in onCreate; zero or less means no cap on the number of returned paths.
     */
    private int maxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSize = getIntent().getIntExtra(EXTRA_MAX_SIZE, 1);
        // Skipped on recreation, so the chooser is not opened a second time while its result is
        // still pending.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            if (getIntent().getBooleanExtra(EXTRA_MULTI, false) && maxSize > 1) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            try {
                startActivityForResult(Intent.createChooser(pick, "选择图片"), REQUEST_PICK);
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<String>();
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<Uri>();
            ClipData clip = data.getClipData();
            // Multiple picks arrive as ClipData, while a single pick may only set getData, so both
            // are read.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                // The picker does not enforce the cap, so it is applied here. With maxSize 3 and
                // five picks, the first three that convert are kept, and a pick that yields no
                // path does not use up a slot.
                if (maxSize > 0 && paths.size() >= maxSize) {
                    break;
                }
                String path = toPath(uri);
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        // Also reached on cancel or when no Uri could be copied, so in those cases the caller gets
        // no data extra.
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(ImageSelector.EXTRA_RESULT, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** file:// 直接取路径，其它 Uri 复制到缓存目录 */
    private String toPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "picked");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // nanoTime keeps names apart between picks; the .jpg suffix is used whatever the actual
        // image type is.
        File file = new File(dir, System.nanoTime() + ".jpg");
        try {
            return copyUri(getContentResolver(), uri, file) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把 uri 的内容复制到 file（CameraActivity 也用）；打不开 uri 时返回 false，不建文件
     */
    public static boolean copyUri(ContentResolver resolver, Uri uri, File file) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } finally {
            // Close failures are ignored here, while a read or write error still propagates to
            // toPath, which turns it into null.
            try {
                in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
