/*
 * Each call returns a new array filled with nulls, sized to the number of given flows.
 */
package caldetia.trolley.ui

import kotlinx.coroutines.flow.Flow

class ArrayFactory(private val flows: Array<Flow<*>>) : () -> Array<Any?> {
  override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
