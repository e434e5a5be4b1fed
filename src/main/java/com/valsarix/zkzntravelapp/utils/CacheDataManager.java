/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache directory too, walking both trees recursively.
 */
package com.valsarix.zkzntravelapp.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小与清除缓存：应用内部与外部缓存目录
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的全部文件，目录本身保留
     */
    private static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        // A plain file, a missing directory or a null argument gives no listing, so the recursion
        // stops there.
        if (children == null) return;
        for (File child : children) {
            deleteDir(child);
            // Each child is emptied before it is deleted, because File.delete fails on a non-empty
            // directory.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so the file's own length is taken as its size.
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * 格式化大小：B、KB、MB、GB
     */
    public static String getFormatSize(double size) {
        // Under 1024 bytes the value is truncated to whole bytes; for example, 512.7 becomes
        // "512B".
        if (size < 1024) return (long) size + "B";
        DecimalFormat format = new DecimalFormat("0.00");
        String[] units = {"KB", "MB", "GB"};
        int i = -1;
        // Divides by 1024 until the value is below 1024 or the GB unit is reached. For example,
        // 1536 gives "1.50KB", and 5 TiB stops at "5120.00GB".
        while (size >= 1024 && i < units.length - 1) {
            size = size / 1024;
            i++;
        }
        return format.format(size) + units[i];
    }
}
