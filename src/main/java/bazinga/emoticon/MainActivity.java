/*
 * An emoticon picker activity whose five pages sit in a ViewFlipper and are switched by the bottom
 * navigation buttons. A chosen emoticon is either copied to the clipboard, after which the
 * activity finishes, or, in text mode, inserted into an edit box. The preferences file "set" (held
 * in prefs) is shared state throughout: it stores the last page, text mode, window style, launch
 * counters, flags and a Base64 JPEG background. selectedList mirrors the favourites database, and
 * every add or remove writes to both. onCreate must assign prefs and the three databases before
 * anything reads them, and it wires the helper controllers only after the content view exists.
 */
package bazinga.emoticon;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.text.Editable;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.history.CustomEmoDatabase;
import app.history.EmoEntry;
import app.history.FavoriteEmoDatabase;
import app.history.RecentDatabase;
import app.theme.ColorStyle;
import app.theme.TitleStyle;
import app.timing.StopwatchLogger;
import ui.ExitPrompt;
import ui.SlideAnimations;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.ads.AdView;
import com.pingstart.adsdk.mediation.PingStartNative;
import com.pingstart.adsdk.model.BaseNativeAd;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Hosts the picker pages and the helpers they call back into, including the clipboard and text
 * handling, favourites selection, backgrounds, dialogs and ads.
 */
