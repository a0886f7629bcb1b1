/*
 * Shows a swipeable pager of wallpapers taken from the launching intent and offers five actions on
 * the page in view through a floating menu: apply as wallpaper, open a "Set as" chooser, share,
 * save and toggle favorite. Every action first gets the current page's fragment from the pager
 * adapter and stops if it is not a WallpaperDetailFragment. The four actions that use storage go
 * through checkPermission. It either runs the action at once or requests write permission with a
 * request code for that action, and onRequestPermissionsResult maps a granted code back to the
 * same action. Each page selection refreshes the favorite icon and records a history entry.
 */
package com.obsano.hdwallpapers.ui.detail

import android.Manifest
import android.app.ProgressDialog
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cutekawaii.hdwallpapers.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Date
import kotlinx.android.synthetic.main.activity_detail.*
import unnamed.BitmapLoadTask
import unnamed.FabItemClickListener
import unnamed.FabMenu
import unnamed.FabToggleClickListener
import unnamed.FavoriteEntity
import unnamed.FavoriteRepository
import unnamed.HistoryRepository
import unnamed.ImageDownloadTask
import unnamed.Recent
import unnamed.WallpaperDetailFragment
import unnamed.WallpaperItem
import unnamed.WallpaperPagerAdapter
import unnamed.WallpaperShareTask

class DetailWallpaperActivity : AppCompatActivity() {

    /**
     * The list the pager adapter is built from. It stays empty when the intent carries no list.
     */
    private var listWallpaper: List<WallpaperItem> = emptyList()
    /**
     * Each setWallpaper call creates a new dialog in the task's first callback and dismisses it in
     * the second. Only the latest dialog is held.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Kept so that onDestroy can cancel a load that is still running.
     */
    private var bitmapTask: BitmapLoadTask? = null

    private fun setWallpaper() {
        val fragment = viewPager.adapter?.instantiateItem(viewPager, viewPager.currentItem) as Fragment
        // Pages of any other fragment type have no wallpaper to apply, so no task is started.
        if (fragment !is WallpaperDetailFragment) return

        // The first lambda builds and shows the dialog. The second receives the loaded bitmap, or
        // null when loading failed, and applies it.
        bitmapTask = BitmapLoadTask(
                fragment.wallpaper?.url,
                {
                    progressDialog = ProgressDialog(this)
                    progressDialog?.setMessage(getString(R.string.applying_wallpaper))
                    progressDialog?.isIndeterminate = true
                    // Not cancelable, so Back does not dismiss the dialog while the wallpaper is
                    // being applied.
                    progressDialog?.setCancelable(false)
                    progressDialog?.show()
                },
                { bitmap ->
                    val manager = WallpaperManager.getInstance(this@DetailWallpaperActivity)
                    // Apply image as wallpaper
                    if (bitmap == null) {
                        // The image could not be loaded, so nothing is set
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // A null crop hint uses the whole bitmap, and true lets the wallpaper be
                        // backed up.
                        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                        // Also set as lock screen image (API level 24)
                        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                    } else {
                        // Releases below API 24 have no flags, so only the single-argument call is
                        // available.
                        manager.setBitmap(bitmap)
                    }

                    // If the activity is already finishing, the dialog is not dismissed and no
                    // toast is shown. A failed load shows the same message as a failed download.
                    if (!this@DetailWallpaperActivity.isFinishing) {
                        progressDialog?.dismiss()
                        Toast.makeText(this@DetailWallpaperActivity, getString(if (bitmap == null) R.string.saved_fail else R.string.wallpaper_set), Toast.LENGTH_SHORT).show()
                    }
                }
        )
        // The task reference stays in bitmapTask until the next call replaces it.
        bitmapTask?.execute()
    }

