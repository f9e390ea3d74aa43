/*
 * Base class that gives each subclass an integer label fixed at construction.
 */
package actionsheet

abstract class Labeled(val label: Int)
