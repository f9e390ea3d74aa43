/*
 * Registers the profiler update listener with the owner's settings registry when checked and
 * unregisters it when unchecked. Each call reads owner.settingsViewModel afresh.
 */
package norlavo

import com.solraren.android.internal.features.norlavo.ProfilerStore.OnProfilerUpdateListener

class SettingsToggleListener(private val owner: SettingsHost, private val listener: OnProfilerUpdateListener) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            owner.settingsViewModel.registry.register(listener)
        } else {
            owner.settingsViewModel.registry.unregister(listener)
        }
    }
}
