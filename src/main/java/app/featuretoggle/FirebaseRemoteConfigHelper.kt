/*
 * Reads feature and content settings from a FirebaseRemoteConfig instance and exposes them as
 * RemoteConfigProvider members. Every getter reads its key again on each access. JSON-valued keys
 * are parsed with GsonHelper and mapped through CollectionUtils, and a parse error is logged and
 * turned into null or an empty list. Collecting rateActionState starts a fetchAndActivate call and
 * turns its task result into one Outcome. Its onEach step passes that Outcome on to configFlow,
 * which rateActionFlow exposes. Inside this class, configFlow gets values only through that step.
 */
package app.featuretoggle

import android.content.res.Resources
import app.banner.NortaBex
import app.banner.NortaBexConfig
import app.banner.FeatureLevel
import app.banner.FirebaseConfigs
import app.banner.NudgeConfig
import app.banner.LandingScreenEvent
import app.banner.LandingScreenEventConfig
import app.banner.SeasonalBannerContent
import build.BuildInfo
import app.datetime.GsonHelper
import util.CollectionUtils
import app.calbevik.ValtaViaMessage
import app.calbevik.RemoteBannerContent
import app.calbevik.RemoteNortaBex
import app.calbevik.RemotePrideTro
import app.calbevik.RemoteLandingScreenEvent
import app.resourceids.StringResourceIds
import app.version.Version
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alrato.commons.firebase.CancelledException
import com.alrato.commons.firebase.FetchTaskFailureException
import com.alrato.commons.firebase.domain.PrideTro
import com.alrato.commons.firebase.domain.InStoreClipToCardInfo
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onEach
import logging.Logger

