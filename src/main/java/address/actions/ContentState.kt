/*
 * Models what the address content area should show, and each state calls its matching
 * ContentStateHandler method through handle, so callers need not branch on the state type. Loaded
 * alone carries data and chooses among four callbacks.
 */
package address.actions

import address.results.ContentStateHandler

sealed class ContentState {

    abstract fun handle(resultHandler: ContentStateHandler)

    object Unavailable : ContentState() {
        override fun handle(resultHandler: ContentStateHandler) {
            resultHandler.onUnavailable()
        }
    }

    object Offline : ContentState() {
        override fun handle(resultHandler: ContentStateHandler) {
            resultHandler.onOffline()
        }
    }

    class Loaded(
        private val hasContent: Boolean,
        private val isNetworkAvailable: Boolean,
    ) : ContentState() {
        /**
         * Network is checked before content: hasContent = true with isNetworkAvailable = false
         * calls onOfflineWithContent, and both false calls onOfflineWithoutContent.
         */
        override fun handle(resultHandler: ContentStateHandler) {
            if (!isNetworkAvailable) {
                if (hasContent) {
                    resultHandler.onOfflineWithContent()
                } else {
                    resultHandler.onOfflineWithoutContent()
                }
            } else {
                if (hasContent) {
                    resultHandler.onLoaded()
                } else {
                    resultHandler.onLoadedEmpty()
                }
            }
        }
    }

    object EmptyState : ContentState() {
        override fun handle(resultHandler: ContentStateHandler) {
            resultHandler.onEmpty()
        }
    }

    companion object Factory {
        /**
         * Only the empty flag is mapped, true to EmptyState and false to Unavailable, so this
         * factory never returns Loaded or Offline.
         */
        fun stateFor(isEmpty: Boolean): ContentState {
            return if (isEmpty) {
                EmptyState
            } else {
                Unavailable
            }
        }
    }
}
