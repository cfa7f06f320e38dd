package storeutil;

import java.util.ArrayList;

/**
 * The wallpapers saved from the store.
 */
public final class WallpaperStore {
    private WallpaperStore() {
    }

    public static ArrayList loadWallpapers() {
        throw new UnsupportedOperationException("pending");
    }
}
