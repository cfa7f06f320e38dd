package com.jallevia.launcher;

/** An app that the launcher suggests, with its store link. */
public class SuggestAppInfo extends AppInfo {
    public String mMarketUrl;
}
