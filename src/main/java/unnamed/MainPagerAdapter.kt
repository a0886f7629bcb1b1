/*
 * Pairs each page position with a fresh fragment and its title. Only the page in view reaches the
 * resumed state.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The main screen's pages: 0 categories, 1 favorite, 2 recent, 3 apps, 4 about.
 */
class MainPagerAdapter(fragmentManager: FragmentManager, private val titles: List<String>) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The page count follows titles, so five titles show every page. With six titles, positions 4
     * and 5 both give an About page.
     */
    override fun getCount() = titles.size

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> CategoriesFragment()
        1 -> WallpaperGridFragment()
        2 -> RecentFragment()
        3 -> AppsFragment()
        else -> AboutFragment()
    }

    override fun getPageTitle(position: Int) = titles[position]
}
