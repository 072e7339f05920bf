package com.zenroro.club.sv.my.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class AutofitViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ViewPager(context, attrs) {

    companion object {
        private const val REQUEST_LAYOUT = 333
    }


    /**
     * Runs on the main looper, so the delayed requestLayout runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper(), PagerHandlerCallback(this))

    init {
        addOnPageChangeListener(AutofitPageChangeListener(this))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measures the child of page currentItem with the pager's own specs, so the pager's height
        // follows that child. A child's index is not its page: the pager lays page n out at n page
        // widths, and before the first layout, when all stand at 0, the current page is the first
        // child that it added.
        val pageWidth = measuredWidth - paddingLeft - paddingRight + pageMargin
        val currentView: View? = (0 until childCount).map { getChildAt(it) }
                .minByOrNull { Math.abs(it.left - paddingLeft - currentItem * pageWidth) }
        currentView?.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(this.measuredWidth, measureHeight(heightMeasureSpec, currentView))
    }

    private fun measureHeight(measureSpec: Int, view: View?): Int {
        var result = 0
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        // EXACTLY keeps the given height. AT_MOST caps the child height, so a 500px child under a
        // 400px limit gives 400. UNSPECIFIED takes the child height. With no child the height is
        // 0.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else {
            result = view?.measuredHeight ?: 0
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize)
            }
        }

        return result
    }

    private class PagerHandlerCallback(private val pager: AutofitViewPager) : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Handles only REQUEST_LAYOUT and returns false for every other message.
            return if (msg.what == REQUEST_LAYOUT) {
                pager.requestLayout()
                true
            } else {
                false
            }
        }
    }

    private class AutofitPageChangeListener(private val pager: AutofitViewPager) :
            ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
        ) {

        }

        override fun onPageSelected(position: Int) {
            // Dropping any pending message first means quick successive page changes trigger a
            // single relayout, 300ms after the last one.
            pager.handler.removeMessages(REQUEST_LAYOUT)
            pager.handler.sendEmptyMessageDelayed(REQUEST_LAYOUT, 300)
        }
    }
}
