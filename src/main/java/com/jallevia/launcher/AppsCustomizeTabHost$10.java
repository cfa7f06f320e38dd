package com.jallevia.launcher;

/** The drawer's background-colour preference handler, with the style before the change. */
final class AppsCustomizeTabHost$10 {
    final AppsCustomizeTabHost host;
    final String styleBefore;

    AppsCustomizeTabHost$10(AppsCustomizeTabHost host, String styleBefore) {
        this.host = host;
        this.styleBefore = styleBefore;
    }
}
