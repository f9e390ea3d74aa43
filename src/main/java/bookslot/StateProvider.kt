/*
 * Exposes LoadState updates as LiveData that lifecycle-aware observers can watch.
 */
package bookslot

import androidx.lifecycle.LiveData
import app.formatting.LoadState

interface StateProvider {
    val stateLiveData: LiveData<LoadState>
}
