/*
 * Launches the system camera for still photos and video, and points its output at a file on
 * external storage when storage is mounted. Below API 24 the file is passed as a file URI. From 24
 * on, a MediaStore row holding the file path is inserted and its content URI is passed instead.
 * The Activity photo overload builds a timestamped file and stores it in the static tempFile for
 * the result handler to read, while the Fragment overloads take the file from the caller. Results
 * return to the caller's onActivityResult under the request code it gave.
 */
package garlavan.com.monitorplatform.comment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import garlavan.com.monitorplatform.base.BaseApplication;

public class CameraUtil {

    public static final int PHOTO_REQUEST_CAREMA=1;// 拍照
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 2;
    /**
     * The last photo target chosen by openCamera(Activity, int), overwritten on each call. The
     * Fragment overloads never touch it because their parameter of the same name shadows it.
     */
    public static File tempFile;

    public static void openCamera(Activity activity,int Code){
        int apiVersion=android.os.Build.VERSION.SDK_INT;
        // The image capture action is used here, so the camera writes to the output extra and
        // returns a result.
        Intent mIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When storage is not mounted, no output location is set and the camera is still started.
        if (hasSdcard()) {
            // 指定调用相机拍照后照片的储存路径
            String fileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            tempFile=new File(Environment.getExternalStorageDirectory(),fileName+".jpg");
            // From API 24 a file URI cannot be handed to another app, so a MediaStore content URI
            // for the same path is used.
            if (apiVersion<24){
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
                Uri uri = BaseApplication.getMyApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        activity.startActivityForResult(mIntent,Code);
    }

    /**
     * Same flow as the Activity overload, but the caller owns and keeps the target file, so it can
     * read the photo from its own reference afterwards.
     */
    public static void openCamera(Fragment fragment, int Code, File tempFile ){
        int apiVersion=android.os.Build.VERSION.SDK_INT;
        Intent mIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            // 指定调用相机拍照后照片的储存路径
            if (apiVersion<24){
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
                Uri uri = BaseApplication.getMyApplication().
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        fragment.startActivityForResult(mIntent,Code);
    }

    /**
     * This matches the overload above: ACTION_IMAGE_CAPTURE, so the camera writes to the output
     * extra and returns after a single shot.
     */
    public static void openOneCamera(Fragment fragment, int Code, File tempFile ){
        int apiVersion=android.os.Build.VERSION.SDK_INT;
        Intent mIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            // 指定调用相机拍照后照片的储存路径
            if (apiVersion<24){
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
                Uri uri = BaseApplication.getMyApplication().
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        fragment.startActivityForResult(mIntent,Code);
    }
    public static void startToVideo(Activity activity) {
        int apiVersion=android.os.Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Both stay null when storage is unmounted, the directory cannot be made, or an
        // IOException is caught.
        Uri fileUri = null;
        File file=null;

        try{
            file=createMediaFile();
            // createMediaFile only builds a path and never creates the file; the camera app
            // creates it at that path.
            if (file != null) {
            fileUri=  Uri. fromFile(file);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
            // Below API 24 the file URI, which may be null, is put along with quality 1. From 24
            // on, a MediaStore row is added only when a file path exists.
            if (apiVersion<24){
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
            }else if (file != null){
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
                Uri uri = activity.getApplication(). getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        // The result always arrives with request code 2, whichever activity calls.
        activity.startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);

    }
    /**
     * Only the fully mounted state counts; read-only or absent storage returns false.
     */
    public static boolean hasSdcard(){
        String state= Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }else {
            return false;
        }
    }
    /** Create a File for saving an image or video */
    public static File createMediaFile() throws IOException {
        // Returns null rather than throwing when storage is missing or the folder cannot be
        // created, so callers must check for null.
        if (!hasSdcard()){
            return null;
        }

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES), "CameraVideos");
        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        String mediaName = "VID_"+ timeStamp;
        // Produces a path like Movies/CameraVideos/VID_<yyyyMMdd_HHmmss>.mp4 under public external
        // storage.
        String path = mediaStorageDir + File.separator + mediaName + ".mp4";
        mediaFile = new File(path);
        return mediaFile;
    }

}
