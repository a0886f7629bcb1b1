package unnamed;

import java.util.List;

/**
 * The history of seen wallpapers, table `recent`.
 */
public interface RecentQueries {
    List<Recent> getAll();

    void insert(Recent item);

    void delete(Recent item);
}
