package com.quavanor.xllc.sdk.request;

import java.io.InputStream;

/**
 * 上传的文件参数
 */
class FileParam {

	InputStream inputStream;
	String fileName;
	String contentType;

	FileParam(InputStream inputStream, String fileName, String contentType) {
		this.inputStream = inputStream;
		this.fileName = fileName;
		this.contentType = contentType;
	}

	/**
	 * 没有文件名时用 "nofilename"
	 */
	String getFileName() {
		return fileName != null ? fileName : "nofilename";
	}
}
