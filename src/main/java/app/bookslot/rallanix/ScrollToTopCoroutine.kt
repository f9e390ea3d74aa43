package app.bookslot.rallanix

import q0.h0_2

/**
 * Suspends until actionFlow.j() returns, so it must be called from a coroutine.
 */
internal suspend fun scrollToTopCoroutine(actionFlow: h0_2) {
    actionFlow.j()
}
