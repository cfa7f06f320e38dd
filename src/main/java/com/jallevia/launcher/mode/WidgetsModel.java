package com.jallevia.launcher.mode;

/** The widgets that can be put on the desktop. */
public class WidgetsModel {
}
