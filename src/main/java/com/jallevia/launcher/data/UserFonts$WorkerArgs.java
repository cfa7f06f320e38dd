package com.jallevia.launcher.data;

/** Progress of a font package scan, sent as Message.obj by UserFonts.ScanAvailablePkg. */
public class UserFonts$WorkerArgs {
    public boolean isSave;
    public int PkgCount;
    public String PkgName;
}
