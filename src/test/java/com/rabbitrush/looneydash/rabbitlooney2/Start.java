/*
 * Launches the app's entry activity as a launcher would and asserts nothing: the test passes
 * unless the launch throws, and its output lists every activity that reaches resume.
 */
package com.rabbitrush.looneydash.rabbitlooney2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric the way a launcher does and prints the activity that is resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Registered before the launch so the first activity's resume is printed; only
        // onActivityResumed does anything.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                System.out.println(activity.getClass().getName() + " resumed");
            }
            public void onActivityCreated(Activity activity, Bundle state) {}
            public void onActivityStarted(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            public void onActivityDestroyed(Activity activity) {}
        });
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
        // the next line then throws.
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The class is loaded by name from the intent's component, so the activity comes from the
        // manifest; asSubclass throws if it is not an Activity.
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }
}
