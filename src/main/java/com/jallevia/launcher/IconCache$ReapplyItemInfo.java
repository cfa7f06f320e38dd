package com.jallevia.launcher;

/** A view that shows an item and is given its info again once its icon is loaded. */
public interface IconCache$ReapplyItemInfo {
    void reapplyItemInfo(ItemInfo info);
}
