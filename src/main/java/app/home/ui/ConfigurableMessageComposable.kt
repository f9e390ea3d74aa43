/*
 * Hosts a view-based configurable message inside Compose: the factory inflates the container
 * layout once and sets up the message view, and each recomposition's update pushes the current
 * state into it again.
 */
package app.home.ui

import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import app.view.setMarginTop
import callbacks.ConfigurableMessageListener
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.configurablemessage.ConfigurableMessageView
import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage

@Composable
fun ConfigurableMessageComposeView(
    state: ConfigurableMessage,
    listener: ConfigurableMessageListener
) {
    // The factory runs only when the view is first created, so the margin and the listener are
    // applied once; afterwards the update block refreshes only the message.
    AndroidView(
        factory = { context ->
            val view = LayoutInflater.from(context).inflate(R.layout.home_configurable_message_container, null, false)
            view.findViewById<ConfigurableMessageView>(R.id.configurable_message)?.apply {
                // The margin is converted from a dimension resource to pixels because the view API
                // takes raw pixels, not dp.
                setMarginTop(context.resources.getDimensionPixelSize(R.dimen.margin_medium_large))
                setMessage(state)
                setListener(listener)
            }
            view
        },
        update = {
            val view = it.findViewById<ConfigurableMessageView>(R.id.configurable_message)
            view?.setMessage(state)
        })
}
