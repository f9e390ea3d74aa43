/*
 * Builds the activity's root screen: a scaffold with the bottom bar, a centred floating action
 * button, a snackbar host and a view-binding layout as its content. The trolley promotion flow and
 * the network availability flow both write into one shared snackbar state, and the snackbar host
 * shows whatever that state last became. Each emitted value is turned into snackbar content by a
 * private extension function. The layout reports back through onViewInflated once its binding has
 * been inflated.
 */
package app.caldetia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.activity.ActivityScreenState
import app.activity.NavItem
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.caldetia.databinding.ActivityCaldeTiaBinding
import com.alrato.caldetia.domain.models.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotionStatus
import app.snackbar.messages.SnackbarContent
import app.snackbar.AlratoSnackbarLayout as SnackbarLayout
import app.snackbar.helpers.collectAsEffect
import theme.colorTLower
import app.caldetia.sheet.InternalItemId
import com.alrato.caldetia.presentation.trolley.models.TrolleyEffect.Promotion as PromotionState
import com.alrato.ui.utils.StringContent
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.coroutines.flow.Flow

@Composable
fun CaldeTiaActivityScreen(
    screenState: ActivityScreenState,
    trolleyPromotionEffect: Flow<PromotionState>,
    isNetworkAvailable: Flow<Boolean>,
    onFabClick: () -> Unit,
    onBottomNavItemClick: (NavItem) -> Unit,
    onItemAmountChanged: (InternalItemId) -> Unit,
    onViewInflated: () -> Unit
) {
    // Both flows below overwrite this one value, so the latest emission from either flow wins. It
    // starts as null, so no snackbar shows until a flow emits.
    var snackbarState: SnackbarContent? by remember { mutableStateOf(null) }

    // Collection is tied to the current lifecycle owner through collectAsEffect, and each
    // promotion effect replaces the pending snackbar content.
    trolleyPromotionEffect.collectAsEffect(lifecycleOwner = LocalLifecycleOwner.current) {
        snackbarState = it.toSnackbar()
    }

    // A true value maps to the network restored message and a false value to the network lost
    // message, as set out in Boolean.toSnackbar.
    isNetworkAvailable.collectAsEffect(lifecycleOwner = LocalLifecycleOwner.current) {
        snackbarState = it.toSnackbar()
    }

    Scaffold(
        bottomBar = {
            SpgBottomBar(screenState, onBottomNavItemClick, onItemAmountChanged)
        },
        snackbarHost = {
            SnackbarLayout { snackbarManager ->
                LaunchedEffect(snackbarState) {
                    // This runs whenever snackbarState changes, because the enclosing
                    // LaunchedEffect is keyed on it. The initial null is skipped, so nothing is
                    // shown at first.
                    snackbarState?.let {
                        snackbarManager.show(it)
                    }
                }
            }
        },
        floatingActionButton = {
            CaldeTiaFloatingActionButtonView(screenState.fabVisible, screenState.fabState, onFabClick)
        },
        floatingActionButtonPosition = FabPosition.Center,
        backgroundColor = colorTLower
    ) { paddingValues ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Keying remember on onViewInflated keeps the same factory lambda across
            // recompositions. A new lambda is built only when a different callback is passed.
            val rootFactory = remember(onViewInflated) {
                { layoutInflater: LayoutInflater,
                    root: ViewGroup,
                    attachParent: Boolean
                    ->
                    ActivityCaldeTiaBinding.inflate(layoutInflater, root, attachParent).also {
                        // The callback runs inside also, right after inflate returns, so the
                        // binding already exists when onViewInflated fires.
                        onViewInflated()
                    }
                }
            }

            AndroidViewBinding(
                factory = rootFactory,
                modifier = Modifier.fillMaxSize()
                    .background(colorTLower)
            )
        }
    }
}

/**
 * A TRIGGERED status gives a completed-offer title with a success icon and no description. Any
 * other status uses the promotion's own description as the title, with the generic offer string
 * below it.
 */
private fun PromotionState.toSnackbar(): SnackbarContent =
    if (promotion.status == CaldeTiaShopTrolleyItemPromotionStatus.TRIGGERED) {
        SnackbarContent.SnackbarContentDefault(
            title = StringContent.Resources(StringResources.spg_has_multi_buy_offer_completed),
            description = null,
            icon = DrawableIds.ic_success_filled,
            isDarkMode = true
        )
    } else {
        SnackbarContent.SnackbarContentDefault(
            title = StringContent.Text(promotion.description),
            description = StringContent.Resources(StringResources.spg_has_multi_buy_offer),
            icon = DrawableIds.ic_pound_alert,
            isDarkMode = true
        )
    }

/**
 * Both branches use dark mode. Only the lost case adds a description line.
 */
private fun Boolean.toSnackbar(): SnackbarContent {
    return when (this) {
        true -> SnackbarContent.SnackbarContentDefault(
            title = StringContent.Resources(StringResources.spg_network_restored_title),
            description = null,
            icon = DrawableIds.ic_online,
            isDarkMode = true
        )
        false -> SnackbarContent.SnackbarContentDefault(
            title = StringContent.Resources(StringResources.spg_network_lost_title),
            description = StringContent.Resources(StringResources.spg_network_lost_description),
            icon = DrawableIds.ic_offline,
            isDarkMode = true
        )
    }
}
