package app.security;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Verifies the signature of a Play purchase against the app's licence key. */
public final class MediaListFactory {
    /**
     * The app's Play licence key (Base64 X.509), which this source does not hold; with none,
     * no purchase passes the check.
     */
    private static final String BASE_64_ENCODED_PUBLIC_KEY = "";

    private MediaListFactory() {
    }

    /** True only when the purchase's JSON is signed (SHA1withRSA) by the licence key. */
    public static boolean verifyPurchase(String json, String signature) throws IOException {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(signature) || TextUtils.isEmpty(BASE_64_ENCODED_PUBLIC_KEY)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(BASE_64_ENCODED_PUBLIC_KEY, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(json.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            throw new IOException("Invalid key or signature", e);
        }
    }
}
