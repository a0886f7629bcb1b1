/*
 * Binds a list of wallpapers to image cells in a RecyclerView. The inflated item_wallpaper root is
 * cast to ImageView, so that layout's root must be one. Glide loads each item's url into its cell.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cutekawaii.hdwallpapers.R

/**
 * Shows each wallpaper's image; a tap hands its position and the whole list to onClick.
 */
class WallpaperAdapter(
    private val items: ArrayList<WallpaperItem>,
    private val onClick: (Int, ArrayList<WallpaperItem>) -> Unit
) : RecyclerView.Adapter<WallpaperAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper, parent, false) as ImageView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.image).load(items[position].url).into(holder.image)
        // Reads adapterPosition at tap time rather than capturing position, so the index follows
        // later changes to the list.
        holder.image.setOnClickListener { onClick(holder.adapterPosition, items) }
    }
}
