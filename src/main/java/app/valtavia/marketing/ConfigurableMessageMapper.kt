/*
 * Wraps an SDK configurable message's text in the UI value class for display.
 */
package app.valtavia.marketing

import com.alrato.sdk.domain.core.valtavia.model.ValtaViaConfigurableMessage

fun ValtaViaConfigurableMessage.toMessageText(): UiConfigurableMessage = UiConfigurableMessage(text)