class FirebaseRemoteConfigHelper(
		private val remoteConfig: FirebaseRemoteConfig,
		private val buildInfoHelper: BuildInfo,
		private val logger: Logger) : RemoteConfigProvider {

	/**
	 * Built with no replay and no extra buffer. An emit with no subscribers drops the value at
	 * once. With subscribers, emit suspends until each one has taken it, and a later subscriber
	 * never sees earlier outcomes.
	 */
	private val configFlow = MutableSharedFlow<Outcome>()

	/**
	 * A parse failure gives an empty list here, while customerPrompts, address and items give
	 * null.
	 */
	override val offers: List<ValtaViaMessage>? get() = try {
		val json = remoteConfig.getString("delivery_pass_configurable_messages")
		GsonHelper.fromJsonArray(json, ValtaViaMessage::class.java)
	} catch (e: Exception) {
		logger.logError("FirebaseRemoteConfigHelper", e, "💥 Error parsing Delivery Pass configurable messages.")
		listOf()
	}

	override val customerPrompts: List<PrideTro>? get() = try {
		val json = remoteConfig.getString("customer_prompt")
		CollectionUtils.toCustomerPrompts(GsonHelper.fromJsonArray(json, RemotePrideTro::class.java))
	} catch (e: Exception) {
		logger.logError("FirebaseRemoteConfigHelper", e, "💥 Error parsing customer prompt remote config.")
		null
	}

	override val address: NortaBex? get() = try {
		val json = remoteConfig.getString("book_slot_prompt")
		CollectionUtils.toNortaBex(GsonHelper.parseJson(json, RemoteNortaBex::class.java))
	} catch (e: Exception) {
		logger.logError("FirebaseRemoteConfigHelper", e, "💥 Error parsing book slot prompt remote config.")
		null
	}

	/**
	 * The Long is cut to an Int by toInt, which keeps only the low 32 bits. For example,
	 * 4294967297 becomes 1.
	 */
	override val promptCount: Int
		get() = remoteConfig.getLong("taxonomy_offers_position").toInt()

	override val version: Int
		get() = remoteConfig.getLong("taxonomy_meal_deals_position").toInt()

	override val items: List<LandingScreenEvent>? get() = try {
		val json = remoteConfig.getString("landing_screen_events_setup")
		// mapNotNull drops any entry that toLandingScreenEvent maps to null, so the result can be
		// shorter than the JSON array.
		GsonHelper.fromJsonArray(json, RemoteLandingScreenEvent::class.java).mapNotNull { CollectionUtils.toLandingScreenEvent(it) }
	} catch (e: Exception) {
		logger.logError("FirebaseRemoteConfigHelper", e, "💥 Error parsing landing screen setups remote config.")
		null
	}

	override val storeIds: List<String> get() = try {
		val json = remoteConfig.getString("ft_recipes_featured_category_ids")
		GsonHelper.fromJsonArray(json, String::class.java)
	} catch (e: Exception) {
		logger.logError("FirebaseRemoteConfigHelper", e, "💥 Error parsing featured recipe categories remote config.")
		listOf()
	}

	/**
	 * A new FirebaseConfigs is built on each access, and it calls the address, slug, url, items
	 * and code getters, so the JSON is parsed again each time. The key strings given here are the
	 * same literals those getters read, so a change to one must be made to both.
	 */
	override val platform: FirebaseConfigs get() = FirebaseConfigs(
			nortaBex = NortaBexConfig(key = "book_slot_prompt", value = address),
			bookSlotNudge = NudgeConfig(key = "ft_home_book_slot_nudge_variant", value = slug),
			getStartedOnboarding = NudgeConfig(key = "get_started_onboarding", value = url),
			landingScreenEventsSetup = LandingScreenEventConfig(key = "landing_screen_events_setup", value = items),
			addItemNortaBexVariant = NudgeConfig(key = "add_item_book_slot_prompt_variant", value = code)
	)

	/**
	 * The Resources lookup only chooses the remote config key, and the value stored under that key
	 * is what gets returned. The next two getters work the same way.
	 */
	override fun getSubtitle(resources: Resources): String = remoteConfig.getString(
			resources.getString(StringResourceIds.firebase_remote_turkey_line_numbers)
	)

	override fun getDescription(resources: Resources): String = remoteConfig.getString(
			resources.getString(StringResourceIds.firebase_toggle_home_product_carousel_config_response)
	)

	override fun getDisplayTitle(resources: Resources): String = remoteConfig.getString(
			resources.getString(StringResourceIds.firebase_toggle_configurable_messages_response)
	)

	/**
	 * Any key string goes straight to getBoolean without a check against a known set.
	 */
	override fun isKeyEnabled(key: String): Boolean = remoteConfig.getBoolean(key)

	override val url: String get() = remoteConfig.getString("get_started_onboarding")

	override val slug: String get() = remoteConfig.getString("ft_home_book_slot_nudge_variant")

	/**
	 * When fromRawValue returns null for the stored string, the level falls back to OFF.
	 */
	override val preferences: FeatureLevel get() = FeatureLevel.fromRawValue(
			remoteConfig.getString("delivery_pass_level")) ?: FeatureLevel.OFF

	override val label: String get() = remoteConfig.getString("spg_free_hot_drink_availability")

	override val code: String get() = remoteConfig.getString("add_item_book_slot_prompt_variant")

	override val message: String get() = remoteConfig.getString("cancelled_orders_incident_experience_message")

	/**
	 * This is true when the running app version is at least the remote minimum_app_version.
	 */
	override val isDismissed: Boolean get() = isVersionSupported("minimum_app_version")

	override val isPromptsEnabled: Boolean get() = isVersionSupported("spg_minimum_app_version")

	override val rateActionFlow = configFlow

	override val clipToCardInfo: InStoreClipToCardInfo? get() =
		try {
			val json = remoteConfig.getString("ft_instore_c2c")
			GsonHelper.parseJson(json, InStoreClipToCardInfo::class.java)
		} catch (e: Exception) {
			logger.logError("FirebaseRemoteConfigHelper", e, "\uD83D\uDCA5 Error parsing in-store clip to card info.")
			null
		}

	override val summary: SeasonalBannerContent? get() =
		try {
			val json = remoteConfig.getString("home_seasonal_banner")
			CollectionUtils.toBannerContent(GsonHelper.parseJson(json, RemoteBannerContent::class.java))
		} catch (e: Exception) {
			logger.logError("FirebaseRemoteConfigHelper", e, "\uD83D\uDCA5 Error parsing seasonal banner content from the remote config.")
			null
		}

	/**
	 * The app version is read without the version code before it is parsed. There is no try/catch
	 * here, unlike the JSON getters, so any exception from Version.parse reaches the caller.
	 */
	private fun isVersionSupported(key: String) : Boolean {
		val currentAppVersion = Version.parse(buildInfoHelper.versionName(includeVersionCode = false))
		val minimumServerVersion = Version.parse(remoteConfig.getString(key))
		logger.logDebug("FirebaseRemoteConfigHelper", message = "Validating - Firebase Minimum version: $minimumServerVersion | App version: $currentAppVersion")
		return currentAppVersion >= minimumServerVersion
	}

	/**
	 * This is a cold flow, so each new collection starts its own fetchAndActivate.
	 */
	override val rateActionState: Flow<Outcome> =
			callbackFlow {
				// A cancelled Task also counts as complete, so both listeners can run. trySend on
				// a closed channel returns a failed result instead of throwing, so whichever
				// listener runs second sends nothing.
				remoteConfig.fetchAndActivate()
						.addOnCompleteListener { onFetchComplete(this, it) }
						.addOnCanceledListener { onFetchCancelled(this) }
				// This keeps the producer open until a listener closes the channel or the
				// collector cancels. callbackFlow requires it, and without it the block would end
				// at once with an error.
				awaitClose { logger.logDebug("FirebaseRemoteConfigHelper", message = "Fetch callback flow closed") }
			}.onEach { configFlow.emit(it) }

	/**
	 * On success, Ready is sent and the channel closes normally, which ends collection. On
	 * failure, the Failure value is delivered first, and then collection throws the
	 * FetchTaskFailureException passed to close.
	 */
	private fun onFetchComplete(flow: SendChannel<Outcome>, task: Task<Boolean>) {
		if (task.isSuccessful) {
			logger.logDebug("FirebaseRemoteConfigHelper", message = "Firebase Remote Config - Fetch successful!")
			flow.trySend(Outcome.Ready)
			flow.close()
			return
		}
		logger.logError("FirebaseRemoteConfigHelper", message = "Firebase Remote Config - Fetch failed!")
		val throwable = FetchTaskFailureException()
		flow.trySend(Outcome.Failure(throwable))
		flow.close(throwable)
	}

	/**
	 * Pending is delivered before the channel closes with CancelledException, so the collector
	 * sees the value and then the exception.
	 */
	private fun onFetchCancelled(flow: SendChannel<Outcome>) {
		logger.logError("FirebaseRemoteConfigHelper", message = "Firebase Remote Config - Fetch onCancelled called!")
		flow.trySend(Outcome.Pending)
		flow.close(CancelledException())
	}

	companion object
}
