package unnamed;

/**
 * An open helper that is handed the whole database configuration.
 */
public class OpenHelperWrapper extends OpenHelper {
    public DatabaseConfiguration databaseConfiguration;

    public OpenHelperWrapper(Configuration configuration) {
        super(configuration);
    }
}
