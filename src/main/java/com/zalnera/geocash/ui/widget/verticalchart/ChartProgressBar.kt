package com.zalnera.geocash.ui.widget.verticalchart

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The stats screen's bar chart container.
 */
class ChartProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
