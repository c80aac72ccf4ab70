/*
 * Reads and writes the operation_list and addcar_list tables that Sqlite_Helper creates, copying
 * each row into a DeviceOperationBean or a DeviceAddCarBean. Every lookup and update finds rows by
 * the pair userid and truckId, and the is_ checks let a caller choose between insert and update
 * for that pair. Each method opens the database through the shared helper, does its work and
 * closes the database before returning. Write methods run inside a transaction that commits only
 * if setTransactionSuccessful is reached. Any exception is printed and the method returns its
 * starting value, -1 for inserts and 0 for updates.
 */
package garlavan.com.monitorplatform.util.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import garlavan.com.monitorplatform.base.BaseApplication;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.util.LogUtils;

/**
 * 实现增改查*/

public class Sqlite_DbUtil {

    /**
     * Created lazily: getInstance builds it on the first call and returns the same object on every
     * later call.
     */
    private static Sqlite_DbUtil dbUtil = null;
    /**
     * One helper per instance; the first getReadableDatabase or getWritableDatabase call through
     * it runs table creation or upgrade.
     */
    private Sqlite_Helper helper;

    public static Sqlite_DbUtil getInstance(){
        if(dbUtil==null){
            dbUtil = new Sqlite_DbUtil();
        }
        return dbUtil;
    }

    public Sqlite_DbUtil(){
        // The context comes from BaseApplication rather than from a caller, which is why the
        // constructor takes no arguments.
        helper = new Sqlite_Helper(BaseApplication.getMyApplication());
    }

    /**
     * 判断现场故障处理表
     * @param userid
     * @param truckId
     * @return boolean
     */
    public boolean is_DeviceOperationBean(String userid, String truckId) {

        // True when at least one row matches both userid and truckId; several matching rows also
        // give true.
        boolean result = false;

        SQLiteDatabase db = helper.getReadableDatabase();
        String whereClause = "userid=? and truckId=?";
        // Only the two key columns are selected, since the method only needs to know whether a row
        // exists.
        Cursor cursor = db.query(table_DeviceOperationBean, new String[] {"userid", "truckId"}, whereClause, new String[] {userid, truckId}, null, null, null);
        // On a new cursor, moveToNext moves to the first row, so it returns false only when the
        // query matched nothing.
        if (cursor != null && cursor.moveToNext()) {
            result = true;
            db.close();
            return result;
        }
        db.close();
        return result;
    }

