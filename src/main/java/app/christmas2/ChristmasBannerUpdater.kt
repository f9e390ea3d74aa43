/*
 * Reads the subtitle value from the remote-config provider using the app's resources and stores it
 * through ChristmasPrefs via saveLineNumbers.
 */
package app.christmas2

import android.content.Context
import app.christmas3.ChristmasPrefs
import app.featuretoggle.RemoteConfigProvider

class ChristmasBannerUpdater(
    private val context: Context,
    private val firebaseRemoteConfigHelper: RemoteConfigProvider,
    private val christmasConfigStore: ChristmasPrefs,
) {
    fun updateChristmasBanner() {
        val subtitleLines = firebaseRemoteConfigHelper.getSubtitle(context.resources)
        christmasConfigStore.saveLineNumbers(subtitleLines)
    }
}
