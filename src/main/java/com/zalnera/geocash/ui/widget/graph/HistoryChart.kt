package com.zalnera.geocash.ui.widget.graph

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.zalnera.geocash.R
import com.zalnera.geocash.util.formatDoubleToDefaultPresentation
import java.util.ConcurrentModificationException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class HistoryChart : View {

    private val TAG = "HistoryChart"
    internal val data = mutableListOf<HistoryChartPoint>()
    private val sectionHistoryAxisYListDates = mutableListOf<HistoryChartPoint>()

    private var maxData: Float? = null
    private var minData: Float? = null
    private var maxHistoryChartPoint: HistoryChartPoint? = null
    private var isOnDraw: Boolean = false
    private var isLoadingData: Boolean = false

    private var mBezierPointF: PointF? = null

    private var mPointerPositionX = 0f
    private var mPointerPositionY = 0f

    internal val points = mutableListOf<PointF>() // Points for data
    internal val conPoint1 = mutableListOf<PointF>() // Connection points for bezier curve
    internal val conPoint2 = mutableListOf<PointF>() // Connection points for bezier curve
    private var graphMaxValueInPixel = -1f

    private val path = Path()
    private val pathPaint = Paint() // Paint for the background
    private val borderPath = Path()
    private val borderPathPaint = Paint() // Paint for the border of the curve

    private var labelBackgroundPaint = Paint() // Paint for the background of the label
    private var shadowLabelPaint = Paint() // Paint for the shadow of the label

    private var curveTopMargin = 32 // Pixels between the top border and the highest point of the curve
    private var curveBottomMargin = 32 // Pixels between the bottom border and the lowest point of the curve

    private val indicatorPaint: Paint = Paint()
    private val indicatorBorder: Paint = Paint()
    private val verticalLinePaint: Paint = Paint()

    private var labelWidth: Float = 260f
    private var labelHeight: Float = 120f
    private var labelSeparationDot: Float = 60f

    // Animation
    private var mGraphSleepTime = 6L

    private val balanceTextPaint = TextPaint() // Paint for the balance text of the label
    private val unitTextPaint = TextPaint() // Paint for the unit text of the label
    private val historyTextPaint = TextPaint() // Paint for the date text of the label
    private val blueColor = Color.parseColor("#167CF8") // Color of bezier curve
    private val fillShaderColor = Color.parseColor("#B3D5FD") // ShaderColor bezier curve
    private val greyLoadingColor = Color.parseColor("#CCD8EB") // Color of bezier curve while loading
    private val fillShaderLoadingColor = Color.parseColor("#1B167CF8") // ShaderColor bezier curve while loading
    private val shadowColor = Color.parseColor("#10C6E2FF") // shadow label background color
    private val greyColor = Color.parseColor("#CCD8EB")
    private val borderPathWidth: Float by lazy { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.8f, resources.displayMetrics) }

    private var mLoadListener: ChartLoadListener? = null

    fun addLoadListener(loadListener: ChartLoadListener) {
        this.mLoadListener = loadListener
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.HistoryChart)

        // Missing attributes give 0, replacing the 32 px field values.
        curveTopMargin = attributes.getDimensionPixelSize(R.styleable.HistoryChart_curveTopMargin, 0)
        curveBottomMargin = attributes.getDimensionPixelSize(R.styleable.HistoryChart_curveBottomMargin, 0)

        attributes.recycle()

        // Background Paint
        pathPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        // Border Paint
        borderPathPaint.apply {
            isAntiAlias = true
            strokeWidth = borderPathWidth
            style = Paint.Style.STROKE
        }

        // Indicator border Paint
        indicatorBorder.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = this@HistoryChart.blueColor
        }

        // Indicator Paint
        indicatorPaint.apply {
            isAntiAlias = true
            strokeWidth = borderPathWidth
            style = Paint.Style.FILL
            color = Color.WHITE
        }

        // Date and amount background Paint
        labelBackgroundPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
        }

        // Label shadow Paint
        shadowLabelPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = shadowColor
        }

        // Balance text Paint
        balanceTextPaint.apply {
            isAntiAlias = true
            textSize = 14f * resources.displayMetrics.density
            color = Color.BLACK
            textAlign = Paint.Align.LEFT
            typeface = ResourcesCompat.getFont(context, R.font.gtbold)
        }

        // Unit text Paint
        unitTextPaint.apply {
            isAntiAlias = true
            textSize = 14f * resources.displayMetrics.density
            color = Color.BLACK
            textAlign = Paint.Align.LEFT
            typeface = ResourcesCompat.getFont(context, R.font.gtlight)
        }

        // Date text Paint
        historyTextPaint.apply {
            isAntiAlias = true
            textSize = 12 * resources.displayMetrics.density
            color = blueColor
            textAlign = Paint.Align.CENTER
            typeface = ResourcesCompat.getFont(context, R.font.gtmedium)
        }

        // Vertical line
        verticalLinePaint.apply {
            isAntiAlias = true
            color = greyColor
            strokeWidth = 2f
            style = Paint.Style.STROKE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBezierCurve(canvas)
        // The line, dot and label are drawn only while a finger is down, in this order so that the
        // label ends on top.
        if (isOnDraw) {
            drawVerticalLine(canvas)
            drawDotIndicator(canvas)
            drawHistoryLabel(canvas)
        }
    }

    @Synchronized
    private fun drawBezierCurve(canvas: Canvas) {
        // The animation thread writes each frame under the same lock, but between its load steps
        // the connection points can still be missing; any exception is printed and the rest of
        // this curve is not drawn.
        try {
            // There is nothing to draw until data has been added.
            if (points.isEmpty() && conPoint1.isEmpty() && conPoint2.isEmpty()) {
                return
            }

            path.reset()
            // We move the path to the first point on the curve
            path.moveTo(points.first().x, points.first().y)
            borderPath.reset()
            borderPath.moveTo(points.first().x, points.first().y)

            // Create the bezier curve
            for (i in 1 until points.size) {
                // We pass :
                // 1. The 2 connection points between the previous point and the current point
                // 2. The current point
                // Currently we have
                // connectionPoints1 and connectionPoints2 same size a ListPoints - 1
                path.cubicTo(
                        conPoint1[i - 1].x, conPoint1[i - 1].y, // -1 because the number of connection points is equal to the number of points - 1
                        conPoint2[i - 1].x, conPoint2[i - 1].y, // A connection point between conPoint1 and conPoint2

                        points[i].x, points[i].y // The point on the curve
                )
                borderPath.cubicTo(
                        conPoint1[i - 1].x, conPoint1[i - 1].y, // -1 because the number of connection points is equal to the number of points - 1
                        conPoint2[i - 1].x, conPoint2[i - 1].y, // A connection point between conPoint1 and conPoint2

                        points[i].x, points[i].y // The point on the curve
                )
            }

            // Only the fill path is closed down to the bottom corners; borderPath keeps just the
            // curve line, so the stroke does not outline the fill area.
            path.lineTo(width.toFloat(), height.toFloat()) // Down to the right bottom
            path.lineTo(0f, height.toFloat()) // Down to the left bottom
            // The shader is recreated on every draw, so it follows the current size of the view
            pathPaint.shader = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat() / 1.5f,
                if (!isLoadingData) fillShaderColor else fillShaderLoadingColor,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP
            )
            // The loading state swaps both the stroke and the fill gradient to their loading
            // colors.
            borderPathPaint.apply {
                color = if (!isLoadingData) blueColor else greyLoadingColor
            }
            canvas.drawPath(path, pathPaint)
            canvas.drawPath(borderPath, borderPathPaint)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun drawDotIndicator(canvas: Canvas) {
        try {
            mBezierPointF?.also {
                // A white 10 px dot over a blue 18 px dot leaves an 8 px blue ring.
                canvas.drawCircle(it.x, it.y, 18f, indicatorBorder)
                canvas.drawCircle(it.x, it.y, 10f, indicatorPaint)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun drawVerticalLine(canvas: Canvas) {
        mBezierPointF?.also {
            canvas.drawLine(it.x, 0f, it.x, height.toFloat(), verticalLinePaint)
        }
    }

    /**
     * Description:
     * Depending on the position of the indicator we find the two data points around it on the X axis,
     * and show the balance and date of the closer one in a label.
     * We also verify if the indicator is exceeding the maximum/minimum position of
     * the label (the label is kept inside the view bounds)
     *
     * param:
     * @canvas It is used to draw
     *
     * return void
     */
    private fun drawHistoryLabel(canvas: Canvas?) {
        var beginX = 0f
        var endX = 0f
        var datePositionInList = 0
        var currentValue: Float

        var labelStartX: Float
        var labelEndX: Float

        var labelBalanceX0: Float
        var labelBalanceY: Float
        var currencyTypeX1: Float
        var datePositionX: Float
        var datePositionY: Float

        try {
            if (mBezierPointF != null && canvas != null) {
                // The first point right of the dot closes the segment the dot is on, and
                // datePositionInList is the point before it.
                for ((i, point) in points.withIndex()) {
                    if(point.x > mBezierPointF!!.x) {
                        // We check if the point is the first to be drawn in the market
                        // or we take the position of the previous point to know if it is between them
                        datePositionInList = i - 1
                        if (i == 0) {
                            endX = points[1].x
                        } else {
                            beginX = points[i - 1].x
                            endX = point.x
                        }
                        break
                    }
                }

                val dateMiddleSplitPoint = (endX + beginX) / 2
                // The label shows whichever of the two points is nearer to the dot. For example,
                // ends at 250 and 500 split at 375, so a dot at 400 shows the point at 500.
                val isSecondHalfOfDate = mBezierPointF!!.x > dateMiddleSplitPoint
                currentValue = if (isSecondHalfOfDate) endX else beginX

                // The label is centred on the chosen point but kept inside the view. For example,
                // with labelWidth 260 and a width of 1080, a point at 100 gives 0 to 260, one at
                // 500 gives 370 to 630, and one at 1000 gives 820 to 1080.
                labelStartX = when {
                    currentValue >= 0 && currentValue < labelWidth / 2 -> {
                        0f
                    }
                    currentValue >= labelWidth / 2 && currentValue <= (width.toFloat() - (labelWidth / 2)) -> {
                         currentValue - labelWidth / 2
                    }
                    else -> {
                       canvas.width -
                                labelWidth
                    }
                }

                labelEndX = when {
                    currentValue >= 0 && currentValue < labelWidth / 2 -> labelWidth
                    currentValue >= labelWidth / 2 && currentValue <= (width.toFloat() - (labelWidth / 2)) -> {
                        currentValue + labelWidth / 2
                    }
                    else -> canvas.width.toFloat()
                }

                // The bottom of the label is labelSeparationDot (60 px) above the dot, and its top
                // is 180 px above it.
                val labelRect = RectF(
                        labelStartX,
                        mBezierPointF!!.y - labelSeparationDot - labelHeight,
                        labelEndX,
                        mBezierPointF!!.y - labelSeparationDot
                )

                val formattedBalanceValue = if(isSecondHalfOfDate) {
                    formatDoubleToDefaultPresentation(data[datePositionInList + 1].geoAmountSymbol.amount)
                } else {
                    formatDoubleToDefaultPresentation(data[datePositionInList].geoAmountSymbol.amount)
                }
                // The unit of the largest point is used for every label.
                val currentUnit = maxHistoryChartPoint!!.geoAmountSymbol.geoUnit
                val currentDate = if(isSecondHalfOfDate) data[datePositionInList + 1].date else data[datePositionInList].date
                val rectBalanceText = Rect()
                val rectUnitText = Rect()

                // Calculate the text bounds
                balanceTextPaint.getTextBounds(formattedBalanceValue, 0, formattedBalanceValue.length, rectBalanceText)
                unitTextPaint.getTextBounds(currentUnit, 0, currentUnit.length, rectUnitText)

                // Calculate the left margin for each drawn text
                labelBalanceX0 = labelStartX + labelWidth / 2 - (rectBalanceText.width() + rectUnitText.width()) / 2
                currencyTypeX1 = labelStartX + 12 + rectBalanceText.width() + labelWidth / 2 - (rectBalanceText.width() + rectUnitText.width()) / 2
                // The balance baseline sits near the upper quarter of the label and the date near
                // the lower quarter.
                labelBalanceY = labelRect.top + labelHeight / 4 + (balanceTextPaint.textSize / 2)
                datePositionX = labelStartX + labelWidth / 2
                datePositionY = labelRect.top + ( labelHeight / 4 ) * 3 + (historyTextPaint.textSize / 4)

                // Twenty round rects, each 1 px larger than the last, overlap most near the label.
                // The translucent shadow color therefore builds up toward the label and fades
                // outward.
                for (j in 0 until 20) {
                    canvas?.drawRoundRect(
                            RectF(
                                    labelStartX - (1 + j).toFloat(),
                                    labelRect.top - (1 + j).toFloat(),
                                    labelEndX + (1 + j).toFloat(),
                                    labelRect.bottom + (1 + j).toFloat()
                            ),
                            40f, // cornerRadius x
                            40f, // cornerRadius y
                            shadowLabelPaint
                    )
                }

                canvas?.drawRoundRect(
                        labelRect,
                        22f, // cornerRadius x
                        22f, // cornerRadius y
                        labelBackgroundPaint
                )

                canvas?.drawText(formattedBalanceValue, labelBalanceX0, labelBalanceY, balanceTextPaint)
                canvas?.drawText(maxHistoryChartPoint!!.geoAmountSymbol.geoUnit, currencyTypeX1, labelBalanceY, unitTextPaint)
                canvas?.drawText(currentDate, datePositionX, datePositionY, historyTextPaint)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    private fun calculeBezierPoint(): PointF? {
        /** This function is based on the cubic bezier curve formula,
         * and returns null if any point of the segment under the pointer is missing:
         *
         * B(t) = (1 - t)^3 * P0 + 3 * (1 - t) ^ 2 * t * P1 + 3((1 - t)t^2) * P2 + t^3 * P3
         *
         * P0 = (Inicial point of the curve). In this case is the point before the pointer.
         * P1 = (First control point). In this case is the first connection point of the segment.
         * P2 = (Second control point). In this case is the second connection point of the segment.
         * P3 = (Final point of the curve). In this case is the point after the pointer.
         * t = Percentage of the segment covered by the pointer on the X axis
         * t^2 = t * t
         * t^3 = t * t * t
         */

        try {
            // Declare points with default values, so they can be checked after the search
            var start: PointF? = null
            var end: PointF? = null
            var control1: PointF? = null
            var control2: PointF? = null

            // The loop keeps the last point whose x is not right of the pointer. On the last data
            // point, points[i + 1] throws, which is caught and returns null. A pointer left of the
            // first point also returns null.
            for ((i, current) in points.withIndex()) {
                // Get the next point
                if (mPointerPositionX < current.x) {
                    break
                }

                // In the formula above, start is P0 and end is P3; control1 and control2 are the
                // control points P1 and P2.
                start = points[i]
                end = points[i + 1]
                control1 = conPoint1[i]
                control2 = conPoint2[i]
            }

            if (start == null || end == null || control1 == null || control2 == null) {
                return null
            }

            val dx = end.x - start.x // Calculates de distance from the x position to the inicial point

            // Gets the percentage of progress of the total path
            // 0% represents the first point of the Path and 100% represents the last point of the Path.
            val t = ((start.x - mPointerPositionX) * -1) / dx

            val tPercentageComplement = 1 - t // Gets the complement percentage to 100%
            val t2 = t * t
            val complement2 = tPercentageComplement * tPercentageComplement
            val complement3 = complement2 * tPercentageComplement
            val t3 = t2 * t

            // The resulting x follows the curve, not the finger, so the dot can sit slightly off
            // the pointer except at the ends and the middle of a segment.
            val finalPointF = PointF(start.x * complement3, start.y * complement3)

            val firstControlFactor = complement2 * 3 * t
            finalPointF.x += control1.x * firstControlFactor
            finalPointF.y += firstControlFactor * control1.y

            val secondControlFactor = 3 * tPercentageComplement * t2
            finalPointF.x += control2.x * secondControlFactor
            finalPointF.y += secondControlFactor * control2.y

            finalPointF.x += end.x * t3
            finalPointF.y += t3 * end.y

            // Pixel y grows downward, so this keeps the dot from going below the lowest level of
            // the curve area.
            if (finalPointF.y > graphMaxValueInPixel) {
                finalPointF.y = graphMaxValueInPixel
            }

            return finalPointF
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        return null
    }

    @Synchronized
    internal fun calculatePointsForData() {
        try {
            if (data.isEmpty()) {
                return
            }

            // The view size is read at each call, so the points match the size at that moment;
            // nothing in this class recomputes them on resize.
            graphMaxValueInPixel = largeBarHeight
            // Find the smallest and largest data and how long it will be in this component the largest bar
            // A single point sits at x 0.
            val widthPerData = width.toFloat() / max(data.size - 1, 1)

            // Max
            maxHistoryChartPoint = data.maxByOrNull { it.value }
            maxData = maxHistoryChartPoint!!.value

            // Min
            val minHistoryChartPoint = data.minByOrNull { it.value }
            minData = minHistoryChartPoint!!.value

            // Create the points
            for (i in data.indices) {
                // The Y position is scaled by the share of this value in the largest value; when
                // every value is zero, all points sit at the zero level.
                val y = graphMaxValueInPixel - (graphMaxValueInPixel - curveTopMargin) * (if (maxData == 0f) 0f else data[i].value / maxData!!)
                val x = i * widthPerData
                // Points are appended, so the list must be empty before this runs.
                points.add(
                    PointF(
                        x,
                        y - curveBottomMargin
                    )
                )

                sectionHistoryAxisYListDates.add(data[i].copy(x))
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
            Log.e("History Chart", "${e.cause ?: ""}")
        }
    }

    @Synchronized
    internal fun calculateConnectionPointsForBezierCurve() {
        try {
            for (i in 1 until points.size) {
                // Both control points sit at the horizontal middle of the segment, one at the
                // previous y and one at the current y. This gives each data point a flat tangent,
                // so the curve never goes above or below the two ends of its segment. It appends
                // size - 1 entries, so callers clear the lists first.
                conPoint1.add(
                        PointF(
                                (points[i].x + points[i - 1].x) / 2,
                                points[i - 1].y
                        )
                )
                conPoint2.add(
                        PointF(
                                (points[i].x + points[i - 1].x) / 2,
                                points[i].y
                        )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is 20 px above the bottom edge and is the y of a zero value.
     */
    private val largeBarHeight: Float
        get() =
            // Obtain the largest bar size: HEIGHT
            // As the Y position of the view begins at the level of the ceiling, it is taken as a level 0.
            // The further down we descend, the greater the value becomes (the bottom being the largest value).
            height - 20f

    /**
     * Add a graphics coordinates
     * Checks if it is the first time that it registers the historical data, making the respective value calculations to have a ready calculation to be incremental.
     * After calculating the data, you create historical charting coordinates for all sections of time.
     */
    @Synchronized
    fun addDataPoints(data: List<HistoryChartPoint>) {
        // The lock covers only this post call. The work runs later on a new thread, where
        // calculatePointsForData, calculateConnectionPointsForBezierCurve and resetDataPoints each
        // take the lock for their own call only, as does each animation frame. Each call to
        // addDataPoints starts its own thread.
        this.post {
            // Creates a background thread for animate the graphic
            Thread {
                // The old points are copied before resetDataPoints clears the list, so they can
                // serve as the start of the animation.
                val listOldPoints = points.toList()
                // On the first load the final curve is drawn at once, without animation.
                if (listOldPoints.isEmpty()) {
                    // Add data points
                    this.data.addAll(data.toList())

                    // Makes the respective calculations for
                    // data manipulation for the creation of graphics
                    calculatePointsForData()
                    calculateConnectionPointsForBezierCurve()

                    postInvalidate()

                    // The listener is called on this background thread, not on the main thread.
                    if (mLoadListener != null) {
                        mLoadListener?.onChartLoadedAndAnimated()
                    }
                    return@Thread
                } else {
                    resetDataPoints()
                    this.data.addAll(data.toList())
                    calculatePointsForData()
                    calculateConnectionPointsForBezierCurve()
                }

                val listNewPoints = points.toList()
                val listPointsSize = listNewPoints.size

                // Maximum gap between the starting point and the ending chart
                var maxYDifference = 0f
                // The gap is measured only when the old and new sets have the same number of
                // points.
                if (listOldPoints.isNotEmpty()
                        && listNewPoints.isNotEmpty()
                        && listOldPoints.size == listNewPoints.size) {
                    for (i in 0 until listPointsSize) {
                        val yDifference: Float = abs(listOldPoints[i].y - listNewPoints[i].y)
                        if (yDifference > maxYDifference) {
                            maxYDifference = yDifference
                        }
                    }
                }

                // Pixels per individual animation step
                val stepAnim = 16f
                // Amount of animation steps
                val totalSteps = maxYDifference / stepAnim

                val invalidatePointsBySteps = mutableListOf<List<PointF>>()
                // 1st level: main Point
                for (i in 0 until listPointsSize) {
                    // A point with no old counterpart starts at its end.
                    val mainPoint = listOldPoints.getOrElse(i) { listNewPoints[i] } // Point
                    val endPoint = listNewPoints[i] // Point
                    val yDifference = abs(endPoint.y - mainPoint.y)
                    // Each point moves by an amount proportional to its own gap, so all points
                    // arrive in the same frame. For example, a largest gap of 80 px gives
                    // totalSteps 5. A point with a 40 px gap then moves 40 / 80 * 16 = 8 px per
                    // frame, and one with an 80 px gap moves 16 px, so both reach their end after
                    // 5 frames.
                    val steps = yDifference / maxYDifference * stepAnim // Animate steps by value gap (smart animation points)

                    var currentIterectionY = mainPoint.y
                    val list = mutableListOf<PointF>()
                    var j = 0
                    // This gives totalSteps.toInt() + 1 frames for every point, so all lists have
                    // the same length; the min and max below hold the last frames on the end value
                    // instead of passing it.
                    while (j <= totalSteps.toInt()) {

                        // 2nd level: intermediate point (invalidate)

                        if (currentIterectionY == endPoint.y) {
                            list.add(
                                PointF(
                                    endPoint.x,
                                    endPoint.y
                                )
                            )
                        } else if (endPoint.y > mainPoint.y) {
                            currentIterectionY = min(currentIterectionY + steps, endPoint.y)
                            list.add(
                                PointF(
                                    endPoint.x,
                                    currentIterectionY
                                )
                            )
                        } else {
                            currentIterectionY = max(currentIterectionY - steps, endPoint.y)
                            list.add(
                                PointF(
                                    endPoint.x,
                                    currentIterectionY
                                )
                            )
                        }
                        j++
                    }
                    invalidatePointsBySteps.add(list)
                }
                if (invalidatePointsBySteps.isEmpty()) {
                    return@Thread
                }
                // 1st level: step iteration
                for (step in 0 until invalidatePointsBySteps[0].size) {
                    // Connection points depend on the y of the current points, so they are rebuilt
                    // for every frame; they are cleared first because
                    // calculateConnectionPointsForBezierCurve appends.
                    synchronized(this) {
                        conPoint1.clear()
                        conPoint2.clear()

                        points.clear()
                        // Takes frame "step" of every point, in point order.
                        points.addAll(invalidatePointsBySteps.map { it[step] })
                        calculateConnectionPointsForBezierCurve()
                    }

                    postInvalidate()
                    // Frames are spaced by mGraphSleepTime, 6 ms.
                    Thread.sleep(mGraphSleepTime)
                }

                // Called on the background thread after the last frame has been posted.
                if (mLoadListener != null) {
                    mLoadListener?.onChartLoadedAndAnimated()
                }
            }.start()
        }

    }

    /**
     * Display the indicator to show the user where he is on the chart
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While loading, touches are consumed but move nothing.
        if (!isLoadingData) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mPointerPositionY = event.y
                    mPointerPositionX = event.x
                    // Null when the pointer is outside the curve's segments; then no line, dot or
                    // label is drawn.
                    mBezierPointF = calculeBezierPoint()
                    isOnDraw = true
                }
                MotionEvent.ACTION_MOVE -> {
                    mPointerPositionY = event.y
                    mPointerPositionX = event.x
                    mBezierPointF = calculeBezierPoint()
                    isOnDraw = true
                }
                MotionEvent.ACTION_CANCEL -> {
                    isOnDraw = false
                }
                // Lifting the finger hides the indicator; mBezierPointF is kept.
                MotionEvent.ACTION_UP -> {
                    isOnDraw = false
                }
            }
            invalidate()
        }
        // Returning true keeps MOVE and UP events coming after DOWN.
        return true
    }

    /**
     * maxData, minData and maxHistoryChartPoint are kept until the next calculatePointsForData.
     */
    @Synchronized
    fun resetDataPoints() {
        data.clear()
        points.clear()
        conPoint1.clear()
        conPoint2.clear()
        sectionHistoryAxisYListDates.clear()
    }

    /**
     * This also switches the curve to its loading colors and blocks touch handling.
     */
    fun setLoadingEmptyChart(isLoading: Boolean) {
        isLoadingData = isLoading
        invalidate()
    }

    interface ChartLoadListener {
        fun onChartLoadedAndAnimated()
    }
}
