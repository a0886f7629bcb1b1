/*
 * Shows the premium layout as a bottom sheet dialog. On start it makes the sheet container full
 * height and, after layout, sets the peek height to the content's measured height.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cutekawaii.hdwallpapers.R

abstract class PremiumDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.premium_version_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            val bottomSheet =
                it.findViewById<View>(R.id.design_bottom_sheet)
            val lp = bottomSheet.layoutParams
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            val rootView = view!!
            // Posting defers this until after layout, when measuredHeight is set.
            rootView.post(BottomSheetExpandRunnable(rootView))
        }
    }
}
