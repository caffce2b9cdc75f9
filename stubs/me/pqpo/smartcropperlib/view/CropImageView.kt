// Replacement for SmartCropper's CropImageView (unserved): four draggable corners over the image, crop() cuts that quadrilateral out and straightens it.
package me.pqpo.smartcropperlib.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var bitmap: Bitmap? = null
    /** Corners in bitmap pixels: left-top, right-top, right-bottom, left-bottom. */
    private var points: Array<Point> = emptyArray()
    private var dragged = -1
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0, 200, 255); strokeWidth = 3 * resources.displayMetrics.density; style = Paint.Style.STROKE
    }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setImageToCrop(bitmap: Bitmap) {
        this.bitmap = bitmap
        setImageBitmap(bitmap)
        setFullImgCrop()
    }

    fun setFullImgCrop() {
        val b = bitmap ?: return
        points = arrayOf(Point(0, 0), Point(b.width, 0), Point(b.width, b.height), Point(0, b.height))
        invalidate()
    }

    fun setCropPoints(cropPoints: Array<Point>) {
        val b = bitmap ?: return
        points = cropPoints.map { Point(it.x.coerceIn(0, b.width), it.y.coerceIn(0, b.height)) }.toTypedArray()
        invalidate()
    }

    fun getCropPoints(): Array<Point> = points.map { Point(it) }.toTypedArray()

    /** The chosen quadrilateral mapped onto a rectangle as wide and high as its longer opposite edges. */
    fun crop(): Bitmap {
        val b = bitmap ?: throw IllegalStateException("No image to crop")
        val p = points
        val w = max(dist(p[0], p[1]), dist(p[3], p[2])).roundToInt().coerceAtLeast(1)
        val h = max(dist(p[0], p[3]), dist(p[1], p[2])).roundToInt().coerceAtLeast(1)
        val src = FloatArray(8) { i -> (if (i % 2 == 0) p[i / 2].x else p[i / 2].y).toFloat() }
        val dst = floatArrayOf(0f, 0f, w.toFloat(), 0f, w.toFloat(), h.toFloat(), 0f, h.toFloat())
        val matrix = Matrix().apply { setPolyToPoly(src, 0, dst, 0, 4) }
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(b, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return out
    }

    private fun dist(a: Point, b: Point) = hypot((a.x - b.x).toFloat(), (a.y - b.y).toFloat())

    /** Scale and offset of FIT_CENTER inside the padding. */
    private fun transform(): FloatArray? {
        val b = bitmap ?: return null
        val aw = (width - paddingLeft - paddingRight).toFloat()
        val ah = (height - paddingTop - paddingBottom).toFloat()
        if (aw <= 0 || ah <= 0) return null
        val s = min(aw / b.width, ah / b.height)
        return floatArrayOf(s, paddingLeft + (aw - b.width * s) / 2, paddingTop + (ah - b.height * s) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val t = transform() ?: return
        if (points.size != 4) return
        val radius = 8 * resources.displayMetrics.density
        for (i in 0 until 4) {
            val a = points[i]; val c = points[(i + 1) % 4]
            canvas.drawLine(t[1] + a.x * t[0], t[2] + a.y * t[0], t[1] + c.x * t[0], t[2] + c.y * t[0], linePaint)
        }
        for (a in points) canvas.drawCircle(t[1] + a.x * t[0], t[2] + a.y * t[0], radius, cornerPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val t = transform() ?: return super.onTouchEvent(event)
        val b = bitmap ?: return false
        val x = (event.x - t[1]) / t[0]
        val y = (event.y - t[2]) / t[0]
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val reach = 32 * resources.displayMetrics.density / t[0]
                dragged = points.indices.minByOrNull { hypot(points[it].x - x, points[it].y - y) } ?: -1
                if (dragged >= 0 && hypot(points[dragged].x - x, points[dragged].y - y) > reach) dragged = -1
                return dragged >= 0
            }
            MotionEvent.ACTION_MOVE -> if (dragged >= 0) {
                points[dragged] = Point(x.roundToInt().coerceIn(0, b.width), y.roundToInt().coerceIn(0, b.height))
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged = -1
        }
        return true
    }
}
