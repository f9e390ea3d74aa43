// Device stand-in: the camera and ML Kit's barcode detector. Neither has a device here: CameraX finds no camera
// and ML Kit's detector runs in Play services, which this machine does not have. The app's own analyser path
// (app.barcode.BarcodeImageAnalyzer, attached to CameraX's ImageAnalysis by BarcodeScannerController) stays as it
// is: this stand-in keeps the analysers the app attaches, and when the host points the camera at a barcode
// (scan), it hands each of them camera frames whose detector result is that barcode. Only the members the app
// calls are answered: ImageAnalysis.setAnalyzer, ProcessCameraProvider.getInstance/unbindAll/bindToLifecycle and
// BarcodeScanning.getClient(options).process(image).
package stubs.device

import android.graphics.ImageFormat
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

object BarcodeScannerStandIn {

    private val analyzers = CopyOnWriteArrayList<ImageAnalysis.Analyzer>()

    /** What the detector finds in the frame in front of the camera now. */
    @Volatile
    private var inView: List<Barcode> = emptyList()

    /** ImageAnalysis.setAnalyzer: the analyser the app attaches to the camera's frames. */
    fun attach(analyzer: ImageAnalysis.Analyzer) {
        analyzers.remove(analyzer)
        analyzers.add(analyzer)
    }

    /** ImageAnalysis.clearAnalyzer and the camera's unbindAll. */
    fun detachAll() = analyzers.clear()

    /**
     * The host holds a barcode in front of the camera: each attached analyser gets [frames] frames in which the
     * detector reads [rawValue] in ML Kit's [format] (Barcode.FORMAT_*). Results reach the app on the main looper.
     */
    fun scan(rawValue: String, format: Int = Barcode.FORMAT_QR_CODE, frames: Int = 3) {
        inView = listOf(barcode(rawValue, format))
        try {
            repeat(frames) { analyzers.forEach { it.analyze(frame()) } }
        } finally {
            inView = emptyList()
        }
    }

    /** BarcodeScanning.getClient(options): a detector that reads what is in front of the camera. */
    fun scanner(): BarcodeScanner = Proxy.newProxyInstance(
        BarcodeScanner::class.java.classLoader,
        arrayOf(BarcodeScanner::class.java),
    ) { _, method, _ ->
        when (method.name) {
            "process" -> Tasks.forResult(inView)
            "close" -> null
            "getDetectorType" -> 0
            "hashCode" -> 0
            "equals" -> false
            "toString" -> "BarcodeScannerStandIn"
            else -> null
        }
    } as BarcodeScanner

    private fun barcode(rawValue: String, format: Int) = Barcode(
        Proxy.newProxyInstance(BarcodeSource::class.java.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getRawValue", "getDisplayValue" -> rawValue
                "getRawBytes" -> rawValue.toByteArray()
                "getFormat" -> format
                "getValueType" -> Barcode.TYPE_TEXT
                else -> null
            }
        } as BarcodeSource,
    )

    /** One camera frame: a small blank YUV_420_888 image, upright. */
    private fun frame(): ImageProxy {
        val image = object : Image() {
            private val planes = arrayOf<Plane>(plane(16), plane(4), plane(4))
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = 4
            override fun getHeight() = 4
            override fun getTimestamp() = System.nanoTime()
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Plane> = planes
            override fun close() = Unit
        }
        val info = Proxy.newProxyInstance(ImageInfo::class.java.classLoader, arrayOf(ImageInfo::class.java)) { _, method, _ ->
            when (method.name) {
                "getRotationDegrees" -> 0
                "getTimestamp" -> 0L
                else -> null
            }
        } as ImageInfo
        return Proxy.newProxyInstance(ImageProxy::class.java.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
            when (method.name) {
                "getImage" -> image
                "getImageInfo" -> info
                "getFormat" -> ImageFormat.YUV_420_888
                "getWidth", "getHeight" -> 4
                else -> null
            }
        } as ImageProxy
    }

    private fun plane(size: Int) = object : Image.Plane() {
        private val buffer = ByteBuffer.allocateDirect(size)
        override fun getRowStride() = 4
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = buffer
    }
}
