/*
 * Provides the build version by calling version(false) on the helper, and a SearchTermProcessor
 * built from Radius.DEFAULT's value and null.
 */
package app.di2

import app.device.Radius
import app.settings.SearchTermProcessor
import hd.BuildTypeHelper2

abstract class AppInfoModule {
    companion object {
        fun buildVersion(
            buildVersionHelper: BuildTypeHelper2,
        ) = buildVersionHelper.version(false)

        fun defaultConfig(): SearchTermProcessor =
            SearchTermProcessor(Radius.DEFAULT.value, null)
    }
}
