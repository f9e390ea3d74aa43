/*
 * Declares a message-less browse failure that extends Throwable directly, not Exception.
 */
package app.browse.error

class BrowseException : Throwable()
