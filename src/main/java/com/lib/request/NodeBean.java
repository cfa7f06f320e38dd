package com.lib.request;

/**
 * One node of a style list from the server: its preview, its name and the local item it fills.
 */
public class NodeBean {
    public Object resources;
    public String preview;
    public String name;
}
