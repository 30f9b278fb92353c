/*
 * Stores user-added emoticon texts in the SQLite table "customemo" inside the database file
 * "myemodatabase". Each row holds an auto-assigned id, the text and the millisecond time it was
 * added. Every public method opens the helper's database, runs one statement and closes it again.
 * Callers therefore need no call order, since the helper creates the table on first open.
 */
package app.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomEmoDatabase extends SQLiteOpenHelper
{

    public CustomEmoDatabase(Context context)
    {
        // Version 1 with no cursor factory; raising the version number triggers onUpgrade, which
        // drops every stored row.
        super(context, "myemodatabase", null, 1);
    }

    public List<EmoEntry> loadAll()
    {
        List<EmoEntry> list = new ArrayList<EmoEntry>();
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        // SELECT * yields columns in table order _id, txt, lastcopy, which the indexes 0 to 2
        // below rely on; with no ORDER BY, row order is whatever SQLite returns.
        Cursor cursor = sqlitedatabase.rawQuery("SELECT  * FROM customemo", null);
        // An empty table makes moveToFirst false, so an empty list is returned.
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

    /**
     * Close helper used by remove; a failure to close is printed and swallowed.
     */
    void closeDatabase(SQLiteDatabase sqlitedatabase)
    {
        try
        {
            sqlitedatabase.close();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public boolean add(String text)
    {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("txt", text);
        contentvalues.put("lastcopy", System.currentTimeMillis());
        // insert returns -1 when the row could not be written, which is the only case that yields
        // false; duplicate texts are accepted because txt has no unique constraint.
        long rowId = sqlitedatabase.insert("customemo", null, contentvalues);
        try
        {
            sqlitedatabase.close();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return rowId != -1L;
    }

    public void remove(String text)
    {
        if (text == null)   return;
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        // Deletes every row whose txt equals the text, so duplicates go together.
        sqlitedatabase.delete("customemo", "txt = ?", new String[] { text });
        closeDatabase(sqlitedatabase);
    }

    public void onCreate(SQLiteDatabase sqlitedatabase)
    {
        // _id INTEGER PRIMARY KEY aliases the rowid, so SQLite assigns it when add leaves it out.
        sqlitedatabase.execSQL("CREATE TABLE customemo(_id INTEGER PRIMARY KEY,txt TEXT,lastcopy INTEGER)");
    }

    public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS customemo");
        onCreate(sqlitedatabase);
    }
}
