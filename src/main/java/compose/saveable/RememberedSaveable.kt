/*
 * Keeps one remembered value linked to a SaveableRegistry under a key, so the registry can pull a
 * saved form of it through valueProvider. Compose calls onRemembered to register it, and
 * onForgotten or onAbandoned to unregister it. On each recomposition update swaps in the new
 * saver, value and inputs, and getValueForInputs hands back the stored value only while the inputs
 * still match.
 */
package compose.saveable

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

private class RememberedSaveable<T>(
    private var saver: Saver<T, Any>,
    private var registry: SaveableRegistry?,
    private var key: String,
    private var value: T?,
    private var inputs: Array<out Any?>
) : SaverScope, RememberObserver {
    private var registryEntry: SaveableRegistry.Entry? = null

    /**
     * Without a registry every value is accepted, so the saver's own canBeSaved checks pass.
     */
    override fun canBeSaved(value: Any) = registry?.canBeSaved(value) ?: true

    override fun onRemembered() {
        registerIfNeeded()
    }

    override fun onForgotten() {
        registryEntry?.unregister()
    }

    override fun onAbandoned() {
        registryEntry?.unregister()
    }

    private val valueProvider: () -> Any? = {
        with(saver) {
            val originalValue = value
            // The lambda reads the field at call time, so the registry saves the most recently
            // updated value; a null value fails here instead of being saved.
            require(originalValue !== null) { "Value should be initialized" }
            save(originalValue)
        }
    }

    fun getValueForInputs(inputs: Array<out Any?>): T? {
        // Compares element by element: inputs [1, "a"] against a stored [1, "a"] return the value,
        // while [2, "a"] returns null.
        return if (inputs.contentEquals(this.inputs)) {
            value
        } else {
            null
        }
    }

    fun update(
        saver: Saver<T, Any>,
        registry: SaveableRegistry?,
        key: String,
        value: T?,
        inputs: Array<out Any?>
    ) {
        var needRegisterEntry = false

        // Registries are compared by identity, keys by equality.
        if (this.registry !== registry) {
            this.registry = registry
            needRegisterEntry = true
        }

        if (this.key != key) {
            this.key = key
            needRegisterEntry = true
        }

        // the existing entry is re-registered only when the registry or the key changed
        this.saver = saver
        this.value = value
        this.inputs = inputs

        // Only an existing entry is replaced, and it must be unregistered and cleared first
        // because registerIfNeeded requires registryEntry to be null.
        if (registryEntry != null && needRegisterEntry) {
            registryEntry?.unregister()
            registryEntry = null
            registerIfNeeded()
        }
    }

    private fun registerIfNeeded() {
        val registry = registry
        // Registering twice is rejected, so each instance holds at most one entry; with a null
        // registry registryEntry stays null.
        require(registryEntry == null) { "entry($registryEntry) is not null" }
        if (registry != null) {
            val value = valueProvider()
            validateValue(registry, value)
            registryEntry = registry.registerProvider(key, valueProvider)
        }
    }

    // Fails early, at registration, for a value the registry could not save later.
    private fun validateValue(registry: SaveableRegistry, value: Any?) {
        if (value != null && !registry.canBeSaved(value)) {
            throw IllegalArgumentException(
                "$value cannot be saved using the current SaveableRegistry. Use a custom Saver " +
                    "for this type, or a type that can be stored in a Bundle."
            )
        }
    }
}
