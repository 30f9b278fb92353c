/*
 * Shows the howtouse screen, whose button1 gets a Help2CloseListener bound to this activity.
 */
package bazinga.emoticon;

import android.app.Activity;
import android.os.Bundle;

public class Help2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howtouse);
        findViewById(R.id.button1).setOnClickListener(new Help2CloseListener(this));
        
    }
}
