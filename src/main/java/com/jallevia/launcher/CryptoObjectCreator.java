package com.jallevia.launcher;

/** Creates the crypto object of a fingerprint unlock and tells its listener when it is ready. */
public class CryptoObjectCreator {
    /** Told when the crypto object has been created. */
    public interface ICryptoObjectCreateListener {
    }
}
