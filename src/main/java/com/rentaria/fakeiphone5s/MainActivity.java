/*
 * A launcher that lists every launchable app, sorted by label. On create it reads the unlock flag,
 * starts or re-checks the ad network, loads the apps into the static SortedApps, then builds the
 * pager: a home page, then one page per 16 apps. The options menu opens ThemeActivity, and an OK
 * result makes ChangeTheme apply the saved theme as the pager's background.
 */
package com.rentaria.fakeiphone5s;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cyvorio.libs.AdvHelper;

/**
 * The launcher: a home page of fake app names, then the installed launchable apps, 16 a page.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Package name to label of every launchable app, in label order.
	 */
	public static Map<String, String> SortedApps = new LinkedHashMap<String, String>();
	/**
	 * Holds the last created MainActivity; AppFragment asks its PackageManager.
	 */
	static Context context;
	/**
	 * Loaded from "isunlock" in MyPrefsFile on each create; it is static, so other classes can
	 * read and set it directly, as the tests do.
	 */
	static boolean isunlock;

	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Set before anything else, so code that reads this static context sees the current
		// activity.
		context = this;
		// false until the flag has been saved.
		isunlock = getSharedPreferences("MyPrefsFile", 0).getBoolean("isunlock", false);

		// The ad network is chosen once by the backend, then checked again once a day
		if (getSharedPreferences("adverhooper", 0).contains("unique_id"))
			AdvHelper.CheckUpdate(this);
		else
			AdvHelper.Init(this);

		// Must run before the adapter exists, because getCount sizes the pager from SortedApps.
		loadApplications();
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		// Must come after mViewPager is assigned, which it uses.
		ChangeTheme();
	}

	private void loadApplications() {
		PackageManager manager = getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ApplicationInfo> applications = new ArrayList<ApplicationInfo>();
		// Every activity with MAIN and LAUNCHER, including this launcher itself.
		for (ResolveInfo info : manager.queryIntentActivities(mainIntent, 0)) {
			ApplicationInfo application = new ApplicationInfo();
			application.title = info.loadLabel(manager);
			application.setActivity(new ComponentName(info.activityInfo.packageName, info.activityInfo.name),
					Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			// Skips an entry that ApplicationInfo's equals finds already in the list.
			if (!applications.contains(application))
				applications.add(application);
		}
		// Case-insensitive by label, so "App 01" comes before this launcher's own label, and "Zoo"
		// comes after both.
		Collections.sort(applications, new Comparator<ApplicationInfo>() {
			public int compare(ApplicationInfo a, ApplicationInfo b) {
				return a.title.toString().compareToIgnoreCase(b.title.toString());
			}
		});

		// The map is static and outlives the activity, so a restart would otherwise keep apps that
		// are no longer installed.
		SortedApps.clear();
		// Keyed by package, so a second activity in one package overwrites the label but keeps the
		// first position.
		for (ApplicationInfo application : applications)
			SortedApps.put(application.intent.getComponent().getPackageName(), application.title.toString());
	}

	/**
	 * Shows the theme that ThemeActivity saved, if any, behind the pages.
	 */
	void ChangeTheme() {
		// Null when no theme has been saved, which leaves the background untouched.
		String theme = getSharedPreferences("MyPrefsFile", 0).getString("theme", null);
		// getIdentifier returns 0 for an unknown name, and setBackgroundResource(0) removes the
		// background.
		if (theme != null)
			mViewPager.setBackgroundResource(getResources().getIdentifier(theme, "drawable", "com.rentaria.fakeiphone5s"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item opens ThemeActivity; request code 1 is not checked on return.
		startActivityForResult(new Intent(this, ThemeActivity.class), 1);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled choice keeps the current background.
		if (resultCode == RESULT_OK)
			ChangeTheme();
	}

	/**
	 * Page 0 is the home page; page n holds the apps of AppFragment section n + 2.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 gets the section number too (2), although HomeFragment builds its own
			// view.
			Fragment fragment = position == 0 ? new HomeFragment() : new AppFragment();
			Bundle args = new Bundle();
			// Position 1 gets section 3, position 2 gets section 4.
			args.putInt(AppFragment.ARG_SECTION_NUMBER, position + 2);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			// Rounds up to whole pages: 16 apps give 1 + 31/16 = 2 pages, 17 give 3, and none
			// gives the home page alone.
			return 1 + (SortedApps.size() + 15) / 16;
		}
	}

	/**
	 * The home page: the names of the fake apps; a tap shows that app's screenshot.
	 */
	public static class HomeFragment extends AppFragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			final String[] names = getResources().getStringArray(R.array.screenshots);
			// Overrides AppFragment's view with a plain list.
			ListView list = new ListView(getActivity());
			list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position indexes the same array the adapter shows; goToScreenshot comes from
					// AppFragment.
					goToScreenshot(names[position]);
				}
			});
			return list;
		}
	}
}
