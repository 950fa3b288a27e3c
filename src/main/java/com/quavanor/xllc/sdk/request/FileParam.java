/*
 * Package-private subclass that passes the stream, file name and content type unchanged to the
 * wallet network FileParam constructor.
 */
package com.quavanor.xllc.sdk.request;

import java.io.InputStream;

/**
 * 上传的文件参数，与钱包网络层的 FileParam 相同
 */
class FileParam extends com.quavanor.xllc.ddqb.network.request.FileParam {

	FileParam(InputStream inputStream, String fileName, String contentType) {
		super(inputStream, fileName, contentType);
	}
}
