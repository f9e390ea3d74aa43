/*
 * Wraps a fixed fragment as a function that returns it on each call.
 */
package productlist

import androidx.fragment.app.Fragment

/** Lambda: () -> Fragment */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
