/*
 * Shows the howtouse2 screen with a close button, then at once starts Help2, which opens on top of
 * it.
 */
package bazinga.emoticon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Help extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howtouse2);
        
        findViewById(R.id.button1).setOnClickListener(new HelpCloseListener(this));
        Intent intent = new Intent();
        startActivity(intent.setClass(this, Help2.class));
    }
}
