package chart.highlight

import android.view.View
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.PieRadarChartBase
import java.util.ArrayList

/**
 * Base [Highlighter] that maps a touch position on a pie or radar chart
 * to the index of the touched entry.
 */
abstract class ChartHighlighter : Highlighter {
    @JvmField
    val sourceView: View

    @JvmField
    val wrappedView: Any

    constructor(sourceView: View, wrappedView: View) {
        this.sourceView = sourceView
        this.wrappedView = wrappedView
    }

    constructor(sourceView: PieRadarChartBase<*>) {
        // When built from the chart alone, wrappedView holds an empty list.
        wrappedView = ArrayList<Any>()
        this.sourceView = sourceView
    }

    abstract fun buildHighlight(x: Float, y: Float, index: Int): Highlight?

    abstract fun reset()

    abstract fun refresh()

    /**
     * Returns null when the position lies beyond radius or resolves to an index outside the data's
     * entry count. Otherwise the index goes to buildHighlight.
     */
    override fun getHighlight(x: Float, y: Float): Highlight? {
        // Throws ClassCastException if sourceView came from the two-view constructor and is not a
        // PieRadarChartBase.
        val chart = sourceView as PieRadarChartBase<*>

        if (chart.m(x, y) > chart.radius) {
            return null
        }

        var angle = chart.n(x, y)

        if (chart is PieChart) {
            // Dividing by 1.0f leaves the angle unchanged.
            angle /= 1.0f
        }

        val index: Int = chart.o(angle)

        // check if touched slice is part of chart
        if (index < 0 || index >= chart.data.f().F0()) {
            return null
        }
        return buildHighlight(x, y, index)
    }
}