    private fun openSetAsDialog() {
        val fragment = viewPager.adapter?.instantiateItem(viewPager, viewPager.currentItem) as Fragment
        if (fragment !is WallpaperDetailFragment) return

        // This passes true where saveImage passes false. The callback receives the downloaded
        // file, or null on failure.
        val task = ImageDownloadTask(this, true) { file ->
            if (file == null) {
                Toast.makeText(applicationContext, getString(R.string.saved_fail), Toast.LENGTH_SHORT).show()
            } else {
                val uri = Uri.fromFile(file)
                val intent = Intent(Intent.ACTION_ATTACH_DATA)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The MIME type is set both as the intent type and as a mimeType extra.
                intent.setDataAndType(uri, "image/jpeg")
                intent.putExtra("mimeType", "image/jpeg")
                // Allow handing a file:// Uri to other apps on API 24+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // disableDeathOnFileUriExposure is looked up by name through reflection
                        // and invoked statically with a null receiver. If the lookup or the call
                        // throws, the stack trace is printed and the chooser still opens.
                        val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                        m.invoke(null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // Request code 50 is what onActivityResult matches to show the success toast.
                startActivityForResult(Intent.createChooser(intent, "Set as:"), 50)
            }
        }
        task.execute(fragment.wallpaper?.url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 50 ties this result to the chooser launched in openSetAsDialog.
        if (requestCode == 50) {
            Toast.makeText(this, getString(R.string.wallpaper_set), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)

        // A missing extra gives an empty list instead of null.
        listWallpaper = intent.getParcelableArrayListExtra<WallpaperItem>("key_list_wallpaper") ?: emptyList()

        viewPager.adapter = WallpaperPagerAdapter(this, listWallpaper)
        // Keeps two pages on each side of the current one alive.
        viewPager.offscreenPageLimit = 2
        val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Resolves the fragment for the newly selected position rather than for
                // currentItem.
                val fragment = viewPager.adapter?.instantiateItem(viewPager, position) as Fragment
                if (fragment is WallpaperDetailFragment) {

                    // Shows the favorite icon when a favorite row exists for this wallpaper's id.
                    setFavoriteIcon(FavoriteRepository(application).getFavorite(fragment.wallpaper?.id) != null)

                    //add to history
                    val historyRepository = HistoryRepository(application)
                    // get() waits for the insert to finish before the listener returns. Each
                    // visited page adds a Recent entry stamped with the current time in
                    // milliseconds.
                    HistoryRepository.InsertAsyncTask(historyRepository.historyDao)
                            .execute(Recent(fragment.wallpaper?.id, Date().time)).get()
                }
            }
        }
        viewPager.addOnPageChangeListener(pageListener)

        viewPager.post {
            // This is posted so the jump happens after the page listener above is attached and the
            // pager has been laid out. The position defaults to 0 when the extra is absent. The pager
            // reports no selection for the page it already shows, so that page is handed over here.
            val position = intent.getIntExtra(DetailWallpaperActivity.KEY_POSITION, 0)
            // For example, with position 0 on a fresh pager, currentItem is already 0, so the
            // listener is called here by hand. With position 3, the setCurrentItem call below
            // triggers it instead.
            if (position == viewPager.currentItem) pageListener.onPageSelected(position)
            viewPager.setCurrentItem(position, true)
        }

        val context = applicationContext

        // Buttons, labels and actions are appended in the same order, so index 0 is set-wallpaper,
        // 1 is set-as, 2 is share, 3 is save and 4 is favorite.
        val menu = FabMenu(context, fabMenu)

        menu.fabs.add(fabSetAsWallpaper)
        menu.labels.add(labSetAsWallpaper)
        menu.actions.add(View.OnClickListener {
            // Code 10 matches the branch in onRequestPermissionsResult that calls setWallpaper
            // again after a grant.
            checkPermission(this, 10) {
                setWallpaper()
            }
        })
        menu.fabs.add(fabSetAsLockScreen)
        menu.labels.add(labSetAsLockScreen)
        menu.actions.add(View.OnClickListener {
            // Code 20 resumes openSetAsDialog after a grant.
            checkPermission(this, 20) {
                openSetAsDialog()
            }
        })
        menu.fabs.add(fabShare)
        menu.labels.add(labShare)
        menu.actions.add(View.OnClickListener {
            // Code 40 resumes shareWallpaper after a grant.
            checkPermission(this, 40) {
                shareWallpaper()
            }
        })
        menu.fabs.add(fabSave)
        menu.labels.add(labSave)
        menu.actions.add(View.OnClickListener {
            // Code 30 resumes saveImage after a grant.
            checkPermission(this, 30) {
                saveImage()
            }
        })
        menu.fabs.add(fabFavorite)
        menu.labels.add(labFavorite)
        menu.actions.add(View.OnClickListener {
            // Favoriting needs no storage permission, so it calls toggleFavorite directly.
            toggleFavorite(this)
        })

        // Each item button triggers the action at its own index
        menu.fabs.forEachIndexed { index, fab ->
            fab.setOnClickListener(FabItemClickListener(index, menu))
        }
        menu.menuButton.setOnClickListener(FabToggleClickListener(menu))

        // Show menu after a delay
        Handler().postDelayed({
            fabMenu.visibility = View.VISIBLE
        }, 600)

        // Ask for storage permission
        if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Code 100 has no branch in onRequestPermissionsResult, so a grant from this prompt
            // starts no action.
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
        }
    }

