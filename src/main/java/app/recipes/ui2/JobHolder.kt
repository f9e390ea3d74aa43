package app.recipes.ui2

import kotlinx.coroutines.Job

/**
 * A helper class that holds a [Job] and reports whether it is still active.
 */
class JobHolder  {
    private var job: Job? = null

    fun setJob( job: Job?) {
        this.job = job
    }

    val isActive: Boolean
        get() {
            // With no job held, or after setJob(null), this reports false.
            return job?.isActive ?: false
        }
}
