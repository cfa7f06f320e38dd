package storeutil;

public final class StoreConfig {
    public static boolean sEnabled;

    private StoreConfig() {
    }
}
