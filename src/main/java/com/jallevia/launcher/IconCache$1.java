package com.jallevia.launcher;

/** A job of the icon cache: gives an item's info back to its view once its icon is loaded (Folder$7 case 6). */
final class IconCache$1 {
    final Object outer;
    final Object caller;
    final Object info;

    IconCache$1(Object outer, Object caller, Object info) {
        this.outer = outer;
        this.caller = caller;
        this.info = info;
    }
}
