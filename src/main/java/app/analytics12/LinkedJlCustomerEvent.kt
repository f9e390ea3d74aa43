/*
 * Named value `linked_jl_customer`, holding the Boolean as text, or null when the input is null.
 */
package app.analytics12

import app.search.NamedValue

class LinkedJlCustomerEvent(value: Boolean?) : NamedValue("linked_jl_customer", value?.toString())
