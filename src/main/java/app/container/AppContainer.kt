/*
 * Keeps one shared container that creates a preferences store, a tracker built on that store, and
 * device info. Whichever of initialize or obtainInstance runs first creates the instance; every
 * later call returns that same instance and ignores its arguments.
 */
package app.container

import android.app.Application
import android.content.Context

import device.DeviceInfo
import preferences.PreferencesStore
import tracking.Tracker

import kotlin.jvm.JvmStatic

class AppContainer private constructor(context: Context) {

    val storage: PreferencesStore = PreferencesStore(context)
    /**
     * Built from storage, so storage has to be declared above it.
     */
    val tracker: Tracker = Tracker(storage)
    lateinit var deviceInfo: DeviceInfo
        private set

    companion object {
        @get:JvmStatic
        var instance: AppContainer? = null

        fun initialize(context: Context, deviceInfo: DeviceInfo): AppContainer {
            if (instance == null) {
                instance =
                    AppContainer(context).also { container ->
                        container.deviceInfo = deviceInfo
                    }
            }
            return instance!!
        }

        /**
         * The context has to be an Application, because the cast throws ClassCastException
         * otherwise.
         */
        @JvmStatic
        @Synchronized
        fun obtainInstance(context: Context): AppContainer {
            if (instance == null) {
                instance =
                    AppContainer(context).also { container ->
                        container.deviceInfo = DeviceInfo(context as Application)
                    }
            }
            return instance!!
        }
    }
}
