/*
 * Shows a full-screen image picked by the "screenshot" intent extra: onCreate maps each known key
 * to a drawable name, and ChangeBackgroundImage loads that drawable into imageView1. The other
 * lifecycle methods deal with ads and analytics. Ads are set up in onCreate, then shown in
 * onResume and, depending on AdvHelper.adtype, in onBackPressed. onStart and onStop report screen
 * visits to the analytics tracker. onDestroy detaches background drawables and empties every view
 * group under rLayout.
 */
package com.rentaria.fakeiphone5s;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.lanrofen.api.AppwizSDK;
import com.google.analytics.tracking.android.EasyTracker;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import cyvorio.libs.AdType;
import cyvorio.libs.AdvHelper;

public class ScreenshotActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH",MobileCore.LOG_TYPE.PRODUCTION);	
		// Android requires requestWindowFeature before setContentView; calling it after the
		// content is set throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_screenshot);
		Intent intent = getIntent();
		// The extra must be present: a missing one leaves screenshot null and the first equals call
		// throws. An unknown value matches no branch and leaves the layout's default image.
		String screenshot = intent.getStringExtra("screenshot");
		// Most keys map to the drawable named key plus "page", for example "clock" to "clockpage";
		// "phone" and "email" are the exceptions.
		if(screenshot.equals("calendar")){
			ChangeBackgroundImage("calendarpage");
		}
		else if(screenshot.equals("photos")){
			ChangeBackgroundImage("photospage");
		}
		else if(screenshot.equals("camera")){
			ChangeBackgroundImage("camerapage");
		}
		else if(screenshot.equals("weather")){
			ChangeBackgroundImage("weatherpage");
		}
		else if(screenshot.equals("clock")){
			ChangeBackgroundImage("clockpage");
		}
		else if(screenshot.equals("maps")){
			ChangeBackgroundImage("mapspage");
		}
		else if(screenshot.equals("videos")){
			ChangeBackgroundImage("videospage");
		}
		else if(screenshot.equals("notes")){
			ChangeBackgroundImage("notespage");
		}
		else if(screenshot.equals("reminders")){
			ChangeBackgroundImage("reminderspage");
		}
		else if(screenshot.equals("stocks")){
			ChangeBackgroundImage("stockspage");
		}
		else if(screenshot.equals("appstore")){
			ChangeBackgroundImage("appstorepage");
		}
		else if(screenshot.equals("pass")){
			ChangeBackgroundImage("passpage");
		}
		else if(screenshot.equals("setting")){
			ChangeBackgroundImage("settingpage");
		}
		else if(screenshot.equals("itune")){
			ChangeBackgroundImage("itunepage");
		}
		else if(screenshot.equals("newsstand")){
			ChangeBackgroundImage("newsstandpage");
		}
		else if(screenshot.equals("game")){
			ChangeBackgroundImage("gamepage");
		}
		else if(screenshot.equals("compass")){
			ChangeBackgroundImage("compasspage");
		}
		else if(screenshot.equals("phone")){
			// The "phone" key loads the contact screen image, not a drawable named phonepage.
			ChangeBackgroundImage("contactpage");
		}
		else if(screenshot.equals("email")){
			ChangeBackgroundImage("mailpage");
		}
		else if(screenshot.equals("message")){
			ChangeBackgroundImage("messagepage");
		}
		else if(screenshot.equals("safari")){
			ChangeBackgroundImage("safaripage");
		}
		else if(screenshot.equals("music")){
			ChangeBackgroundImage("musicpage");
		}
		else if(screenshot.equals("calculator")){
			ChangeBackgroundImage("calculatorpage");
		}
		else if(screenshot.equals("siri")){
			ChangeBackgroundImage("siripage");
		}
		else if(screenshot.equals("notification")){
			ChangeBackgroundImage("notificationpage");
		}
		else if(screenshot.equals("multitask")){
			ChangeBackgroundImage("multitaskpage");
		}


	}
	@Override
	public void onBackPressed()
	{
		// Show an ad for the configured ad network before leaving
		if (AdvHelper.adtype==AdType.START_APP){
			ConfirmationResponse callback=new ConfirmationResponse();
			MobileCore.showOfferWall(this, callback);
			// The ad call comes before super.onBackPressed, so the ad starts while the activity is
			// finishing.
			super.onBackPressed();
		}
		else if (AdvHelper.adtype==AdType.MOBILE_CORE)	{
			AppwizSDK.startPremiumAd(this);
			super.onBackPressed();

		}

		else if (AdvHelper.adtype==AdType.PUSH_AD){
			super.onBackPressed();
			
		}
		else{
			super.onBackPressed();
		}


	}
	@Override
	protected void onResume(){
		super.onResume();
		// onResume also runs right after the first onStart, so the offer wall is requested on the
		// first display and again on every return to this screen.
		ConfirmationResponse callback=new ConfirmationResponse();
		MobileCore.showOfferWall(this, callback);
	}
	public void ChangeBackgroundImage(String bg)
	{
		ImageView imageView = (ImageView) findViewById(R.id.imageView1);
		Resources resources = getResources();
		// The drawable is looked up by name at run time, so a renamed or missing image is not
		// caught at compile time; getIdentifier returns 0 when no drawable of that name exists in
		// the package.
		int resourceId = resources.getIdentifier(bg, "drawable", "com.rentaria.fakeiphone5s");

		imageView.setImageResource(resourceId);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.screenshot, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}
	@Override
	public void onStart()
	{
		super.onStart();

		// Each activityStart here is paired with the activityStop in onStop.
		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getTracker().sendView("iOS Screenshot Screen");
	}

	@Override
	public void onStop()
	{
		super.onStop();

		EasyTracker.getInstance().activityStop(this);
	}
	/**
	 * Walks the view tree depth first. It clears each background's callback so the drawable no
	 * longer refers back to its view. It then recurses into every child before removeAllViews, so
	 * each descendant is handled before its parent group is emptied.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// This runs after super.onDestroy, on the layout's root view rLayout, and releases the
		// screen's drawables before the garbage collection request.
		unbindDrawables(findViewById(R.id.rLayout));
		System.gc();
	}
	/**
	 * Passed to each showOfferWall call; onConfirmation receives the offer wall's outcome as a
	 * TYPE value.
	 */
	public  class ConfirmationResponse implements CallbackResponse {

		@Override
		public void onConfirmation(TYPE confirmation) {
			if (confirmation != TYPE.OFFERWALL_BACK && confirmation != TYPE.OFFERWALL_QUIT) {
				TYPE type = TYPE.OFFERWALL_NO_CONNECTION;
			}
		}

	}
}
