/*
 * Fetches a JSON document by id with a GET request in the background, reads the whole body and
 * lets a subclass turn it into a T through parseResponse. The start callback runs on the main
 * thread before the request and the result callback after it. The result callback receives null on
 * a non-200 status or on any exception.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.AsyncTask
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

@SuppressLint("StaticFieldLeak")
abstract class JsonLoadTask<T>(
    val startCallback: () -> Unit,
    val resultCallback: (T) -> Unit
) : AsyncTask<String, Void, T>() {

    /**
     * Called on the background thread with the whole response body; an exception thrown here is
     * caught and gives a null result.
     */
    abstract fun parseResponse(json: String): T

    override fun doInBackground(vararg strings: String): T? {
        var result: T? = null
        var connection: HttpURLConnection? = null
        try {
            // The id replaces the %s in urlFormat.
            val url = URL(String.format(urlFormat, strings[0]))
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("secret-key", "YOUR_JSONBIN_SECRET_KEY")
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val streamReader = InputStreamReader(connection.inputStream)
                val bufferedReader = BufferedReader(streamReader)
                val stringBuilder = StringBuilder()
                // readLine drops line endings, so parseResponse gets the body as one string
                // without line breaks.
                var inputStr: String?
                while (bufferedReader.readLine().apply { inputStr = this } != null)
                    stringBuilder.append(inputStr)
                bufferedReader.close()
                result = parseResponse(stringBuilder.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            connection?.disconnect()
        }

        return result
    }

    override fun onPostExecute(result: T) {
        super.onPostExecute(result)
        resultCallback(result)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        startCallback()
    }

    companion object {
        /** Where a bin is loaded from, by its id; runs and tests point it at this machine. */
        @JvmField
        var urlFormat = "https://api.jsonbin.io/b/%s/latest"
    }
}
