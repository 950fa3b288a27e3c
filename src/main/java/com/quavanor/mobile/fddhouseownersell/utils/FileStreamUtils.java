/*
 * Opens a FileOutputStream on a path, refusing a path that is a directory and creating missing
 * parent directories first; the caller owns the returned stream and must close it.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Opening files for writing.
 */
public class FileStreamUtils {

    /**
     * Opens the file for writing from its start, making its directory first when missing. An
     * existing file is replaced.
     */
    public static OutputStream openOutputStream(File file) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
        } else {
            File parent = file.getParentFile();
            // A path with no parent part skips directory creation entirely.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Directory '" + parent + "' could not be created");
            }
        }
        return new FileOutputStream(file);
    }
}
