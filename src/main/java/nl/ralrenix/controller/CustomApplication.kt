/*
 * Registers the application object as an observer of the whole process lifecycle. When the app
 * comes to the foreground it sets the shared wasInBackground flag to true and, for a stored user
 * with an id, sends an activity time to the Api; going to the background only sets the flag to
 * false.
 */
package nl.ralrenix.controller

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import nl.ralrenix.api.Api
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.ralrenix.helper.wasInBackground

class CustomApplication : Application(), LifecycleObserver {

    var appContext: Context? = null
        private set

    override fun onCreate() {
        super.onCreate()
        appContext = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        wasInBackground = true
        Log.e("IN", "FOREGROUND")
        // Only a stored user with a non-null id triggers the call; with no stored user nothing is
        // sent.
        if (LocalSharedPreferenceHelper.getUser()?._id != null) {
            Api.saveActivityTime(LocalSharedPreferenceHelper.getUser()!!._id!!) {}
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        wasInBackground = false
        Log.e("IN", "BACKGROUND")
    }
}
