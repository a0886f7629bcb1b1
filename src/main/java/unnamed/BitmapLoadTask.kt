package unnamed

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

@SuppressLint("StaticFieldLeak")
class BitmapLoadTask(
    private val url: String?,
    val startCallback: () -> Unit,
    val resultCallback: (Bitmap?) -> Unit
) : AsyncTask<Void, Void, Bitmap?>() {

    /**
     * Runs off the main thread and returns whatever BitmapFactory decodes from the response body,
     * or null when the request fails or the body is no image.
     */
    override fun doInBackground(vararg voids: Void): Bitmap? {
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()

            val inputStream = connection.inputStream
            return inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Runs on the main thread after doInBackground, so resultCallback may update views.
     */
    override fun onPostExecute(result: Bitmap?) {
        super.onPostExecute(result)
        resultCallback(result)
    }

    /**
     * Runs on the main thread before doInBackground, so startCallback always fires first.
     */
    override fun onPreExecute() {
        super.onPreExecute()
        startCallback()
    }
}
