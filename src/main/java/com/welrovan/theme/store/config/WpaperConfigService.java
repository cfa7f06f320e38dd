package com.welrovan.theme.store.config;

/** The wallpaper store's config state. */
public class WpaperConfigService {
    public static int sConfigState;
}
