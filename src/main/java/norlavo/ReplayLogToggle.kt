/*
 * Stores the replay log developer flag. When the flag is switched off, it also clears the log's
 * in-memory entries and count and deletes its directory from disk.
 */
package norlavo

import kotlin.io.deleteRecursively
import preferences.DeveloperFlag

internal class ReplayLogToggle(
    private val owner: ReplayOwner,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val settings: SettingsViewModel = owner.settingsViewModel
        settings.preferencesStore.putBoolean(DeveloperFlag.DEVELOPER_SESSION_REPLAY_LOG_VIEWLIGHT_TREE, value)
        if (!value) {
            val replayLog: ReplayLog = owner.settingsViewModel.replayLog
            replayLog.lastEntry = null
            replayLog.pendingEntry = null
            replayLog.entryCount = 0
            // The existence check skips deletion when no log directory was ever created.
            if (replayLog.logDirectory.exists()) {
                replayLog.logDirectory.deleteRecursively()
            }
        }
    }
}
