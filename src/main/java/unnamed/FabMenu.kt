package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cutekawaii.hdwallpapers.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * A floating menu in container: its main button shows and hides the item buttons and their labels;
 * the item button at index i runs actions[i].
 */
class FabMenu(val context: Context, val container: ViewGroup) {
    val fabs = ArrayList<FloatingActionButton>()
    val labels = ArrayList<TextView>()
    val actions = ArrayList<View.OnClickListener>()
    val menuButton: FloatingActionButton = container.findViewById(R.id.fabMain)
    var isOpen = false
        private set

    fun toggle() {
        isOpen = !isOpen
        val visibility = if (isOpen) View.VISIBLE else View.GONE
        fabs.forEach { it.visibility = visibility }
        labels.forEach { it.visibility = visibility }
    }
}

class FabItemClickListener(private val index: Int, private val menu: FabMenu) : View.OnClickListener {
    override fun onClick(view: View) = menu.actions[index].onClick(view)
}

class FabToggleClickListener(private val menu: FabMenu) : View.OnClickListener {
    override fun onClick(view: View) = menu.toggle()
}
