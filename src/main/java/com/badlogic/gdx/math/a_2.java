package com.badlogic.gdx.math;

import java.util.HashMap;

/** Small static helpers of the app kept in this package (not libGDX). */
public final class a_2 {
    private a_2() {
    }

    /** A map holding one entry. */
    public static HashMap n(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** (a + b) * c + e. */
    public static int d(int a, int b, int c, int e) {
        return (a + b) * c + e;
    }
}
