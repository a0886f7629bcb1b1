package unnamed;

/**
 * The host of the premium dialog: asked for the price when the dialog shows.
 */
public interface PremiumListener {
    void showPremiumDialog();
}
