/*
 * Bundles one file to upload: the stream of its bytes, the name to send and its MIME type.
 * getFileName supplies a fixed name when none was given.
 */
package com.quavanor.xllc.ddqb.network.request;

import java.io.InputStream;

/**
 * 上传的文件参数
 */
public class FileParam {

    public InputStream inputStream;
    public String fileName;
    public String contentType;

    public FileParam(InputStream inputStream, String fileName, String contentType) {
        this.inputStream = inputStream;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    /**
     * 没有文件名时用 "nofilename"
     */
    public String getFileName() {
        return fileName != null ? fileName : "nofilename";
    }
}
