/*
 * Opens the SQLite file data.db at schema version 4 and, when the file is first created, has
 * PropertyStore.createTables build the table, so the schema is defined in one place.
 */
package nz.org.cynorio.android.gnfastcharge.license;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class PropertyDatabaseHelper extends SQLiteOpenHelper {
    PropertyDatabaseHelper(Context context) {
        super(context, "data.db", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PropertyStore.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