    companion object {
        const val KEY_POSITION = "key_position"

        /**
         * Runs callback right away when write permission is held, which is always the case below
         * API 23. Otherwise it only makes the request, and the action runs later from
         * onRequestPermissionsResult if permission is granted.
         */
        fun checkPermission(activity: DetailWallpaperActivity, requestCode: Int, callback: () -> Unit) {
            if (activity.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                callback()
            } else {
                activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
            }
        }

        fun toggleFavorite(activity: DetailWallpaperActivity) {
            // Being a companion function, it reaches the pager through the activity passed in.
            val fragment = activity.viewPager.adapter?.instantiateItem(activity.viewPager, activity.viewPager.currentItem) as Fragment
            if (fragment !is WallpaperDetailFragment) return

            val wallpaper = fragment.wallpaper
            val wallpaperId = wallpaper?.id

            //check favorite
            with(FavoriteRepository(activity.application)) {
                // With no stored row the favorite is inserted; with a stored row it is deleted.
                // Each get() waits until the change is stored, so the icon and the toast match the
                // database.
                val item = getFavorite(wallpaperId)
                val message = if (item == null) {
                    // The timestamp is in milliseconds.
                    FavoriteRepository.InsertAsyncTask(favoriteDao).execute(FavoriteEntity(wallpaperId, Date().time)).get()
                    activity.setFavoriteIcon(true)
                    activity.getString(R.string.added_to_favorite)
                } else {
                    FavoriteRepository.DeleteAsyncTask(favoriteDao).execute(item).get()
                    activity.setFavoriteIcon(false)
                    activity.getString(R.string.removed_from_favorite)
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }

        }
    }

    fun saveImage() {
        val fragment = viewPager.adapter?.instantiateItem(viewPager, viewPager.currentItem) as Fragment
        if (fragment !is WallpaperDetailFragment) return

        // The callback only reports whether the downloaded file came back non-null.
        val task = ImageDownloadTask(this, false) { file ->
            if (file == null) {
                Toast.makeText(applicationContext, getString(R.string.saved_fail), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(applicationContext, getString(R.string.saved_successfully), Toast.LENGTH_SHORT).show()
            }
        }
        task.execute(fragment.wallpaper?.url)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each code repeats the action that asked for it, and only when the first result is a
        // grant. An empty result, such as from an interrupted request, does nothing.
        if (requestCode == 10 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setWallpaper()
        } else if (requestCode == 20 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openSetAsDialog()
        } else if (requestCode == 40 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareWallpaper()
        } else if (requestCode == 30 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage()
        }
    }

    fun shareWallpaper() {
        val fragment = viewPager.adapter?.instantiateItem(viewPager, viewPager.currentItem) as Fragment
        if (fragment !is WallpaperDetailFragment) return

        // Everything after reading the URL is left to WallpaperShareTask.
        val shareTask = WallpaperShareTask(this)
        shareTask.execute(fragment.wallpaper?.url)
    }

    private fun checkPermission(permission: String): Boolean {
        // Below API 23 permissions are granted at install time, so the check passes without a
        // runtime query.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, permission)) {
            return true
        }
        ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
        return false
    }

    fun setFavoriteIcon(isFavorite: Boolean) {
        // Called from the page listener on every page selection and from toggleFavorite after each
        // insert or delete.
        findViewById<FloatingActionButton>(R.id.fabFavorite).setImageResource(if (isFavorite) R.drawable.ic_favorite_heart_button_white else R.drawable.ic_heart)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a running task is cancelled, and true allows its worker thread to be interrupted. A
        // pending or finished task is left alone.
        if (bitmapTask?.status == AsyncTask.Status.RUNNING) {
            bitmapTask?.cancel(true)
        }
    }
}
