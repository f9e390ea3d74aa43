/*
 * Base Application that exposes itself as a global instance and lazily gets build info and a
 * logger from a Hilt entry point. On create it starts analytics outside debug builds. On low
 * memory it clears Glide's memory cache and logs the result.
 */
package com.alrato.groceries

import io.reactivex.rxkotlin.addTo
import analytics.AnalyticsInitializer
import android.app.Application
import build.BuildInfo
import com.bumptech.glide.Glide
import app.di2.AppComponent
import app.resources.ScreenEventSource
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import app.loading.Clearable
import app.loading.LoadingDialogManager
import logging.Logger
import dagger.hilt.android.EntryPointAccessors

/**
 * Our base Application class.
 */
public open class GroceriesApplication : Application(), ScreenEventSource {
    public companion object {
        /**
         * This is only set in onCreate. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        public lateinit var instance: GroceriesApplication
    }

    /**
     * The lazy delegate defers the entry point lookup until the first use of config or logger.
     */
    private val appComponent: AppComponent by lazy {
        EntryPointAccessors.fromApplication(applicationContext, AppComponent::class.java)
    }

    protected val config: BuildInfo by lazy { appComponent.buildInfo() }

    public val logger: Logger by lazy { appComponent.accountProvider() }
    override val event: Clearable
        get() = dispatchers
    private val dispatchers: Clearable = LoadingDialogManager

    private val disposables: CompositeDisposable = CompositeDisposable()

    public override fun onCreate() {
        super.onCreate()
        // The instance is assigned before analytics setup, so code run during initialization can
        // already reach it.
        instance = this

        setupAnalytics()
    }

    public override fun onLowMemory() {
        super.onLowMemory()
        clearGlideMemory()
    }

    private fun setupAnalytics() {
        if (config.isDebugBuild()) return

        AnalyticsInitializer.initialize(this)
    }

    private fun clearGlideMemory() {
        // No scheduler is given, so the action runs at once on the calling thread, here the main
        // thread from onLowMemory. The subscription is kept in disposables.
        Completable.fromAction {
            Glide.get(this).clearMemory()
        }.subscribe({
            logger.logDebug("GroceriesApplication", message = "Glide memory cleared ")
        }).addTo(disposables)
    }
}
