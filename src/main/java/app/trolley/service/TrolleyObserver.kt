package app.trolley.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import app.service.TrolleyRepository
import com.alrato.database.feature.trolley.model.CachedTrolley

class TrolleyObserver(private val repository: TrolleyRepository) {
    /**
     * Returns the repository's trolley stream without mapping, skipping the no-trolley value.
     */
    fun observe(): Flow<CachedTrolley> = repository.observeTrolley().filterNotNull()
}
