/*
 * Builds and runs the settings screen of MainActivity. init must be called first: it stores the
 * activity, starts a native ad load, and restores each checkbox, slider and radio button from
 * SharedPreferences. Only then does it attach the listener classes, which call back into the
 * package-private methods here to save a preference and apply it. A floating window or
 * notification saved as on is started again at startup. The remaining methods open store pages,
 * share text, pick a background and show the help dialog.
 */
package bazinga.emoticon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pingstart.adsdk.mediation.PingStartNative;
import com.pingstart.adsdk.model.BaseNativeAd;

import app.theme.ColorStyle;
import app.theme.TitleStyle;

public class SettingsPanel {
	/**
	 * Label for the opacity slider; AlphaSeekListener rewrites it while the user drags.
	 */
	TextView alphaText;
	/**
	 * Static, so AlphaSeekListener reads it through the class. Null means no floating view is
	 * attached; when switched off, toggleFloatWindow removes the view and sets this back to null.
	 */
	static FloatingIconView floatView = null;
	/**
	 * Ten color style buttons; init maps saved style values 0 to 9 onto styleRadio1 to
	 * styleRadio10.
	 */
	RadioButton styleRadio1,styleRadio2,styleRadio3,styleRadio4,styleRadio5,
	styleRadio6,styleRadio7,styleRadio8,styleRadio9,styleRadio10;
	
	/**
	 * Eight title buttons for title style values 0 to 7; TitleRadioListener unchecks all but the
	 * one chosen.
	 */
	RadioButton titleRadio1,titleRadio2,titleRadio3,titleRadio4,titleRadio5,
	titleRadio6,titleRadio7,titleRadio8;

	SeekBar alphaSeekBar;
	/**
	 * Built on first use by showHelpDialog and reused after that.
	 */
	Dialog helpDialog;
	/**
	 * Set by loadNativeAd before the load starts; showNativeAd registers the filled ad view with
	 * it.
	 */
	PingStartNative nativeAd;

	/**
	 * Set by NativeAdListener; whichever flag becomes true first blocks the other outcome.
	 */
	boolean adLoaded= false;
	boolean adFailed = false;

	/**
	 * The activity passed to init, cast to MainActivity. Nearly every method here uses it, so none
	 * of them works before init has run.
	 */
	MainActivity activity;
	
	/**
	 * Saves the color style index under "style" and applies it through ColorStyle.selectStyle;
	 * init reads the same key with a default of 6.
	 */
	void saveStyle(int style) {
		activity.getPrefs().edit().putInt("style", style).commit();
		ColorStyle.selectStyle(style);
	}

	/**
	 * Starts a fade-out; at its end FadeAnimationListener sets resId and starts the fade-in, so
	 * the text is swapped while hidden. Both animations are the platform's standard fades.
	 */
	final void fadeText(TextView textView,int resId){
		Animation fadeOut = AnimationUtils.loadAnimation(activity.getApplication(), android.R.anim.fade_out);
		Animation fadeIn = AnimationUtils.loadAnimation(activity.getApplication(), android.R.anim.fade_in);
		fadeOut.setAnimationListener(new FadeAnimationListener(this, textView, resId, fadeIn));
		textView.startAnimation(fadeOut);
	}

