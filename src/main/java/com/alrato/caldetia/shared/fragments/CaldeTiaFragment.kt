/*
 * Base fragment that reports lifecycle points through injected trackers. onCreate names the New
 * Relic interaction after logTag. Each onResume sends a screen view when firebaseScreen is
 * non-null and then sets the tracker's fragment tag, and onDestroyView logs a verbose line.
 * Subclasses opt into screen views by overriding firebaseScreen.
 */
package com.alrato.caldetia.shared.fragments

import android.os.Bundle

import app.analytics2.ScreenViewEvent
import app.analytics7.AnalyticsTracker
import logging.Logger

import com.newrelic.agent.android.NewRelic
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen

import javax.inject.Inject

open class CaldeTiaFragment : InjectableFragment() {

    @Inject
    lateinit var screenViewEventTracker: ScreenViewEvent

    @Inject
    lateinit var logger: Logger

    /**
     * Defaults to the logger's tag, so it reads the lateinit logger and throws if used before
     * injection has set it.
     */
    open val logTag: String
        get() = logger.tag

    open val firebaseScreen: CaldeTiaFirebaseScreen?
        get() = null

    @Inject
    lateinit var newRelicRecorder: AnalyticsTracker

    private fun recordNewRelicInteraction(tag: String?) {
        NewRelic.setInteractionName(tag)
    }

    private fun trackScreenView(screen: CaldeTiaFirebaseScreen?) {
        screen?.run {
            screenViewEventTracker.track(ScreenViewEvent.ScreenNameEvent(this))
        }
    }

    private fun recordNewRelicScreen() {
        newRelicRecorder.setFragmentTag(logTag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordNewRelicInteraction(logTag)
    }

    override fun onDestroyView() {
        logger.logVerbose(
            tag = logTag,
            message = "onDestroyView"
        )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        trackScreenView(firebaseScreen)
        recordNewRelicScreen()
    }

}
