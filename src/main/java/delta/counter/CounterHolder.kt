/*
 * Declares an empty singleton object in the counter package.
 */
package delta.counter

object CounterHolder