	/**
	 * The referrer text is appended to the id before either URI is built, so both the app attempt
	 * and the web attempt carry it.
	 */
	void openStoreListing(String packageName) {
		packageName += "&referrer=utm_source%3Dmoreapps%26utm_medium%3Demoticon";

		try {
			Uri uri2=Uri.parse("market://details?id="+packageName );  
			Intent myIntent2 = new Intent(Intent.ACTION_VIEW, uri2);  
			activity.startActivity(myIntent2);  
		} catch (Exception e) {
			// startActivity throws when no app handles the market: scheme; the web address is then
			// tried, and a second failure is only logged.
			try {
				e.printStackTrace();
				Uri uri2=Uri.parse("https://play.google.com/store/apps/details?id="+packageName );  
				Intent myIntent2 = new Intent(Intent.ACTION_VIEW, uri2);  
				activity.startActivity(myIntent2);  
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * Saves the title style under "titlestyle" and selects it in TitleStyle. It then reapplies the
	 * title background and refreshes the activity's views so the change shows at once.
	 */
	void saveTitleStyle(int index) {
		activity.getPrefs().edit().putInt("titlestyle", index).commit();
		TitleStyle.selectTitle(index);
		activity.applyTitleBackground();
		activity.refreshViews();
	}

	/**
	 * Opens the ad choices web page in a viewer; if the viewer cannot start, the exception is
	 * logged and nothing else happens.
	 */
	final void openAdChoices() {
		try {
			Uri uri=Uri.parse("https://m.facebook.com/ads/ad_choices");  
			Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);  
			activity.startActivity(myIntent);  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens this app's own store page, falling back from the market: scheme to a web address the
	 * same way openStoreListing does.
	 */
	final void rateApp() {
		try {
			Uri uri2=Uri.parse("market://details?id="+activity.getPackageName() );  
			Intent myIntent2 = new Intent(Intent.ACTION_VIEW, uri2);  
			activity.startActivity(myIntent2);  
		} catch (Exception e) {
			try {
				e.printStackTrace();
				Uri uri2=Uri.parse("http://market.android.com/details?id="+activity.getPackageName() );  
				Intent myIntent2 = new Intent(Intent.ACTION_VIEW, uri2);  
				activity.startActivity(myIntent2);  
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * Starts the background picker for a result, which comes back to the activity's
	 * onActivityResult with request code 123.
	 */
	final void chooseBackground() {
		Intent intent=new Intent();
        intent.setClass(activity, chooseBackGround.class);
        activity.startActivityForResult(intent, 123);
	}

	/**
	 * Shares the app name and its store link as plain text through a system chooser. Any exception
	 * is swallowed, so nothing happens if sharing cannot start.
	 */
	final void shareApp() {
		String message = activity.getText(R.string.app_name) + " O(∩_∩)O " + "\n "+
				"https://play.google.com/store/apps/details?id="+activity.getPackageName();
		try {
			Intent share = new Intent(Intent.ACTION_SEND); 
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, message);
			activity.startActivity(
					Intent.createChooser(share, activity.getText(R.string.share)));
		} catch (Exception e) {
		} 
	}

	/**
	 * The listener is attached before loadAd is called, so callbacks from this load go to
	 * NativeAdListener, which passes the first loaded ad to showNativeAd.
	 */
	void loadNativeAd(){
		nativeAd = new PingStartNative(activity, "YOUR_APP_ID", "YOUR_SLOT_ID");
		nativeAd.setAdListener(new NativeAdListener(this));
		nativeAd.loadAd();
	}

	public void init(Activity activity){
		this.activity = (MainActivity) activity;
		loadNativeAd();
		CheckBox win = (CheckBox) activity.findViewById(R.id.checkfw);

		CheckBox notifyBox = (CheckBox) activity.findViewById(R.id.checknoti);
		CheckBox boot = (CheckBox) activity.findViewById(R.id.autostart);
		
		String thanks = (String) activity.getText(R.string.thanks);
		// A blank thanks string hides the thanks view entirely.
		if(thanks!=null && thanks.trim().equals("")){
			activity.findViewById(R.id.thanks).setVisibility(View.GONE);
		}

		alphaSeekBar = (SeekBar)activity.findViewById(R.id.seekBar1);
		SharedPreferences prefs = this.activity.getPrefs();
		// Saved opacity defaults to 50. The label adds 15, so the default shows 65, matching the
		// offset in AlphaSeekListener.
		int alpha = prefs.getInt("alpha", 50);
		alphaSeekBar.setProgress(alpha);
		alphaText = (TextView) activity.findViewById(R.id.alpha);
		alphaText.setText(activity.getText(R.string.alpha)+" : "+(alpha + 15));

		alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this, prefs, activity));
		View aboutad = activity.findViewById(R.id.aboutad);
		aboutad.setOnClickListener(new AboutAdClickListener(this));

		View clean = activity.findViewById(R.id.goto2048);
		clean.setOnClickListener(new HistoryCleanListener(this));
		// Checkbox states are restored before any listener is attached, so the restore neither
		// saves again nor opens the help dialog.
		if (prefs.getBoolean("floatw", false)){
			win.setChecked(true);
			alphaSeekBar.setEnabled(true);
		} else{
			alphaSeekBar.setEnabled(false);
		}
		if(prefs.getBoolean("notify", false)){
			notifyBox.setChecked(true);
		}
		if(prefs.getBoolean("autostart", false)){
			boot.setChecked(true);
		}

		View gotochoosebg = activity.findViewById(R.id.gotochoosebg);
		gotochoosebg.setOnClickListener(new ChooseBackgroundListener(this));

		boot.setOnCheckedChangeListener(new AutostartCheckListener(this));
		notifyBox.setOnCheckedChangeListener(new NotifyCheckListener(this));
		win.setOnCheckedChangeListener(new FloatWindowCheckListener(this));
		// Because no listener fired during the restore, features saved as on are started here
		// directly: the service for the floating window and the notification for notify.
		if (prefs.getBoolean("floatw", false)){
			toggleFloatWindow(true);
		}
		if(prefs.getBoolean("notify", false)){
			toggleNotification(true);
		}

		styleRadio1 = (RadioButton) activity.findViewById(R.id.radioButton1);
		styleRadio2 = (RadioButton)activity.findViewById(R.id.radioButton2);
		styleRadio3 = (RadioButton)activity.findViewById(R.id.radioButton3);
		styleRadio4 = (RadioButton)activity.findViewById(R.id.radioButton4);
		styleRadio5 = (RadioButton)activity.findViewById(R.id.radioButton5);
		styleRadio6 = (RadioButton)activity.findViewById(R.id.radioButton6);
		styleRadio7 = (RadioButton)activity.findViewById(R.id.radioButton7);
		styleRadio8 = (RadioButton)activity.findViewById(R.id.radioButton8);
		styleRadio9 = (RadioButton)activity.findViewById(R.id.radioButton9);
		styleRadio10 = (RadioButton)activity.findViewById(R.id.radioButton10);

		titleRadio1 = (RadioButton)activity.findViewById(R.id.radioTitle1);
		titleRadio2 = (RadioButton)activity.findViewById(R.id.radioTitle2);
		titleRadio3 = (RadioButton)activity.findViewById(R.id.radioTitle3);
		titleRadio4 = (RadioButton)activity.findViewById(R.id.radioTitle4);
		titleRadio5 = (RadioButton)activity.findViewById(R.id.radioTitle5);
		titleRadio6 = (RadioButton)activity.findViewById(R.id.radioTitle6);
		titleRadio7 = (RadioButton)activity.findViewById(R.id.radioTitle7);
		titleRadio8 = (RadioButton)activity.findViewById(R.id.radioTitle8);

		// The default of 6 checks styleRadio7; a value outside 0 to 9 leaves no style button
		// checked.
		int style = this.activity.getPrefs().getInt("style", 6);
		switch (style) {
		case 0:
			styleRadio1.setChecked(true);
			break;
		case 1:
			styleRadio2.setChecked(true);
			break;
		case 2:
			styleRadio3.setChecked(true);
			break;
		case 3:
			styleRadio4.setChecked(true);
			break;
		case 4:
			styleRadio5.setChecked(true);
			break;
		case 5:
			styleRadio6.setChecked(true);
			break;
		case 6:
			styleRadio7.setChecked(true);
			break;
		case 7:
			styleRadio8.setChecked(true);
			break;
		case 8:
			styleRadio9.setChecked(true);
			break;
		case 9:
			styleRadio10.setChecked(true);
			break;
		default:
			break;
		}
		
		
		// The default of 3 checks titleRadio4; a value outside 0 to 7 leaves no title button
		// checked.
		int titlestyle = this.activity.getPrefs().getInt("titlestyle", 3);
		switch (titlestyle) {
		case 0:
			titleRadio1.setChecked(true);
			break;
		case 1:
			titleRadio2.setChecked(true);
			break;
		case 2:
			titleRadio3.setChecked(true);
			break;
		case 3:
			titleRadio4.setChecked(true);
			break;
		case 4:
			titleRadio5.setChecked(true);
			break;
		case 5:
			titleRadio6.setChecked(true);
			break;
		case 6:
			titleRadio7.setChecked(true);
			break;
		case 7:
			titleRadio8.setChecked(true);
			break;
		default:
			break;
		}

		// Attaching the listeners after the restore keeps the setChecked calls above from reaching
		// them.
		CompoundButton.OnCheckedChangeListener listener = new CheckChangeListener(this);
		CompoundButton.OnCheckedChangeListener titleListener = new TitleRadioListener(this);

		styleRadio1.setOnCheckedChangeListener(listener);
		styleRadio2.setOnCheckedChangeListener(listener);
		styleRadio3.setOnCheckedChangeListener(listener);
		styleRadio4.setOnCheckedChangeListener(listener);
		styleRadio5.setOnCheckedChangeListener(listener);
		styleRadio6.setOnCheckedChangeListener(listener);
		styleRadio7.setOnCheckedChangeListener(listener);
		styleRadio8.setOnCheckedChangeListener(listener);
		styleRadio9.setOnCheckedChangeListener(listener);
		styleRadio10.setOnCheckedChangeListener(listener);


		titleRadio1.setOnCheckedChangeListener(titleListener);
		titleRadio2.setOnCheckedChangeListener(titleListener);
		titleRadio3.setOnCheckedChangeListener(titleListener);
		titleRadio4.setOnCheckedChangeListener(titleListener);
		titleRadio5.setOnCheckedChangeListener(titleListener);
		titleRadio6.setOnCheckedChangeListener(titleListener);
		titleRadio7.setOnCheckedChangeListener(titleListener);
		titleRadio8.setOnCheckedChangeListener(titleListener);



		final RadioButton copymode = (RadioButton)this.activity.findViewById(R.id.radiocopymode);
		final RadioButton editmode = (RadioButton)this.activity.findViewById(R.id.radioeditmode);

		// The mode help text is set directly instead of through fadeText, and the buttons are
		// checked before ModeRadioListener is attached, so startup neither switches modes nor
		// animates.
		boolean textmode = this.activity.getPrefs().getBoolean("textmode", false);

		if(textmode){
			TextView modehelp = (TextView)this.activity.findViewById(R.id.modehelp);
			modehelp.setText(R.string.editmodehelp);
			editmode.setChecked(true);
		}else{
			copymode.setChecked(true);
			TextView modehelp = (TextView)this.activity.findViewById(R.id.modehelp);
			modehelp.setText(R.string.copymodehelp);
		}

		ModeRadioListener modeRadioListener = new ModeRadioListener(this, copymode, editmode);

		

		copymode.setOnCheckedChangeListener(modeRadioListener);
		editmode.setOnCheckedChangeListener(modeRadioListener);
		// Loads the saved title style and applies the title background once at startup.
		TitleStyle.loadTitle(prefs);
		this.activity.applyTitleBackground();
		
		View rate = activity.findViewById(R.id.rate);
		View more = activity.findViewById(R.id.more);
		View share = activity.findViewById(R.id.shareapp);
		
		rate.setOnClickListener(new RateClickListener(this));
		more.setOnClickListener(new MoreAppsClickListener(this));
		share.setOnClickListener(new ShareClickListener(this));
	}



	/**
	 * A null ad is ignored. Otherwise the container is made visible, filled with the ad's title,
	 * icon and call-to-action, and registered with nativeAd. In this code only NativeAdListener
	 * calls it, and only for the first loaded ad.
	 */
	void showNativeAd(BaseNativeAd ad){
		if(ad != null){
			LinearLayout nativeContainer = (LinearLayout) activity.findViewById(R.id.nativead);
			nativeContainer.setVisibility(View.VISIBLE);
			TextView textTitle = (TextView)nativeContainer.findViewById(R.id.ntext);
			textTitle.setText(ad.getTitle());
			ImageView image = (ImageView) nativeContainer.findViewById(R.id.nicon);
			ad.displayIcon(activity, image);
			TextView textCta = (TextView)nativeContainer.findViewById(R.id.ncta);
			textCta.setText(ad.getAdCallToAction());
			nativeAd.registerNativeView(nativeContainer);
		}

	}

	/**
	 * Saves "notify" first, then shows or cancels the notification through NotificationHelper;
	 * init calls this with true at startup when the saved value is on.
	 */
	void toggleNotification(boolean on){
		activity.getPrefs().edit().putBoolean("notify", on).commit();
		if(on){
			NotificationHelper.showNotification(activity);
		}else{
			NotificationHelper.cancelNotification(activity);
		}
	}


	/**
	 * Builds the dialog once from the helpfloat layout, with no title bar, and gives its rate view
	 * HelpDismissListener so that view closes it. Later calls only show the existing dialog; any
	 * exception is logged.
	 */
	public void showHelpDialog() {
		try {
			if(helpDialog == null){
				helpDialog = new Dialog(activity, R.style.myBackgroundStyle);
				helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater inflater = LayoutInflater.from(activity);
				View layout = inflater.inflate(R.layout.helpfloat, null);
				helpDialog.setContentView(layout);

				View reg = helpDialog.findViewById(R.id.rate);
				helpDialog.findViewById(R.id.more);

				reg.setOnClickListener(new HelpDismissListener(this));
			} 

			helpDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves "floatw", then branches on the value read back, which equals on after the commit. The
	 * same intent targets BootReceiver.UpdateService for both start and stop. alphaSeekBar must
	 * already be set, so init must have run.
	 */
	void toggleFloatWindow(boolean on){
		SharedPreferences prefs = this.activity.getPrefs();
		prefs.edit().putBoolean("floatw", on).commit();
		Intent it=new Intent();
		it.setClass(this.activity.getApplicationContext(),BootReceiver.UpdateService.class);
		if (prefs.getBoolean("floatw", false)) {
			alphaSeekBar.setEnabled(true);
			this.activity.startService(it);
		} else {
			// Only a non-null floatView is removed and cleared. The seek bar is disabled and the
			// service is stopped either way.
			alphaSeekBar.setEnabled(false);
			if (floatView != null) {

				((WindowManager)this.activity.getApplicationContext().getSystemService(this.activity.WINDOW_SERVICE)).removeView(floatView);
				floatView = null;
			}
			this.activity.stopService(it);
		}
	}
}
