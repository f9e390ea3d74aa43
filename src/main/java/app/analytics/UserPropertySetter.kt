package app.analytics

import app.search.NamedValue

/**
 * Sets a named user property on every registered tracker; a null value clears it.
 */
class UserPropertySetter {
    fun set(property: NamedValue) {
        Analytics.setUserProperty(property.name, property.value)
    }
}
