/*
 * Adds toJson to any object and serializes it with the shared GsonHelper Gson.
 */
package app.datetime

fun Any.toJson(): String = GsonHelper.toJsonString(this)
