package com.jallevia.launcher.util;

import android.content.ComponentName;

import java.util.Objects;

/** Identifies an app by its component. */
public class ComponentKey {
    public final ComponentName componentName;

    public ComponentKey(ComponentName componentName) {
        this.componentName = componentName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComponentKey && Objects.equals(((ComponentKey) o).componentName, componentName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(componentName);
    }
}
