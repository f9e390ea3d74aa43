/*
 * Forwards a key-value parameter to Contentsquare as a dynamic variable.
 */
package ui.variables

import com.contentsquare.android.Contentsquare

class VariableReporter {

    fun report(variable: KeyValueParam) {
        Contentsquare.addDynamicVar(variable.key, variable.value)
    }
}
