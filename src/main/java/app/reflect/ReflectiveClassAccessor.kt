/*
 * Resolves a class by name once, at construction, and gives reflective access to its declared
 * fields. If loading fails the error is logged and clazz stays null, so findField returns null and
 * isInstanceOf returns false.
 */
package app.reflect

import logging.GroceriesLogger
import java.lang.reflect.Field

class ReflectiveClassAccessor(private val className: String) {

    private val clazz = try {
        Class.forName(className)
    } catch (t: Throwable) {
        logger.logDebug(logger.tag, t, "Class not loaded.")
        null
    }

    // Looks up a declared field and makes it accessible; null when the class or field is missing.
    fun findField(name: String): Field? {
        return try {
            val field = clazz?.getDeclaredField(name)
            // Only fields declared on the class itself are found, not inherited ones; a missing
            // name makes getDeclaredField throw, which the catch turns into null.
            if (field?.isAccessible == false) {
                field.isAccessible = true
            }
            return field
        } catch (t: Throwable) {
            logger.logDebug(logger.tag, t, "Field not found: $name.")
            null
        }
    }

    fun isInstanceOf(instance: Any): Boolean = clazz?.isInstance(instance) ?: false

    companion object {
        private val logger = GroceriesLogger("ReflectionBaseGetter")
    }
}
