/*
 * Shows a splash screen with a styled slogan, then checks for a usable network before loading
 * data. Without a connection it shows a dialog whose retry button reruns the check, while cancel
 * leaves the splash screen open. With a connection it starts a JsonResponseParser background task.
 * Its result callback stores a version and two lists through PrefsStore, then opens MainActivity
 * and finishes the splash. The task reference is kept so onDestroy can cancel it while it runs.
 */
package com.obsano.hdwallpapers.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.cutekawaii.hdwallpapers.R
import kotlinx.android.synthetic.main.activity_splash.*
import unnamed.JsonResponseParser
import unnamed.PrefsStore
import unnamed.RetryClickListener

class SplashActivity : AppCompatActivity() {

    /**
     * Stays null until a connection is found. It is shared by checkNetworkAndLoad and onDestroy.
     */
    private var task: JsonResponseParser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        tvSlogan.typeface = Typeface.createFromAsset(assets, "fonts/open_sans.ttf")
        tvSlogan.text =
            String.format(getString(R.string.msg_awesome_wallpapers), getString(R.string.short_app_name))

        checkNetworkAndLoad()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Only a task still running is cancelled, with interruption allowed.
        if (task?.status == AsyncTask.Status.RUNNING) {
            task?.cancel(true)
        }
    }

    private fun checkNetworkAndLoad() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and above read the active network's capabilities. Older versions fall back to
        // activeNetworkInfo.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network == null) {
                false
            } else {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // Counts as connected only if the network has Wi-Fi, cellular or Ethernet
                // transport. Any other transport alone counts as offline.
                capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
            }
        } else {
            val activeInfo = connectivityManager.activeNetworkInfo
            // With no active network, activeInfo is null, so each comparison is false and the
            // result is false.
            activeInfo?.type == ConnectivityManager.TYPE_MOBILE ||
                activeInfo?.type == ConnectivityManager.TYPE_WIFI ||
                activeInfo?.type == ConnectivityManager.TYPE_ETHERNET
        }

        if (!isConnected) {
            AlertDialog.Builder(this).apply {
                setTitle("")
                setMessage(getString(R.string.msg_no_internet_connection))
                // Each failed retry runs the whole check again and opens a fresh dialog.
                setPositiveButton(getString(R.string.retry), RetryClickListener { checkNetworkAndLoad() })
                setNegativeButton(getString(R.string.cancel), null)
                setIcon(android.R.drawable.ic_dialog_alert)
                create().show()
            }
            return
        }

        // The isFinishing check drops the result if the activity is already closing.
        task = JsonResponseParser({}) { result ->
            if (!isFinishing) {
                if (result != null) {
                    val prefsStore = PrefsStore(this@SplashActivity)
                    prefsStore.editor.putInt(prefsStore.versionKey, result.version)
                    prefsStore.editor.apply()
                    prefsStore.saveList(prefsStore.appsKey, result.apps)
                    prefsStore.saveList(prefsStore.categoriesKey, result.categories)
                }
                // Also reached when the result is null, so MainActivity opens even when nothing
                // was saved.
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        }
        task?.execute("YOUR_DATA_ID")
    }
}
