package trolleyrefresh

import app.service.TrolleyRepository
import kotlinx.coroutines.rx3.await

/**
 * Fetches the trolley from the server into the local cache, so everything observing the trolley
 * sees the current contents.
 */
class RefreshTrolley(private val trolleyRepository: TrolleyRepository) {
    suspend operator fun invoke() {
        trolleyRepository.refreshTrolley().ignoreElements().await()
    }
}
