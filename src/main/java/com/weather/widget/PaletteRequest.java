package com.weather.widget;

/**
 * A request for the palette of a weather clock's picture; source is what the clock draws from.
 */
public final class PaletteRequest {
    public final Object source;

    public PaletteRequest(Object source) {
        this.source = source;
    }
}
