/*
 * Keeps VivoTvApp's current-activity reference pointing at the activity most recently created,
 * started or resumed, and clears it when that same activity is destroyed.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.mm.droid.livetv.btvapk.VivoTvApp

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        VivoTvApp.setCurrentActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps the destruction of an older activity, after a newer one has
        // become current, from wiping the newer reference.
        if (VivoTvApp.currentActivityRef?.get() === activity) {
            VivoTvApp.currentActivityRef = null
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        VivoTvApp.setCurrentActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        VivoTvApp.setCurrentActivity(activity)
    }

    override fun onActivityStopped(activity: Activity) {}
}
