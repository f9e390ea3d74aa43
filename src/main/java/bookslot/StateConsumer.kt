/*
 * Single-method callback contract that receives each LoadState handed to it.
 */
package bookslot

import app.formatting.LoadState

interface StateConsumer {
    fun accept(state: LoadState)
}
