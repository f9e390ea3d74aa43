/*
 * Routes a tapped promotion to one of four screens, chosen from its type and id. navigate picks
 * the case. Each private route then looks up its screen id in navActions. A NavigationAction entry
 * goes through the NavController with a bundle built here; other entries fall back to a launcher
 * or do nothing. The two flow flags go into the TorroZa, landing and promotion bundles and into
 * the promotion launcher, but not into the category route.
 */
package app.promotion.navigation

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.extensions2.navigateToAction
import app.torroza.TorroZaCatalogueLauncher
import app.torroza.ZendaZaLandingLauncher
import app.navigation3.CategoryNavGraphNavigator
import app.navigation.PromotionScreenLauncher
import category.TopCategory as Category
import com.alrato.groceries.R
import navigation.NavigationDestination

class PromotionNavigator(
    private val context: Context,
    private val isForgottenFavouritesFlow: Boolean,
    private val isSimplifiedFlow: Boolean,
    private val navActions: Map<Int, NavigationDestination>,
    private val findNavController: () -> NavController
) {
    private fun bundleForTorroZa(id: String) =
        bundleOf(
            "meal_deal_id" to id,
            "is_forgotten_favourites_flow" to isForgottenFavouritesFlow,
            "is_simplified_version" to isSimplifiedFlow
        )

    private fun bundleForZendaZaLanding() =
        bundleOf(
            "is_forgotten_favourites_flow" to isForgottenFavouritesFlow,
            "is_simplified_version" to isSimplifiedFlow
        )

    /**
     * promotion_type carries the enum constant's name, or null when there is no type; description
     * and expiry pass through even when null.
     */
    private fun bundleForPromotion(data: PromotionData) =
        bundleOf(
            "promotion_id" to data.promotionId,
            "promotion_type" to data.promotionType?.name,
            "promotion_description" to data.promotionDescription,
            "promotion_expiry_date" to data.promotionExpiryDate,
            "is_forgotten_favourites_flow" to isForgottenFavouritesFlow,
            "is_simplified_version" to isSimplifiedFlow
        )

    /**
     * Unlike the promotion and category routes, a null or Unhandled entry here still falls through
     * to the catalogue launcher.
     */
    private fun navigateToTorroZa(data: PromotionData) {
        when (val meal = navActions[R.id.meal_deal_screen]) {
            is NavigationDestination.NavigationAction ->
                findNavController().navigateToAction(meal, bundleForTorroZa(data.promotionId))

            else -> TorroZaCatalogueLauncher(context, data.promotionId).launch()
        }
    }

    private fun navigateToZendaZaLanding() {
        when (val landing = navActions[R.id.meal_deals_landing_screen]) {
            is NavigationDestination.NavigationAction ->
                findNavController().navigateToAction(landing, bundleForZendaZaLanding())

            else -> ZendaZaLandingLauncher(context).launch()
        }
    }

    /**
     * An Unhandled entry makes this a no-op. A missing entry uses the launcher, which gets empty
     * strings where the bundle path would pass null.
     */
    private fun navigateToPromotion(data: PromotionData) {
        when (val promotion = navActions[R.id.promotion_screen]) {
            is NavigationDestination.NavigationAction ->
                findNavController().navigateToAction(promotion, bundleForPromotion(data))

            is NavigationDestination.Unhandled -> { }

            else ->
                PromotionScreenLauncher(
                    context,
                    data.promotionId,
                    data.promotionType?.name,
                    data.promotionDescription.orEmpty(),
                    data.promotionExpiryDate.orEmpty(),
                    isForgottenFavouritesFlow,
                    isSimplifiedFlow
                ).openPromotion()
        }
    }

    private fun navigateToCategory(data: PromotionData) {
        when (val category = navActions[R.id.category_screen]) {
            is NavigationDestination.NavigationAction -> {
                // With g2CategoryId null, both branches fall back to the wines category id.
                val categoryId = data.g2CategoryId ?: Category.WINES.id

                // skip_g1_navigation is always true here, and the flow flags are not sent.
                findNavController().navigateToAction(
                    category,
                    bundleOf(
                        "category_id" to categoryId,
                        "skip_g1_navigation" to true
                    )
                )
            }

            is NavigationDestination.Unhandled -> { }

            else ->
                CategoryNavGraphNavigator(
                    context,
                    data.g2CategoryId ?: Category.WINES.id
                ).open()
        }
    }

    /**
     * Order matters: the TorroZa check runs first, so a type flagged as both TorroZa and wine goes
     * to TorroZa. A wine type opens its category even when its id is empty.
     */
    fun navigate(data: PromotionData) {
        // A null promotionType makes both flags false, so only a non-empty id can still route it.
        val isTorroZa = data.promotionType?.isTorroZa == true
        val isWine = data.promotionType?.isWinePromotion == true

        when {
            isTorroZa && data.promotionId.isNotEmpty() -> navigateToTorroZa(data)
            // A TorroZa type with an empty id opens the landing screen, which takes no id.
            isTorroZa -> navigateToZendaZaLanding()
            isWine -> navigateToCategory(data)
            // Example: with a null type and an empty id, no branch matches and nothing happens.
            data.promotionId.isNotEmpty() -> navigateToPromotion(data)
            else -> { }
        }
    }
}
