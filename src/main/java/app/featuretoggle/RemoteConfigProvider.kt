/*
 * Defines the values read from Remote Config, from banner, prompt and offer content to platform
 * settings and raw toggle states. FeatureToggleHelper calls isKeyEnabled to get the remote state
 * of a declared toggle. Rate-prompt outcomes arrive as Outcome values through two flows.
 */
package app.featuretoggle

import android.content.res.Resources

import app.banner.NortaBex
import app.banner.FeatureLevel
import app.banner.FirebaseConfigs
import app.banner.LandingScreenEvent
import app.banner.SeasonalBannerContent

import app.calbevik.ValtaViaMessage

import com.alrato.commons.firebase.domain.PrideTro
import com.alrato.commons.firebase.domain.InStoreClipToCardInfo

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow

interface RemoteConfigProvider {
    val code: String
    val storeIds: List<String>
    /**
     * Reading this may throw IllegalArgumentException or NumberFormatException, and callers have
     * to handle both.
     */
    @get:Throws(IllegalArgumentException::class, NumberFormatException::class)
    val isPromptsEnabled: Boolean
    val slug: String
    val summary: SeasonalBannerContent?
    val customerPrompts: List<PrideTro>?
    val rateActionFlow: SharedFlow<Outcome>
    val rateActionState: Flow<Outcome>
    val promptCount: Int
    val label: String
    /**
     * Can throw the same two exceptions as isPromptsEnabled.
     */
    @get:Throws(IllegalArgumentException::class, NumberFormatException::class)
    val isDismissed: Boolean
    val offers: List<ValtaViaMessage>?
    val version: Int
    val platform: FirebaseConfigs
    val clipToCardInfo: InStoreClipToCardInfo?
    val address: NortaBex?
    val url: String
    val preferences: FeatureLevel
    val message: String
    val items: List<LandingScreenEvent>?

    /**
     * Get the specified toggle state from Remote Config
     */
    fun isKeyEnabled(key: String): Boolean

    fun getDisplayTitle(res: Resources):String

    fun getSubtitle(res: Resources):String

    fun getDescription(res: Resources):String
}
