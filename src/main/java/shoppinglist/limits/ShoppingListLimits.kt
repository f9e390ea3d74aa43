/*
 * Reads the per-entry character cap for shopping lists from an integer resource, resolved through
 * the caller's context.
 */
package shoppinglist.limits

import android.content.Context
import com.alrato.shoppinglist.R

object ShoppingListLimits {

    fun getMaximumCharactersPerEntry(context: Context): Int {
        return context.resources.getInteger(R.integer.shopping_list_maximum_characters_per_entry)
    }

}
