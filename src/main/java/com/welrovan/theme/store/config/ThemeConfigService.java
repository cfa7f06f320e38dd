package com.welrovan.theme.store.config;

/** The theme store's config (the JSON list of online themes). */
public class ThemeConfigService {
    public static int sConfigState;

    public static String getThemeConfig() throws Exception {
        throw new UnsupportedOperationException("pending");
    }
}
