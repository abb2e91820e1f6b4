/*
 * Sets up a swipeable tab screen. onCreate inflates the layout, pads the root for insets, and
 * gives the ViewPager a TabPagerAdapter built from the application context and the support
 * fragment manager. It opens on page 0 and passes page changes to a CalculatorVisibilityListener
 * that holds this activity.
 */
package ir.galvolia.meta.activity.tools

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import compat.ViewCompatHelper
import app.cache.InsetsPaddingHandler
import ir.galvolia.meta.R
import app.calculator.listeners.CalculatorVisibilityListener
import app.calculator.listeners.TabPagerAdapter

class CalculatorActivity : FragmentActivity() {
    /**
     * Exposed as plain Java fields, so other classes can read the pager and adapter directly.
     */
    @JvmField
    var viewPager: ViewPager? = null
    @JvmField
    var pagerAdapter: TabPagerAdapter? = null

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // The closing animation is set after finish() so that it applies to this activity's exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculator)
        ViewCompatHelper.setInsetsListener(findViewById(R.id.rootLayout), InsetsPaddingHandler(16))

        viewPager = findViewById<View>(R.id.viewPager) as ViewPager
        pagerAdapter = TabPagerAdapter(this.applicationContext, supportFragmentManager)
        viewPager!!.setAdapter(pagerAdapter)
        viewPager!!.currentItem = 0
        viewPager!!.setOnPageChangeListener(CalculatorVisibilityListener(this))
    }

    companion object {
        @JvmField
        val FIRST_PAGE = 0
    }
}
