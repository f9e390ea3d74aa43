package valtavia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.slot.ui.UnsubscribeAction
import bookslot.pick.views.ValtaViaBannerComposables

/**
 * The delivery pass banner above the slot grid: the active banner for a subscriber, the
 * available banner (tappable) otherwise, nothing while the state is null.
 */
@Composable
fun ValtaViaBanner(state: UnsubscribeAction?) {
    when (state) {
        null -> Unit
        UnsubscribeAction.Subscribed -> Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = ValtaViaBannerComposables.activeBanner
        )
        is UnsubscribeAction.Unsubscribed -> Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = state.onClick).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = ValtaViaBannerComposables.availableBanner
        )
    }
}
