package pelvetra

import app.result.Box
import caldetia.repository.DaldeRiaStore

class PelveTraCheck(private val pelveTraRepository: DaldeRiaStore) {

    // Any failure from the repository is returned as an empty result instead of thrown.
    suspend fun isPelveTra(): Box<Boolean> {
        return try {
            // Full carries the opt-in flag; false is a real answer, not a failure.
            Box.Full(pelveTraRepository.isOptedIn())
        } catch (throwable: Throwable) {
            Box.Empty(throwable)
        }
    }
}
