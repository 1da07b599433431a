/*
 * Reads, adds and removes LedInfo rows in the ledInfo table of the database that LedDatabaseHelper
 * opens. The constructor opens a writable database once and every method reuses it. queryAll walks
 * queryCursor's rows, newest id first, and copies each column into a fresh LedInfo.
 */
package marquee.app.ltk.com.mymarquee.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import marquee.app.ltk.com.mymarquee.model.LedInfo;

public class LedDao {

    private SQLiteDatabase database;
    private LedDatabaseHelper dbHelper;

    public LedDao(Context context) {
        dbHelper = new LedDatabaseHelper(context);
        // Opening writable here makes the helper create led.db through onCreate on first use.
        database = dbHelper.getWritableDatabase();
    }

    public List<LedInfo> queryAll() {
        List<LedInfo> ledInfoList = new ArrayList<LedInfo>();
        Cursor cursor = queryCursor();
        while (cursor.moveToNext()) {
            LedInfo ledInfo = new LedInfo();
            ledInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            ledInfo.setText(cursor.getString(cursor.getColumnIndex("ledText")));
            ledInfo.setTextColor(cursor.getInt(cursor.getColumnIndex("ledtxColor")));
            ledInfo.setBackgroundColor(cursor.getInt(cursor.getColumnIndex("ledbgColor")));
            ledInfo.setTextType(cursor.getInt(cursor.getColumnIndex("ledtxType")));
            ledInfo.setTextDirection(cursor.getInt(cursor.getColumnIndex("ledtxDirection")));
            ledInfo.setShowState(cursor.getInt(cursor.getColumnIndex("showState")));
            // The speed columns are read into the setters of the same name. insert writes them
            // through the cross-named getters, which return the other field, so each value lands
            // back in its own column.
            ledInfo.setSpeedM(cursor.getInt(cursor.getColumnIndex("speedM")));
            ledInfo.setSpeedF(cursor.getInt(cursor.getColumnIndex("speedF")));
            ledInfo.setTextSize(cursor.getInt(cursor.getColumnIndex("textSize")));
            ledInfo.setIsSave(cursor.getInt(cursor.getColumnIndex("isSave")));
            ledInfoList.add(ledInfo);
        }
        cursor.close();
        return ledInfoList;
    }

    public void insert(LedInfo ledInfo) {
        database.beginTransaction();
        try {
            // Values are positional, so their order must match the CREATE TABLE column order. The
            // leading null lets AUTOINCREMENT assign _id, and that id is not copied back into
            // ledInfo.
            database.execSQL("INSERT INTO ledInfo VALUES(null, ?, ?, ? , ?, ?, ?, ?, ?, ?,?)", new Object[]{ledInfo.getText(), ledInfo.getTextColor(), ledInfo.getBackgroundColor(),ledInfo.getTextType(),ledInfo.getTextDirection(),ledInfo.getShowState(),ledInfo.getSpeedF(),ledInfo.getSpeedM(),ledInfo.getTextSize(),ledInfo.getIsSave()});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public Cursor queryCursor() {
        // The caller must close the returned cursor, as queryAll does.
        return database.rawQuery("SELECT * FROM ledInfo order by _id desc", null);
    }

    public void delete(LedInfo ledInfo) {
        // Matches on id alone; an id with no row deletes nothing.
        database.delete("ledInfo", "_id = ?", new String[]{String.valueOf(ledInfo.getId())});
    }
}
