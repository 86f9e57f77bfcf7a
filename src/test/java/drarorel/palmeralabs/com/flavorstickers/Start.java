/*
 * Walks the real launch path. It resolves the package's launcher intent, builds that activity,
 * takes the next intent it starts, and builds that activity while waiting for its two loaders.
 * runLoaders is public so that StickerActivityTest can reuse the same waiting logic.
 */
package drarorel.palmeralabs.com.flavorstickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Supplier;

/**
 * The start (README): does Android's part under Robolectric. It launches the app as the launcher
 * would, follows the intent App starts, lets the screen's loaders finish and prints its rows. Its
 * name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Activity app = open(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        Intent next = shadowOf(app).getNextStartedActivity();
        // 2 is the number of loaders StickerActivity starts in onCreate.
        ListView list = runLoaders(2, () -> open(next)).findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
    }

    private static Activity open(Intent intent) {
        try {
            // The activity class is looked up by the name in the intent's component, and setup
            // takes it through create, start and resume.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs start on the main thread, waits until the given number of loaders have run in the
     * background, then delivers their results on the main looper.
     */
    public static <T> T runLoaders(int loaders, Supplier<T> start) throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The target is counted relative to the current total, so tasks that finished before this
        // call do not count. For example, 3 tasks already completed and 2 loaders give a target of
        // 5.
        long done = pool.getCompletedTaskCount() + loaders;
        T started = start.get();
        // Polls at most 1000 times at 10 ms, about ten seconds. If the target is never reached it
        // moves on without failing.
        for (int i = 0; i < 1000 && pool.getCompletedTaskCount() < done; i++) {
            Thread.sleep(10);
        }
        // Loader results are posted to the main looper. Idling it runs the posted deliveries, so
        // the listeners have filled the list before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }
}
