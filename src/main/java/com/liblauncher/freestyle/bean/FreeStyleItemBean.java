package com.liblauncher.freestyle.bean;

/**
 * A free-style widget style offered for selection.
 */
public class FreeStyleItemBean {
    public String preview_url;
    public String name;
}
