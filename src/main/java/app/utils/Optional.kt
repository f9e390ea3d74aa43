/*
 * Immutable holder of either one non-null value or none, with value-based equality and hashing.
 * Every empty instance is the one cached EMPTY object, returned through an unchecked cast. The
 * cast holds because an empty holder stores no value of any type.
 */
package app.utils

import java.util.NoSuchElementException
import java.util.Objects

class Optional<T> {
  private val value: T?

  private constructor() {
    this.value = null
  }

  private constructor(value: T) {
    // Calling of(null) throws here through requireNonNull, unlike ofNullable, which returns empty.
    this.value = Objects.requireNonNull(value)
  }

  fun get(): T {
    if (value == null) {
      throw NoSuchElementException("No value present")
    } else {
      return value
    }
  }

  val isPresent: Boolean
    get() = value != null

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other != null && javaClass == other.javaClass) {
      val optional = other as Optional<*>
      // Two empty holders are equal, and a present value is compared using its own equals.
      return if (value != null) value == optional.value else optional.value == null
    } else {
      return false
    }
  }

  override fun hashCode(): Int {
    // An empty holder hashes to 0.
    return value?.hashCode() ?: 0
  }

  override fun toString(): String {
    val result: String
    if (value != null) {
      val formatted = String.format("Optional[%s]", value)
      result = formatted
    } else {
      result = "Optional.empty"
    }

    return result
  }

  companion object {
    private val EMPTY: Optional<*> = Optional<Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> empty(): Optional<T> {
      val t: Optional<T> = EMPTY as Optional<T>
      return t
    }

    fun <T> of(value: T): Optional<T> {
      return Optional(value)
    }

    fun <T> ofNullable(value: T?): Optional<T> {
      return if (value == null) empty() else of(value)
    }
  }
}
