/*
 * Callback that is handed a product's fetched price information.
 */
package unnamed;

public interface BillingListener {
    void onPriceFetched(PriceInfo priceInfo);
}
