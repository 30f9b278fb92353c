package app.history;

/**
 * Holds one row: _id, txt, and lastcopy in milliseconds since the epoch when written by add().
 */
public class EmoEntry
{

    int id;
    String text;
    long lastCopy;

    public EmoEntry()
    {
    }

    public EmoEntry(int i, String s, long l)
    {
        id = i;
        text = s;
        lastCopy = l;
    }

    public String getText()
    {
        return text;
    }

    public void setId(int i)
    {
        id = i;
    }

    public void setLastCopy(long l)
    {
        lastCopy = l;
    }

    public void setText(String s)
    {
        text = s;
    }
            
    public long getLastCopy()
    {
    	return lastCopy;
    }
    
}
