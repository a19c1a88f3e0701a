/*
 * Keeps the app's local data in one SQLite database of three tables, for main settings, devices
 * and per-setting device settings, each keyed by an autoincrement integer. Every table gets
 * insert, fetch one by key, fetch all into a list, count, update by key, and delete one or all.
 * Records go in as ContentValues filled from getters and come out as new record objects filled
 * from cursor columns by position, so column order in the CREATE statements and the read code must
 * stay in step. Raising DATABASE_VERSION drops all three tables and recreates them empty.
 */
package com.mobile.jamian.home;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * SQLiteOpenHelper to CRUD locally saved data
 */

public class SQLiteHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 12;

    /**
     * Log tag for the messages written by onCreate, addSetting and getAllSettings.
     */
    private static final String TAG = "12345";                         //TAG to log Details

    // Database Name
    public static final String DATABASE_NAME = "HomeIOT.db";

    // Table names
    private static final String MAIN_SETTINGS_TABLE = "mainsettings";  //For Settings
    private static final String DEVICES_TABLE = "devicestable";        //For Devices
    private static final String DEVICES_SETTINGS_TABLE = "devicessettingstable"; //For Device settings

    // Setting Table Columns names
    private static final String SETTINGS_ID = "settingsid";
    private static final String SETT_TITLE_1 = "settingstitle";
    private static final String SETT_TITLE_2 = "settingdesc";
    /**
     * Holds the connected devices as one string; the main settings adapter splits it on commas to
     * label each row with a device count.
     */
    private static final String SETT_DEVICES_CONN = "devicesconnected";
    private static final String IMAGE_ID = "imageid";
    private static final String SETTINGS_DEV_ID = "settingsdevid";

    // Device Table Columns names
    private static final String DEVICE_ID = "deviceid";
    private static final String DEVICE_TITLE = "devicetitle";
    private static final String DEVICE_ICON_ID = "deviceicon";
    private static final String DEVICE_BACKGROUND_ID="devicebgid";
    private static final String DEVICE_SETTINGS = "devicesettings";
    private static final String DEVICE_ADDED_TO_APP = "deviceaddedtoapp";
    private static final String DEVICES_DEFAULT_SETT = "devicedefaultsettings";

    // DeviceSettings Table Columns names
    //includes settingsdeviceid
    //every device settings have unique setting id
    private static final String SETTINGS_DEVICE_ID = "settingsdeviceid";
    /**
     * Declared UNIQUE in the table, so no two device-setting rows can share this value.
     */
    private static final String SETTINGS_ID_DEV = "settingsiddev";
    private static final String EACH_DEVICE_IDS="eachdevicesid";
    private static final String EACH_DEVICES_SETTINGS = "eachdevicessettings";
    private static final String EACH_DEVICES_ICON_ID="eachdevicesiconid";


    private Context context;
    /**
     * No file is opened here; SQLiteOpenHelper creates or upgrades the database on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public SQLiteHelper(Context context){

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Kept so resetDatabase can delete the database file.
        this.context=context;

    }
    /**
     * Runs only when the database file does not exist yet, and again from onUpgrade; it creates
     * the three tables with no rows in them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.d(TAG, "onCreate:  NEW DATABASE"+DATABASE_VERSION);


        //CREATE TABLE SETTING
        String CREATE_SETTINGS_TABLE = "CREATE TABLE " + MAIN_SETTINGS_TABLE + "("
                + SETTINGS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + SETT_TITLE_1
                + " TEXT," + SETT_TITLE_2 + " TEXT," + SETT_DEVICES_CONN + " TEXT,"
                + IMAGE_ID +" INTEGER,"+SETTINGS_DEV_ID+" INTEGER)";

                // AUTOINCREMENT keeps SQLite from handing out the id of a deleted row again, so
                // new settings get ids above any used before.
                db.execSQL(CREATE_SETTINGS_TABLE);


        //CREATE TABLE DEVICES
        String CREATE_DEVICES_TABLE = "CREATE TABLE " + DEVICES_TABLE + " ("
                + DEVICE_ID+ " INTEGER PRIMARY KEY AUTOINCREMENT," + DEVICE_TITLE
                + " TEXT," + DEVICE_ICON_ID + " INTEGER,"+ DEVICE_BACKGROUND_ID + " INTEGER,"
                + DEVICE_SETTINGS + " TEXT," + DEVICES_DEFAULT_SETT +" TEXT,"
                + DEVICE_ADDED_TO_APP+" INTEGER)";

        // Column order here fixes the SELECT * indexes that getAllDevices reads: 0 id, 1 title, 2
        // icon, 3 background, 4 settings, 5 default setting, 6 added-to-app flag.
        db.execSQL(CREATE_DEVICES_TABLE);

        //CREATE TABLE DEVICESSETTINGS
        String CREATE_DEVICES_SETTINGS_TABLE = "CREATE TABLE " + DEVICES_SETTINGS_TABLE + " ("
                + SETTINGS_DEVICE_ID+ " INTEGER PRIMARY KEY AUTOINCREMENT," + SETTINGS_ID_DEV
                + " INTEGER UNIQUE," + EACH_DEVICE_IDS + " TEXT," + EACH_DEVICES_SETTINGS +" TEXT,"
                + EACH_DEVICES_ICON_ID+" TEXT)";

        // Column 0 is the table's own key and column 1, SETTINGS_ID_DEV, is unique; the device
        // ids, settings and icon ids are all stored as TEXT.
        db.execSQL(CREATE_DEVICES_SETTINGS_TABLE);
    }

    /**
     * No data is carried between versions: every stored row is lost and the tables come back
     * empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Dropping older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + MAIN_SETTINGS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DEVICES_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DEVICES_SETTINGS_TABLE);

        // Create tables again
        onCreate(db);
    }
    /**
     * Removes the whole database file rather than emptying the tables one by one.
     */
    public void resetDatabase(){
        context.deleteDatabase(DATABASE_NAME);

    }
    //---------------------------------------------------------------------------------------------
    //
    //-------------------------------SETTINGS_TABLE------------------------------------------------
    public void addSetting(Pojo_main_settings setting) {

        // The connection is closed once the insert is done; the next getWritableDatabase call
        // opens a new one.
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d(TAG, "addSetting: ");
        // SETTINGS_ID is left out so SQLite assigns the next key, and the row id that insert
        // returns is not passed back to the caller.
        ContentValues values = new ContentValues();

        values.put(SETT_TITLE_1, setting.getSettings_title()); // Setting Name 1
        values.put(SETT_TITLE_2, setting.getSettings_desc()); // Setting Name 2
        values.put(SETT_DEVICES_CONN, setting.getSettings_devices_connected());
        values.put(IMAGE_ID,setting.getSettings_thumbnail());
        values.put(SETTINGS_DEV_ID,setting.getSettings_dev_id());

        // Inserting Row
        db.insert(MAIN_SETTINGS_TABLE, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Looks up one row by primary key. The id must exist: with no match, moveToFirst leaves the
     * cursor before the first row and the getString call below throws.
     */
    public Pojo_main_settings getSetting(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(MAIN_SETTINGS_TABLE, new String[] { SETTINGS_ID,
                        SETT_TITLE_1, SETT_TITLE_2 , SETT_DEVICES_CONN,IMAGE_ID,SETTINGS_DEV_ID}, SETTINGS_ID+ "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Constructor arguments come in a different order from the projection: title, description,
        // devices string, image id, then id (column 0) and device-settings id (column 5).
        Pojo_main_settings setting = new Pojo_main_settings(cursor.getString(1),
                cursor.getString(2),cursor.getString(3),cursor.getInt(4),cursor.getInt(0),cursor.getInt(5));
        cursor.close();
        // return setting
        return setting;
    }

    // get all Settings
    public ArrayList<Pojo_main_settings> getAllSettings() {
        // An empty table gives an empty list, since moveToFirst then returns false and the loop
        // never runs.
        ArrayList<Pojo_main_settings> settingsList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + MAIN_SETTINGS_TABLE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Log.d(TAG, "getAllSettings: "+cursor.getString(1));
                Pojo_main_settings setting = new Pojo_main_settings();
                // SELECT * returns columns in CREATE order, so index 0 is the id and 4 the image
                // id; both integer columns are read as text and parsed back with parseInt.
                setting.setSettings_id(Integer.parseInt(cursor.getString(0)));
                setting.setSettings_title(cursor.getString(1));
                setting.setSettings_desc(cursor.getString(2));
                setting.setSettings_devices_connected(cursor.getString(3));
                setting.setSettings_thumbnail(Integer.parseInt(cursor.getString(4)));
                // Adding setting to list
                settingsList.add(setting);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return setting list
        return settingsList;
    }

    // Getting Setttings Count
    public int getSettingsCount() {
        // Counts by fetching every row and taking the cursor's row count; an empty table gives 0.
        String countQuery = "SELECT  * FROM " + MAIN_SETTINGS_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    // Updating single setting
    public int updateSetting(Pojo_main_settings setting) {

        // Rewrites every column of the row whose key equals the record's id, the key itself
        // included with the same value. Returns the number of rows changed, 0 when no row has that
        // id.
        SQLiteDatabase db  = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(SETTINGS_ID, setting.getSettings_id());
        values.put(SETT_TITLE_1, setting.getSettings_title());
        values.put(SETT_TITLE_2, setting.getSettings_desc());
        values.put(SETT_DEVICES_CONN,setting.getSettings_devices_connected());
        values.put(IMAGE_ID,setting.getSettings_thumbnail());
        values.put(SETTINGS_DEV_ID,setting.getSettings_dev_id());

        // updating row
        return db.update(MAIN_SETTINGS_TABLE, values, SETTINGS_ID + " = ?",
                new String[] { String.valueOf(setting.getSettings_id()) });
    }

    // Deleting single setting
    public void deleteSetting(int id) {
        // An id with no row deletes nothing and raises no error.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(MAIN_SETTINGS_TABLE, SETTINGS_ID + " = ?",
                new String[] { String.valueOf(id) });
        db.close();
    }

    public void deleteAllSettings(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the table but keeps it and its AUTOINCREMENT counter, so rows added later get
        // ids above the highest one used before.
        db.execSQL("delete from "+MAIN_SETTINGS_TABLE);
        db.close();
    }
//---------------------------------------------------------------------------------------------
    //
    //-------------------------------DEVICES_TABLE------------------------------------------------
    // Adding new device
    public void addDevice(Pojo_device_data device) {
        SQLiteDatabase db = this.getWritableDatabase();

        // DEVICE_ID is omitted so SQLite assigns it.
        ContentValues values = new ContentValues();

        values.put(DEVICE_TITLE, device.getDev_title()); // Device Name
        values.put(DEVICE_ICON_ID, device.getDev_icon()); // Device icon
        values.put(DEVICE_BACKGROUND_ID,device.getDev_bg());
        values.put(DEVICE_SETTINGS, device.getDev_settings()); // device settings
        values.put(DEVICES_DEFAULT_SETT, device.getDev_default_setting());
        // Stored in an INTEGER column; updateDeviceInAppFlag later sets it to 1 on its own.
        values.put(DEVICE_ADDED_TO_APP,device.getDev_addedToApp());


        // Inserting Row
        db.insert(DEVICES_TABLE, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Same rule as getSetting: the id must exist, or reading the empty cursor throws. Here
     * constructor arguments follow the projection order, id first.
     */
    public Pojo_device_data getdevice(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(DEVICES_TABLE, new String[] { DEVICE_ID,
                        DEVICE_TITLE, DEVICE_ICON_ID,DEVICE_BACKGROUND_ID,DEVICE_SETTINGS,DEVICES_DEFAULT_SETT,DEVICE_ADDED_TO_APP}, DEVICE_ID+ "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        Pojo_device_data deviceData = new Pojo_device_data(cursor.getInt(0),cursor.getString(1),
                cursor.getInt(2),cursor.getInt(3),cursor.getString(4),
                cursor.getString(5),cursor.getInt(6));
        cursor.close();
        db.close();
        // return device
        return deviceData;
    }

    // get all Devices
    public ArrayList<Pojo_device_data> getAllDevices() {
        ArrayList<Pojo_device_data> devicesList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + DEVICES_TABLE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Pojo_device_data device = new Pojo_device_data();
                device.setDev_id(Integer.parseInt(cursor.getString(0)));
                device.setDev_title(cursor.getString(1));
                // Icon and background are parsed from text, while the added-to-app flag in column
                // 6 is read with getInt.
                device.setDev_icon(Integer.parseInt(cursor.getString(2)));
                device.setDev_bg(Integer.parseInt(cursor.getString(3)));
                device.setDev_settings(cursor.getString(4));
                device.setDev_default_setting(cursor.getString(5));
                device.setDev_addedToApp(cursor.getInt(6));
                // Adding device to list
                devicesList.add(device);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return devices list
        return devicesList;
    }

    // Getting Devices Count
    public int getDevicesCount() {
        String countQuery = "SELECT  * FROM " + DEVICES_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    // Updating single device
    public int updateDevice(Pojo_device_data device) {

        // Matches on getDev_id and rewrites all seven columns, returning how many rows changed.
        SQLiteDatabase db  = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(DEVICE_ID, device.getDev_id());
        values.put(DEVICE_TITLE, device.getDev_title());
        values.put(DEVICE_ICON_ID, device.getDev_icon());
        values.put(DEVICE_BACKGROUND_ID, device.getDev_bg());
        values.put(DEVICE_SETTINGS, device.getDev_settings());
        values.put(DEVICES_DEFAULT_SETT, device.getDev_default_setting());
        values.put(DEVICE_ADDED_TO_APP,device.getDev_addedToApp());

        // updating row
        return db.update(DEVICES_TABLE, values, DEVICE_ID + " = ?",
                new String[] { String.valueOf(device.getDev_id()) });
    }
    /**
     * Sets only the added-to-app column of one device to 1, leaving its other columns as they are;
     * the string "1" is stored as the integer 1 because the column has INTEGER affinity.
     */
    public void updateDeviceInAppFlag(int id){

        SQLiteDatabase db  = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(DEVICE_ADDED_TO_APP,"1");

        // The changed-row count is dropped, so an unknown id changes nothing without any sign to
        // the caller.
        db.update(DEVICES_TABLE, values, DEVICE_ID + " = ?",
                new String[] { String.valueOf(id) });

    }

    // Deleting single device
    public void deleteDevice(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DEVICES_TABLE, DEVICE_ID + " = ?",
                new String[] { String.valueOf(id) });
        db.close();
    }

    public void deleteAllDevices(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+DEVICES_TABLE);
        db.close();
    }

    //---------------------------------------------------------------------------------------------
    //
    //-------------------------------DEVICES_SETTINGS_TABLE----------------------------------------
    public long addDeviceSetting(Pojo_device_setting devicesett) {
        // Unlike the other add methods, this one returns the new row id, or -1 when the insert
        // fails, for example when getSettings_id_d repeats a SETTINGS_ID_DEV value already stored
        // and the UNIQUE constraint rejects the row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(SETTINGS_ID_DEV, devicesett.getSettings_id_d()); // Setting id
        values.put(EACH_DEVICE_IDS, devicesett.getEach_device_ids());       // device ids array
        values.put(EACH_DEVICES_SETTINGS, devicesett.getEach_device_settings()); // device settings array
        values.put(EACH_DEVICES_ICON_ID,devicesett.getEach_device_icon_id());

        // Inserting Row
        long id=db.insert(DEVICES_SETTINGS_TABLE, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * Matches the given id against SETTINGS_DEVICE_ID, the table's primary key and the value
     * addDeviceSetting returns, not against SETTINGS_ID_DEV. The row must exist, as in getSetting.
     */
    public Pojo_device_setting getdevicesettingsforsetting(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(DEVICES_SETTINGS_TABLE, new String[] {
                        SETTINGS_DEVICE_ID, SETTINGS_ID_DEV, EACH_DEVICE_IDS , EACH_DEVICES_SETTINGS,EACH_DEVICES_ICON_ID}, SETTINGS_DEVICE_ID+ "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Arguments follow the projection order: key, setting id, device ids, settings, icon ids.
        Pojo_device_setting devicesData = new Pojo_device_setting(cursor.getInt(0),cursor.getInt(1),
                cursor.getString(2),cursor.getString(3),cursor.getString(4));
        cursor.close();
        db.close();
        // return device setting
        return devicesData;
    }

    // get all Device settings
    public ArrayList<Pojo_device_setting> getAllDeviceSettings() {
        // Builds one record per row with the no-argument constructor and setters; an empty table
        // gives an empty list.
        ArrayList<Pojo_device_setting> devicesSettList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + DEVICES_SETTINGS_TABLE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Pojo_device_setting devicesett = new Pojo_device_setting();
                // Column 0, the primary key, goes to setSettings_dev_id, and column 1, the unique
                // setting id, goes to setSettings_id_d.
                devicesett.setSettings_dev_id(Integer.parseInt(cursor.getString(0)));
                devicesett.setSettings_id_d(Integer.parseInt(cursor.getString(1)));
                devicesett.setEach_device_ids(cursor.getString(2));
                devicesett.setEach_device_settings(cursor.getString(3));
                devicesett.setEach_device_icon_id(cursor.getString(4));

                // Adding setting to list
                devicesSettList.add(devicesett);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return setting list
        return devicesSettList;
    }

    // Getting Device settings Count
    public int getDevicessettingsCount() {
        String countQuery = "SELECT  * FROM " + DEVICES_SETTINGS_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    // Updating single device setting
    public int updateDeviceSetting(Pojo_device_setting devicesett) {

        // Matches on the key from getSettings_dev_id. Giving getSettings_id_d a value another row
        // already holds makes update throw on the UNIQUE constraint, since update does not turn
        // that failure into a return value the way insert does.
        SQLiteDatabase db  = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(SETTINGS_DEVICE_ID, devicesett.getSettings_dev_id());
        values.put(SETTINGS_ID_DEV, devicesett.getSettings_id_d());
        values.put(EACH_DEVICE_IDS, devicesett.getEach_device_ids());
        values.put(EACH_DEVICES_SETTINGS, devicesett.getEach_device_settings());
        values.put(EACH_DEVICES_ICON_ID,devicesett.getEach_device_icon_id());

        // updating row
        return db.update(DEVICES_SETTINGS_TABLE, values, SETTINGS_DEVICE_ID + " = ?",
                new String[] { String.valueOf(devicesett.getSettings_dev_id()) });
    }

    // Deleting single device sett
    public void deleteDeviceSetting(int id) {
        // An id with no row deletes nothing and raises no error.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DEVICES_SETTINGS_TABLE, SETTINGS_DEVICE_ID + " = ?",
                new String[] { String.valueOf(id) });
        db.close();
    }

    public void deleteAllDevicesSettings(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the table; the unique setting ids of removed rows may then be inserted again.
        db.execSQL("delete from "+DEVICES_SETTINGS_TABLE);
        db.close();
    }

}
