/*
 * Shows recent wallpapers in a three-column grid. The adapter keeps the same list this fragment
 * holds, so onResume refills that list in place and notifies the adapter rather than replacing the
 * list.
 */
package unnamed

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cutekawaii.hdwallpapers.R
import kotlin.math.roundToInt

/**
 * The wallpapers seen on the detail screen, newest first, reloaded on every resume.
 */
class RecentFragment : Fragment() {
    private val recent = ArrayList<WallpaperItem>()
    private lateinit var adapter: WallpaperAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_grid, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = WallpaperAdapter(recent, DetailLauncher(requireActivity()))
        // Converts 3 dp to pixels for the screen's density; at density 2 that is 6f, which rounds
        // to 6.
        val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@RecentFragment.adapter
            layoutManager = GridLayoutManager(context, 3)
            // The decoration's span count of 3 must match the grid's 3 columns for the gap split
            // to line up.
            addItemDecoration(GridSpacingItemDecoration(3, spacing.roundToInt(), true))
        }
    }

    override fun onResume() {
        super.onResume()
        recent.clear()
        // Each Recent becomes a WallpaperItem made from its id alone, so createdAt is not carried
        // over.
        HistoryRepository(requireActivity().application).historyDao.getAll().mapTo(recent) { WallpaperItem(it.id) }
        adapter.notifyDataSetChanged()
    }
}
