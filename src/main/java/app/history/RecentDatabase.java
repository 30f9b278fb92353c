/*
 * Keeps a history of texts in the table "recent" of the database "recentdatabase", with the time
 * each text was last added. add asks find whether the text is already stored and either inserts a
 * row or refreshes lastcopy on the existing one. Repeated adds of the same text therefore keep a
 * single row. loadAll returns every row without ordering.
 */
package app.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class RecentDatabase extends SQLiteOpenHelper
{

    public RecentDatabase(Context context)
    {
        // Version 1; any version change runs onUpgrade and discards the whole history.
        super(context, "recentdatabase", null, 1);
    }

    public List<EmoEntry> loadAll()
    {
        List<EmoEntry> list = new ArrayList<EmoEntry>();
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        // Indexes 0 to 2 below follow the table order _id, txt, lastcopy.
        Cursor cursor = sqlitedatabase.rawQuery("SELECT  * FROM recent", null);
        if (cursor.moveToFirst())
        {
            do
            {
                EmoEntry emoentry = new EmoEntry();
                emoentry.setId(Integer.parseInt(cursor.getString(0)));
                emoentry.setText(cursor.getString(1));
                emoentry.setLastCopy(cursor.getLong(2));
                list.add(emoentry);
            } while (cursor.moveToNext());
        }
        try
        {
            sqlitedatabase.close();
            cursor.close();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return list;
    }

    // Inserts the text, or refreshes its timestamp if it is already stored
    public void add(String txt)
    {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        // A null result from find means no row has this text, so a new row is inserted. Otherwise
        // the time is refreshed: adding ":)" twice leaves one row whose lastcopy is the second
        // call's time.
        if (find(txt) == null)
        {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("txt", txt);
            contentvalues.put("lastcopy", System.currentTimeMillis());
            sqlitedatabase.insert("recent", null, contentvalues);
        }
        else
        {
            updateTimestamp(txt, sqlitedatabase);
        }
        try
        {
            sqlitedatabase.close();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Sets lastcopy to now on every row whose txt equals text. It writes through the database
     * passed in and does not open or close one itself.
     */
    void updateTimestamp(String text, SQLiteDatabase sqlitedatabase)
    {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("lastcopy", System.currentTimeMillis());
        sqlitedatabase.update("recent", contentvalues, "txt = ?", new String[] { text });
    }

    /**
     * Returns the first row whose txt equals the text, or null when none matches. The cursor is
     * closed in both cases, but the database is left open.
     */
    EmoEntry find(String text)
    {
    	SQLiteDatabase db = getReadableDatabase();
        String[] columns = { "_id", "txt", "lastcopy" };
        // The columns array fixes the order _id, txt, lastcopy used by the constructor call below.
        Cursor cursor = db.query("recent", columns, "txt=?", new String[] { text }, null, null, null, null);
        EmoEntry entry = null;
        if (cursor != null && cursor.moveToFirst())
        {
            entry = new EmoEntry(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getLong(2));
        }
        if (cursor != null)
        {
            cursor.close();
        }
        return entry;
    }

    public void onCreate(SQLiteDatabase sqlitedatabase)
    {
        // _id aliases the rowid, so inserts in add get an id without supplying one.
        sqlitedatabase.execSQL("CREATE TABLE recent(_id INTEGER PRIMARY KEY,txt TEXT,lastcopy INTEGER)");
    }

    public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS recent");
        onCreate(sqlitedatabase);
    }
}
