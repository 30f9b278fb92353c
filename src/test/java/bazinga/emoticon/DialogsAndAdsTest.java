/*
 * Checks MainActivity's start-up dialogs and its ad placements. Keys in the "set" preferences
 * steer each start: empty preferences start Help2, "usettt" at 25 gives the promote dialog, and
 * "showhelp" true gives the changelog. The ad tests hand TestAd and ListAd objects straight to the
 * listeners and the recent adapter, and read the logged "no fill" error through ShadowLog.
 */
package bazinga.emoticon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import app.history.RecentDatabase;

import com.facebook.ads.NativeAd;
import com.pingstart.adsdk.model.BaseNativeAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class DialogsAndAdsTest extends AppTest {
	final Application app = RuntimeEnvironment.getApplication();

	/** A PingStart ad as an ad server would hand it over. */
	static class TestAd extends BaseNativeAd {
		final String title;

		TestAd(String title) {
			this.title = title;
		}

		@Override
		public String getTitle() {
			return title;
		}

		@Override
		public String getAdCallToAction() {
			return "Install";
		}

		@Override
		public void displayIcon(Context context, ImageView imageView) {
			// A local drawable, so the ad view gets an icon without any image fetch.
			imageView.setImageResource(R.drawable.fw);
		}
	}

	/** A loaded list ad. */
	static class ListAd extends NativeAd {
		@Override
		public boolean isAdLoaded() {
			return true;
		}

		@Override
		public String getAdTitle() {
			return "List ad";
		}

		@Override
		public Image getAdIcon() {
			// An empty Image; the header test reads only the title and call-to-action text.
			return new Image();
		}

		@Override
		public String getAdCallToAction() {
			return "Get";
		}
	}

	static boolean loggedNoFill() {
		// Scans every entry logged under "aaa"; it is true once AdListener has logged the exact
		// no-fill error.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("aaa")) {
			if (item.msg.equals("native error no fill")) {
				return true;
			}
		}
		return false;
	}

	EmoticonAdapter recentAdapter() {
		return (EmoticonAdapter) ((GridView) activity.findViewById(R.id.recentGrid)).getAdapter();
	}

	@Test
	public void firstStartOpensHelpOnce() {
		// Preferences start empty here, so the first start launches Help2. The restart then proves
		// a flag was saved, because nothing is launched.
		start();
		assertEquals(Help2.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		restart();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void twentySixthStartPromotesOnce() {
		// Storing 25 beforehand makes this the twenty-sixth start, the one that shows the promote
		// dialog.
		prefs().edit().putInt("usettt", 25).commit();
		start();
		Dialog promote = ShadowDialog.getLatestDialog();
		assertTrue(promote.isShowing());
		shadowOf(app).clearNextStartedActivities();
		// Rate opens the app's store page for bazinga.emoticon and also closes the dialog.
		promote.findViewById(R.id.rate).performClick();
		assertEquals("market://details?id=bazinga.emoticon",
				shadowOf(app).getNextStartedActivity().getDataString());
		assertFalse(promote.isShowing());
		restart();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Resetting the counter with "proatbegin" false brings the dialog back, and its more
		// button closes it too.
		prefs().edit().putInt("usettt", 25).putBoolean("proatbegin", false).commit();
		restart();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again.isShowing());
		again.findViewById(R.id.more).performClick();
		assertFalse(again.isShowing());
	}

	@Test
	public void upgradeShowsTheChangelogOnce() {
		// With "showhelp" true, Help2 is not started. A changelog dialog shows instead, its ok
		// closes it, and it stays closed after a restart.
		prefs().edit().putBoolean("showhelp", true).commit();
		start();
		assertNull(shadowOf(app).getNextStartedActivity());
		Dialog changelog = ShadowDialog.getLatestDialog();
		assertTrue(changelog.isShowing());
		changelog.findViewById(R.id.ok).performClick();
		assertFalse(changelog.isShowing());
		restart();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void adBarAndSettingsAdShowAHandedAd() {
		// The ad comes before the stand-in's "no fill", which arrives once the start goes on.
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		// Two loads in a row: only the first reaches the settings ad, as the title check below
		// shows.
		new NativeAdListener(activity.settingsPanel).onAdLoaded(new TestAd("Settings ad"));
		new NativeAdListener(activity.settingsPanel).onAdLoaded(new TestAd("Second ad"));
		View settingsAd = activity.findViewById(R.id.nativead);
		assertEquals(View.VISIBLE, settingsAd.getVisibility());
		assertEquals("Settings ad", text(settingsAd, R.id.ntext));
		assertEquals("Install", text(settingsAd, R.id.ncta));

		// Completing start-up lets the bar's own request fail with no fill. The bar stays empty
		// and the settings ad keeps its title.
		controller.start().postCreate(null).resume().visible();
		idle();
		ViewGroup bar = (ViewGroup) activity.findViewById(R.id.adView);
		assertTrue(loggedNoFill());
		assertEquals(0, bar.getChildCount());
		assertEquals("Settings ad", text(settingsAd, R.id.ntext));

		// A later load through AdListener adds exactly one bar child with title, call to action
		// and gift icon. The pixel check compares the bar background's top-left pixel with a fixed
		// ARGB value.
		new AdListener(activity).onAdLoaded(new TestAd("Bar ad"));
		assertEquals(1, bar.getChildCount());
		assertEquals("Bar ad", text(bar, R.id.nativetxt2));
		assertEquals("Install", text(bar, R.id.nativecta2));
		ImageView gift = (ImageView) bar.findViewById(R.id.gift);
		assertEquals(R.drawable.gift_b, shadowOf(gift.getDrawable()).getCreatedFromResId());
		assertEquals(0xFF4A148C, pixel(bar));
	}

	@Test
	public void appOfTheDayOutsideItsDatesKeepsTheAds() {
		// An installed package with the app-of-the-day name is detected, yet outside its dates the
		// ads stay. Nothing is stored under "shouldremovead", no alert appears, and the ad request
		// still runs.
		PackageInfo info = new PackageInfo();
		info.packageName = "com.appturbo.appturboUK";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
		start();
		assertTrue(activity.isAppOfTheDayInstalled());
		assertFalse(activity.adsRemoved);
		assertFalse(prefs().getBoolean("shouldremovead", false));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(loggedNoFill());
	}

	@Test
	public void listAdShowsItsHeaderAtPositionTwo() {
		// Three recent entries written before start, so the recent grid loads them.
		RecentDatabase recent = new RecentDatabase(app);
		for (String text : new String[] { "a", "b", "c" }) {
			recent.add(text);
		}
		start();
		EmoticonAdapter adapter = recentAdapter();
		adapter.setNativeAd(new ListAd());
		// Three rows plus the ad give 4, and position 2 binds the ad header.
		assertEquals(4, adapter.getCount());
		View header = adapter.getView(2, null, (ViewGroup) activity.findViewById(R.id.recentGrid));
		assertEquals("List ad", text(header, R.id.textnat));
		assertEquals("Get", text(header, R.id.installnat));
	}

	@Test
	public void adSlotNeedsThreeRowsAndStaysSingle() {
		RecentDatabase recent = new RecentDatabase(app);
		recent.add("a");
		recent.add("b");
		start();
		EmoticonAdapter adapter = recentAdapter();
		adapter.setNativeAd(new ListAd());
		assertEquals(2, adapter.getCount());

		recent.add("c");
		activity.recentFragment.refreshAdapter(activity);
		assertEquals(4, adapter.getCount());
		activity.recentFragment.refreshAdapter(activity);
		adapter.reserveAdSlot();
		assertEquals(4, adapter.getCount());
		assertNull(adapter.getItem(2));
	}

	@Test
	public void settingsAdListenerTakesOnlyTheFirstOutcome() {
		// The start's own no-fill error sets adFailed. An ad arriving after that is dropped, and
		// the settings ad stays GONE.
		start();
		assertTrue(activity.settingsPanel.adFailed);
		new NativeAdListener(activity.settingsPanel).onAdLoaded(new TestAd("Late ad"));
		assertEquals(View.GONE, activity.findViewById(R.id.nativead).getVisibility());
	}
}
