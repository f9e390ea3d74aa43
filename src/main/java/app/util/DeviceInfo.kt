/*
 * Reads Build fields once, when the object is first initialized, and turns null strings into empty
 * ones. describe joins them into a multi-line report, taking the OS name from a reflective lookup
 * in VERSION_CODES.
 */
package app.util

import android.os.Build

object DeviceInfo {

    private val release: String = Build.VERSION.RELEASE ?: ""
    private val brand: String = Build.BRAND ?: ""
    private val manufacturer: String = Build.MANUFACTURER ?: ""
    private val model: String = Build.MODEL ?: ""
    private val deviceName: String

    private val sdkVersion: Int = Build.VERSION.SDK_INT
    private val product: String = Build.PRODUCT ?: ""
    private val hardware: String = Build.HARDWARE ?: ""
    private val device: String = Build.DEVICE ?: ""

    /**
     * The public field whose value equals sdkVersion supplies the name; with no match it stays empty.
     */
    private val osName: String = Build.VERSION_CODES::class.java.fields
        .firstOrNull { it.type == Int::class.javaPrimitiveType && it.getInt(null) == sdkVersion }
        ?.name ?: ""

    init {
        // The manufacturer is added only when the model does not already begin with it, e.g.
        // manufacturer "M" with model "X" gives "M X", while model "M X" stays as is. An empty
        // manufacturer leaves the model alone.
        deviceName = if (!model.startsWith(manufacturer)) "$manufacturer $model" else model
    }

    /**
     * Each line except the last ends in a space before the newline.
     */
    fun describe(): String {
        return "OS Release: $release \n" +
                "Brand: $brand \n" +
                "Manufacturer: $manufacturer \n" +
                "Name: $deviceName \n" +
                "SDK Version: $sdkVersion \n" +
                "Product: $product \n" +
                "Hardware: $hardware \n" +
                "Device: $device \n" +
                "OS Name: $osName"
    }

    fun getRelease(): String {
        return release
    }

}
