/*
 * Declares an empty class with a no-argument primary constructor.
 */
package delta.counter

class CounterUtils()
