/*
 * Supplies ViewPager pages that each show one onboarding image from an ordered list of drawables.
 * When the constructor flag is set, the second image is removed. That lowers the page count and
 * shifts every later position down by one. instantiateItem inflates and attaches a page and
 * returns the view itself as its key, which is what isViewFromObject compares by identity and
 * destroyItem removes.
 */
package com.zalnera.geocash.ui.onboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.zalnera.geocash.R

class FirstStepAdapter(val context: Context, grantedPermission: Boolean) : PagerAdapter() {

    private var drawables = listOf(
      R.drawable.ic_first_step_page_one,
      R.drawable.ic_first_step_page_two,
      R.drawable.ic_first_step_page_three,
      R.drawable.ic_first_step_page_four,
      R.drawable.ic_first_step_page_five
    )

    init {
        // With the flag set, five images become four, so position 1 then shows the third image.
        if (grantedPermission) {
            drawables = drawables.filter { it != R.drawable.ic_first_step_page_two }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_first_step, container, false) as ViewGroup
        view.findViewById<ImageView>(R.id.iv_first_step).setImageResource(getImageAt(position))
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View?)
    }

    override fun getCount(): Int {
        return drawables.size
    }

    private fun getImageAt(position: Int): Int {
        // Positions come from getCount, so they stay within the filtered list's bounds.
        return drawables[position]
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view === item
    }
}
