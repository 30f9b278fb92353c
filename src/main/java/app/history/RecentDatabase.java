package app.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores recently copied emoticons in table recent, one row per text as long as add() is the only
 * writer.
 */
public class RecentDatabase extends SQLiteOpenHelper
{

    public RecentDatabase(Context context)
    {
        super(context, "recentdatabase", null, 1);
    }

    public List<EmoEntry> loadAll()
    {
        List<EmoEntry> list = new ArrayList<EmoEntry>();
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        Cursor cursor = sqlitedatabase.rawQuery("SELECT  * FROM recent", null);
        if (cursor.moveToFirst())
        {
            do
            {
                EmoEntry emoentry = new EmoEntry();
                // Columns follow onCreate: _id, txt, lastcopy. _id is read as text and parsed to
                // int.
                emoentry.setId(Integer.parseInt(cursor.getString(0)));
                emoentry.setText(cursor.getString(1));
                emoentry.setLastCopy(cursor.getLong(2));
                list.add(emoentry);
            } while (cursor.moveToNext());
        }
        try
        {
            // A close failure is only logged, and the rows read so far are still returned.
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
        sqlitedatabase.isOpen();
        // The existence check keeps a text from being inserted twice. A repeat copy only moves its
        // lastcopy to now.
        if (find(txt) == null)
        {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("txt", txt);
            contentvalues.put("lastcopy", Long.valueOf(System.currentTimeMillis()));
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

    void updateTimestamp(String s, SQLiteDatabase sqlitedatabase)
    {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("lastcopy", Long.valueOf(System.currentTimeMillis()));
        String as[] = new String[1];
        as[0] = s;
        // Updates every row with this txt, setting lastcopy to the current time in milliseconds.
        sqlitedatabase.update("recent", contentvalues, "txt = ?", as);
    }

    EmoEntry find(String s)
    {
    	SQLiteDatabase db = getReadableDatabase();
     	String as[] = new String[3];
    	String as1[] = new String[1];
        as1[0] = s;
     	
        as[0] = "_id";
        as[1] = "txt";
        as[2] = "lastcopy";
        Cursor cursor = db.query("recent", as, "txt=?", as1, null, null, null, null);
        // Returns only the first match, or null when the text is not stored.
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
        String s = "CREATE TABLE recent(_id INTEGER PRIMARY KEY,txt TEXT,lastcopy INTEGER)";
        sqlitedatabase.execSQL(s);
    }

    public void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j)
    {
        // Any version change drops the whole history before recreating the table.
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS recent");
        onCreate(sqlitedatabase);
    }
}
