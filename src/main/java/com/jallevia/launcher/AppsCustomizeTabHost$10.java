package com.jallevia.launcher;

/** The drawer's background-colour preference handler, with the style before the change. */
final class AppsCustomizeTabHost$10 {
    final AppsCustomizeTabHost this$0;
    final String val$styleBefore;

    AppsCustomizeTabHost$10(AppsCustomizeTabHost host, String styleBefore) {
        this.this$0 = host;
        this.val$styleBefore = styleBefore;
    }
}
