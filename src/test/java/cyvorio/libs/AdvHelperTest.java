package cyvorio.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;

import com.rentaria.fakeiphone5s.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdvHelperTest {

	void start() {
		// Makes AsyncTasks run on the calling thread, so any backend request finishes before setup
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void firstStartKeepsTheAnsweredTypeAndLaterStartsAskAgainTheDayAfter() throws Exception {
		StandInServer.start();
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("adverhooper", 0);

		StandInServer.setAdType("mc");
		start();
		assertEquals(AdType.MOBILE_CORE, AdvHelper.adtype);
		assertEquals("mc", prefs.getString("adtype", null));
		String id = prefs.getString("unique_id", null);
		assertNotNull(id);

		// The same day: the kept type, with no request
		StandInServer.setAdType("sa");
		// A value other than the stored one shows that the next start sets the field from storage.
		AdvHelper.adtype = AdType.PUSH_AD;
		start();
		assertEquals(AdType.MOBILE_CORE, AdvHelper.adtype);

		// The day after the last update: the backend is asked again by the kept id
		prefs.edit().putLong("lastUpdate", System.currentTimeMillis() - 24 * 60 * 60 * 1000L).commit();
		start();
		assertEquals(AdType.START_APP, AdvHelper.adtype);
		assertEquals("sa", prefs.getString("adtype", null));
		assertEquals(id, prefs.getString("unique_id", null));
	}
}
