/*
 * A FrameLayout whose height follows its measured width divided by a ratio set at runtime through
 * setAspectRatio, which requests a new layout only when the value changes.
 */
package pl.brilevio.adserver.adinsertview.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Keeps its height at width / ratio; a ratio that is not a positive finite number leaves the
 * size as measured.
 */
class AspectLockedFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var aspectRatio = 0.0

    fun setAspectRatio(ratio: Double) {
        if (ratio != aspectRatio) {
            aspectRatio = ratio
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // NaN fails the > 0 test and an infinite ratio is excluded, so both fall back to the
        // parent's specs. Example: width 1000, ratio 3.0 gives 333.33, which toInt truncates to
        // 333.
        if (aspectRatio > 0 && !aspectRatio.isInfinite()) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            val height = (width / aspectRatio).toInt()
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
