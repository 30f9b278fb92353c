/*
 * Opens a store search for the developer's apps, trying the market: scheme first and a web address
 * second.
 */
package bazinga.emoticon;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {
	final SettingsPanel owner;

	MoreAppsClickListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onClick(View v) {
		try {
			Uri uri2=Uri.parse("market://search?q=pub:ExampleDev" );  
			Intent myIntent2 = new Intent(Intent.ACTION_VIEW, uri2);  
			owner.activity.startActivity(myIntent2);  
		} catch (Exception e) {
			// If no app handles the market: URI, startActivity throws and the web URI is tried
			// instead; a second failure is only logged.
			try {
				e.printStackTrace();
				Uri uri2=Uri.parse("http://market.android.com/search?q=pub:ExampleDev" );  
				Intent myIntent2 = new Intent(Intent.ACTION_VIEW, uri2);  
				owner.activity.startActivity(myIntent2);  
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
}
