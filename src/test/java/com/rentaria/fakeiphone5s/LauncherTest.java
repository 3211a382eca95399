/*
 * Installs fourteen numbered apps and "Zoo" in Robolectric's package manager, then drives
 * MainActivity, ThemeActivity and ScreenshotActivity. It covers sorted icons, launching, a failed
 * launch, uninstall, home-page screenshots, theme choice and persistence, and the wallpaper button
 * in its unlocked and locked paths.
 */
package com.rentaria.fakeiphone5s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * Robolectric's shadow of the app's PackageManager, which sees the apps installed before each
	 * test.
	 */
	ShadowPackageManager packageManager;

	@Before
	public void installApps() {
		packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// Sixteen apps with this launcher itself: page 1 is full, and "Zoo" is its 16th icon
		install("com.example.zoo", "Zoo");
		// Installed in reverse so the sort, not the install order, sets the layout; the two-digit
		// labels keep "App 10" after "App 09".
		for (int i = 14; i >= 1; i--)
			install("com.example.app" + i, String.format("App %02d", i));
	}

	void install(String pkg, String label) {
		// Registers a MAIN/LAUNCHER filter, which is what loadApplications queries.
		ComponentName name = new ComponentName(pkg, pkg + ".Main");
		ActivityInfo info = packageManager.addActivityIfNotPresent(name);
		info.nonLocalizedLabel = label;
		// Both labels are set, so loadLabel finds one either way.
		info.applicationInfo.nonLocalizedLabel = label;
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addIntentFilterForActivity(name, filter);
		packageManager.setApplicationIcon(pkg, new ColorDrawable(0xff336699));
	}

	MainActivity start() {
		// setup runs create, start and resume.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startShowsTheAppsSortedByLabelAfterTheHomePage() {
		MainActivity activity = start();

		// 16 apps give 1 + (16 + 15) / 16 = 2 pages.
		assertEquals(2, activity.mViewPager.getAdapter().getCount());
		for (int i = 1; i <= 14; i++)
			assertEquals(String.format("App %02d", i), label(activity, i));
		// The launcher's own label sorts between "App 14" and "Zoo".
		assertEquals("Fake iPhone 5s", label(activity, 15));
		assertEquals("Zoo", label(activity, 16));
	}

	String label(MainActivity activity, int i) {
		// Icon labels have numbered ids textView1 to textView16, found by name.
		return ((TextView) activity.findViewById(activity.getResources().getIdentifier("textView" + i, "id",
				"com.rentaria.fakeiphone5s"))).getText().toString();
	}

	@Test
	public void tapOnTheSixteenthIconStartsItsApp() {
		MainActivity activity = start();

		// The 16th icon on the first app page is Zoo.
		activity.findViewById(R.id.button16).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.example.zoo", started.getComponent().getPackageName());
	}

	@Test
	public void failedLaunchShowsTheToast() {
		MainActivity activity = start();
		// Removed after start, so Zoo is still on the page but can no longer launch.
		packageManager.removePackage("com.example.zoo");

		activity.findViewById(R.id.button16).performClick();

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something wrong when launching"));
	}

	@Test
	public void uninstallStartsTheSystemDelete() {
		MainActivity activity = start();

		// true means the long click was handled and opened the menu.
		assertTrue(activity.findViewById(R.id.button16).performLongClick());
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Uninstall", ((MenuItem) menu.getListView().getAdapter().getItem(0)).getTitle());
		shadowOf(menu).clickOnItem(0);
		// Runs the work that the item click posted.
		shadowOf(Looper.getMainLooper()).idle();

		Intent delete = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		// The delete request names the package as a package: URI.
		assertEquals("package:com.example.zoo", delete.getDataString());
	}

	@Test
	public void homePageNameShowsItsScreenshot() {
		MainActivity activity = start();
		ListView names = null;
		// Pager children are not kept in page order, so each page is checked for the list.
		for (int i = 0; i < activity.mViewPager.getChildCount(); i++) {
			// Each page's view stands in the frame that the fragment manager wraps it in
			View page = ((ViewGroup) activity.mViewPager.getChildAt(i)).getChildAt(0);
			if (page instanceof ListView)
				names = (ListView) page;
		}

		// Position 17 carries "phone", as the next assertion shows.
		shadowOf(names).performItemClick(17);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("phone", intent.getStringExtra("screenshot"));
		ScreenshotActivity screenshot = Robolectric.buildActivity(ScreenshotActivity.class, intent).setup().get();
		View image = screenshot.findViewById(R.id.imageView1);
		// "phone" shows the contactpage drawable.
		assertEquals(R.drawable.contactpage, shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void chosenThemeBecomesTheBackgroundNowAndAtTheNextStart() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.action_theme);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();

		// Page 2 returns result 3 and shows small3, one past the page index.
		theme.mViewPager.setCurrentItem(2);
		theme.findViewById(R.id.btnChangeTheme).performClick();

		assertTrue(theme.isFinishing());
		assertEquals(3, shadowOf(theme).getResultIntent().getIntExtra("result", 0));
		// Delivers the result to onActivityResult, which reapplies the theme.
		shadowOf(activity).receiveResult(intent, shadowOf(theme).getResultCode(), shadowOf(theme).getResultIntent());
		assertEquals(R.drawable.small3, shadowOf(activity.mViewPager.getBackground()).getCreatedFromResId());
		// A fresh start reads the saved theme again.
		assertEquals(R.drawable.small3, shadowOf(start().mViewPager.getBackground()).getCreatedFromResId());
	}

	ThemeActivity themeOnPage(int position) {
		ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		theme.mViewPager.setCurrentItem(position);
		return theme;
	}

	Bitmap wallpaper() {
		// Null while no wallpaper has been set.
		return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM);
	}

	Bitmap background(ThemeActivity theme, int drawable) {
		return ((BitmapDrawable) theme.getResources().getDrawable(drawable)).getBitmap();
	}

	@Test
	public void wallpaperButtonSetsTheBackgroundWhenUnlocked() {
		MainActivity.isunlock = true;
		// Page 4 should set background5, and the comparison with background4 rules out an
		// off-by-one.
		ThemeActivity theme = themeOnPage(4);

		theme.findViewById(R.id.btnChangeWallpaper).performClick();

		assertTrue(wallpaper().sameAs(background(theme, R.drawable.background5)));
		assertFalse(wallpaper().sameAs(background(theme, R.drawable.background4)));
	}

	@Test
	public void wallpaperButtonAsksFirstWhenLocked() {
		MainActivity.isunlock = false;
		ThemeActivity theme = themeOnPage(0);

		theme.findViewById(R.id.btnChangeWallpaper).performClick();
		// Declining still marks the app unlocked, but sets no wallpaper and opens no store page.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(MainActivity.isunlock);
		assertNull(wallpaper());
		assertNull(shadowOf(theme).getNextStartedActivity());

		// Reset so the dialog appears again.
		MainActivity.isunlock = false;
		theme.findViewById(R.id.btnChangeWallpaper).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Accepting opens the store page and saves the unlock.
		assertEquals("market://details?id=com.rentaria.fakeiphone5s", shadowOf(theme).getNextStartedActivity().getDataString());
		assertTrue(MainActivity.isunlock);
		assertTrue(theme.getSharedPreferences("MyPrefsFile", 0).getBoolean("isunlock", false));
		assertNotNull(wallpaper());
		// Page 0 sets background1.
		assertTrue(wallpaper().sameAs(background(theme, R.drawable.background1)));
	}
}
