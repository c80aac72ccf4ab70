/*
 * Creates and migrates the local SQLite file devicetruck.db, which holds the addcar_list and
 * operation_list tables that Sqlite_DbUtil reads and writes. SQLiteOpenHelper calls onCreate when
 * the file has no schema yet, and onUpgrade when the stored version is below DB_VERSION; both run
 * on the first getReadableDatabase or getWritableDatabase call. The column-name constants here
 * must stay equal to the string literals Sqlite_DbUtil uses, because that class does not refer to
 * these constants.
 */
package garlavan.com.monitorplatform.util.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import garlavan.com.monitorplatform.util.LogUtils;

public class Sqlite_Helper extends SQLiteOpenHelper {

    public static final String DB_NAME = "devicetruck.db";
    /**
     * Raising this value triggers onUpgrade on existing files. A database already at 5 matches no
     * case in onUpgrade, so any new version needs its own case there.
     */
    public static final int DB_VERSION = 5;

    public Sqlite_Helper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }


    /**
     * Runs once for a file with no schema, building both tables at the version 5 layout in one
     * pass.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // addcar_list   表示设备到车表的变量集合
        String addcar_list = "create table if not exists " + table_DeviceAddCarBean + "(_id integer primary key autoincrement," +

                addcar_truckId + " text," +
                addcar_userid + " text," +
                addcar_barcodes + " text," +
                addcar_licenseplate + " text," +
                addcar_imei + " text," +
                addcar_simno + " text," +
                addcar_framenumber + " text," +

                addcar_imageUrl0 + " text," +
                addcar_imageUrl1 + " text," +
                addcar_imageUrl2 + " text," +
                addcar_imageUrl3 + " text," +
                addcar_imageUrl4 + " text," +
                addcar_imageUrl5 + " text," +
                addcar_imageUrl6 + " text," +
                addcar_imageUrl7 + " text," +
                addcar_imageurl_device + " text)";
        // Every column is text, with an autoincrement _id key. No unique constraint is declared,
        // so the same userid and truckId pair can appear in several rows.
        db.execSQL(addcar_list);


        // operation_list   表示车现场故障处理表的变量集合
        String operation_list = "create table if not exists " + table_DeviceOperationBean + "(_id integer primary key autoincrement," +

                COL_LIST_TRUCKID + " text," +
                COL_LIST_USERID + " text," +
                exceptionType + " text," +
                exceptionReason + " text," +
                solutions + " text," +
                COL_LIST_BARCODES + " text," +

                imageUrlCar + " text," +
                imageUrlProblem + " text," +
                imageUrlSticky + " text," +
                imageUrlBarcodes + " text," +
                imageUrlAfter + " text," +
                imageUrlOther + " text," +

                reasonInput + " text," +
                solutionsInput + " text," +
                remark + " text)";
        // New databases get reasonInput and solutionsInput here, so onUpgrade needs to add them
        // only for versions 1 to 4.
        db.execSQL(operation_list);

        LogUtils.logm("#############数据库创建了 onCreate##############:5");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.logm("数据库升级了 oldVersion:" + oldVersion);
        // Versions 1 to 4 are migrated: they get the two input columns.
        switch (oldVersion) {
            // The cases fall through, so any starting version from 1 to 4 runs the same two ALTER
            // statements once; for example, an upgrade from 2 to 5 adds both columns.
            case 1:
            case 2:
            case 3:
            case 4:
                // Both statements share one try block. If the first one throws, for instance
                // because the column already exists, the second is skipped and the error is only
                // printed.
                try {
                    db.execSQL("Alter table " + table_DeviceOperationBean + " add column " + reasonInput + " TEXT ");
                    db.execSQL("Alter table " + table_DeviceOperationBean + " add column " + solutionsInput + " TEXT ");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;
        }
        LogUtils.logm("#############数据库升级了##############:5");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper's default downgrade throws SQLiteException, so opening a file whose
        // stored version is higher than 5 fails at this call.
        super.onDowngrade(db, oldVersion, newVersion);
        LogUtils.logm("#############数据库降级了##############：5");
    }


    /**
     * addcar_list   表示设备到车表的变量集合
     */
    private static final String table_DeviceAddCarBean = "addcar_list";

    /**
     * These names match the literals that Sqlite_DbUtil passes to ContentValues and
     * getColumnIndex; renaming a column here alone would make its queries miss that column.
     */
    private static final String addcar_truckId = "truckId";           // 车辆id
    private static final String addcar_userid = "userid";
    private static final String addcar_barcodes = "barcodes";              //车辆识别码


    // 证件资料
    private static final String addcar_licenseplate = "licenseplate";                   //车牌号
    private static final String addcar_imei = "imei";                   // IMEI
    private static final String addcar_simno = "simno";                 //SIM卡号
    private static final String addcar_framenumber = "framenumber";                 //车架号

    /**
     * Positions 0 to 7 in update_DeviceAddCarBean_Image write to imageUrl0 through imageUrl7.
     */
    private static final String addcar_imageUrl0 = "imageUrl0";                 //街景
    private static final String addcar_imageUrl1 = "imageUrl1";                 //左侧
    private static final String addcar_imageUrl2 = "imageUrl2";                 //右侧
    private static final String addcar_imageUrl3 = "imageUrl3";                 //车头前
    private static final String addcar_imageUrl4 = "imageUrl4";                 //车头后
    private static final String addcar_imageUrl5 = "imageUrl5";                 //车尾前
    private static final String addcar_imageUrl6 = "imageUrl6";                 //车尾后
    private static final String addcar_imageUrl7 = "imageUrl7";                 //车身码

    //装车状态//
    private static final String addcar_imageurl_device = "imageurl_device";                 //设备正面


    /**
     * operation_list   表示车现场故障处理表的变量集合
     */
    private static final String table_DeviceOperationBean = "operation_list";

    /**
     * Both tables are keyed by userid together with truckId in every query Sqlite_DbUtil runs.
     */
    private static final String COL_LIST_TRUCKID = "truckId";           // 车辆id
    private static final String COL_LIST_USERID = "userid";

    private static final String COL_LIST_BARCODES = "barcodes";              //车辆识别码


    private static final String exceptionType = "exceptionType";           // 异常类型
    private static final String exceptionReason = "exceptionReason";             // 异常原因
    private static final String solutions = "solutions";                     // 处理方式

    /**
     * Each image column holds one path string, written by the full update or by the single-image
     * update.
     */
    private static final String imageUrlCar = "imageUrlCar";                 //车图
    private static final String imageUrlProblem = "imageUrlProblem";                 //问题处图
    private static final String imageUrlSticky = "imageUrlSticky";                 //贴图
    private static final String imageUrlBarcodes = "imageUrlBarcodes";                 //贴条码图
    private static final String imageUrlAfter = "imageUrlAfter";                 //处理后图
    private static final String imageUrlOther = "imageUrlOther";                 //其他图

    /**
     * Older databases get these two columns only through onUpgrade, for versions 1 to 4.
     */
    private static final String reasonInput = "reasonInput";                 //原因输入
    private static final String solutionsInput = "solutionsInput";                 //解决方案输入

    private static final String remark = "remark";                 //备注

}
