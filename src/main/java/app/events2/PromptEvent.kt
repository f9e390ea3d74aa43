/*
 * Prompt-related events also target the carousel listener, and each subtype's dispatch calls
 * exactly one listener method. Only the notification-permission event carries data, a Boolean
 * passed to showBottomSheet; the other three are argument-free singletons.
 */
package app.events2

import landingscreen.CarouselActionListener

sealed interface PromptEvent {
    fun dispatch(handler: CarouselActionListener)

    data class DisplayNotificationPermissionPrompt(val showBottomSheet: Boolean) : PromptEvent {
        override fun dispatch(handler: CarouselActionListener) {
            handler.showBottomSheet(showBottomSheet)
        }
    }
    object ShowPrompt : PromptEvent {
        override fun dispatch(handler: CarouselActionListener) {
            handler.onClose()
        }
    }
    object DismissPrompt : PromptEvent {
        override fun dispatch(handler: CarouselActionListener) {
            handler.onLoaded()
        }
    }
    object OpenSettingsPrompt : PromptEvent {
        override fun dispatch(handler: CarouselActionListener) {
            handler.onRefresh()
        }
    }
}
