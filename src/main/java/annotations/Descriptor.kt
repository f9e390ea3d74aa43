package annotations

/**
 * Marks a property that describes the object to a reader (such as a line of an address).
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Descriptor
