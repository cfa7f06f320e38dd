package billing;

/**
 * An offer that BillingManager can sell (the product of BillingManager.purchase).
 */
public final class ProductInfo {
    public final String productId;

    public ProductInfo(String productId) {
        this.productId = productId;
    }
}
