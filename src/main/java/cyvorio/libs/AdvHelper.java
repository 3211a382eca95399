package cyvorio.libs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvHelper {

	
	/**
	 * Set by Init and CheckUpdate. The tasks' onPostExecute writes to it, so one of those must
	 * have run first.
	 */
	static SharedPreferences prefs;	

	public static AdType adtype = AdType.START_APP;//Default Adtype

	/**
	 * Shared static map. Each Init call overwrites the same keys.
	 */
	public static Map<String, String> DeviceDebug = new HashMap<String, String>();

	/**
	 * Stamps lastUpdate with now first. A CheckUpdate soon after then reads the stored type
	 * instead of fetching.
	 */
	public static void Init(Context ctx) 
	{
		prefs = ctx.getSharedPreferences("adverhooper", 0);

		Calendar c = Calendar.getInstance();
		prefs.edit().putLong("lastUpdate", c.getTimeInMillis()).commit();

		// load all info to DeviceDebug
		DeviceDebug.put("device", android.os.Build.DEVICE);

		DeviceDebug.put("model", android.os.Build.MODEL);

		DeviceDebug.put("os", System.getProperty("os.version"));

		DeviceDebug.put("app_id", "8");

		DeviceDebug.put("product", android.os.Build.PRODUCT);

		DeviceDebug.put("version", android.os.Build.VERSION.RELEASE);
		
		Log.i("version","version");
		
		// The reply sets adtype and stores "adtype" and "unique_id". CheckUpdate later puts that
		// id in its GET path.
		new PostDebugTask().execute("http://www.app-backend.example/adverhooper/post");

	}

	/**
	 * Compares calendar days in the default time zone, not elapsed time. 23:59 yesterday counts
	 * even if it was only minutes ago.
	 */
	static boolean isYesterday(Date lastUpdate) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, -1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(lastUpdate);

		return cal.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
				&& cal.get(Calendar.DAY_OF_YEAR) == cal2
						.get(Calendar.DAY_OF_YEAR);
	}
	
	/**
	 * Any value other than "mc", including unknown ones, gives START_APP. A null value throws
	 * NullPointerException.
	 */
	private static AdType ConvertStringToAdType(String ad)
	{
		if(ad.equals("mc")) return AdType.MOBILE_CORE;
		
		else return AdType.START_APP;
	}


	/**
	 * Failures are logged and an empty string is returned, never null. That empty string then
	 * fails JSON parsing in onPostExecute, which is caught, so adtype stays unchanged.
	 */
	private static String getResponse(String url) {

		// Create a new HttpClient and Get request
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		httpGet.setHeader("content-type", "application/json");

		String respStr = "";

		try {
			HttpResponse resp = httpClient.execute(httpGet);
			respStr = EntityUtils.toString(resp.getEntity());
		} catch (Exception ex) {
			Log.e("RestService", "Error!", ex);
		}

		Log.e("getResponse", respStr);

		return respStr;
	}

	/**
	 * Posts params as one JSON object. BasicResponseHandler throws for any status of 300 or more.
	 */
	private static String makeRequest(String path, Map params)
			throws Exception {
		// instantiates httpclient to make request
		DefaultHttpClient httpclient = new DefaultHttpClient();
		Log.i("httpclient", "done");
		// url with the post data
		HttpPost httpost = new HttpPost(path);

		// passes the results to a string entity
		JSONObject holder = new JSONObject(params);
		Log.i("holder", "done");
		StringEntity se = new StringEntity(holder.toString());
		
		// sets the post request as the resulting string
		httpost.setEntity(se);
		// sets a request header so the page receving the request
		// will know what to do with it
		httpost.setHeader("Accept", "application/json");
		httpost.setHeader("Content-type", "application/json");
		Log.i("setEntity", "done");

		ResponseHandler responseHandler = new BasicResponseHandler();
		String response = (String) httpclient.execute(httpost,
				responseHandler);

		return response;
	}

	/**
	 * Expects every value to be a Map of String to String. Any other value throws
	 * ClassCastException.
	 */
	private static JSONObject getJsonObjectFromMap(Map params)
			throws JSONException {

		// all the passed variables are put into an iterator
		// and all key/value pairs are added to the jsonholder object.

		// create an iterator
		Iterator iter = params.entrySet().iterator();
		// create the holding object
		JSONObject holder = new JSONObject();
		// iterate through hashmap, adding key/value
		// pairs to the holding object
		while (iter.hasNext()) {
			// each call to iter.next() returns
			// a map entry object which is then
			// added to the json holding object
			Map.Entry pairs = (Map.Entry) iter.next();
			// you cannot add the map entry object directly
			// to the json object so you have to convert
			// the key to a string value
			String key = (String) pairs.getKey();
			// then pull the actual value from the hashmap
			// and assign both to the json holding object
			Map m = (Map) pairs.getValue();

			JSONObject data = new JSONObject();
			Iterator iter2 = m.entrySet().iterator();
			while (iter2.hasNext()) {
				Map.Entry pairs2 = (Map.Entry) iter2.next();
				data.put((String) pairs2.getKey(), (String) pairs2.getValue());
			}
			holder.put(key, data);

		}
		return holder;
	}

	static class GetAdTypeTask extends AsyncTask<String, Void, String> {
		InputStream inputStream = null;

		private Exception exception;

		@Override
		protected String doInBackground(String... url) {
			return AdvHelper.getResponse(url[0]);
		}

		@Override
		protected void onPostExecute(String jsonObj) {

			if(jsonObj!=null) 
			{
			JSONObject jObject;
			try {
				jObject = new JSONObject(jsonObj);
				String ad = jObject.get("ad").toString();
				AdvHelper.adtype = ConvertStringToAdType(ad);
				
				// also store it in the preferences
				prefs.edit().putString("adtype",ad).commit();
				// lastUpdate is refreshed only after a reply parses. A failed fetch leaves the old
				// stamp, so the next CheckUpdate fetches again.
				prefs.edit().putLong("lastUpdate", Calendar.getInstance().getTimeInMillis()).commit();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
			}
		}
	}

	static class PostDebugTask extends
			AsyncTask<String, Void, JSONObject> {

		private Exception exception;

		@Override
		protected JSONObject doInBackground(String... url) {
			try {
				String response = AdvHelper.makeRequest(url[0],
						AdvHelper.DeviceDebug);
				return new JSONObject(response);

			} catch (Exception e) {
				exception = e;
				Log.e("PostDebugTask", "Error!", e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONObject jsonObj) {

			
			if(jsonObj!=null) 
			{
				try {
					
					String ad = jsonObj.get("ad").toString();
					AdvHelper.adtype = ConvertStringToAdType(ad);
					
					// also store it in the preferences
					prefs.edit().putString("adtype",ad).commit();
					// A missing "ad" or "unique_id" throws JSONException. If only "unique_id" is
					// missing, the new adtype has already been committed.
					prefs.edit().putString("unique_id",jsonObj.get("unique_id").toString()).commit();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

	public static void CheckUpdate(Context ctx) 
	{
		prefs = ctx.getSharedPreferences("adverhooper", 0);

		// lastUpdate is stored in milliseconds; the type is asked again once it is a day old or more
		Date lastUpdate = new Date(prefs.getLong("lastUpdate", 0));
		// Fetches when lastUpdate falls on yesterday's date or is over 24 h old. The default of 0
		// is always older, so the first call ever fetches. Until the reply arrives, adtype keeps
		// its current value.
		if (isYesterday(lastUpdate) || lastUpdate.getTime() < System.currentTimeMillis() - 24 * 60 * 60 * 1000L) {
			// With no stored id, the text "null" is sent in the path.
			new GetAdTypeTask()
					.execute("http://www.app-backend.example/adverhooper/get/"
							+ prefs.getString("unique_id", "null"));
		} else {
			// The default "sa" maps to START_APP.
			adtype = ConvertStringToAdType(prefs.getString("adtype", "sa"));
		}

	}
	
	



}
