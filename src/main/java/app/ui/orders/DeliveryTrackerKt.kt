/*
 * Lays out an order's delivery tracker in a padded full-width column, with an optional driver name
 * line above it. The driver line is tagged for UI tests, appears only for a non-blank name and
 * brings its own 8dp spacer, so the tracker always has a 20dp gap above it.
 */
package app.ui.orders

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrato.groceries.R
import model.DeliveryStep
import theme.AppTheme
import deliverytracking.DeliveryTracker

@Composable
internal fun DeliveryTrackerContent(
    steps: ImmutableList<DeliveryStep>,
    driverName: String?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {

        // Null, empty or whitespace-only names hide both the line and its spacer; for example, a
        // name of " " shows nothing.
        if (!driverName.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier
                    .testTag("deliveryTrackerDriverName")
                    .fillMaxWidth(),
                text = stringResource(R.string.orders_delivery_driver_name, driverName),
                style = AppTheme.typography.bookP
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        DeliveryTracker(
            steps = steps,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}
