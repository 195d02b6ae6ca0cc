/*
 * Measures and empties directory trees. getDirSize adds up file lengths recursively through length
 * and formats the total with a binary unit. deleteAllInDir removes children depth first and keeps
 * the directory itself.
 */
package com.pririren.singemall.util.utilcode;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /** The size of everything under dir as text, e.g. "1.20MB"; "" when dir is not a directory. */
    public static String getDirSize(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return "";
        }
        double size = length(dir);
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until the value is below 1024 or GB is reached: 1,258,291 bytes gives
        // 1228.8 KB, then 1.20MB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return String.format(Locale.getDefault(), "%.2f%s", size, units[i]);
    }

    /** Deletes the contents of dir (not dir itself); true when all went. */
    public static boolean deleteAllInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // A subdirectory is emptied before its own delete is tried. Because &= still
                // evaluates the right side, later files are tried even after one failed, and ok
                // stays false from then on.
                ok &= (!f.isDirectory() || deleteAllInDir(f)) && f.delete();
            }
        }
        return ok;
    }

    /**
     * Plain files give their own length and directories the sum of their children. A null listing
     * counts as zero.
     */
    private static long length(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long sum = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File c : files) {
                sum += length(c);
            }
        }
        return sum;
    }
}
