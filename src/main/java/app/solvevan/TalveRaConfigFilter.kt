/*
 * Predicate that passes only present configs, so empty Optionals are filtered out.
 */
package app.solvevan

import com.alrato.core.configurators.talvera.TalveRaConfig
import app.utils.Optional

internal object TalveRaConfigFilter : Function1<Optional<TalveRaConfig>, Boolean> {
    override fun invoke(it: Optional<TalveRaConfig>): Boolean = it.isPresent
}
