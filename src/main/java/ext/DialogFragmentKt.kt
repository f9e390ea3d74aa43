/*
 * Shows a DialogFragment through the given FragmentManager without a fragment tag.
 */
package ext

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.show(fragmentManager: FragmentManager) {
    show(fragmentManager, null)
}
