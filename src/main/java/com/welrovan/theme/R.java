package com.welrovan.theme;

/** Resources of the theme-store module, which live in the app's own resources. */
public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        /** Theme attributes of the theme store; index 2 is the dialog theme. */
        public static final int[] c = {
                com.model.x.launcher.R.attr.colorPrimary,
                com.model.x.launcher.R.attr.colorAccent,
                com.model.x.launcher.R.attr.alertDialogTheme,
        };
    }
}
