/*
 * Renders delivery tracking with Jetpack Compose inside a RecyclerView row. bind maps the item's
 * delivery status to tracker steps. It then sets the ComposeView content to a padded column
 * holding a top spacer, the delivery tracker and, when a driver name exists, a spacer followed by
 * a full-width driver line.
 */
package app.orderdetails.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.databinding.common.ComposeViewBinding
import deliverytracking.DeliveryTracker
import deliverytracking2.DeliveryTrackingStateMapper
import app.orderdetails.OrderDetailItem
import app.typography.AlratoThemeAccess
import androidx.compose.material3.Text
import com.alrato.groceries.R

class WismoDeliveryTrackViewHolder(private val binding: ComposeViewBinding) : RecyclerView.ViewHolder(binding.root) {
    
    constructor(parent: ViewGroup) : this(
        ComposeViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
    
    fun bind(deliveryTrack: OrderDetailItem.DeliveryTrack) {
        // Steps are computed outside the composable, once per bind, and captured by the content
        // lambda.
        val steps = DeliveryTrackingStateMapper.stepsFor(deliveryTrack.deliveryStatus)
        
        // setContent replaces any composition left from a previous bind, so a recycled holder
        // shows only the new item.
        binding.composeView.setContent {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(20.dp))
                DeliveryTracker(steps)
                
                val driverName = deliveryTrack.driverName
                // Null, empty or whitespace-only names skip both the spacer and the text, so no
                // 16dp gap is left behind.
                if (!driverName.isNullOrBlank()) {
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(
                            id = R.string.orders_delivery_driver_name, driverName
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        style = AlratoThemeAccess.typography.body
                    )
                }
            }
        }
    }
}
