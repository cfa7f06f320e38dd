package com.jallevia.launcher.util;

import android.content.Context;

import com.jallevia.launcher.LauncherApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
    /** Assets file with the package names of the common apps, one a line, best first. */
    public static final String RANK_PKG_FILE = "apps_rank.txt";

    /** Directory that holds one sub-directory per backup. */
    public static String getBaseBackupPath() {
        return LauncherApplication.getContext().getExternalFilesDir(null) + "/backup";
    }

    /** The package names of the assets rank file; an empty, mutable list when there is none. */
    public static List<String> readAssetsRankPkgFile(Context context) {
        List<String> packages = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(RANK_PKG_FILE)))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.trim().isEmpty()) {
                    packages.add(line.trim());
                }
            }
        } catch (IOException e) {
            return packages;
        }
        return packages;
    }
}
