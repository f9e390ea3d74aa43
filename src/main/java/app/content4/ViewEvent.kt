/*
 * Each event calls one handler method; the in variance lets an event typed for a base handler go
 * to any subtype.
 */
package app.content4

interface ViewEvent<in T : EventHandler> {
    fun dispatch(handler: T)
}
