package app.analytics.heap

import deobfuscation.Deobfuscator
import io.heap.core.logs.HeapLogger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.Executors

object HeapClassDeobfuscator {

	private val classMappings = mutableMapOf<String, String>()

	// Loading the mappings is the first task placed on the queue.
	private val deferredQueue = Executors.newSingleThreadExecutor().apply {
		execute { loadClassMappings() }
	}

	private fun openMappingReader(): BufferedReader? {
		val mappingFileStream = javaClass.getResourceAsStream("/com/heapanalytics/android/internal/heap_class_mappings.txt")
		return mappingFileStream?.let { InputStreamReader(it).buffered() }
	}

	private fun loadClassMappings() {
		val input = openMappingReader()

		when (input) {
			null -> HeapLogger.debug("Class mapping file not found. Obfuscated classes will not be deobfuscated.")
			else -> {
				input.use { reader ->
					try {
						reader.lineSequence().forEach { line ->
							if (line.isBlank()) return@forEach

							// The last character of each line is dropped before splitting.
							val splits = line.substring(0, line.length - 1)
								.split("->")

							// Lines that do not split into exactly two non-blank sides are
							// skipped; for example, "a -> b -> c:" yields three parts.
							if (splits.size != 2 || splits[0].isBlank() || splits[1].isBlank()) return@forEach

							val deobfuscatedClassName = splits[0].trim()
							val obfuscatedClassName = splits[1].trim()

							// Keyed by the right-hand name so lookups go back to the left one; a
							// repeated key keeps the last line's value.
							classMappings[obfuscatedClassName] = deobfuscatedClassName
						}
					} catch (ex: IOException) {
						HeapLogger.warn("Error generating class map.", throwable = ex)
					}
				}
			}
		}
	}

	fun <T> deobfuscate(
		obfuscatedObject: T,
		deobfuscator: Deobfuscator<T>,
		callback: (T) -> Unit,
	) {
		deferredQueue.execute {
			// An empty map covers both a missing resource and a file with no usable lines; the
			// object is then passed through unchanged.
			if (classMappings.isEmpty()) {
				callback(obfuscatedObject)
			} else {
				val deobfObject = deobfuscator.deobfuscate(obfuscatedObject, classMappings)
				callback(deobfObject)
			}
		}
	}
}
