package com.rentaria.fakeiphone5s;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Represents a launchable application. An application is made of a name (or title), an intent
 * and an icon.
 */
class ApplicationInfo {
    /**
     * The application name.
     */
    CharSequence title;

    /**
     * The intent used to start the application.
     */
    Intent intent;

    /**
     * The application icon.
     */
    Drawable icon;

	boolean filtered;

    /**
     * Replaces any previous intent with a launcher intent aimed at one component.
     */
    final void setActivity(ComponentName className, int launchFlags) {
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(className);
        intent.setFlags(launchFlags);
    }
    
    /**
     * Equality uses only the title and the component class name, so both need to be set; the
     * intent needs a component, as setActivity gives it.
     */
    @Override
    public boolean equals(Object o){
    	if(this == o)
    		return true;
    	if (!(o instanceof ApplicationInfo))
    			return false;
    	ApplicationInfo app = (ApplicationInfo)o;
    	return (title.equals(app.title) && intent.getComponent().getClassName().equals(app.intent.getComponent().getClassName()));
    }

    /**
     * Combines the same two fields as equals, so equal entries hash alike.
     */
    @Override
	public int hashCode(){
    	int result = 0;
    	if(title != null)
    		result = title.hashCode();
    	int val = intent.getComponent().getClassName() !=null ? intent.getComponent().getClassName().hashCode():0;
    	result = 31 * result + val;
    	return result;
    }

}
