package com.widgetbox.lib.framewidget;

import android.net.Uri;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A photo frame: its download, masks, crops and back image. */
public class FrameBean {

    public String download_url;
    public List<String> frame_mask = new ArrayList<>();
    public Map<Integer, Uri> frame_item_crop = new HashMap<>();
    public List size = new ArrayList();
    public String frame_back;
}
