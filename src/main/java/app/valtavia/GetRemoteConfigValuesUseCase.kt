/*
 * Returns the provider's preferences as a FeatureLevel synchronously, without wrapping failures in
 * a Result.
 */
package app.valtavia

import app.banner.FeatureLevel
import app.featuretoggle.RemoteConfigProvider

public class GetRemoteConfigValuesUseCase(private val firebaseRemoteConfigHelper: RemoteConfigProvider) {

    fun getRemoteConfigValues(): FeatureLevel = firebaseRemoteConfigHelper.preferences
}
