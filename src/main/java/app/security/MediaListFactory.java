package app.security;

import java.io.IOException;

/** Verifies the signature of a Play purchase against the app's licence key. */
public final class MediaListFactory {
    private MediaListFactory() {
    }

    public static boolean verifyPurchase(String json, String signature) throws IOException {
        throw new UnsupportedOperationException("pending");
    }
}
