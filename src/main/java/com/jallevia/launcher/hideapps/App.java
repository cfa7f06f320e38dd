/*
 * Holds a package and class pair and matches it against a launcher app's component or a
 * ComponentName; a null app or component never matches.
 */
package com.jallevia.launcher.hideapps;

import android.content.ComponentName;

import com.jallevia.launcher.AppInfo;

/** A hidden app, stored by its package and class. */
public class App {
    public String packageName;
    public String className;

    public App(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    public boolean equal(AppInfo info) {
        return equal(info == null ? null : info.componentName);
    }

    public boolean equal(ComponentName cn) {
        return cn != null && cn.getPackageName().equals(packageName) && cn.getClassName().equals(className);
    }
}
