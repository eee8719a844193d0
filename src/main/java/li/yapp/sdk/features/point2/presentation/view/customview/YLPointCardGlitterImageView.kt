/*
 * Draws the image through an offscreen bitmap and multiplies a vertical gradient over it, with a
 * bright band whose position follows the device's pitch. Sensor events update tiltAngle, rebuild
 * glitterPaint and invalidate, and onDraw then paints the image and the band into compositeBitmap
 * before copying it to the screen. Listener registration follows the host lifecycle's resume and
 * pause when the context is a LifecycleOwner, and otherwise follows attach. Detaching always
 * unregisters.
 */
package li.yapp.sdk.features.point2.presentation.view.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class YLPointCardGlitterImageView : AppCompatImageView {
    private var tiltAngle = 0.0f
    private var glitterEnabled: Boolean = false
    /**
     * This is white at alpha 76 of 255, about 30%. Under MULTIPLY it scales the image to roughly
     * that strength outside the band.
     */
    private val glitterColor = Color.argb(76, 0xFF, 0xFF, 0xFF)
    /**
     * The paint is built here while height is still 0. Every sensor update rebuilds it with the
     * current height.
     */
    private var glitterPaint: Paint = createGlitterPaint()

    private var accelerometerValues = FloatArray(3)
    private var geomagneticValues = FloatArray(3)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * The lazy value takes width and height on its first use in onDraw, and the bitmap keeps that
     * size afterwards.
     */
    private val compositeBitmap: Bitmap by lazy {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
    private val compositeBitmapCanvas: Canvas by lazy {
        Canvas(compositeBitmap)
    }

    private val sensorManager: SensorManager? by lazy {
        ContextCompat.getSystemService(context, SensorManager::class.java)
    }


    private fun createGlitterPaint(): Paint {
        return Paint().apply {
            // The band centre maps tilt 0..180 onto -0.12..1.12. For example, a tilt of 90 gives
            // 90 × 1.24 / 180 − 0.12 = 0.5, so the band sits mid-height with edges at 0.38 and
            // 0.62.
            val progress = tiltAngle.times(1.24f).div(180f).minus(0.12f)
            shader = LinearGradient(
                0f, 0f,
                0f, height.toFloat(),
                intArrayOf(
                    glitterColor,
                    glitterColor,
                    Color.WHITE,
                    glitterColor,
                    glitterColor
                ),
                floatArrayOf(
                    0f,
                    progress - 0.12f,
                    progress,
                    progress + 0.12f,
                    1f
                ),
                Shader.TileMode.CLAMP
            )
            // MULTIPLY keeps the image at full strength under the white band and dims it where the
            // translucent colour lies.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        }
    }

    // Simple low-pass filter smoothing the raw sensor values
    private fun Float.lowPass(alpha: Float, previous: Float): Float {
        // This moves the stored value a fraction alpha of the way toward the new reading. With
        // alpha 0.45, a previous value of 0 and a new reading of 10, the result is 4.5.
        return (this - previous) * alpha + previous
    }

    /**
     * A rotation vector sensor is preferred. Otherwise both the magnetometer and the accelerometer
     * are needed, and if any of them is missing nothing is registered and the tilt stays at 0.
     */
    private fun registerSensors() {
        if (!glitterEnabled) return

        sensorManager?.run {
            val rotationVectorSensor = getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            val magneticFieldSensor = getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            val accelerometerSensor = getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

            when {
                rotationVectorSensor != null -> {
                    registerListener(
                        sensorEventListener,
                        rotationVectorSensor,
                        SensorManager.SENSOR_DELAY_UI
                    )
                }

                magneticFieldSensor != null && accelerometerSensor != null -> {
                    registerListener(
                        sensorEventListener,
                        magneticFieldSensor,
                        SensorManager.SENSOR_DELAY_UI
                    )
                    registerListener(
                        sensorEventListener,
                        accelerometerSensor,
                        SensorManager.SENSOR_DELAY_UI
                    )
                }
            }
        }
    }


    /**
     * Registration runs on resume and removal runs on pause, so the sensors stop while the host is
     * not in the foreground.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            registerSensors()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            sensorManager?.unregisterListener(sensorEventListener)
        }
    }

    private val sensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // For the accelerometer and magnetometer, the matrix combines the latest smoothed
            // values of both sensors, so each event from either one recomputes the orientation.
            val rotationMatrix = FloatArray(9)
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    for (i in event.values.indices) {
                        accelerometerValues[i] = event
                            .values[i]
                            .lowPass(0.45f, accelerometerValues[i])
                    }
                    SensorManager.getRotationMatrix(
                        rotationMatrix,
                        null,
                        accelerometerValues,
                        geomagneticValues,
                    )
                }

                Sensor.TYPE_MAGNETIC_FIELD -> {
                    for (i in event.values.indices) {
                        geomagneticValues[i] = event
                            .values[i]
                            .lowPass(0.45f, geomagneticValues[i])
                    }
                    SensorManager.getRotationMatrix(
                        rotationMatrix,
                        null,
                        accelerometerValues,
                        geomagneticValues,
                    )
                }

                Sensor.TYPE_ROTATION_VECTOR -> {
                    SensorManager.getRotationMatrixFromVector(
                        rotationMatrix,
                        event.values
                    )
                }

                else -> return
            }
            val orientationAngles = FloatArray(3)
            SensorManager.getOrientation(rotationMatrix, orientationAngles)
            // Pitch comes in radians from -π/2 to π/2, so adding 90 after the conversion gives 0
            // to 180 degrees. A reading of 0 becomes 90 and centres the band.
            tiltAngle = Math.toDegrees(orientationAngles[1].toDouble()).toFloat() + 90f

            glitterPaint = createGlitterPaint()
            invalidate()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver) ?: registerSensors()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver)
        sensorManager?.unregisterListener(sensorEventListener)
    }



    /**
     * Drawing into the bitmap first means the multiply blends only with this image, not with
     * whatever lies behind the view.
     */
    override fun onDraw(canvas: Canvas) {
        if (glitterEnabled) {
            super.onDraw(compositeBitmapCanvas)
            compositeBitmapCanvas.drawRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                glitterPaint
            )
            canvas.drawBitmap(compositeBitmap, 0f, 0f, null)
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * Enabling registers the sensors if they are available. Disabling only switches onDraw back to
     * the plain image.
     */
    fun setGlitter(glitter: Boolean) {
        glitterEnabled = glitter
        registerSensors()
    }
}
