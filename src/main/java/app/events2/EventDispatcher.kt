/*
 * Receiver contract with separate entry points for carousel and prompt events.
 */
package app.events2

interface EventDispatcher {
    fun onProductCarouselEvent(event: ProductCarouselEvent)
    fun onPromptEvent(event: PromptEvent)
}
