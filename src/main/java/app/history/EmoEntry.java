/*
 * Holder for one stored row: numeric id, text and lastCopy time in milliseconds. It is filled
 * either through setters after the empty constructor or through the three-argument constructor.
 */
package app.history;

public class EmoEntry
{

    int id;
    String text;
    /**
     * Set from System.currentTimeMillis when a database row is written or refreshed.
     */
    long lastCopy;

    public EmoEntry()
    {
    }

    public EmoEntry(int id, String text, long lastCopy)
    {
        this.id = id;
        this.text = text;
        this.lastCopy = lastCopy;
    }

    public String getText()
    {
        return text;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setLastCopy(long lastCopy)
    {
        this.lastCopy = lastCopy;
    }

    public void setText(String text)
    {
        this.text = text;
    }
            
    public long getLastCopy()
    {
    	return lastCopy;
    }
    
}
