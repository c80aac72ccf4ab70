/*
 * Holds the SQLite table and column names as shared string constants, so every place that reads
 * them spells each name the same way.
 */
package garlavan.com.monitorplatform.util.sqlite;

/**
 * Sqlite表常量
 */

public class Sqlite_Key {
    /**
     * These are static final String literals, so Java copies their values into any class that
     * reads them at compile time; renaming one means recompiling those classes and migrating
     * existing tables.
     */
    public static final String ID = "_id";
    public static final String userid = "userid";
    public static final String licenseplate = "licenseplate";
    public static final String imei="imei";
    public static final String simno = "simno";
    public static final String remark = "remark";
    public static final String truckId ="truckId";
    public static final String framenumber = "framenumber";
    public static final String imageurl_device = "imageurl_device";
    public static final String exceptionType ="exceptionType";
    /**
     * The eight numbered image columns run from imageUrl0 to imageUrl7; a ninth slot needs both a
     * new constant here and a new column.
     */
    public static final String imageUrl0 ="imageUrl0";
    public static final String imageUrl1 ="imageUrl1";
    public static final String imageUrl2 ="imageUrl2";
    public static final String imageUrl3 ="imageUrl3";
    public static final String imageUrl4 ="imageUrl4";
    public static final String imageUrl5 ="imageUrl5";
    public static final String imageUrl6 ="imageUrl6";
    public static final String imageUrl7 ="imageUrl7";

    public static final String barcodes ="barcodes";
    public static final String solutions ="solutions";
    public static final String exceptionReason ="exceptionReason";
    public static final String reasonInput ="reasonInput";
    public static final String solutionsInput ="solutionsInput";
    /**
     * Only these two constants name tables rather than columns, marked by the Tabname_ prefix.
     */
    public static final String Tabname_operationlist ="operation_list";
    public static final String Tabname_addcarlist ="addcar_list";
    /**
     * Here image URL columns are split by photo category instead of by index.
     */
    public static final String imageUrlCar ="imageUrlCar";// 车辆
    public static final String imageUrlOther ="imageUrlOther";
    public static final String imageUrlBarcodes ="imageUrlBarcodes";
    public static final String imageUrlSticky ="imageUrlSticky";
    public static final String imageUrlProblem ="imageUrlProblem";
    public static final String imageUrlAfter ="imageUrlAfter";


}
