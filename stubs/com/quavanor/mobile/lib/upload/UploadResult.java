// Stand-in for the maker's upload library's result (com.quavanor.mobile.lib.upload): the uploaded file's URL.
package com.quavanor.mobile.lib.upload;

public class UploadResult {
    private final String fileUrl;

    UploadResult(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
