package app.click2;

/** Queries the details of one sku and starts its purchase flow once billing is connected. */
public final class SkuQueryTask implements Runnable {
    public final BillingManager manager;
    public final String sku;
    public String productKey;

    public SkuQueryTask(BillingManager manager, String sku) {
        this.manager = manager;
        this.sku = sku;
        this.productKey = sku;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending");
    }
}
