/*
 * Hilt entry point giving non-injected code five graph objects; accountProvider returns a Logger
 * and locationProvider a DeepLinkTracker, so go by the return types.
 */
package app.di2

import analytics4.DeepLinkTracker
import app.featuretoggle.FeatureToggleHelper
import app.session6.TradeEventMapper
import build.BuildInfo
import logging.Logger

@dagger.hilt.EntryPoint
interface AppComponent {

    fun analytics(): TradeEventMapper

    fun featureToggles(): FeatureToggleHelper

    fun accountProvider(): Logger

    fun locationProvider(): DeepLinkTracker

    fun buildInfo(): BuildInfo
}
