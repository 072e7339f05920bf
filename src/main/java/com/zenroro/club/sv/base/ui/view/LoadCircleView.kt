/*
 * Draws an animated spinner of twelve radial spokes inside a square view whose side is chosen in
 * onMeasure and stored in size. Each onDraw paints a band of four dark spokes starting at step,
 * advances step and schedules another draw 50 ms later. The band therefore moves one spoke per
 * frame and loops every 12 frames.
 */
package com.zenroro.club.sv.base.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class LoadCircleView(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(mContext, attrs, defStyleAttr) {
    /**
     * Created once by initPaint from init; onDraw only changes its color for each spoke.
     */
    private var paint: Paint? = null
    private var size: Int = 0
    private var step = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    init {
        initPaint()
    }

    fun initPaint() {
        paint = Paint()
        paint!!.isAntiAlias = true
        paint!!.style = Paint.Style.STROKE
        paint!!.strokeWidth = 10f
        paint!!.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        // With size 120: mid 60, length 52, gap 17, so each spoke runs from y 77 to y 94, measured
        // before rotation.
        val mid = size shr 1
        val length = (size shr 1) - 8
        val gap = length / 3

        if (step >= 12) {
            step = 0
        }
        // 12 spokes; the 4 starting at step (wrapping around) are drawn dark
        for (i in 0..11) {
            if (i >= step && i < step + 4) {
                paint!!.color = Color.parseColor("#999999")
            } else if (step > 8 && i < step + 4 - 12) {
                paint!!.color = Color.parseColor("#999999")
            } else {
                paint!!.color = Color.parseColor("#f6f6f6")
            }
            canvas.drawLine(mid.toFloat(), (mid + gap).toFloat(), mid.toFloat(), (mid + length * 2 / 3).toFloat(), paint!!)
            // Twelve 30-degree turns make a full circle, so the canvas ends in its starting
            // orientation.
            canvas.rotate(30f, mid.toFloat(), mid.toFloat())
        }
        // Step can reach 12 here; the check at the top resets it on the next frame.
        step++
        postInvalidateDelayed(50)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wspecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var width = View.MeasureSpec.getSize(widthMeasureSpec)

        val hspecMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val hSpecSize = View.MeasureSpec.getSize(heightMeasureSpec)

        // Outcome: if neither mode is AT_MOST, the larger spec size wins; if both are, 60dp is
        // used; if only height is, the width size is kept; if only width is, the height size is
        // used.
        if (wspecMode != MeasureSpec.AT_MOST && hspecMode != MeasureSpec.AT_MOST) {
            if (width < hSpecSize) {
                width = hSpecSize
            }
        } else if (wspecMode != MeasureSpec.AT_MOST || hspecMode == MeasureSpec.AT_MOST) {
            if (wspecMode == MeasureSpec.AT_MOST) {
                // Adding 0.5 rounds to the nearest pixel, e.g. density 2.0 gives 120.5, which
                // becomes 120.
                width = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, context.resources.displayMetrics) + 0.5f).toInt()
            }
        } else {
            width = hSpecSize
        }
        size = width
        setMeasuredDimension(size, size)
    }
}
