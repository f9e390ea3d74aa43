package deobfuscation

/**
 * Turns an object that names obfuscated classes into one that names the original classes, using
 * a map from obfuscated to original class name.
 */
fun interface Deobfuscator<T> {
    fun deobfuscate(obfuscatedObject: T, classMappings: Map<String, String>): T
}
