/*
 * Yields true only when the event is a refresh and isRefreshed is false; a true isRefreshed always
 * gives false.
 */
package app.service

import com.alrato.sdk.services.trolley.model.TrolleyEvent

class RefreshedFilter {
    suspend fun invokeWith(isRefreshed: Boolean, event: TrolleyEvent): Boolean {
        return !isRefreshed && event is TrolleyEvent.Refreshed
    }
}
