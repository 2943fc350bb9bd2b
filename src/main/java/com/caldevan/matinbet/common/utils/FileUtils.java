/*
 * Copies one file's bytes to another and reports success as a boolean instead of throwing.
 */
package com.caldevan.matinbet.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * The destination is opened first, so a missing source still creates or truncates dst. Data
     * moves in 4096-byte chunks. Any IOException prints its stack trace and returns false.
     */
    public static boolean copy(File src, File dst) {
        try (FileOutputStream out = new FileOutputStream(dst)) {
            try (FileInputStream in = new FileInputStream(src)) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
