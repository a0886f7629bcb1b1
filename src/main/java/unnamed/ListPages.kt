/*
 * Main-screen list pages drawn from the catalogue that PrefsStore holds. Each subclass builds a
 * RowAdapter from stored entries, given how to get a row's text and image address and what a tap
 * does. The base fragment attaches that adapter under a vertical list layout.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cutekawaii.hdwallpapers.R
import com.google.gson.reflect.TypeToken
import com.obsano.hdwallpapers.ui.WallpapersActivity

/**
 * A page listing rows of what SplashActivity stored.
 */
abstract class RowListFragment : Fragment() {
    abstract fun rows(store: PrefsStore): RowAdapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_grid, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // Here context is the recycler view's own. Rows are read once per created view, so
            // later saves appear only when the view is made again.
            adapter = rows(PrefsStore(context))
        }
    }
}

/** The stored categories; a tap opens the category's wallpapers. */
class CategoriesFragment : RowListFragment() {
    /**
     * Rows come from the stored category list, which is empty when none is stored. A row's image
     * is its first wallpaper's url, or null for an empty category. A tap sends the whole
     * CategoryInfo, wallpapers included, as a parcelable extra.
     */
    override fun rows(store: PrefsStore) = RowAdapter(
        store.getList<CategoryInfo>(store.categoriesKey, CategoryListTypeToken().type),
        { it.name }, { it.wallpapers.firstOrNull()?.url }
    ) { startActivity(Intent(context, WallpapersActivity::class.java).putExtra("key_category", it)) }
}

/** The developer's other apps; a tap opens the app's link. */
class AppsFragment : RowListFragment() {
    /**
     * An anonymous TypeToken subclass captures ArrayList<AppInfo> so Gson knows the element type.
     * A tap hands the parsed link to whichever app handles ACTION_VIEW.
     */
    override fun rows(store: PrefsStore) = RowAdapter(
        store.getList<AppInfo>(store.appsKey, object : TypeToken<ArrayList<AppInfo>>() {}.type),
        { it.name }, { it.img }
    ) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.urlapp))) }
}

/**
 * A row of an image and a text per item; a tap hands the item to onClick.
 */
class RowAdapter<T>(
    private val items: List<T>,
    private val text: (T) -> String?,
    private val image: (T) -> String?,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<RowAdapter.Holder>() {

    /**
     * Looks up both views once, when the row is inflated, so binding only has to fill them.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivRow)
        val text: TextView = view.findViewById(R.id.tvRow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_row, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = text(item)
        Glide.with(holder.image).load(image(item)).into(holder.image)
        // Set on each bind so the listener holds the item now at this position, not one from an
        // earlier use of a recycled row.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
