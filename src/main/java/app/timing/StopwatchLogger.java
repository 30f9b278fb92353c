/*
 * Logs the milliseconds between successive labelled laps to the debug log, keeping the previous
 * label and time in static fields shared by every caller; it also toasts string resources.
 */
package app.timing;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class StopwatchLogger {
    static private String lastLabel;
    static private long lastTimestamp;
    // Placeholders: aaa = previous label, bbb = current label, ttt = elapsed milliseconds
    static private String logFormat = "aaa -> bbb , t=ttt";
    static public void showToast(Context c, int message)
    {
        Toast.makeText(c,message, Toast.LENGTH_SHORT).show();
    }
    public static void recordLap(String lap)
    {
        // The first lap only starts timing, e.g. laps "a" then "b" 250 ms later log "a -> b ,
        // t=250".
        if(lastLabel!=null){
            String message = logFormat.replace("aaa",lastLabel).replace("bbb",lap).replace("ttt",System.currentTimeMillis()-lastTimestamp+"");
            Log.d("aaa",message);
        }
        lastLabel = lap;
        lastTimestamp = System.currentTimeMillis();
    }
}
