/*
 * Sends one refreshed event into the given shared event flow.
 */
package app.service

import kotlinx.coroutines.flow.MutableSharedFlow
import com.alrato.sdk.services.trolley.model.TrolleyEvent

suspend fun emitRefreshed(events: MutableSharedFlow<TrolleyEvent>) {
    events.emit(TrolleyEvent.Refreshed)
}
