/*
 * Composition local that supplies a DispatcherProvider, falling back to DefaultDispatcherProvider
 * when none is provided above.
 */
package app.flippable

import androidx.compose.runtime.compositionLocalOf
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider

val cache =
    compositionLocalOf<DispatcherProvider> { DefaultDispatcherProvider() }
