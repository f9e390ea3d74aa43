package app.analytics9

import app.formatting.md5Hex

object PhoneHasher {
    /**
     * Example: "+00 12-34" becomes "1234" before hashing, so formatting never changes the hash.
     */
    fun hash(s: String): String = normalizeAndHash(s)

    // Keeps only digits and drops leading zeros; a number of zeros only becomes empty
    private fun normalizeAndHash(s: String): String {
        val digits = s.replace("[^\\d]".toRegex(),"")
        var normalizedValue = ""

        for (i in digits.indices){
            if (digits[i] !='0') {
                normalizedValue = digits.substring(i)
                break
            }
        }

        return md5Hex(normalizedValue)
    }
}
