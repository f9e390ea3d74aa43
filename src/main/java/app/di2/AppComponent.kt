package app.di2

import analytics4.DeepLinkTracker
import app.featuretoggle.FeatureToggleHelper
import app.session6.TradeEventMapper
import hd.BuildInfo
import logging.Logger

/**
 * Each accessor exposes one app-wide dependency. Go by the return type, not the method name.
 */
@rz.b_2
interface AppComponent {

    fun analytics(): TradeEventMapper

    fun featureToggles(): FeatureToggleHelper

    fun accountProvider(): Logger

    fun locationProvider(): DeepLinkTracker

    fun buildInfo(): BuildInfo
}
