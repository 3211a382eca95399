/*
 * Shows one page of up to 16 installed apps, taken in order from MainActivity.SortedApps by a page
 * index derived from the section-number argument. Each app fills a numbered button and text view
 * with its icon and label. Taps launch the app, and a long press opens a menu with an uninstall
 * action. Each button's resource id plus page number is recorded in Helper.AppsResourceId, and
 * static fields carry the pressed button and page from menu creation to item selection.
 */
package com.rentaria.fakeiphone5s;

import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public class AppFragment extends Fragment implements View.OnClickListener {
	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	public static final String ARG_SECTION_NUMBER = "section_number";
	
	Map<String, String> listApps = new LinkedHashMap<String, String>();
	
	/**
	 * myAppPageNum is used up as a countdown, while thisPageNum keeps its starting value. min and
	 * max are the inclusive SortedApps positions shown on this page.
	 */
	int myAppPageNum = 0;
	int thisPageNum = 0;	
	int increment = 16;
	int max = -1;
	int min;
	
	OnClickListener clickListener;
	static int btnId;
	static int pageNum;
	
	public AppFragment() {
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app, container, false);
		
        // Section 2 is page 0, which gives no loop passes, so min and max stay -1 and the page is
        // empty. Section 4 is page 2: the first pass gives 0..15, and the second gives 16..31. The
        // section number must be at least 2 for the countdown to reach zero.
        myAppPageNum = getArguments().getInt(ARG_SECTION_NUMBER) - 2;
        thisPageNum = myAppPageNum;
        min = -1;
        max = -1;
        while (myAppPageNum != 0) {
        	
        	min = max + 1;
        	max += increment;
        	myAppPageNum--;        	
        }		
        try{
        	int temp = 0;
        	
        	// Copies only entries whose position falls in min..max. The LinkedHashMap keeps
        	// SortedApps order, so slot numbers follow that order.
        	for (Entry<String, String> entry : MainActivity.SortedApps.entrySet()) { 
        		if(temp>=min && temp <=max){
	        		listApps.put(entry.getKey(), entry.getValue());
        		}
        		temp++;
		    } 
        	
        	int i = 1;
        	
			for (Entry<String, String> entry : listApps.entrySet()) { 
				
				String pkg = entry.getKey();
		    	// Slots are found by building names "button1".."button16" and
		    	// "textView1".."textView16" and resolving them in the fixed app package. Each page
		    	// holds at most increment = 16 entries, so every slot has a matching view.
		    	String buttonID = "button" + i;
		    	String textID = "textView" + i;
		        int resID = getResources().getIdentifier(buttonID, "id",  "com.rentaria.fakeiphone5s");
		        int resTextID = getResources().getIdentifier(textID, "id",  "com.rentaria.fakeiphone5s");
		        
		        TextView txt = (TextView) rootView.findViewById(resTextID) ;
		        txt.setText(entry.getValue());
		        ImageView img  = (ImageView) rootView.findViewById(resID) ;
		        // The stored value joins the resource id and page as text, so id 70 on page 1
		        // becomes "701". The same string is rebuilt later to find the package to
		        // uninstall.
		        Helper.AppsResourceId.put(entry.getKey(), Integer.toString(resID) + thisPageNum);
		        Log.e(Integer.toString(thisPageNum), entry.getKey());
		        img.setOnClickListener(this);
		        registerForContextMenu(img);
		       
		        try {
					// A package that can't be resolved keeps its label and click handler but shows
					// no icon.
					Drawable icon = MainActivity.context.getPackageManager().getApplicationIcon(pkg);
					img.setImageDrawable(icon);
				} catch (NameNotFoundException e) {
					
					e.printStackTrace();
				}		        
		        
		        i++;
			}
        }catch(Exception ex){
        	//Something went very wrong! :p
        	ex.printStackTrace();
        }
        
        // Sets the height of all 16 buttons, including empty slots, to Helper.IconHeight().
        ResizeAll(rootView);
        
        return rootView;
    }
	
	public void ResizeAll(View v){
		
		for (int x = 1; x <= 16; x++ )
		{
			int resID = this.getResources().getIdentifier("button" + x, "id",  "com.rentaria.fakeiphone5s");
			ImageView img = (ImageView) v.findViewById(resID);
			img.getLayoutParams().height   = Helper.IconHeight();
			
		}

	}
	
	@Override
	public void onClick(View v) {
		
    	// Button x maps to position x - 1 in listApps. That is the same slot numbering
    	// onCreateView used.
    	for (int x = 1; x <= 16; x++)
    	{
    		int resID = this.getResources().getIdentifier("button" + x, "id",  "com.rentaria.fakeiphone5s");
    		if (v.getId() == resID) {
    			openApp(x - 1);
    		}
    	}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
	  super.onCreateContextMenu(menu, v, menuInfo);
	  
      menu.setHeaderTitle("Application");

	  menu.add(0, v.getId(), 0, "Uninstall");
	  // These fields are static, so they are shared by every AppFragment. The selection handler
	  // uses whatever button and page the last menu opened recorded.
	  btnId = v.getId();
	  pageNum = thisPageNum;
      Log.i("id", Integer.toString(v.getId()));
      
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
        if (item.getTitle() == "Uninstall")
        {      
        	for (int x = 1; x <= 16; x++)
        	{
        		int resID = this.getResources().getIdentifier("button" + x, "id",  "com.rentaria.fakeiphone5s");
        		if (btnId == resID) {
        			Log.i("btnId", Integer.toString(resID) + thisPageNum);
        			// Rebuilds the id-plus-page string from onCreateView and uninstalls the
        			// package key that Helper.getKeyByValue returns for it.
        			uninstallApp(Helper.getKeyByValue(Helper.AppsResourceId, Integer.toString(resID) + pageNum));  
        		}
        	}
        	return true;
        } 
        else {
        	return false;
        }
	}
	
	private void uninstallApp(String packageName) {
		
        Log.i("max", Integer.toString(max));
        Log.i("min", Integer.toString(min));
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null));
		startActivity(intent);
	}
	
	public void openApp(int x)
	{
		int i = 0;
		// Walks the keys in insertion order to position x. If x is past the end, nothing is
		// launched. Any failure to launch, including a null launch intent, is sent to the tracker
		// and shown as a toast.
		for (String s : listApps.keySet())
	    {
		    if(i !=x)
		    {
		    	i++;
		    	continue;
		    }
		    
			try {	
				Intent launchIntent = MainActivity.context.getPackageManager().getLaunchIntentForPackage(s);
				startActivity(launchIntent);
			} catch (Exception e) {	
				EasyTracker.getTracker().sendException("App Open Failed:" + s, true);
				Toast.makeText(MainActivity.context, "Something wrong when launching this application. If the problem still insist, please do let us know.", Toast.LENGTH_SHORT).show();
			}
			break;
	    }
	}
	
	public void goToScreenshot(String devicename){
		Intent intent = new Intent(getActivity(), ScreenshotActivity.class);
		intent.putExtra("screenshot", devicename);
		startActivity(intent);

	}	
}
