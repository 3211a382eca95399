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

/**
 * Shows one full-screen picture chosen by the "screenshot" extra, and offers ads on back press and
 * on every resume.
 */
public class ScreenshotActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Runs before setContentView because requestWindowFeature must come before any content is
		// set.
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH",MobileCore.LOG_TYPE.PRODUCTION);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_screenshot);
		Intent intent = getIntent();
		// The extra must be present: a missing one leaves i null and the first equals call throws.
		// An unknown value matches no branch and leaves the layout's default image.
		String i = intent.getStringExtra("screenshot");
		if(i.equals("calendar")){
			ChangeBackgroundImage("calendarpage");
		}
		else if(i.equals("photos")){
			ChangeBackgroundImage("photospage");
		}
		else if(i.equals("camera")){
			ChangeBackgroundImage("camerapage");
		}
		else if(i.equals("weather")){
			ChangeBackgroundImage("weatherpage");
		}
		else if(i.equals("clock")){
			ChangeBackgroundImage("clockpage");
		}
		else if(i.equals("maps")){
			ChangeBackgroundImage("mapspage");
		}
		else if(i.equals("videos")){
			ChangeBackgroundImage("videospage");
		}
		else if(i.equals("notes")){
			ChangeBackgroundImage("notespage");
		}
		else if(i.equals("reminders")){
			ChangeBackgroundImage("reminderspage");
		}
		else if(i.equals("stocks")){
			ChangeBackgroundImage("stockspage");
		}
		else if(i.equals("appstore")){
			ChangeBackgroundImage("appstorepage");
		}
		else if(i.equals("pass")){
			ChangeBackgroundImage("passpage");
		}
		else if(i.equals("setting")){
			ChangeBackgroundImage("settingpage");
		}
		else if(i.equals("itune")){
			ChangeBackgroundImage("itunepage");
		}
		else if(i.equals("newsstand")){
			ChangeBackgroundImage("newsstandpage");
		}
		else if(i.equals("game")){
			ChangeBackgroundImage("gamepage");
		}
		else if(i.equals("compass")){
			ChangeBackgroundImage("compasspage");
		}
		else if(i.equals("phone")){
			// Key and drawable names differ here: "phone" maps to contactpage and "email" to
			// mailpage; every other key is the key plus "page".
			ChangeBackgroundImage("contactpage");
		}
		else if(i.equals("email")){
			ChangeBackgroundImage("mailpage");
		}
		else if(i.equals("message")){
			ChangeBackgroundImage("messagepage");
		}
		else if(i.equals("safari")){
			ChangeBackgroundImage("safaripage");
		}
		else if(i.equals("music")){
			ChangeBackgroundImage("musicpage");
		}
		else if(i.equals("calculator")){
			ChangeBackgroundImage("calculatorpage");
		}
		else if(i.equals("siri")){
			ChangeBackgroundImage("siripage");
		}
		else if(i.equals("notification")){
			ChangeBackgroundImage("notificationpage");
		}
		else if(i.equals("multitask")){
			ChangeBackgroundImage("multitaskpage");
		}


	}
	@Override
	public void onBackPressed()
	{
		// Show an ad for the configured ad network before leaving
		if (AdvHelper.adtype==AdType.START_APP){
			// For START_APP the offer wall is requested and the activity still finishes in the
			// same call.
			ConformationResponse2 CR2=new ConformationResponse2();
			MobileCore.showOfferWall(this, CR2);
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
		ConformationResponse2 CR2=new ConformationResponse2();
		MobileCore.showOfferWall(this, CR2);
	}
	public void ChangeBackgroundImage(String bg)
	{
		ImageView rLayout = (ImageView) findViewById(R.id.imageView1);
		Resources resources = getResources();
		getResources();
		// getIdentifier returns 0 when no drawable has this name, so a missing name shows no image
		// rather than failing the lookup.
		int resourceId = resources.getIdentifier(bg, "drawable", "com.rentaria.fakeiphone5s");

		rLayout.setImageResource(resourceId);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.screenshot, menu);
		return true;
	}
	@Override
	public void onStart()
	{
		super.onStart();

		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getTracker().sendView("iOS Screenshot Screen");
	}

	@Override
	public void onStop()
	{
		super.onStop();

		EasyTracker.getInstance().activityStop(this);
	}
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

		// Walks the rLayout tree to detach background drawable callbacks and empty each ViewGroup;
		// a null result from findViewById would throw in unbindDrawables.
		unbindDrawables(findViewById(R.id.rLayout));
		System.gc();
	}
	public  class ConformationResponse2 implements CallbackResponse {

		@Override
		public void onConfirmation(TYPE arg0) {
			// Only assigns a local that is never read, so every confirmation type ends with no
			// effect.
			if (arg0 != TYPE.OFFERWALL_BACK && arg0 != TYPE.OFFERWALL_QUIT) {
				TYPE type = TYPE.OFFERWALL_NO_CONNECTION;
			}
		}

	}
}
