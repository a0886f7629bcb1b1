/*
 * Downloads an image in the background, sets it as the system and lock wallpaper, writes a PNG
 * copy to the app cache, and shares that copy through a FileProvider content URI. onPreExecute
 * shows a non-cancelable progress dialog, doInBackground returns the URI, and onPostExecute
 * dismisses the dialog and, for a non-null URI, opens a share chooser. The Context is held weakly,
 * so the later steps depend on it still being alive.
 */
package unnamed

import android.app.ProgressDialog
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import com.cutekawaii.hdwallpapers.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

class WallpaperShareTask(context: Context) : AsyncTask<String, Void, Uri?>() {

    //to avoid Context leaks
    private val contextRef: WeakReference<Context?> = WeakReference(context)

    //progress dialog
    private var progressDialog: ProgressDialog? = null

    /**
     * Returns null when the download fails, the body is no image, the cache write fails or the
     * context is gone.
     */
    override fun doInBackground(vararg strings: String): Uri? {
        var connection: HttpURLConnection? = null
        val sharedBitmap: Bitmap
        try {
            connection =
                URL(
                    strings[0]
                ).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val inputStream = connection.inputStream
            // decodeStream gives null for a body it cannot decode, which ends the task with null
            // before the wallpaper is touched.
            sharedBitmap = inputStream.use { BitmapFactory.decodeStream(it) } ?: return null
        } catch (e: IOException) {
            Log.d("ContentValues", "IOException while trying to download the image for sharing: " + e.message)
            return null
        } finally {
            connection?.disconnect()
        }

        val instance = WallpaperManager.getInstance(contextRef.get())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A null crop hint uses the whole bitmap; the same bitmap is set once for each of the
            // two wallpaper targets.
            instance.setBitmap(sharedBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
            instance.setBitmap(sharedBitmap, null, true, WallpaperManager.FLAG_LOCK)
        } else {
            // Before API 24 only a single wallpaper can be set
            instance.setBitmap(sharedBitmap)
        }

        var contentUri: Uri? = null

        // Save the image to the cache so a content URI can be shared
        val imagesFolder = File(contextRef.get()?.cacheDir, "images")
        try {
            imagesFolder.mkdirs()
            // The name is fixed, so each share overwrites the previously cached image.
            val file = File(imagesFolder, "shared_image.png")
            // PNG is lossless, so the quality value 90 has no effect; use closes the stream even
            // if compress throws.
            FileOutputStream(file).use { out ->
                sharedBitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                out.flush()
            }
            contentUri =
                contextRef.get()
                    ?.let {
                        // The authority is the package name plus .fileprovider and must match a
                        // provider declared for this app whose paths cover the images cache
                        // folder.
                        FileProvider.getUriForFile(
                            it, "${contextRef.get()?.packageName}.fileprovider", file
                        )
                    }
        } catch (e: IOException) {
            Log.d("ContentValues", "IOException while trying to write file for sharing: " + e.message)
        }

        return contentUri
    }

    /**
     * Runs on the main thread; a null URI only closes the dialog, and nothing is shared.
     */
    override fun onPostExecute(result: Uri?) {
        progressDialog?.dismiss()
        result?.let {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "image/*"
            // EXTRA_STREAM carries the content URI; putExtra returns the same intent, which is
            // then wrapped in a chooser.
            share.putExtra(Intent.EXTRA_STREAM, result).let { intent ->
                try {
                    contextRef.get()?.startActivity(
                        Intent.createChooser(
                            intent,
                            "Share Image"
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onPreExecute() {
        super.onPreExecute()
        progressDialog = ProgressDialog(contextRef.get()).apply {
            setMessage(contextRef.get()?.resources?.getString(R.string.please_wait))
            isIndeterminate = false
            setCancelable(false)
            show()
        }
    }

}
