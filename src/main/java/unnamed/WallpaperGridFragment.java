/*
 * Fragment that shows the user's favorite wallpapers in a three-column grid. onViewCreated builds
 * the adapter once over the favorites list, with item clicks wired to the detail launcher. It then
 * attaches the adapter, a grid layout manager and spacing to the recycler view. Each onResume
 * reloads the favorites by blocking on a background task, refills the same list, notifies the
 * adapter and toggles an empty-state message. Views are found through an id-keyed cache that
 * onDestroyView clears.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WallpaperGridFragment extends Fragment {
    /**
     * onResume clears and refills this same instance rather than replacing it, and this is the
     * instance handed to the adapter.
     */
    public final ArrayList<WallpaperItem> favorites = new ArrayList<>();
    /**
     * Created lazily by getCachedView, and emptied whenever the view hierarchy is destroyed.
     */
    public HashMap viewCache;
    /**
     * Built once in onViewCreated and then kept. onResume throws if it is still unset.
     */
    public WallpaperAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflater != null) {
            // attachToRoot is false because the fragment adds the returned view to the container
            // itself.
            View view = inflater.inflate(com.cutekawaii.hdwallpapers.R.layout.fragment_grid, container, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026t_grid, container, false)");
            return view;
        } else {
            Intrinsics.throwParameterIsNullException("inflater");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, and without this clear later lookups
        // would return those stale views.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Cleared first so that repeated resumes don't duplicate entries.
            this.favorites.clear();
            ArrayList<WallpaperItem> favoriteList = this.favorites;
            Activity activity = this.getActivity();
            // The application is null when the fragment has no activity, and it is passed on to
            // the repository as is.
            Application application = activity != null ? activity.getApplication() : null;

            FavoriteDao favoriteDao = new FavoriteRepository(application).favoriteDao;
            // get() blocks the calling thread until the query finishes. Interruption or a task
            // failure raises a checked exception, which the catch rethrows unwrapped.
            Iterable favorites = (List) new FavoriteRepository.GetAllFavoritesTask(favoriteDao).execute(new String[0]).get();
            Intrinsics.checkExpressionValueIsNotNull(favorites, "FavoriteRepository(activ…application).allFavorites");
            // Capacity is the collection size, or 10 if the iterable is not a Collection.
            int capacity = CollectionsKt.collectionSizeOrDefault(favorites, 10);
            ArrayList<WallpaperItem> destination = new ArrayList<>(capacity);

            for (FavoriteEntity favorite : (Iterable<FavoriteEntity>) favorites) {
                Intrinsics.checkExpressionValueIsNotNull(favorite, "favorite");
                String id = favorite.wallpaperId;
                destination.add(new WallpaperItem(id));
            }

            favoriteList.addAll(destination);
            // This relies on onViewCreated having built the adapter, so if getActivity was null
            // there, this throws.
            RecyclerView.Adapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                currentAdapter.notifyDataSetChanged();
                // With no favorites, tvNoItem shows the no-item text formatted with the favorite
                // label as its only argument. Otherwise tvNoItem is hidden so the grid is visible.
                if (this.favorites.size() == 0) {
                    TextView title = (TextView) getCachedView(com.cutekawaii.hdwallpapers.R.id.tvNoItem);
                    Intrinsics.checkExpressionValueIsNotNull(title, "tvNoItem");
                    title.setVisibility(View.VISIBLE);
                    title = (TextView) this.getCachedView(com.cutekawaii.hdwallpapers.R.id.tvNoItem);
                    Intrinsics.checkExpressionValueIsNotNull(title, "tvNoItem");
                    String noItem = this.getString(com.cutekawaii.hdwallpapers.R.string.no_item);
                    Intrinsics.checkExpressionValueIsNotNull(noItem, "getString(R.string.no_item)");
                    String format = String.format(noItem, Arrays.copyOf(new Object[] {this.getString(com.cutekawaii.hdwallpapers.R.string.favorite)}, 1));
                    Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                    title.setText(format);
                } else {
                    TextView tvNoItem = (TextView) this.getCachedView(com.cutekawaii.hdwallpapers.R.id.tvNoItem);
                    Intrinsics.checkExpressionValueIsNotNull(tvNoItem, "tvNoItem");
                    tvNoItem.setVisibility(View.GONE);
                }

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            // The adapter is built only on the first view creation, so a recreated view reuses it
            // and its favorites list.
            if (this.adapter == null) {
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    ArrayList<WallpaperItem> list = this.favorites;
                    DetailLauncher launcher = new DetailLauncher(activity);
                    this.adapter = new WallpaperAdapter(list, launcher);
                }
            }

            RecyclerView recyclerView = (RecyclerView) this.getCachedView(com.cutekawaii.hdwallpapers.R.id.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
            WallpaperAdapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                recyclerView.setAdapter(currentAdapter);
                RecyclerView gridView = (RecyclerView) this.getCachedView(com.cutekawaii.hdwallpapers.R.id.recyclerView);
                Intrinsics.checkExpressionValueIsNotNull(gridView, "recyclerView");
                Context context = this.getContext();
                int spanCount = 3;
                gridView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
                gridView = (RecyclerView) this.getCachedView(com.cutekawaii.hdwallpapers.R.id.recyclerView);
                Resources resources = this.getResources();
                Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
                // spanCount also serves as the gap in dp. For example, 3 dp at density 2.0 gives
                // 6.0f, which rounds to a 6 px gap.
                float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spanCount, resources.getDisplayMetrics());
                // NaN is rejected explicitly, because Math.round would silently turn it into 0.
                if (Float.isNaN(spacing)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                } else {
                    int gap = Math.round(spacing);
                    gridView.addItemDecoration(new GridSpacingItemDecoration(spanCount, gap, true));
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwParameterIsNullException("view");
            throw null;
        }
    }

    // Finds a view of the fragment's layout once and caches it by id.
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A miss, which includes a cached null, triggers a fresh lookup. If there is no root view,
        // before onCreateView returns or after the view is destroyed, it returns null and caches
        // nothing.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // An id that is absent from the layout caches null, so that id is looked up again on
            // every call.
            viewCache.put(id, view);
        }
        return view;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked exceptions escape without a throws clause. The
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
