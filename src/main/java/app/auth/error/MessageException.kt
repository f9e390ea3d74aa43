/*
 * Plain Throwable carrying only the message given at construction.
 */
package app.auth.error

class MessageException(msg: String) : Throwable(msg)
