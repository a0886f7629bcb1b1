/*
 * Extension properties that find the views of the detail screen by id on any Activity. Each read
 * calls findViewById again, so nothing is cached. A view is found only once the activity shows a
 * layout holding that id.
 */
package kotlinx.android.synthetic.main.activity_detail

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.cutekawaii.hdwallpapers.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

// The views of layout activity_detail, by their ids.
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
/**
 * This one is typed as ViewGroup rather than as a button because the id names the floating menu's
 * container, the kind of view FabMenu searches for its main button.
 */
val Activity.fabMenu: ViewGroup get() = findViewById(R.id.fabMenu)
val Activity.fabSetAsWallpaper: FloatingActionButton get() = findViewById(R.id.fabSetAsWallpaper)
val Activity.labSetAsWallpaper: TextView get() = findViewById(R.id.labSetAsWallpaper)
val Activity.fabSetAsLockScreen: FloatingActionButton get() = findViewById(R.id.fabSetAsLockScreen)
val Activity.labSetAsLockScreen: TextView get() = findViewById(R.id.labSetAsLockScreen)
val Activity.fabShare: FloatingActionButton get() = findViewById(R.id.fabShare)
val Activity.labShare: TextView get() = findViewById(R.id.labShare)
val Activity.fabSave: FloatingActionButton get() = findViewById(R.id.fabSave)
val Activity.labSave: TextView get() = findViewById(R.id.labSave)
val Activity.fabFavorite: FloatingActionButton get() = findViewById(R.id.fabFavorite)
val Activity.labFavorite: TextView get() = findViewById(R.id.labFavorite)
