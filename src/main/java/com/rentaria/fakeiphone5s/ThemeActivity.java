package com.rentaria.fakeiphone5s;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.util.Locale;

public class ThemeActivity extends FragmentActivity {

	/**
	 * The {@link android.support.v4.view.PagerAdapter} that will provide
	 * fragments for each of the sections. We use a {@link FragmentPagerAdapter}
	 * derivative, which will keep every loaded fragment in memory. If this
	 * becomes too memory intensive, it may be best to switch to a
	 * {@link android.support.v4.app.FragmentStatePagerAdapter}.
	 */
	SectionsPagerAdapter mSectionsPagerAdapter;
	/**
	 * This ThemeActivity; the dialog listeners and wallpaper calls use it.
	 */
	Context context;
	/**
	 * The {@link ViewPager} that will host the section contents.
	 */
	ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_theme);
		context=this;
		// Create the adapter that will return a fragment for each of the six
		// primary sections of the app.
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		// Set up the ViewPager with the sections adapter.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		// Opens on the second of the six pages, position 1.
		mViewPager.setCurrentItem(1);
		final Button changeThemeButton = (Button) findViewById(R.id.btnChangeTheme);
		changeThemeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int currentPageNumber=0;
				// Pager positions are 0 to 5, so the stored number runs 1 to 6; position 2 gives
				// 3, saved as theme "small3" and returned as result 3.
				currentPageNumber = mViewPager.getCurrentItem()+1;
				Intent returnIntent = new Intent();

				returnIntent.putExtra("result",currentPageNumber);
				setResult(RESULT_OK,returnIntent);        	
				// Get the SharedPreferences object
				SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);

				// Get the SharedPreferences' Editor object
				SharedPreferences.Editor editor = settings.edit();

				// The key matches the preview drawable names used by DummySectionFragment, so the
				// chosen theme and its preview share one name.
				editor.putString("theme","small"+ currentPageNumber);
				// commit writes synchronously, so the preference is saved before finish returns
				// control to the caller.
				editor.commit();
				finish();
				
			}
		});

		final Button changeWallpaperButton = (Button) findViewById(R.id.btnChangeWallpaper);
		changeWallpaperButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Without the unlock flag the wallpaper is not set; a dialog is shown instead, and
				// either button sets the flag.
				if(MainActivity.isunlock==true)
				{
					ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar1);
					progressBar.setVisibility(View.VISIBLE);	

					int currentPageNumber=0;
					currentPageNumber = mViewPager.getCurrentItem()+1;
					// Same 1 to 6 numbering as the theme button; position 0 selects background1.
					String bg="background"+ currentPageNumber;
					int resourceId = getResources().getIdentifier(bg, "drawable", "com.rentaria.fakeiphone5s");
					@SuppressWarnings("deprecation")
					Drawable d = getResources().getDrawable(resourceId);

					WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

					try {
						// Runs on the UI thread, so the progress bar shown above is hidden again
						// within this same handler before it can be drawn.
						wallpaperManager.setBitmap(BitmapHelper.drawableToBitmap(d));
						Toast.makeText(context, "New wallpaper has been set.", Toast.LENGTH_SHORT).show();
					} catch (IOException e) {
						e.printStackTrace();
					}
					progressBar.setVisibility(View.GONE);	
				}

				else
				{ AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(context);
				dlgAlert.setMessage("Would you like to get more features? Rate us and we will provide you more features and better apps :)");
				dlgAlert.setPositiveButton("Sure!",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// The Play Store intent is started first; the flag and wallpaper steps
						// then run in this activity while the store opens.
						intent.setData(Uri.parse("market://details?id=com.rentaria.fakeiphone5s"));
						startActivity(intent);
						SharedPreferences settings = context.getSharedPreferences("MyPrefsFile", 0);

						// Get the SharedPreferences' Editor object
						SharedPreferences.Editor editor = settings.edit();

						editor.putBoolean("isunlock", true);
						editor.commit();
						// The static flag is updated along with the preference so the running
						// process sees the unlock without reloading settings.
						MainActivity.isunlock=true;
						Toast.makeText(context, "Please wait while setting up the wallpaper", Toast.LENGTH_LONG).show();
						ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar1);
						progressBar.setVisibility(View.VISIBLE);	

						int currentPageNumber=0;
						currentPageNumber = mViewPager.getCurrentItem()+1;
						String bg="background"+ currentPageNumber;
						int resourceId = getResources().getIdentifier(bg, "drawable", "com.rentaria.fakeiphone5s");
						@SuppressWarnings("deprecation")
						Drawable d = getResources().getDrawable(resourceId);

						WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

						try {
							wallpaperManager.setBitmap(BitmapHelper.drawableToBitmap(d));
						} catch (IOException e) {
							e.printStackTrace();
						}
						progressBar.setVisibility(View.GONE);	
					}
				});
				dlgAlert.setNegativeButton("No Thanks", 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						SharedPreferences settings = context.getSharedPreferences("MyPrefsFile", 0);

						// Get the SharedPreferences' Editor object
						SharedPreferences.Editor editor = settings.edit();

						// Declining also unlocks, so the dialog appears at most once; the
						// wallpaper is not set until the next press.
						editor.putBoolean("isunlock", true);
						editor.commit();
						MainActivity.isunlock=true;

					}
				});
				dlgAlert.setTitle("Additional Features");
				dlgAlert.setCancelable(true);

				dlgAlert.create().show();
				}
			}
		});


	}

	@Override
	public void onStart()
	{
		super.onStart();

		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getTracker().sendView("iOS Theme Screen");
	}

	@Override
	public void onStop()
	{
		super.onStop();

		EasyTracker.getInstance().activityStop(this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.theme, menu);
		return true;
	}

	/**
	 * A {@link android.support.v4.app.FragmentPagerAdapter} that returns a
	 * fragment corresponding to one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			// Return a DummySectionFragment (defined as a static inner class
			// below) with the page number as its lone argument.
			Fragment fragment = new DummySectionFragment();
			Bundle args = new Bundle();
			// Sections are numbered from 1, one more than the pager position.
			args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			// Show 6 total pages.
			return 6;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Locale l = Locale.getDefault();
			switch (position) {
			case 0:
				return getString(R.string.title_section1).toUpperCase(l);
			case 1:
				return getString(R.string.title_section2).toUpperCase(l);
			case 2:
				return getString(R.string.title_section3).toUpperCase(l);
			case 3:
				return getString(R.string.title_section4).toUpperCase(l);
			case 4:
				return getString(R.string.title_section5).toUpperCase(l);
			case 5:
				return getString(R.string.title_section6).toUpperCase(l);
			}
			// Reached only for positions outside 0 to 5.
			return null;
		}
	}

	/**
	 * A fragment representing one page of the pager, showing the preview
	 * image of the theme for its section number.
	 */
	public static class DummySectionFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		public static final String ARG_SECTION_NUMBER = "section_number";

		public DummySectionFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_theme_dummy, container, false);
			String bg="";
			// getArguments must hold the number set in getItem; a fragment built without arguments
			// would throw here.
			int sectionNumber=getArguments().getInt(ARG_SECTION_NUMBER);
			
					if(sectionNumber==1)
					bg="small1";
					else if(sectionNumber==2){
							bg="small2";
					}
					else if(sectionNumber==3){
						bg="small3";
					}
					else if(sectionNumber==4){
						bg="small4";
					}
					else if(sectionNumber==5){
						bg="small5";
					}
					else{
						bg="small6";
					}
					Log.e("section_number",Integer.toString(sectionNumber));
					RelativeLayout rLayout = (RelativeLayout) rootView.findViewById(R.id.themeLayout);
					Resources resources = getResources();
					int resourceId = resources.getIdentifier(bg, "drawable", "com.rentaria.fakeiphone5s");

					rLayout.setBackgroundResource(resourceId);   
				return rootView;
		}
	}
}
