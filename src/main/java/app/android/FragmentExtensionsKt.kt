/*
 * Forwards to the host activity's disableLightStatusBars; requireActivity throws when the fragment
 * is detached.
 */
package app.android

import androidx.fragment.app.Fragment

fun Fragment.disableLightStatusBarsFromFragment() {
    requireActivity().disableLightStatusBars()
}
