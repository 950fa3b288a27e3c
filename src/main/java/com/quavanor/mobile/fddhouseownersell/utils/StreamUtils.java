package com.quavanor.mobile.fddhouseownersell.utils;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Stream copy, close and object file helpers.
 */
public class StreamUtils {

    /**
     * A 4 KB buffer is allocated on each copy call unless the caller passes one in.
     */
    private static final int BUFFER_SIZE = 4 * 1024;
    /**
     * -1 is both the read() end-of-stream marker and the overflow result of the ...ToInt methods.
     */
    private static final int EOF = -1;

    /**
     * Copies all input chars to output; returns -1 if the count exceeds Integer.MAX_VALUE.
     * @param input, input reader
     * @param output, output writer
     * @return chars count, or -1 if too large for an int
     * @throws IOException
     */
    public static int copyCharsToInt(final Reader input, final Writer output) throws IOException {
        // The copy always runs to the end first, so the data is fully written even when -1 is
        // returned.
        final long count = copyChars(input, output);
        if (count > Integer.MAX_VALUE) {
            // A count above 2147483647 cannot fit an int and is reported as -1, so a return of -1
            // means "too large", not "nothing copied"; an empty input returns 0.
            return EOF;
        }
        return (int) count;
    }

    /** creates a buffer and copies the stream.
     * @param input, input reader
     * @param output, output writer
     * @return copied chars count
     * @throws IOException
     */
    public static long copyChars(final Reader input, final Writer output) throws IOException {
        final char[] buffer = new char[BUFFER_SIZE];
        return copyChars(input, output, buffer);
    }

    /**
     * Copies all characters of a stream, using the buffer given.
     * @param in, input reader
     * @param out, output writer
     * @param buffer, temp buffer
     * @return copied chars count
     * @throws IOException
     */
    public static long copyChars(final Reader in, final Writer out, final char[] buffer) throws IOException {
        long count = 0;
        // Reads until end of stream. Neither stream is closed or flushed here, so the caller keeps
        // ownership of both.
        for (int n; EOF != (n = in.read(buffer)); ) {
            out.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * Copies all input bytes to output; returns -1 if the count exceeds Integer.MAX_VALUE.
     * @param input, input stream
     * @param output, output stream
     * @return copied bytes count, or -1 if too large for an int
     * @throws IOException
     */
    public static int copyBytesToInt(final InputStream input, final OutputStream output) throws IOException {
        // As with chars, the full copy happens before the size check.
        final long count = copyBytes(input, output);
        if (count > Integer.MAX_VALUE) {
            return EOF;
        }
        return (int) count;
    }

    /** creates a buffer and copies the stream.
     * @param input, input stream
     * @param output, output stream
     * @return copied bytes count
     * @throws IOException
     */
    public static long copyBytes(final InputStream input, final OutputStream output) throws IOException {
        final byte[] bytes = new byte[BUFFER_SIZE];
        return copyBytes(input, output, bytes);
    }

    /**
     * Copies all bytes of a stream, using the buffer given.
     * @param in, input stream
     * @param out, output stream
     * @param buffer, buffer byte[]
     * @return copied bytes count
     * @throws IOException
     */
    public static long copyBytes(final InputStream in, final OutputStream out, final byte[] buffer) throws IOException {
        long count = 0;
        // A read that returns 0 bytes just loops again; only -1 ends the copy.
        for (int n; EOF != (n = in.read(buffer)); ) {
            out.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * close a OutputStream without exceptions
     * @param output stream to close, may be null
     */
    public static void closeQuietly(OutputStream output) {
        // The cast picks the Closeable overload, which avoids calling itself again.
        closeQuietly((Closeable) output);
    }

    /**
     * close any closeable object without exceptions
     * @param closeable object to close, may be null
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is a no-op, and IOExceptions from close() are swallowed.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * write a object to file.
     * @param o object to serialize
     * @param filePath target file path
     */
    public static void writeObjectToFile(Object o, String filePath) {
        // Errors are only printed, so the caller cannot tell whether the file was written; o and
        // its whole object graph must be Serializable.
        FileOutputStream fs = null;
        ObjectOutputStream os = null;
        try {
            fs = new FileOutputStream(filePath);
            os = new ObjectOutputStream(fs);
            os.writeObject(o);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // fs is closed before os, so data still buffered in os may not reach the file;
            // swapping this order changes what ends up written.
            closeQuietly(fs);
            closeQuietly(os);
        }
    }

    /**
     * read a object from a file
     * @param filePath source file path
     * @param <T> expected object type
     * @return the object read, or null on any error
     */
    @SuppressWarnings("unchecked")
    public static <T> T readObjectFromFile(String filePath) {
        // Any failure, such as a missing file, bad data or a class mismatch, ends up as a null
        // return.
        Object o = null;
        ObjectInputStream in = null;
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(filePath);
            in = new ObjectInputStream(fs);
            o = in.readObject();
        } catch (Exception e) {
            // ignore, null is returned
        } finally {
            // The object stream is closed before the underlying file stream; closing fs afterwards
            // covers the case where the ObjectInputStream constructor threw.
            closeQuietly(in);
            closeQuietly(fs);
        }

        // The cast is unchecked, so a wrong T only fails later, at the caller's assignment, with a
        // ClassCastException.
        return (T) o;
    }
}
