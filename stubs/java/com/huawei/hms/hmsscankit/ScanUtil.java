package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * Stand-in for HMS ScanKit's ScanUtil: starts the camera scanner for a result. The scanner is not
 * here; startScan starts the intent ACTION_SCAN (the code types under EXTRA_SCAN_TYPES), and
 * whatever answers it returns an HmsScan under RESULT.
 */
public class ScanUtil {

    public static final String ACTION_SCAN = "com.huawei.hms.scan.SCAN";
    public static final String EXTRA_SCAN_TYPES = "SCAN_TYPES";
    public static final String RESULT = "SCAN_RESULT";

    public static final int SUCCESS = 0;
    public static final int ERROR_NO_SCANNER = 1;

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(ACTION_SCAN);
        if (options != null) {
            intent.putExtra(EXTRA_SCAN_TYPES, options.scanTypes);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return SUCCESS;
        } catch (ActivityNotFoundException e) {
            return ERROR_NO_SCANNER;
        }
    }
}
