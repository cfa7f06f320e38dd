package com.jallevia.launcher;

/** The edit-icon dialog's handler of the app-picked event (Folder$12.event). */
final class EditItemInfo$6 {
    final EditItemInfo this$0;

    EditItemInfo$6(EditItemInfo editItemInfo) {
        this.this$0 = editItemInfo;
    }
}
