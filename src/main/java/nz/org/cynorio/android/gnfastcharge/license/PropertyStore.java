/*
 * Keeps named settings in one SQLite table, one row per key, with a separate typed column for each
 * kind of value. The single shared instance must be opened with a Context before any read or
 * write, because the database handle stays null until then. Writers replace a key by deleting its
 * row and inserting a new one. Readers return the caller's default only when no row exists, and
 * every method that touches the table is synchronized on the instance.
 */
package nz.org.cynorio.android.gnfastcharge.license;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PropertyStore {
    public static PropertyStore getInstance() {
        return PropertyStoreHolder.instance;
    }

    private SQLiteDatabase database;
    private PropertyDatabaseHelper dbHelper;

    /**
     * Helper and handle are created only while either is null, so a Context passed to later calls
     * is ignored.
     */
    public synchronized PropertyStore open(Context context) {
        if (dbHelper == null || database == null) {
            dbHelper = new PropertyDatabaseHelper(context);
            database = dbHelper.getWritableDatabase();
        }
        return this;
    }

    public void init(Context context) {
        open(context);
    }

    public static void createTables(SQLiteDatabase database) {
        // The unique constraint on what backs the one-row-per-key rule that the put methods keep
        // by deleting before inserting.
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS properties("
                + " _id integer primary key autoincrement, "
                + "what text unique not null , "
                + "bool_value text , " +
                "int_value integer , " +
                "string_value text , " +
                "float_value real); ";
        database.execSQL(CREATE_TABLE);
    }

    public synchronized void putBoolean(String what, boolean value) {
        // Deleting first turns the insert into a replace, so a key last written by putString loses
        // its string here: the new row sets only bool_value.
        database.delete("properties", "what = ? ", new String[]{what});
        ContentValues row = new ContentValues();
        row.put("what", what);
        row.put("bool_value", Boolean.toString(value));
        database.insert("properties", null, row);
    }

    public synchronized void putString(String what, String value) {
        database.delete("properties", "what = ? ", new String[]{what});
        ContentValues row = new ContentValues();
        row.put("what", what);
        row.put("string_value", value);
        database.insert("properties", null, row);
    }

    public synchronized void remove(String what) {
        database.delete("properties", "what = ? ", new String[]{what});
    }

    public synchronized boolean getBoolean(String what, boolean defaultVal) {
        final String TABLE = "properties";
        final String WHERE_CLAUSE = "what = ? ";
        final String[] WHERE_ARGS = {what};
        final String[] COLUMNS = new String[]{"bool_value"};

        Cursor result = database.query(TABLE, COLUMNS, WHERE_CLAUSE, WHERE_ARGS, null, null, null);
        try {
            result.moveToFirst();
            boolean rval = result.getCount() == 0;
            if (rval) rval = defaultVal;
            else {
                String resultVal = result.getString(0);
                // Boolean.parseBoolean gives true only for the text true, in any case; a row whose
                // bool_value is null, such as one written by putString, reads as false, not as
                // defaultVal.
                rval = Boolean.parseBoolean(resultVal);
            }
            return rval;
        } finally {
            result.close();
        }
    }

    public synchronized String getString(String what, String defaultVal) {
        final String TABLE = "properties";
        final String WHERE_CLAUSE = "what = ? ";
        final String[] WHERE_ARGS = {what};
        final String[] COLUMNS = new String[]{"string_value"};

        Cursor result = database.query(TABLE, COLUMNS, WHERE_CLAUSE, WHERE_ARGS, null, null, null);

        try {
            result.moveToFirst();
            // A key last written by putBoolean has a row but no string_value, so this returns null
            // rather than defaultVal.
            boolean rval = result.getCount() == 0;
            if (rval) return defaultVal;
            else {
                String resultVal = result.getString(0);
                return resultVal;
            }
        } finally {
            result.close();
        }
    }
}
