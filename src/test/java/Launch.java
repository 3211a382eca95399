import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rentaria.fakeiphone5s.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import cyvorio.libs.AdvHelper;
import standin.StandInServer;

/**
 * Starts the app: the stand-in server, then MainActivity under Robolectric, with the app's log on
 * stdout. Run it with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// Sends the app's log lines to stdout so the run shows them.
		ShadowLog.stream = System.out;
		// The server must be up before the activity starts, because the ad calls go out during
		// setup.
		StandInServer.start();
		// The ad network choice runs its request in step with the start, so its answer is shown
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs whatever the start posted to the main thread before the result is printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Started " + activity.getTitle() + " with apps " + MainActivity.SortedApps
				+ "; ad type " + AdvHelper.adtype);
	}
}
