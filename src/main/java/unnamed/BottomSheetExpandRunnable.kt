/*
 * When run, finds the BottomSheetBehavior in the CoordinatorLayout params of the view's parent and
 * sets its peek height to the view's measured height.
 */
package unnamed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetExpandRunnable(private val view: View) : Runnable {
    override fun run() {
        ((view.parent as View).layoutParams
            .let { it as CoordinatorLayout.LayoutParams }.behavior
                as BottomSheetBehavior<*>?)!!.setPeekHeight(view.measuredHeight)
    }
}
