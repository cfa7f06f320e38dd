package com.jallevia.launcher;

/** The edit-icon dialog's handler of the app-picked event (Folder$12.event). */
final class EditItemInfo$6 {
    final EditItemInfo editItemInfo;

    EditItemInfo$6(EditItemInfo editItemInfo) {
        this.editItemInfo = editItemInfo;
    }
}
