/*
 * Downloads one image URL in the background, decodes it, saves it as a JPEG in a folder on
 * external storage named by a string resource, and has the media scanner index it. onPreExecute
 * shows a non-cancelable progress dialog, doInBackground does the work, and onPostExecute hands
 * the saved File, or null, to the callback before closing the dialog. The Context is held only
 * weakly, so the dialog and resource lookups depend on it still being alive.
 */
package unnamed

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.AsyncTask
import android.os.Environment
import com.cutekawaii.hdwallpapers.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

class ImageDownloadTask(
    context: Context, private val saveToTemp: Boolean, private val callback: (File?) -> Unit
) : AsyncTask<String, Void, File?>() {
    /**
     * Set by the download step and read by the save step; null after a failed download or decode.
     */
    private var downloadedBitmap: Bitmap? = null

    //to avoid Context leaks
    private val contextRef: WeakReference<Context?> = WeakReference(context)

    //progress dialog
    private var progressDialog: ProgressDialog? = null

    /**
     * Returns the saved file, or null on failure: a failed download or decode saves nothing.
     */
    override fun doInBackground(vararg strings: String): File? {
        // Only the first argument is used.
        val url = URL(strings[0])

        var connection: HttpURLConnection? = null
        try {
            connection =
                url.openConnection() as HttpURLConnection

            connection.doInput = true
            connection.connect()
            downloadedBitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            connection?.disconnect()
        }
        if (downloadedBitmap == null) return null

        try {
            // Takes the last path segment: the path /walls/cat.jpg gives cat.jpg, and a path with
            // no slash is kept whole.
            val baseImageName =
                url.path.let { it.substring(it.lastIndexOf("/", it.lastIndex) + 1) }
            val savedFolder = File(
                "${Environment.getExternalStorageDirectory().absolutePath}/${
                    contextRef.get()?.resources?.getString(R.string.saved_folder_name)
                }/"
            )
            savedFolder.mkdirs()

            // With saveToTemp, every save overwrites the same file named temp.
            val filePath = File(
                savedFolder,
                if (saveToTemp) "temp" else "Image__$baseImageName"
            )

            val out = FileOutputStream(filePath)
            downloadedBitmap?.compress(
                Bitmap.CompressFormat.JPEG,
                75, out
            )
            out.flush()
            out.close()
            MediaScannerConnection.scanFile(
                contextRef.get(),
                arrayOf(filePath.toString()),
                null
            ) { _, _ -> }

            return filePath
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    override fun onPostExecute(result: File?) {
        callback(result)
        progressDialog?.dismiss()
    }

    override fun onPreExecute() {
        super.onPreExecute()
        progressDialog = ProgressDialog(contextRef.get()).apply {
            setMessage(contextRef.get()?.resources?.getString(R.string.downloading))
            isIndeterminate = false
            setCancelable(false)
            show()
        }
    }
}
