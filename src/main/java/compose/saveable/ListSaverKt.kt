package compose.saveable

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * Creates a Saver which can represent the value as a list of saveable items.
 * @param save the function which converts the value into the list.
 * @param restore the function which restores original value from the list we saved earlier.
 */
fun <Original : Any, Saveable : Any> listSaver(
    save: SaverScope.(value: Original) -> List<Saveable?>,
    restore: (list: List<Saveable?>) -> Original?
): Saver<Original, Any> = Saver(
    save = {
        with(save(it)) {
            // check every item and require that it can be saved
            forEach {
                // Null items are allowed and skip the check.
                if (it != null)
                    require(canBeSaved(it)) { "item can't be saved" }
            }
            // An empty list is stored as null; otherwise a copy in a new ArrayList is stored.
            if (isEmpty()) null else ArrayList(this)
        }
    },
    restore = restore as (Any) -> Original?
)
