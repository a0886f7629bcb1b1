/*
 * Pages through a list of wallpapers. The pager adapter makes one WallpaperDetailFragment per
 * position and puts the item in the fragment's arguments under KEY_WALLPAPER. The fragment reads
 * the item back and has Glide load its url into a centre-cropped ImageView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bumptech.glide.Glide

/**
 * One page per wallpaper of the list.
 */
class WallpaperPagerAdapter(activity: FragmentActivity, private val list: List<WallpaperItem>) :
    FragmentStatePagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = list.size

    /**
     * The item travels in the arguments rather than a constructor, so the fragment manager can
     * recreate the page with it.
     */
    override fun getItem(position: Int): Fragment = WallpaperDetailFragment().apply {
        arguments = Bundle().apply { putParcelable(WallpaperDetailFragment.KEY_WALLPAPER, list[position]) }
    }
}

/**
 * Shows the image of its wallpaper.
 */
class WallpaperDetailFragment : Fragment() {
    /**
     * This is null when arguments are missing, in which case Glide is given a null model.
     */
    val wallpaper: WallpaperItem?
        get() = arguments?.getParcelable(KEY_WALLPAPER)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(this@WallpaperDetailFragment).load(wallpaper?.url).into(this)
        }

    companion object {
        const val KEY_WALLPAPER = "key_wallpaper"
    }
}
