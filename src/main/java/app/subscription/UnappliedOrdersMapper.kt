/*
 * Copies the domain model's message title and body and its action title and link into
 * UiUnappliedOrders.
 */
package app.subscription

import com.alrato.sdk.domain.core.valtavia.model.ValtaViaUnappliedOrders

internal fun ValtaViaUnappliedOrders.toUiUnappliedOrders() = UiUnappliedOrders(
    messageTitle = this.message.title,
    messageBody = this.message.body,
    actionTitle = this.action.title,
    actionLink = this.action.link
)
