/*
 * Takes one photo with the system camera and returns it as a file. doBusiness checks the camera
 * permission, and openCamera picks a target file and an output Uri, then starts the camera.
 * onActivityResult calls savePhoto to land the picture in photoFile, sets the result, removes the
 * temporary MediaStore entry and finishes. photoFile and outputUri are saved in
 * onSaveInstanceState, so a recreated page waits for the pending result instead of opening the
 * camera again.
 */
package garlavan.com.monitorplatform.camera;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.imagespickers.ImageSelectorActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 拍照（司机人脸照片）：交给系统相机拍一张，照片存到 ImageManagerData 目录，
 * 以 RESULT_OK 和 "ImageUri"（file:// 形式的字符串）返回给 DriverInfoActivity
 */
public class CameraActivity extends BaseActivity {

    /**
     * Separate request codes keep the camera result apart from the permission request.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_PERMISSION_CAMERA = 2;
    /**
     * Bundle keys for the state kept across recreation while the camera is open.
     */
    private static final String KEY_FILE = "photo_file";
    private static final String KEY_URI = "output_uri";

    /**
     * Null until openCamera runs; a non-null value after recreation means the camera was already
     * started.
     */
    private File photoFile;
    // 相机写入的位置：API < 24 即 photoFile；之后是 MediaStore 的一条，返回后拷到 photoFile
    private Uri outputUri;

    @Override
    public int bindLayout() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Only the file key decides whether state was restored; the Uri key may be absent when the
        // camera was started without an output location.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_FILE) != null) {
            // 相机还开着时本页被重建：不再重开相机
            photoFile = new File(savedInstanceState.getString(KEY_FILE));
            String uri = savedInstanceState.getString(KEY_URI);
            outputUri = uri == null ? null : Uri.parse(uri);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // After recreation the permission check and launch are skipped; the pending result still
        // arrives in onActivityResult.
        if (photoFile != null) {
            return;
        }
        // 声明了 CAMERA 权限的应用未获授权时，系统相机的 Intent 会抛 SecurityException
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            // The answer arrives in onPermissionsGranted or onPermissionsDenied below.
            EasyPermissions.requestPermissions(this, "拍照需要相机权限", REQUEST_PERMISSION_CAMERA, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            openCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial ends the page with no result set, which the caller receives as
        // RESULT_CANCELED.
        toast("未获得相机权限");
        finish();
    }

    private void openCamera() {
        // The millisecond timestamp gives each shot its own file name.
        photoFile = new File(new ImageManagerData(this).getImage_path(), "face_" + System.currentTimeMillis() + ".jpg");
        if (Build.VERSION.SDK_INT < 24) {
            outputUri = Uri.fromFile(photoFile);
        } else {
            try {
                outputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            } catch (Exception e) {
                // If insert fails, the camera starts without EXTRA_OUTPUT and savePhoto falls back
                // to the returned thumbnail.
                outputUri = null;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 没有输出位置时相机只回一张缩略图（extra "data"）
        if (outputUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        }
        try {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            toast("未找到相机");
            // No camera was started, so any MediaStore entry just inserted is removed before
            // leaving.
            deleteOutput();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        // savePhoto runs only on RESULT_OK; a cancelled shot goes straight to RESULT_CANCELED.
        if (resultCode == RESULT_OK && savePhoto(data)) {
            Intent result = new Intent();
            result.putExtra("ImageUri", Uri.fromFile(photoFile).toString());
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        // Runs for success and cancel alike, after the copy is done, so no temporary entry stays
        // behind.
        deleteOutput();
        finish();
    }

    /**
     * 把照片落到 photoFile；成功且非空返回 true
     */
    private boolean savePhoto(Intent data) {
        try {
            // With a content Uri the camera wrote to MediaStore and the bytes are copied out; with
            // a file Uri (below API 24) the camera wrote photoFile itself, so neither branch runs.
            if (outputUri != null && "content".equals(outputUri.getScheme())) {
                ImageSelectorActivity.copyUri(getContentResolver(), outputUri, photoFile);
            } else if (outputUri == null && data != null && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                OutputStream out = new FileOutputStream(photoFile);
                // Thumbnail path: the small bitmap is written as JPEG at quality 90.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checking the file rather than the branch covers all three paths; a missing or
        // zero-length file counts as failure.
        return photoFile.exists() && photoFile.length() > 0;
    }

    /**
     * MediaStore 中的临时条目用完即删，不留在相册
     */
    private void deleteOutput() {
        if (outputUri != null && "content".equals(outputUri.getScheme())) {
            try {
                getContentResolver().delete(outputUri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even for file Uris, so a second call deletes nothing.
        outputUri = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored only when set, which lets initView tell a first start from a recreation.
        if (photoFile != null) {
            outState.putString(KEY_FILE, photoFile.getAbsolutePath());
        }
        if (outputUri != null) {
            outState.putString(KEY_URI, outputUri.toString());
        }
    }
}
