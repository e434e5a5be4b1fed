/*
 * Writes a Bitmap to the given path as a quality-100 JPEG, first creating missing parent
 * directories, and reports the result as a boolean instead of throwing.
 */
package com.valsarix.zkzntravelapp.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Util {
    /**
     * 将Bitmap保存为jpg文件，目录不存在时先创建
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // A bare file name has no parent and skips this step; if mkdirs fails the method returns
        // false before any stream is opened.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