@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity {

	/**
	 * Created in onCreate before reloadSelected reads favourites, so this is null before then.
	 */
	RecentDatabase recentDb;

	FavoriteEmoDatabase favoriteDb;

	CustomEmoDatabase customDb;

	SharedPreferences prefs;
	/**
	 * When true, handleEmoticon inserts into writetext instead of copying and does not finish the
	 * activity; it is mirrored in prefs under "textmode".
	 */
	boolean textMode;
	/**
	 * Read from "windowstyle" in onCreate; true selects the translucent 85%-height window and the
	 * "full" icon.
	 */
	boolean windowStyle;
	/**
	 * Stays false until the end of onCreate, so the startWave calls made by the initial navigateTo
	 * do not animate.
	 */
	boolean animationsEnabled;

	/**
	 * These controllers are constructed with the activity, but each one only becomes usable after
	 * its setup, attach or init call in onCreate.
	 */
	RecentFragment recentFragment = new RecentFragment();
	EmoticonListController listController = new EmoticonListController();
	EmoticonManager emoticonManager = new EmoticonManager();
	FavoritesManager favoritesManager = new FavoritesManager();
	SettingsPanel settingsPanel = new SettingsPanel();

	EditText writeText;

	/**
	 * In-memory copy of the favourite texts, filled by reloadSelected; isSelected does a linear
	 * contains on it.
	 */
	ArrayList<String> selectedList = new ArrayList<String>();

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	int initialMarker = -123;

	AdView adView;
	Dialog promoDialog;

	/**
	 * True only on the launch where checkAdRemoved first stores the removal flag, and it triggers
	 * the congratulation dialog.
	 */
	boolean adRemovedNow;
	boolean adsRemoved;

	/**
	 * Sets the "full" image only when windowStyle is true; when it is false the button keeps
	 * whatever image the layout gave it.
	 */
	final void updateWindowIcon() {
		if (windowStyle) {
			final ImageView windowbutton = (ImageView) findViewById(R.id.windowbutton);
			windowbutton.setImageResource(R.drawable.full);

		}
	}

	/**
	 * Returns null when the box is empty or only whitespace, so "   " trims to "" and shows the
	 * toast; callers must treat null as nothing to send.
	 */
	final String readInput() {
		final EditText writetext = (EditText) findViewById(R.id.writetext);
		String inString = writetext.getText() == null ? "" : writetext
				.getText().toString();

		if (inString.trim().equals("")) {
			Toast.makeText(MainActivity.this, R.string.notext,
					Toast.LENGTH_SHORT).show();
			return null;
		} else {
			return inString;
		}
	}

	/**
	 * The start offsets step by 160 ms, so the six buttons begin their wave at 0, 160, 320, 480,
	 * 640 and 800 ms, one after another.
	 */
	private void setupNavButtons() {
		// These entrance waves run even while animationsEnabled is false, because startWaveDelayed
		// does not check the flag.
		startWaveDelayed(findViewById(R.id.toemolib), 0);
		startWaveDelayed(findViewById(R.id.tofav), 80 * 2);
		startWaveDelayed(findViewById(R.id.tomyemo), 2 * 80 * 2);
		startWaveDelayed(findViewById(R.id.torecent), 3 * 80 * 2);
		startWaveDelayed(findViewById(R.id.toset), 4 * 80 * 2);
		startWaveDelayed(findViewById(R.id.newappicon), 5 * 80 * 2);
		findViewById(R.id.torecent).setOnClickListener(
				new Category3ClickListener(this));
		findViewById(R.id.toemolib).setOnClickListener(
				new Category0ClickListener(this));
		findViewById(R.id.tomyemo).setOnClickListener(
				new Category2ClickListener(this));
		findViewById(R.id.tofav).setOnClickListener(
				new Category1ClickListener(this));
		findViewById(R.id.toset).setOnClickListener(
				new Category4ClickListener(this));
		findViewById(R.id.newappicon).setOnClickListener(
				new NewAppIconClickListener(this));
	}

	/**
	 * Reads the stored mode and writes it back through applyTextMode, which also sets the edit
	 * area's visibility.
	 */
	private void restoreTextMode() {
		textMode = prefs.getBoolean("textmode", false);
		applyTextMode(textMode);
	}

	/**
	 * An index outside the URL array is ignored silently; images are cached in memory and on disk,
	 * and BackgroundLoadListener receives the load result.
	 */
	private void loadBackground(int imageview, int index) {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		String[] urls = chooseBackGround.buildBackUrls();
		final ImageView imageView = (ImageView) findViewById(R.id.imageView1);

		if (index >= 0 && index <= urls.length - 1) {

			imageLoader.displayImage(urls[index], imageView, options,
					new BackgroundLoadListener(this));
		}
	}

	/**
	 * Saves the page before anything else so the next onCreate reopens it, then updates the bottom
	 * title and waves the matching button.
	 */
	private void showPage(int page, boolean animated) {

		prefs.edit().putInt("lastpage", page).commit();

		switch (page) {
		case 0:
			setBottomTitle(R.string.lib);
			startWave(findViewById(R.id.toemolib));
			break;
		case 1:
			setBottomTitle(R.string.fav);
			startWave(findViewById(R.id.tofav));
			break;
		case 2:
			setBottomTitle(R.string.add);
			startWave(findViewById(R.id.tomyemo));
			break;

		case 3:
			setBottomTitle(R.string.recent);
			startWave(findViewById(R.id.torecent));

			break;
		case 4:
			setBottomTitle(R.string.Setting);
			startWave(findViewById(R.id.toset));

			break;

		default:
			break;
		}

		ViewFlipper vf = (ViewFlipper) findViewById(R.id.flipmain);
		// When the requested page is already displayed, nothing slides and no list is reloaded.
		int old = vf.getDisplayedChild();
		if (old != page) {
			if (animated) {
				// Moving to a higher index slides in from the right; for example, going from 1 to
				// 3 uses inFromRight and outToLeft.
				if (vf.getDisplayedChild() < page) {
					vf.setInAnimation(SlideAnimations.inFromRight());
					vf.setOutAnimation(SlideAnimations.outToLeft());
				} else {
					vf.setInAnimation(SlideAnimations.inFromLeft());
					vf.setOutAnimation(SlideAnimations.outToRight());
				}
			}

			// Every list is refreshed before the flip, so the page that appears shows current
			// database contents.
			emoticonManager.loadAll();
			listController.scrollToTop();
			favoritesManager.refresh();
			recentFragment.reload();
			vf.setDisplayedChild(page);

		}
	}

	/**
	 * Does nothing until animationsEnabled is set at the end of onCreate.
	 */
	void startWave(View v) {
		if (animationsEnabled)
			v.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.wave_scale2));
	}

	/**
	 * The offset delays the start, which is how setupNavButtons staggers its buttons.
	 */
	private void startWaveDelayed(View v, long startOffset) {

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.wave_scale);
		animation.setStartOffset(startOffset);
		v.startAnimation(animation);
	}

	/**
	 * Plays the dismiss animation on the image; the image, the new resource and the show animation
	 * all go to the listener that is attached to dismiss.
	 */
	private void swapImage(final ImageView img, final int res) {
		Animation dismiss = AnimationUtils.loadAnimation(getApplication(),
				R.anim.dismiss);
		final Animation show = AnimationUtils.loadAnimation(getApplication(),
				R.anim.show);

		dismiss.setAnimationListener(//
				new ImageAnimationListener(this, img, res, //
						show));

		img.startAnimation(dismiss);
	}

	/**
	 * Works like swapImage, but takes a string resource and applies it to a TextView.
	 */
	private void swapText(final TextView txt, final int res) {
		Animation dismiss = AnimationUtils.loadAnimation(getApplication(),
				R.anim.dismiss);
		final Animation show = AnimationUtils.loadAnimation(getApplication(),
				R.anim.show);

		dismiss.setAnimationListener(//
				new TextAnimationListener(this, txt, res, //
						show));

		txt.startAnimation(dismiss);
	}

	/**
	 * Tiles the bitmap on both axes. If the drawable cannot be built or applied, the exception is
	 * logged, the method returns false and the current background stays.
	 */
	boolean setTiledBackground(View target, Bitmap bitmap) {

		BitmapDrawable dr = null;
		try {
			dr = new BitmapDrawable(getResources(), bitmap);
			dr.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			target.setBackgroundDrawable(dr);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Commits the mode before changing the view. GONE rather than INVISIBLE is used, so the hidden
	 * edit area also gives up its layout space.
	 */
	private void applyTextMode(boolean textMode) {

		prefs.edit().putBoolean("textmode", textMode).commit();

		if (textMode) {
			findViewById(R.id.edt).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.edt).setVisibility(View.GONE);
		}

	}

	/**
	 * Page changes from the navigation always animate; showPage decides the slide direction.
	 */
	void navigateTo(int page) {

		showPage(page, true);

	}

	/**
	 * Adds referrer parameters to the package id. The store-app URI is tried first and the web
	 * store page second; a failure of the second attempt is only logged.
	 */
	final void openMarketApp(String packageName) {

		String uri = packageName
				+ "&referrer=utm_source%3Dmoreapps%26utm_medium%3Demoticon";
		try {

			Uri marketUri = Uri.parse("market://details?id=" + uri);
			startActivity(new Intent(Intent.ACTION_VIEW, marketUri));

		} catch (Exception e) {
			try {
				e.printStackTrace();

				Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + uri);
				startActivity(new Intent(Intent.ACTION_VIEW, webUri));

			} catch (Exception e2) {
				e2.printStackTrace();

			}
		}
	}

	/**
	 * Opens an SMS composer with the text as "sms_body"; if no app handles SENDTO, the error is
	 * logged and nothing is shown.
	 */
	final void shareSms(String text) {

		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms://"));
		smsIntent.putExtra("sms_body", text);
		try {
			startActivity(smsIntent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the XXX placeholder of the resource text; for example, "XXX copied" with text ":)"
	 * shows ":) copied".
	 */
	final void showCopied(String text) {
		String format = (String) getText(R.string.textcopied);
		Log.d("aaa", format.replace("XXX", text));
		Toast.makeText(MainActivity.this, format.replace("XXX", text),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Parses a fixed begin and end in GMT+02:00. Returns true if the current time, or the app's
	 * last update or first install time, lies strictly between them.
	 */
	@SuppressLint("NewApi")
	private boolean isInPromoPeriod() {

		Date end = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+02:00"));

		Date begin;
		try {
			begin = format.parse("2014-06-16 01:00:00");
		} catch (ParseException e) {
			e.printStackTrace();
			begin = null;
		}

		PackageManager packageManager = getPackageManager();

		try {
			end = format.parse("2014-06-18 23:00:00");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Log.d("aaa", "begin=" + begin);
		Log.d("aaa", "end=" + end);

		Date now = new Date();

		Log.d("aaa", "now=" + now);
		if (now.after(begin) && now.before(end)) {
			Log.d("aaa", "in time");
			return true;
		}
		try {
			// lastUpdateTime and firstInstallTime exist from API 9, so older devices decide only
			// by the current time.
			if (Build.VERSION.SDK_INT >= 9) {
				PackageInfo pak = packageManager.getPackageInfo(
						getPackageName(), 0);

				long time = pak.lastUpdateTime;
				long installTime = pak.firstInstallTime;

				if ((new Date(time).after(begin) && new Date(time)
						.before(end))
						|| (new Date(installTime).after(begin) && new Date(
								installTime).before(end))) {
					Log.d("aaa", "in time");
					return true;
				}

			}
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();

		} catch (Exception e) {

		}

		Log.d("aaa", "not in time");
		return false;
	}

	/**
	 * The same store-app-then-web fallback as openMarketApp, aimed at this app's own package.
	 */
	final void openMarketRate() {

		try {

			Uri uri = Uri.parse("market://details?id="
					+ getPackageName());

			startActivity(new Intent(Intent.ACTION_VIEW, uri));

		} catch (Exception e) {
			try {
				e.printStackTrace();

				Uri uri2 = Uri.parse("http://market.android.com/details?id="
						+ getPackageName());
				startActivity(new Intent(Intent.ACTION_VIEW, uri2));

			} catch (Exception e2) {

				e2.printStackTrace();
			}

		}

	}

	/**
	 * Applies only a stored custom bitmap; with none stored, the current background is kept.
	 */
	private void applyStoredBackground() {

		Bitmap bp = loadSavedBitmap(getSharedPreferences("set",
				Context.MODE_PRIVATE));
		if (bp == null) {
			logMessage("sp null");
		}

		if (bp != null) {
			setTiledBackground(findViewById(R.id.appall), bp);
		}

	}

	/**
	 * Layers three sources in order. The bundled back_0 tile comes first, a stored bitmap replaces
	 * it, and without one a URL background is loaded instead.
	 */
	private void restoreBackground() {

		try {
			BitmapDrawable dr = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.back_0));
			dr.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

			findViewById(R.id.appall).setBackgroundDrawable(dr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		SharedPreferences sp = getSharedPreferences("set",
				Context.MODE_PRIVATE);

		Bitmap bp = loadSavedBitmap(sp);
		if (bp == null) {
			logMessage("sp null");
		}

		if (bp != null) {

			setTiledBackground(findViewById(R.id.appall), bp);

		} else {

			int index = sp.getInt("back", 0);
			String[] urlARR = chooseBackGround.buildBackUrls();
			boolean donotuseold = sp.getBoolean("donotuseold", false);

			// Index 0 is the bundled default, so no download happens for it, nor when
			// "donotuseold" is set or the index is out of range.
			if (index >= 0 && index <= urlARR.length - 1 && !donotuseold
					&& index != 0) {

				loadBackground(R.id.back, index);

			}

		}

	}

	/**
	 * Translucent theme with a window 85% of the display height.
	 */
	public void useTranslucentTheme() {
		configureWindow(android.R.style.Theme_Translucent_NoTitleBar, 0.85f);

	}

	/**
	 * Light theme at full display height.
	 */
	public void useLightTheme() {
		configureWindow(android.R.style.Theme_Light_NoTitleBar, 1.0f);

	}

	/**
	 * Does not flip windowStyle; it applies the theme that matches the current value and then
	 * persists that value.
	 */
	final void toggleWindowStyle() {

		if (windowStyle) {
			useTranslucentTheme();

		} else {
			useLightTheme();

		}

		prefs.edit().putBoolean("windowstyle", windowStyle).commit();

	}

	/**
	 * A missing or empty "myback" value gives null. Bad Base64 throws and is caught, and
	 * undecodable bytes make decodeByteArray return null, so callers only check for null.
	 */
	Bitmap loadSavedBitmap(SharedPreferences sp) {

		Bitmap bp = null;

		try {
			String encoded = sp.getString("myback", "");
			if (encoded != null && !encoded.equals("")) {

				byte[] decode = Base64.decode(encoded, Base64.DEFAULT);
				bp = BitmapFactory.decodeByteArray(decode, 0, decode.length);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bp;

	}

	/**
	 * Height scales with the factor and width always fills the display; for example, a
	 * 1920-pixel-high display with 0.85 gives a 1632-pixel window.
	 */
	public void configureWindow(int themeRes, float windowSizeFactor) {

		this.setTheme(themeRes);

		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attrs = getWindow().getAttributes();

		attrs.height = (int) (display.getHeight() * windowSizeFactor);
		attrs.width = display.getWidth();

		attrs.alpha = 1.0f;
		attrs.dimAmount = 0.5f;
		getWindow().setAttributes(attrs);

	}

	/**
	 * Stores the bitmap as a quality-100 JPEG in Base64 under "myback", where loadSavedBitmap
	 * reads it back; JPEG does not keep transparency.
	 */
	void saveBackground(Bitmap bitmap) {

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		String encoded = Base64.encodeToString(stream.toByteArray(),
				Base64.DEFAULT);
		getSharedPreferences("set", Context.MODE_PRIVATE).edit()
				.putString("myback", encoded).commit();

	}

	/**
	 * A null ad is ignored. Otherwise the ad view is built, registered with pingNative, and then
	 * replaces everything in the adView container.
	 */
	protected void onNativeAdLoaded(BaseNativeAd baseNativeAd) {

		if (baseNativeAd != null) {

			Log.d("aaa", "native loaded");

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View nativeView = inflater.inflate(R.layout.native_b, null);

			TextView title = (TextView) nativeView.findViewById(R.id.nativetxt2);
			title.setText(baseNativeAd.getTitle());
			title.setTextColor(Color.WHITE);

			baseNativeAd.displayIcon(this,
					(ImageView) nativeView.findViewById(R.id.nativeicon2));

			TextView callToAction = (TextView) nativeView
					.findViewById(R.id.nativecta2);

			callToAction.setText(baseNativeAd.getAdCallToAction());

			giftView = (ImageView) nativeView.findViewById(R.id.gift);
			// The default gift image pulses with the gift animation, while the alternative image
			// stays still.
			if (!useAltGift) {
				giftView.setImageResource(R.drawable.gift_b);
				giftView.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.gift));
			} else {
				giftView.setImageResource(R.drawable.giftb2);
			}

			pingNative.registerNativeView(nativeView);

			LinearLayout ad = (LinearLayout) findViewById(R.id.adView);
			ad.setBackgroundDrawable(buildAdBackground());
			ad.removeAllViews();
			ad.addView(nativeView, 0);
			Log.d("aaa", "native added");
		}

	}

	/**
	 * Assigned by loadNativeAd, which must run before onNativeAdLoaded can register a view with
	 * it.
	 */
	PingStartNative pingNative;

	/**
	 * Defaults to false; when true, the static alternative gift image is used.
	 */
	boolean useAltGift;
	ImageView giftView;

	/**
	 * The body is empty, so every message passed in is discarded.
	 */
	void logMessage(String msg) {
	}

	/**
	 * Copies or inserts the text and, if add2rec is set, records it in recent history and
	 * refreshes that list. A null text skips all of this, but the activity still finishes when not
	 * in text mode.
	 */
	public void handleEmoticon(String text, Context context, boolean add2rec) {

		if (text != null) {

			if (!textMode) {
				showCopied(text);
				ClipboardManager clip = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setText(text);
			} else {

				EditText et = (EditText) findViewById(R.id.writetext);
				int start = et.getSelectionStart();
				Editable editableText = et.getEditableText();

				// With no cursor (-1) or the cursor at the end the text is appended; for example,
				// in "hello" a cursor at 5 appends, while a cursor at 2 inserts after "he".
				if (start < 0 || start >= editableText.length()) {
					editableText.append(text);
				} else {
					editableText.insert(start, text);
				}
			}

			if (add2rec) {
				recentDb.add(text);

				recentFragment.refreshAdapter(this);
			}

		}

		if (!textMode) {
			finish();
		}

	}

	/**
	 * Sets the check icon with no animation, matching the current selection, for use when list
	 * rows are bound.
	 */
	void updateCheckIcon(String text, ImageView checkIcon) {
		if (text != null) {

			if (isSelected(text)) {
				checkIcon.setImageResource(R.drawable.checkallon);
			} else {
				checkIcon.setImageResource(R.drawable.checkalloff);
			}

		}
	}

	/**
	 * Flips the text's favourite state. The icon is animated only when add2rec is false; when it
	 * is true the icon is left to the caller.
	 */
	void toggleSelection(String text, ImageView checkIcon, boolean add2rec) {

		if (text != null) {
			if (isSelected(text)) {
				removeSelected(text);
				if (!add2rec) {
					swapImage(checkIcon, R.drawable.checkalloff);
				}
			} else {
				addSelected(text);

				if (!add2rec) {
					swapImage(checkIcon, R.drawable.checkallon);
				}
			}

		}

	}

	void setBottomTitle(int strRes) {

		TextView btitle = (TextView) findViewById(R.id.bottomtitle);
		swapText(btitle, strRes);

	}

	/**
	 * Built on the first showDeleteDialog call and reused after that.
	 */
	Dialog deleteDialog;

	public void showDeleteDialog(String text) {

		if (deleteDialog == null) {
			Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			LayoutInflater inflater = LayoutInflater
					.from(getApplication());
			View confirmDialog = inflater.inflate(R.layout.confirmdelete, null);
			dialog.setContentView(confirmDialog);

			View cancelDelete = confirmDialog.findViewById(R.id.cancel);

			cancelDelete.setOnClickListener(new DismissSecondListener(this));
			deleteDialog = dialog;
		}

		TextView deleteTitle = (TextView) deleteDialog
				.findViewById(R.id.title);
		deleteTitle.setText(getText(R.string.delete) + " : " + text + " ?");

		// The OK listener is replaced on every call so that it acts on the text currently shown in
		// the title.
		deleteDialog.findViewById(R.id.ok).setOnClickListener(
				new EmoticonClickListener(this, text));

		deleteDialog.show();

	}

	/**
	 * Removes from the list and the database together, then reloads the favourites view.
	 * ArrayList.remove drops only the first equal entry.
	 */
	void removeSelected(String text) {

		selectedList.remove(text);
		favoriteDb.remove(text);
		favoritesManager.reload(this);

	}

	// A deleted custom emoticon leaves the favourites too.
	void onEmoticonRemoved(String text) {
		if (isSelected(text)) {
			removeSelected(text);
		}
	}

	/**
	 * Does not check for duplicates; toggleSelection calls it only after isSelected has returned
	 * false.
	 */
	void addSelected(String text) {

		selectedList.add(text);
		favoriteDb.add(text);
		favoritesManager.reload(this);

	}

	public boolean isSelected(String text) {

		return selectedList.contains(text);

	}

	/**
	 * Probes for installed packages made of a fixed prefix plus each code, and stops at the first
	 * one found; a missing package simply moves on to the next code.
	 */
	boolean isAppOfTheDayInstalled() {

		String[] addedAppCode = {

				"BR", "RT",

				"RU2",

				"DE",

				"MX", "ES",

				"NL", "CA",

				"UK",

				"SE",

				"DK",

				"AU",

				"NO",

				"FI",

				"",
		};

		String packagePrefix = "com.appturbo.appturbo";

		boolean found = false;
		for (String appCode : addedAppCode) {

			try {
				getPackageManager().getApplicationInfo(
						packagePrefix + appCode, 0);
				Log.d("aaa", "find  =" + appCode);

				found = true;
				break;

			} catch (PackageManager.NameNotFoundException e) {

			}
		}

		if (!found) {
			Log.d("aaa", "not find app of day");
		}

		return found;
	}

	/**
	 * A stored flag short-circuits the check. Otherwise the package probe and then the date check
	 * must both pass, and the flag is then stored for good.
	 */
	boolean checkAdRemoved() {

		if (prefs.getBoolean("shouldremovead", false)) {
			return true;
		}

		if (!isAppOfTheDayInstalled()) {
			return false;
		}

		if (!isInPromoPeriod()) {
			return false;
		}

		prefs.edit().putBoolean("shouldremovead", true).commit();

		adRemovedNow = true;

		return true;
	}

	/**
	 * Creates a new native ad object on each call and starts loading, with AdListener receiving
	 * the outcome.
	 */
	void loadNativeAd() {

		pingNative = new PingStartNative(MainActivity.this,//
				"YOUR_PUBLISHER_ID", //
				"YOUR_SLOT_ID");

		pingNative.setAdListener(new AdListener(this));
		pingNative.loadAd();

	}

	// The promote dialog's rate button.
	void onActionClick() {
		openMarketRate();
		promoDialog.dismiss();
	}

	/**
	 * Builds the dialog once and reuses it. Any failure while building or showing it is logged and
	 * nothing is shown.
	 */
	public void showPromoteDialog() {

		try {
			if (promoDialog == null) {
				promoDialog = new Dialog(this, R.style.myBackgroundStyle);
				promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater mInflater = LayoutInflater.from(this);
				View dialogView = mInflater.inflate(R.layout.promoteatbegin,
						null);
				promoDialog.setContentView(dialogView);

				View rate = promoDialog.findViewById(R.id.rate);
				View more = promoDialog.findViewById(R.id.more);

				rate.setOnClickListener(new ActionClickListener(this));
				more.setOnClickListener(new DismissFirstListener(this));

			}

			promoDialog.show();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * A missing value defaults to 1, which means single column; any other stored number counts as
	 * two columns.
	 */
	public boolean isTwoColumn() {
		return prefs.getInt("column", 1) != 1;
	}

	public SharedPreferences getPrefs() {

		return prefs;
	}

	/**
	 * Returns the live field, so changes made by callers are seen by isSelected.
	 */
	public ArrayList<String> getSelectedList() {
		return selectedList;
	}

	// The selected title bitmap tiled across the screen width.
	public BitmapDrawable buildAdBackground() {

		ColorStyle.loadStyle(prefs);

		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				TitleStyle.selected.getSelectedRes());

		int width = getWindowManager().getDefaultDisplay().getWidth();

		Bitmap createBitmap = Bitmap.createBitmap(width, bmp.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(createBitmap);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// Repeats the tile across the width; for example, width 1080 with a 100-pixel tile draws
		// at x = 0, 100, …, 1000, and the last copy is clipped.
		for (int x = 0; x < width; x += bmp.getWidth()) {
			canvas.drawBitmap(bmp, x, 0, paint);

		}

		// Safe to recycle once the source has been drawn, because only createBitmap is kept.
		bmp.recycle();

		return new BitmapDrawable(createBitmap);

	}

	// The normal title bitmap tiled across the screen width.
	public BitmapDrawable buildTitleBackground() {

		ColorStyle.loadStyle(prefs);

		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				TitleStyle.selected.getNormalRes());

		int width = getWindowManager().getDefaultDisplay().getWidth();
		Bitmap createBitmap = Bitmap.createBitmap(width, bmp.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(createBitmap);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// The same tiling as buildAdBackground, but using the normal resource instead of the
		// selected one.
		for (int x = 0; x < width; x += bmp.getWidth()) {
			canvas.drawBitmap(bmp, x, 0, paint);

		}

		bmp.recycle();

		return new BitmapDrawable(createBitmap);


	}

	/**
	 * Brings the views that show the title and window styles up to date after either changes.
	 */
	void refreshViews() {
		updateWindowIcon();
		refreshAdBackground();
	}

	/**
	 * Rebuilds the tiled background so that a title style change shows on the ad container.
	 */
	public void refreshAdBackground() {

		((LinearLayout) findViewById(R.id.adView))//
				.setBackgroundDrawable(buildAdBackground());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StopwatchLogger.recordLap("oncreate");
		super.onCreate(savedInstanceState);
		StopwatchLogger.recordLap("savedInstanceState end");

		Log.d("aaa", "oncreate");
		// prefs has to exist before checkAdRemoved and every later preference read.
		prefs = getSharedPreferences("set", Context.MODE_PRIVATE);
		ColorStyle.loadStyle(prefs);

		// The ad check runs before the layout is set, so its result and adRemovedNow are known
		// before the dialogs below.
		adsRemoved = checkAdRemoved();

		setContentView(R.layout.activity_main);

		restoreBackground();

		writeText = (EditText) findViewById(R.id.writetext);

		// Restores the text that onPause saved on the previous run.
		String lastText = prefs.getString("lastmytext", "");
		if (lastText != null) {
			writeText.setText(lastText);
		}

		StopwatchLogger.recordLap("setContentView end");

		restoreTextMode();

		// The databases must exist before reloadSelected reads favourites from them.
		recentDb = new RecentDatabase(this);
		favoriteDb = new FavoriteEmoDatabase(this);
		customDb = new CustomEmoDatabase(this);

		reloadSelected();

		// Sizes the window to 85% height here; toggleWindowStyle below resizes it again according
		// to the stored style.
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attrs = getWindow().getAttributes();

		attrs.height = (int) (display.getHeight() * 0.85);
		attrs.width = display.getWidth();

		attrs.alpha = 1.0f;
		attrs.dimAmount = 0.5f;
		getWindow().setAttributes(attrs);

		setupNavButtons();

		findViewById(R.id.copyt).setOnClickListener(
				new CopyButtonListener(this));

		ShareClickListener shareListener = new ShareClickListener(settingsPanel);

		findViewById(R.id.share)
				.setOnClickListener(
						new ShareAnimationClickListener(this, shareListener));

		findViewById(R.id.delmytext).setOnClickListener(
				new ClearTextClickListener(this));

		SendTextClickListener sendTextListener = new SendTextClickListener(
				this);

		findViewById(R.id.shareviasms).setOnClickListener(
				new ShareSmsClickListener(this, sendTextListener));

		reloadSelected();

		recentFragment.setup(this);

		listController.setup(this);
		emoticonManager.setup(this);

		favoritesManager.attach(this);
		settingsPanel.init(this);

		// animationsEnabled is still false at this point, so restoring the last page does not wave
		// its button.
		navigateTo(prefs.getInt("lastpage", 0));

		emoticonManager.loadAll();

		ExitPrompt.show(this, findViewById(R.id.exit),
				new BackPressClickListener(this));

		windowStyle = prefs.getBoolean("windowstyle", false);
		toggleWindowStyle();
		updateWindowIcon();

		findViewById(R.id.windowbutton).setOnClickListener(
				new ToggleClickListener(this));

		applyTitleBackground();

		animationsEnabled = true;

		// Counts launches in "usettt"; the value read here is the count before this launch.
		int launchCount = prefs.getInt("usettt", 0);
		prefs.edit().putInt("usettt", launchCount + 1).commit();

		// The first launch opens the help screen. A later launch shows changelog dialog 100 once,
		// because "change102" is set on every launch just below.
		if (!prefs.getBoolean("showhelp", false)) {
			prefs.edit().putBoolean("showhelp", true).commit();
			startActivity(new Intent().setClass(this, Help2.class));

		} else if (!prefs.getBoolean("change102", false)) {
			showDialog(100);
		}

		prefs.edit().putBoolean("change102", true).commit();

		// launchCount is read before the increment, so this fires on the 26th launch, and only if
		// neither flag is set; setting proatbegin keeps it from firing again.
		if (launchCount == 25 && !prefs.getBoolean("proatbegin", false)
				&& !prefs.getBoolean("rate", false)) {
			prefs.edit().putBoolean("proatbegin", true).commit();
			showPromoteDialog();
		}

		// Shown only on the launch where checkAdRemoved first stored the removal flag.
		if (adRemovedNow) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("AD of this app has been removed , thanks to App of the Day");
			builder.setTitle("Congratulations!");
			builder.setPositiveButton("OK", //
					new DismissDialogListener(this));
			builder.show();

		}

		loadNativeAd();

	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// Id 100 is the changelog dialog; any other id goes to the default handling.
		if (id == 100) {
			Dialog dialog = new Dialog(this, R.style.myBackgroundStyle);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater
					.from(getApplication());
			View changelogver15 = inflater.inflate(R.layout.changelogver15,
					null);
			dialog.setContentView(changelogver15);

			changelogver15.findViewById(R.id.ok).setOnClickListener(
					new DismissListener(this, dialog));
			return dialog;
		}

		return super.onCreateDialog(id);
	}

	/**
	 * The background chooser answers request 123 with its bitmap, which is kept and applied by
	 * onResume.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result or missing data leaves the stored background as it was.
		if (requestCode == 123 && resultCode == RESULT_OK && data != null) {
			saveBackground((Bitmap) data.getParcelableExtra(chooseBackGround.BITMAP));
			needsBackgroundReload = true;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Destroys the banner before the activity is torn down, if a banner exists.
	 */
	@Override
	protected void onDestroy() {

		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
		Log.d("aaa", "destroy");
	}

	@Override
	protected void onPause() {

		super.onPause();

		if (adView != null) {
			adView.pause();
		}

		// Saves the edit text on every pause, and onCreate restores it from "lastmytext".
		Editable text = writeText.getText();
		if (text != null) {
			String textStr = text.toString();
			if (textStr != null) {
				prefs.edit().putString("lastmytext", textStr).commit();
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}

		// The flag is cleared before the bitmap is applied, so each new choice is applied once.
		if (needsBackgroundReload) {
			needsBackgroundReload = false;
			applyStoredBackground();
		}

	}

	public void applyTitleBackground() {
		((RelativeLayout) findViewById(R.id.title))//
				.setBackgroundDrawable(buildTitleBackground());
	}

	/**
	 * Replaces the list contents with the texts currently in the favourites database, and is
	 * synchronized on the activity.
	 */
	public synchronized void reloadSelected() {

		List<EmoEntry> myFavs = favoriteDb.loadAll();
		selectedList.clear();
		for (EmoEntry emoEntry : myFavs) {
			selectedList.add(emoEntry.getText());
		}

	}

	/**
	 * Static, so its value is shared by every instance of the activity in the process.
	 */
	static boolean needsBackgroundReload = false;

	/**
	 * Turns text mode off, persists the change and hides the edit area.
	 */
	void disableTextMode() {
		textMode = false;
		applyTextMode(textMode);
	}

	void enableTextMode() {
		textMode = true;
		applyTextMode(textMode);
	}
}