    /**
     * 现场故障处理表
     * @param userid
     * @param truckId
     * @return DeviceOperationBean
     */
    public DeviceOperationBean getDeviceOperationBean(String userid, String truckId) {

        // Stays null only if the bean is never created, that is, the cursor is null or the query
        // throws. When no row matches, a bean with every field null is returned.
        DeviceOperationBean item = null;

        SQLiteDatabase db = helper.getReadableDatabase();
        db.beginTransaction();  //手动设置开始事务
        try {
            //操作数据表的代码
            String whereClause = "userid=? and truckId=?";
            Cursor c = db.query(table_DeviceOperationBean, null, whereClause, new String[] {userid, truckId}, null, null, null);
            if (c != null) {
                item = new DeviceOperationBean();
                // If several rows match, each one overwrites the same bean, so the values of the
                // last row read are returned.
                while (c.moveToNext()) {
                    // getColumnIndex finds columns by name, so these literals must equal the
                    // column names declared in Sqlite_Helper.
                    item.setTruckId(c.getString(c.getColumnIndex("truckId")));
                    item.setUseid(c.getString(c.getColumnIndex("userid")));
                    item.setBarcodes(c.getString(c.getColumnIndex("barcodes")));
                    item.setExceptionType(c.getString(c.getColumnIndex("exceptionType")));
                    item.setExceptionReason(c.getString(c.getColumnIndex("exceptionReason")));
                    item.setSolutions(c.getString(c.getColumnIndex("solutions")));
                    item.setReasonInput(c.getString(c.getColumnIndex("reasonInput")));
                    item.setSolutionsInput(c.getString(c.getColumnIndex("solutionsInput")));
                    item.setImageUrlCar(c.getString(c.getColumnIndex("imageUrlCar")));
                    item.setImageUrlProblem(c.getString(c.getColumnIndex("imageUrlProblem")));
                    item.setImageUrlSticky(c.getString(c.getColumnIndex("imageUrlSticky")));
                    item.setImageUrlBarcodes(c.getString(c.getColumnIndex("imageUrlBarcodes")));
                    item.setImageUrlAfter(c.getString(c.getColumnIndex("imageUrlAfter")));
                    item.setImageUrlOther(c.getString(c.getColumnIndex("imageUrlOther")));
                    item.setRemark(c.getString(c.getColumnIndex("remark")));
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();  //结束事务
        }
        db.close();
        return item;
    }

    public long insert_DeviceOperationBean(DeviceOperationBean bean) {
        // db.insert also returns -1 on failure, so the caller gets -1 whether the insert failed or
        // an exception was caught.
        long result = -1;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();  //手动设置开始事务
        try {
            //操作数据表的代码
            ContentValues values = new ContentValues();
            // A null getter value is stored as SQL NULL. Both key columns are written here, unlike
            // in the updates.
            values.put("truckId", bean.getTruckId());
            values.put("userid", bean.getUseid());
            values.put("barcodes", bean.getBarcodes());
            values.put("exceptionType", bean.getExceptionType());
            values.put("exceptionReason", bean.getExceptionReason());
            values.put("solutions", bean.getSolutions());
            values.put("reasonInput", bean.getReasonInput());
            values.put("solutionsInput", bean.getSolutionsInput());
            values.put("imageUrlCar", bean.getImageUrlCar());
            values.put("imageUrlProblem", bean.getImageUrlProblem());
            values.put("imageUrlSticky", bean.getImageUrlSticky());
            values.put("imageUrlBarcodes", bean.getImageUrlBarcodes());
            values.put("imageUrlAfter", bean.getImageUrlAfter());
            values.put("imageUrlOther", bean.getImageUrlOther());
            values.put("remark", bean.getRemark());

            // Returns the new row's _id. The table declares no unique constraint on userid and
            // truckId, so each call adds a row even for a pair that already has one.
            result = db.insert(table_DeviceOperationBean, null, values);
            //让上面的sql语句执行成功
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The transaction commits only if setTransactionSuccessful ran; if insert threw, it
            // rolls back.
            db.endTransaction();  //手动提交事务
        }
        db.close();
        LogUtils.logm("添加====" + result);
        return result;
    }

    /**根据id修改数据，返回影响的行数*/
    public int update_DeviceOperationBean(DeviceOperationBean bean, String truckId) {
        // Stays 0 both when no row matched and when an exception was caught, so a 0 result does
        // not tell the two cases apart.
        int update_result = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();  //手动设置开始事务
        try {
            //操作数据表的代码
            ContentValues values = new ContentValues();

            // Writes all text columns and all six image columns from the bean, so a null image
            // path in the bean clears that column. truckId and userid are not put, so the key
            // columns keep their values.
            values.put("barcodes", bean.getBarcodes());
            values.put("exceptionType", bean.getExceptionType());
            values.put("exceptionReason", bean.getExceptionReason());
            values.put("solutions", bean.getSolutions());
            values.put("reasonInput", bean.getReasonInput());
            values.put("solutionsInput", bean.getSolutionsInput());
            values.put("imageUrlCar", bean.getImageUrlCar());
            values.put("imageUrlProblem", bean.getImageUrlProblem());
            values.put("imageUrlSticky", bean.getImageUrlSticky());
            values.put("imageUrlBarcodes", bean.getImageUrlBarcodes());
            values.put("imageUrlAfter", bean.getImageUrlAfter());
            values.put("imageUrlOther", bean.getImageUrlOther());
            values.put("remark", bean.getRemark());

            String whereClause = "userid=? and truckId=?";
            // The userid argument comes from the logged-in user through ToolsUtil, not from the
            // bean, so the bean's useid has no effect on which row is changed.
            update_result = db.update(table_DeviceOperationBean, values, whereClause, new String[]{ToolsUtil.getUser().getUserId(), truckId});
            //让上面的sql语句执行成功
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();  //手动提交事务
        }
        db.close();
        LogUtils.logm("修改数据库(全部数据)====" + update_result);
        return update_result;
    }

    /**根据id修改数据，返回影响的行数*/
    public int update_DeviceOperationBean_Text(DeviceOperationBean bean, String truckId) {
        int update_result = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();  //手动设置开始事务
        try {
            //操作数据表的代码
            ContentValues values = new ContentValues();

            // Same as the full update except that the six image columns are left alone, so paths
            // saved by update_DeviceOperationBean_Image survive a text save.
            values.put("barcodes", bean.getBarcodes());
            values.put("exceptionType", bean.getExceptionType());
            values.put("exceptionReason", bean.getExceptionReason());
            values.put("solutions", bean.getSolutions());
            values.put("reasonInput", bean.getReasonInput());
            values.put("solutionsInput", bean.getSolutionsInput());
            values.put("remark", bean.getRemark());

            String whereClause = "userid=? and truckId=?";
            update_result = db.update(table_DeviceOperationBean, values, whereClause, new String[]{ToolsUtil.getUser().getUserId(), truckId});
            //让上面的sql语句执行成功
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();  //手动提交事务
        }
        db.close();
        LogUtils.logm("修改数据库文本====" + update_result);
        return update_result;
    }

    /**
     * 根据id修改数据，返回影响的行数
     * @param position
     * @param path
     * @param truckId
     */
    public int update_DeviceOperationBean_Image(int position, String path, String truckId) {
        int update_result = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();  //手动设置开始事务
        try {
            //操作数据表的代码
            ContentValues values = new ContentValues();

            // Maps the position to a single image column, for example position 2 writes
            // imageUrlAfter. Any other position leaves values empty, Android's update throws
            // IllegalArgumentException on empty values, and the catch leaves the result at 0.
            switch (position) {
                case 0:
                    values.put("imageUrlCar", path);
                    break;
                case 1:
                    values.put("imageUrlProblem", path);
                    break;
                case 2:
                    values.put("imageUrlAfter", path);
                    break;
                case 3:
                    values.put("imageUrlOther", path);
                    break;
                case 4:
                    values.put("imageUrlSticky", path);
                    break;
                case 5:
                    values.put("imageUrlBarcodes", path);
                    break;
            }

            String whereClause = "userid=? and truckId=?";
            // Only the chosen image column changes; the other columns of the matching row keep
            // their stored values.
            update_result = db.update(table_DeviceOperationBean, values, whereClause, new String[]{ToolsUtil.getUser().getUserId(), truckId});
            //让上面的sql语句执行成功
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();  //手动提交事务
        }
        db.close();
        LogUtils.logm("修改数据库图片====" + update_result);
        return update_result;
    }

    /**添加*/
    public long insert_DeviceAddCarBean(DeviceAddCarBean bean) {
        // Stays -1 when the insert fails or throws.
        long result = -1;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();  //手动设置开始事务
        try {
            //操作数据表的代码
            ContentValues values = new ContentValues();
            // The column names are lowercase for licenseplate, simno, framenumber and
            // imageurl_device, to match Sqlite_Helper, even though the bean getters use other
            // casing.
            values.put("truckId", bean.getTruckId());
            values.put("userid", bean.getUserid());
            values.put("barcodes", bean.getBarcodes());
            values.put("licenseplate", bean.getLicensePlate());
            values.put("imei", bean.getImei());
            values.put("simno", bean.getSimNo());
            values.put("framenumber", bean.getFrameNumber());
            values.put("imageUrl0", bean.getImageUrl0());
            values.put("imageUrl1", bean.getImageUrl1());
            values.put("imageUrl2", bean.getImageUrl2());
            values.put("imageUrl3", bean.getImageUrl3());
            values.put("imageUrl4", bean.getImageUrl4());
            values.put("imageUrl5", bean.getImageUrl5());
            values.put("imageUrl6", bean.getImageUrl6());
            values.put("imageUrl7", bean.getImageUrl7());
            values.put("imageurl_device", bean.getImageUrl_device());

            // Each call adds a row. is_DeviceAddCarBean reports whether the current userid and
            // truckId pair already has one.
            result = db.insert(table_DeviceAddCarBean, null, values);
            //让上面的sql语句执行成功
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();  //手动提交事务
        }
        db.close();
        LogUtils.logm("添加现场装车====" + result);
        return result;
    }

    /**根据id修改数据，返回影响的行数*/
    public int update_DeviceAddCarBean(DeviceAddCarBean bean, String truckId) {
        int update_result = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();  //手动设置开始事务
        try {
            //操作数据表的代码
            ContentValues values = new ContentValues();

            // Full update: all five text columns and all nine image columns are overwritten from
            // the bean. The two key columns stay unchanged.
            values.put("barcodes", bean.getBarcodes());
            values.put("licenseplate", bean.getLicensePlate());
            values.put("imei", bean.getImei());
            values.put("simno", bean.getSimNo());
            values.put("framenumber", bean.getFrameNumber());
            values.put("imageUrl0", bean.getImageUrl0());
            values.put("imageUrl1", bean.getImageUrl1());
            values.put("imageUrl2", bean.getImageUrl2());
            values.put("imageUrl3", bean.getImageUrl3());
            values.put("imageUrl4", bean.getImageUrl4());
            values.put("imageUrl5", bean.getImageUrl5());
            values.put("imageUrl6", bean.getImageUrl6());
            values.put("imageUrl7", bean.getImageUrl7());
            values.put("imageurl_device", bean.getImageUrl_device());

            String whereClause = "userid=? and truckId=?";
            // As in the other updates, the row is matched on the logged-in user's id and the given
            // truckId.
            update_result = db.update(table_DeviceAddCarBean, values, whereClause, new String[]{ToolsUtil.getUser().getUserId(), truckId});
            //让上面的sql语句执行成功
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();  //手动提交事务
        }
        db.close();
        LogUtils.logm("修改数据库现场装车(全部数据)====" + update_result);
        return update_result;
    }

    /**根据id修改数据，返回影响的行数*/
    public int update_DeviceAddCarBean_Text(DeviceAddCarBean bean, String truckId) {
        int update_result = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();  //手动设置开始事务
        try {
            //操作数据表的代码
            ContentValues values = new ContentValues();

            // Only the five text columns are written, so image paths stored by
            // update_DeviceAddCarBean_Image are kept.
            values.put("barcodes", bean.getBarcodes());
            values.put("licenseplate", bean.getLicensePlate());
            values.put("imei", bean.getImei());
            values.put("simno", bean.getSimNo());
            values.put("framenumber", bean.getFrameNumber());

            String whereClause = "userid=? and truckId=?";
            update_result = db.update(table_DeviceAddCarBean, values, whereClause, new String[]{ToolsUtil.getUser().getUserId(), truckId});
            //让上面的sql语句执行成功
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();  //手动提交事务
        }
        db.close();
        LogUtils.logm("修改数据库现场装车(输入框)====" + update_result);
        return update_result;
    }

    /**根据id修改数据，返回影响的行数*/
    public int update_DeviceAddCarBean_Image(int position, String path, String truckId) {
        int update_result = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();  //手动设置开始事务
        try {
            //操作数据表的代码
            ContentValues values = new ContentValues();

            // Positions 0 to 7 map to imageUrl0 through imageUrl7, and 20 maps to imageurl_device.
            // Positions 8 to 19 and any other value write nothing, so the update throws on the
            // empty values and the method returns 0.
            switch (position) {
                case 0:
                    values.put("imageUrl0", path);
                    break;
                case 1:
                    values.put("imageUrl1", path);
                    break;
                case 2:
                    values.put("imageUrl2", path);
                    break;
                case 3:
                    values.put("imageUrl3", path);
                    break;
                case 4:
                    values.put("imageUrl4", path);
                    break;
                case 5:
                    values.put("imageUrl5", path);
                    break;
                case 6:
                    values.put("imageUrl6", path);
                    break;
                case 7:
                    values.put("imageUrl7", path);
                    break;
                case 20:
                    values.put("imageurl_device", path);
                    break;
            }

            String whereClause = "userid=? and truckId=?";
            update_result = db.update(table_DeviceAddCarBean, values, whereClause, new String[]{ToolsUtil.getUser().getUserId(), truckId});
            //让上面的sql语句执行成功
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();  //手动提交事务
        }
        db.close();
        LogUtils.logm("修改数据库现场装车(单张图片)====" + update_result);
        return update_result;
    }

    /**判断车辆是否存在表内*/
    public boolean is_DeviceAddCarBean(String userid, String truckId) {

        // Same existence check as is_DeviceOperationBean, run against addcar_list.
        boolean result = false;

        SQLiteDatabase db = helper.getReadableDatabase();
        String whereClause = "userid=? and truckId=?";
        Cursor cursor = db.query(table_DeviceAddCarBean, new String[] {"userid", "truckId"}, whereClause, new String[] {userid, truckId}, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
            result = true;
            db.close();
            return result;
        }
        db.close();
        return result;
    }

    /**得到车辆详细信息*/
    public DeviceAddCarBean getDeviceAddCarBean(String userid, String truckId) {

        // As in getDeviceOperationBean, a miss returns a bean with null fields, and when several
        // rows match the last row read wins.
        DeviceAddCarBean item = null;

        SQLiteDatabase db = helper.getReadableDatabase();
        db.beginTransaction();  //手动设置开始事务
        try {
            //操作数据表的代码
            String whereClause = "userid=? and truckId=?";
            Cursor c = db.query(table_DeviceAddCarBean, null, whereClause, new String[] {userid, truckId}, null, null, null);
            if (c != null) {
                item = new DeviceAddCarBean();
                while (c.moveToNext()) {
                    item.setUserid(c.getString(c.getColumnIndex("userid")));
                    item.setBarcodes(c.getString(c.getColumnIndex("barcodes")));
                    item.setLicensePlate(c.getString(c.getColumnIndex("licenseplate")));
                    item.setImei(c.getString(c.getColumnIndex("imei")));
                    item.setSimNo(c.getString(c.getColumnIndex("simno")));
                    item.setFrameNumber(c.getString(c.getColumnIndex("framenumber")));
                    item.setImageUrl0(c.getString(c.getColumnIndex("imageUrl0")));
                    item.setImageUrl1(c.getString(c.getColumnIndex("imageUrl1")));
                    item.setImageUrl2(c.getString(c.getColumnIndex("imageUrl2")));
                    item.setImageUrl3(c.getString(c.getColumnIndex("imageUrl3")));
                    item.setImageUrl4(c.getString(c.getColumnIndex("imageUrl4")));
                    item.setImageUrl5(c.getString(c.getColumnIndex("imageUrl5")));
                    item.setImageUrl6(c.getString(c.getColumnIndex("imageUrl6")));
                    item.setImageUrl7(c.getString(c.getColumnIndex("imageUrl7")));
                    item.setImageUrl_device(c.getString(c.getColumnIndex("imageurl_device")));
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();  //结束事务
        }
        db.close();
        return item;
    }


    /**
     * 现场故障处理表
     */
    private static final String table_DeviceOperationBean = "operation_list";

    /**
     * 现场装车表
     */
    private static final String table_DeviceAddCarBean = "addcar_list";

}
