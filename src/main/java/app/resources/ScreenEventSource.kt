/*
 * Exposes a single Clearable event that implementers supply.
 */
package app.resources

import app.loading.Clearable

interface ScreenEventSource {
    val event : Clearable
}
