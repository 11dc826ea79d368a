/*
 * Reads a whole file into memory and returns it Base64-encoded without line breaks; a read failure
 * is logged and gives null.
 */
package com.dorromex.wzhr.Utils;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Base64Object {
    /**
     * The file as Base64 text (no line breaks); null when it cannot be read.
     */
    public static String imageToBase64(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        // A missing file has length 0, but opening it throws FileNotFoundException, which is
        // caught below and gives null.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            LOG.E("imageToBase64 " + e);
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
