package com.liveeffectlib.blooba;

/**
 * Settings of the blooba (water-drop) effect, as given by its edit_config JSON.
 */
public class WaterDropItem {
    public int[] bubbleColor;
    public double bubbleSize;
    public double bubbleSpeed;
    public String quality;
    public String[] borderPath;
    public int dividePoint;
    public String divideType;
    public int bgWidth;
    public int bgHeight;
    public String[] orientation;
    public String[] compareType;
}
