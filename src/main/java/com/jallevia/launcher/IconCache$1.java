package com.jallevia.launcher;

/** A job of the icon cache: gives an item's info back to its view once its icon is loaded (Folder$7 case 6). */
final class IconCache$1 {
    final Object this$0;
    final Object val$caller;
    final Object val$info;

    IconCache$1(Object outer, Object caller, Object info) {
        this.this$0 = outer;
        this.val$caller = caller;
        this.val$info = info;
    }
}
