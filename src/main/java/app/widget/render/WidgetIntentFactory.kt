/*
 * Builds the intents and pending intents the favourites-on-offer widget uses for navigation,
 * sign-in, widget refresh and its list service. createPendingIntent maps each navigation effect to
 * a pending intent, and createIntent maps each response effect to a plain intent, both through
 * private builders. Builders with a fixed request code use FLAG_UPDATE_CURRENT, so a later call
 * replaces the extras of the earlier pending intent with that code. The view pending intent takes
 * a random code instead, which gives a separate one per call.
 */
package app.widget.render

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.os.bundleOf
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.analytics.models.ItemOffer
import com.alrato.groceries.shared.analytics.models.ItemPromoTag
import com.alrato.groceries.shared.analytics.models.RelayParams
import com.alrato.groceries.widget.FavouritesOnOfferAppWidgetProvider
import com.alrato.groceries.widget.adapters.FavouritesOnOfferWidgetService
import com.alrato.groceries.widget.models.WidgetResponse
import com.alrato.identity.authentication.ui.OAuthActivity
import java.util.UUID
import kotlin.random.Random
import app.navigation3.ProductDeepLinkNavigator
import app.navigation3.ProductViewNavigator
import app.widget.state.WidgetEffect

class WidgetIntentFactory(private val context: Context) {

    /**
     * This is shared by the home, login and refresh paths, and only refresh passes true. The
     * finding method value is null when fromScreen gives no match.
     */
    private fun createViewAllIntent(isViewAllClick: Boolean) = ProductDeepLinkNavigator(
        context = context,
        showOnOffer = true,
        isWidgetViewAllClick = isViewAllClick,
        findingMethod = FindingMethod.fromScreen(FirebaseScreen.FavouritesOnOfferWidget)?.value,
    ).createIntent()

    private fun createHomePendingIntent() =
        TaskStackBuilder.create(context)
            .addNextIntent(createViewAllIntent(false))
            .getPendingIntent(10002, getPendingIntentFlags(false))

    /**
     * A random request code keeps this pending intent from matching and updating one created
     * earlier, because pending intents with equal intents and codes are treated as the same.
     */
    private fun createViewPendingIntent() =
        TaskStackBuilder.create(context)
            .addNextIntent(
                Intent(Intent.ACTION_VIEW).apply {
                    // Setting the package limits the implicit VIEW intent to this app's own
                    // components.
                    `package` = context.packageName
                }
            )
            .getPendingIntent(Random.nextInt(), getPendingIntentFlags(true))

    private fun createProductIntent(
        productId: String,
        lineNumber: String,
        promotionDescription: String?,
        position: Int,
    ): Intent {
        val screen = FirebaseScreen.FavouritesOnOfferWidget
        return ProductViewNavigator(
            context = context,
            productId = productId,
            lineNumber = lineNumber,
            analyticsParams = RelayParams(
                position = position,
                itemOffer = ItemOffer.ofOrUndefined(promotionDescription),
                itemPromoTag = ItemPromoTag.fromPromotionFlag(true),
                screen = screen,
                findingMethod = FindingMethod.fromScreen(screen)
            ),
            showOnOffer = true,
        ).createIntent()
    }

    /**
     * This broadcast asks the widgets to update, using request code 0.
     */
    private fun createWidgetUpdatePendingIntent() =
        PendingIntent.getBroadcast(
            context,
            0,
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, FavouritesOnOfferAppWidgetProvider::class.java),
            getPendingIntentFlags(false)
        )

    /**
     * The stack places the view-all screen beneath OAuthActivity, so sign-in shows first and going
     * back returns to view-all.
     */
    private fun createLoginPendingIntent() =
        TaskStackBuilder.create(context)
            .addNextIntent(createViewAllIntent(false))
            .addNextIntent(Intent(context, OAuthActivity::class.java))
            .getPendingIntent(10001, getPendingIntentFlags(false))

    private fun createServiceIntent(appWidgetId: Int, response: WidgetResponse) =
        Intent(context, FavouritesOnOfferWidgetService::class.java).apply {
            // The widget id and the response travel in one nested bundle under BUNDLE_RESPONSE, so
            // the receiving service must unwrap that bundle before reading either key.
            putExtra(
                "BUNDLE_RESPONSE",
                bundleOf(
                    AppWidgetManager.EXTRA_APPWIDGET_ID to appWidgetId,
                    "RESPONSE" to response,
                ),
            )
            // A random data URI makes each service intent unequal under Intent.filterEquals, which
            // ignores extras, so intents for different widgets or responses do not match one
            // another.
            data = Uri.parse(UUID.randomUUID().toString())
        }

    /**
     * FLAG_MUTABLE is added only from Android 12, where the flag exists and mutability must be
     * declared; before that, pending intents are mutable by default.
     */
    private fun getPendingIntentFlags(mutable: Boolean) = if (mutable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }

    fun createPendingIntent(intent: WidgetEffect.NavigationEffect) =
        when (intent) {
            is WidgetEffect.NavigationEffect.ShowHome -> createHomePendingIntent()
            is WidgetEffect.NavigationEffect.ShowLists -> createLoginPendingIntent()
            is WidgetEffect.NavigationEffect.ShowSignIn -> createWidgetUpdatePendingIntent()
            is WidgetEffect.NavigationEffect.ShowProducts -> createViewPendingIntent()
        }

    fun createIntent(intent: WidgetEffect.WidgetResponseEffect): Intent =
        when (intent) {
            is WidgetEffect.WidgetResponseEffect.Refresh -> {
                createViewAllIntent(true)
            }
            is WidgetEffect.WidgetResponseEffect.PromotionClicked -> {
                with(intent) { createProductIntent(productId, lineNumber, promotionDescription, position) }
            }
            is WidgetEffect.WidgetResponseEffect.WidgetLoaded -> {
                createServiceIntent(intent.appWidgetId, intent.response)
            }
        }

    companion object {
        const val MAX_ITEMS = 8
    }
}
