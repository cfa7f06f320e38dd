package com.jallevia.launcher.setting.sub;

/** Told when a CustomSwitchPreference has bound its view. */
public interface CustomSwitchPreference$OnBindViewListener {
    void ready();
}
