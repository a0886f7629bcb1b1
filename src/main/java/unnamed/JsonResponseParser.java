/*
 * Parses a configuration JSON string into a config response that holds an ads count, a list of app
 * entries and a list of categories. Each category carries its wallpaper items, known only by id.
 * Every category gets the same top-level isDirectLink value. The constructor hands the pre-execute
 * and post-execute callbacks to the JSON load task base class.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class JsonResponseParser extends JsonLoadTask {

    @Override
    public Object parseResponse(String responseString) {
        try {
            JSONObject response = new JSONObject(responseString);
            // getBoolean, getInt and getJSONArray throw JSONException when a key is missing or
            // can't be converted, so all of these top-level fields are required.
            boolean isDirectLink = response.getBoolean("isDirectLink");
            int showAdsNum = response.getInt("showAdsNum");
            ArrayList<AppInfo> appInfos = new ArrayList<>();

            JSONArray appListData = response.getJSONArray("app_list");
            for (int i = 0, size = appListData.length(); i < size; i++) {
                // optJSONObject gives null for an element that is not an object, so such an
                // element fails no later than the getString calls below.
                JSONObject post = appListData.optJSONObject(i);
                Intrinsics.checkExpressionValueIsNotNull(post, "appListData.optJSONObject(i)");
                String name = post.getString("name");
                Intrinsics.checkExpressionValueIsNotNull(name, "post.getString(\"name\")");
                String img = post.getString("img");
                Intrinsics.checkExpressionValueIsNotNull(img, "post.getString(\"img\")");
                String urlapp = post.getString("urlapp");
                Intrinsics.checkExpressionValueIsNotNull(urlapp, "post.getString(\"urlapp\")");
                AppInfo appInfo = new AppInfo(
                        name,
                        img,
                        urlapp
                );
                appInfos.add(appInfo);
            }

            ArrayList<CategoryInfo> categories = new ArrayList<>();
            JSONArray categoryData = response.getJSONArray("category");

            for (int i = 0, size = categoryData.length(); i < size; i++) {
                // Category and wallpaper elements are used without any null check, so a non-object
                // element raises a NullPointerException.
                JSONObject category = categoryData.optJSONObject(i);
                CategoryInfo info = new CategoryInfo(
                        isDirectLink,
                        category.getString("id"),
                        category.getString("name")
                );
                JSONArray data = category.getJSONArray("data");
                for (int j = 0, s = data.length(); j < s; j++) {
                    JSONObject wallpaper = data.optJSONObject(j);
                    WallpaperItem wallpaperItem = new WallpaperItem(wallpaper.getString("id"));
                    // Wallpapers are appended to the category's own list, in JSON order, and each
                    // keeps only its id.
                    info.wallpapers.add(wallpaperItem);
                }
                categories.add(info);
            }

            return new ConfigResponse(
                    showAdsNum,
                    appInfos,
                    categories
            );

        } catch (Throwable th) {
            // sneakyThrow throws before returning, so any failure, such as a JSONException or
            // NullPointerException, leaves the method unwrapped and no partial response is
            // returned.
            throw sneakyThrow(th);
        }
    }

    public JsonResponseParser(Function0<Unit> onPreExecute, Function1<ConfigResponse, Unit> onPostExecute) {
        super(onPreExecute, onPostExecute);
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
