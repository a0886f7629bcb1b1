package unnamed

import android.content.Context
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The stored catalogue, in the preferences "app_saf_demo"; lists are kept as Gson JSON.
 */
class PrefsStore(context: Context) {
    val preferences = context.getSharedPreferences("app_saf_demo", Context.MODE_PRIVATE)
    val editor = preferences.edit()
    val versionKey = "key_version"
    val appsKey = "key_app_list"
    val categoriesKey = "key_category_list"

    fun saveList(key: String, list: List<*>) {
        editor.putString(key, Gson().toJson(list)).apply()
    }

    /** The list stored under key, of the given type; empty when none is stored. */
    fun <T> getList(key: String, type: Type): List<T> =
        preferences.getString(key, null)?.let { Gson().fromJson<List<T>>(it, type) } ?: emptyList()
}
