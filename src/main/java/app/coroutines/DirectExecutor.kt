package app.coroutines

import java.util.concurrent.Executor

// Runs every task on the calling thread.
internal object DirectExecutor : Executor {

    /**
     * No thread hop: a listener runs on whichever thread completes the task.
     */
    override fun execute(r: Runnable) {
        // Any exception thrown by r propagates straight to the caller of execute.
        r.run()
    }
}
