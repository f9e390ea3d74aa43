/*
 * Effect cleanup that reports false through onChange when the effect is disposed.
 */
package app.flippable

import androidx.compose.runtime.DisposableEffectResult

class DisposeCallback(private val onChange: (Boolean) -> Unit) : DisposableEffectResult {
    override fun dispose() {
        onChange(false)
    }
}
