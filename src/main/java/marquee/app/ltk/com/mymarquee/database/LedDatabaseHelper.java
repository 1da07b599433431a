/*
 * Opens or creates led.db at schema version 1 and defines the ledInfo table, whose column order
 * LedDao's positional insert depends on.
 */
package marquee.app.ltk.com.mymarquee.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LedDatabaseHelper extends SQLiteOpenHelper {


    private static final String DATABASE_NAME = "led.db";
    public LedDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ledInfo(_id INTEGER PRIMARY KEY AUTOINCREMENT, ledText TEXT, ledtxColor INTEGER, ledbgColor INTEGER,ledtxType INTEGER,ledtxDirection INTEGER,showState INTEGER,speedM INTEGER,speedF INTEGER,textSize INTEGER,isSave INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when an existing database has a lower version than the one passed to super.
        db.execSQL("ALTER TABLE ledInfo ADD COLUMN other STRING");
    }
}
