/*
 * Pairs an optional experiment variant with a persistent list of launchpad items.
 */
package homepage

import app.experiment.Variant
import app.launchpad2.LaunchpadItem
import app.persistent.PersistentList

internal data class QuickActionsState(
    val nudgeVariant: Variant?,
    val launchpadItems: PersistentList<LaunchpadItem>,
)
