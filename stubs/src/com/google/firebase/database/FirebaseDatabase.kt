// Stand-in for Firebase Realtime Database (firebase-database, not served here): one in-memory tree of values; references read and write it and call their value listeners on the main thread.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonParseException

class FirebaseDatabase private constructor() {
    private val root = LinkedHashMap<String, Any?>()
    private val listeners = mutableListOf<Pair<List<String>, ValueEventListener>>()
    private val mainThread = Handler(Looper.getMainLooper())

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, split(path))

    internal fun read(path: List<String>): Any? = synchronized(this) {
        path.fold(root as Any?) { node, key -> (node as? Map<*, *>)?.get(key) }
    }

    /** Stores the value (null removes it) and calls every listener on, above or below the path. */
    @Suppress("UNCHECKED_CAST")
    internal fun write(path: List<String>, value: Any?) {
        val plain = value?.let { gson.fromJson(gson.toJson(it), Any::class.java) }
        val affected = synchronized(this) {
            var node: MutableMap<String, Any?> = root
            for (key in path.dropLast(1)) {
                node = node.getOrPut(key) { LinkedHashMap<String, Any?>() } as? MutableMap<String, Any?>
                    ?: LinkedHashMap<String, Any?>().also { node[key] = it }
            }
            if (path.isEmpty()) {
                root.clear()
                (plain as? Map<String, Any?>)?.let { root.putAll(it) }
            } else if (plain == null) {
                node.remove(path.last())
            } else {
                node[path.last()] = plain
            }
            listeners.filter { (at, _) -> at.startsWith(path) || path.startsWith(at) }
        }
        affected.forEach { (at, listener) -> notify(at, listener) }
    }

    internal fun addListener(path: List<String>, listener: ValueEventListener) {
        synchronized(this) { listeners.add(path to listener) }
        notify(path, listener)
    }

    private fun notify(path: List<String>, listener: ValueEventListener) {
        mainThread.post { listener.onDataChange(DataSnapshot(path.lastOrNull(), read(path))) }
    }

    private fun List<String>.startsWith(prefix: List<String>) = size >= prefix.size && subList(0, prefix.size) == prefix

    companion object {
        internal val gson = Gson()
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared

        internal fun split(path: String) = path.split('/').filter { it.isNotEmpty() }
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: List<String>) {
    val key: String? get() = path.lastOrNull()

    fun child(pathString: String) = DatabaseReference(database, path + FirebaseDatabase.split(pathString))

    fun setValue(value: Any?): Task<Void> {
        database.write(path, value)
        return Tasks.forResult(null)
    }

    /** The listener gets the current value now (on the main thread) and again after every change. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.addListener(path, listener)
        return listener
    }
}

class DataSnapshot internal constructor(val key: String?, private val value: Any?) {
    fun exists() = value != null

    /** Maps the stored value onto the class, as the real SDK maps JSON onto a bean; null when there is no value. */
    fun <T> getValue(valueType: Class<T>): T? {
        if (value == null) return null
        return try {
            FirebaseDatabase.gson.fromJson(FirebaseDatabase.gson.toJsonTree(value), valueType)
        } catch (e: JsonParseException) {
            throw DatabaseException("Can't convert the value at $key to ${valueType.name}", e)
        }
    }
}

class DatabaseException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

class DatabaseError(val code: Int, val message: String) {
    fun toException() = DatabaseException("Firebase Database error: $message")
}

interface ValueEventListener {
    fun onDataChange(dataSnapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
