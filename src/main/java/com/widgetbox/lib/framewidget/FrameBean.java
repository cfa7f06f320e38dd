package com.widgetbox.lib.framewidget;

import android.net.Uri;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A photo frame: its download, masks, crops and back image. */
public class FrameBean {

    /** Where a photo slot sits in the frame. */
    public static final class Bounds {
        public float x;
        public float y;
        public float width;
        public float height;
    }

    public String download_url;
    public String frame_name;
    public String frame_preview;
    public String frame_span;
    public List<String> frame_mask = new ArrayList<>();
    public Map<Integer, Uri> frame_item_crop = new HashMap<>();
    public List<Bounds> size = new ArrayList<>();
    public String frame_back;
}
