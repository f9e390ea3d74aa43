package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * The scope of the fragment's view: its work is cancelled when the view is destroyed.
 */
fun Fragment.fragmentScope(): CoroutineScope = viewLifecycleOwner.lifecycleScope
