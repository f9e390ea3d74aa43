package serialization

/**
 * The JSON field name a property is read from and written to (Gson).
 */
typealias JsonName = com.google.gson.annotations.SerializedName
