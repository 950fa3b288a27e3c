/*
 * Collects request parameters and turns them into a request body or a query string. The sendType
 * given to the constructor picks which of three maps getEntity and printoutMsg read. Type 0
 * form-encodes urlParams, and type 1 builds a multipart body from strAndFile in which marked keys
 * become file parts. Type 2 streams fileParams, plus any urlParams, through MultipartParamsEntity.
 * The put methods create their maps on first use and skip null keys or values.
 */
package com.quavanor.xllc.sdk.request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.quavanor.xllc.common.LogUtil;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {

	private static final String TAG = "RequestParams";

	public static final int SEND_TYPE_STRING=0;
	
	public static final int SEND_TYPE_STR_FILE=1;
	
	public static final int SEND_TYPE_FILE=2;

	/**
	 * Key marker for type 1: a key that contains it is sent as a file whose path is the value.
	 */
	public static final String SENDFILE_IMAGE = "Image$";

	private static String ENCODING = "UTF-8";

	static final char[] MULTIPART_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
			.toCharArray();

	/**
	 * Each map stays null until its put method first runs.
	 */
	protected ConcurrentHashMap<String, String> urlParams = null;
	protected ConcurrentHashMap<String, FileParam> fileParams = null;
	protected ConcurrentHashMap<String, String> strAndFile = null;

	/**
	 * Any value other than 0, 1 or 2 makes getEntity return null and printoutMsg return an empty
	 * string.
	 */
	private int sendType=0;

	private RequestParams() {
	}

	public RequestParams(int type) {
		sendType = type;
	}

	public void put(String key, String value) {
		if (urlParams == null)
			urlParams = new ConcurrentHashMap<String, String>();
		// Null keys or values are skipped, though the map is still created.
		if(key!=null&&value!=null){
			urlParams.put(key, value);
		}
	}

	public void put(String key, File value) {
		if (fileParams == null)
			fileParams = new ConcurrentHashMap<String, FileParam>();
		try {
			// A missing file is only logged; no part is added for the key.
			put(key,new FileInputStream(value), value.getName());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void putStrAndFile(String key, String value) {
		if (strAndFile == null)
			strAndFile = new ConcurrentHashMap<String, String>();
		if (key != null && value != null) {
			strAndFile.put(key, value);
		}
	}

	public void put(String key, InputStream stream, String filename) {
		put(key, stream, filename, null);
	}

	public void put(String key, InputStream stream, String filename,
			String contentType) {
		if (fileParams == null)
			fileParams = new ConcurrentHashMap<String, FileParam>();
		if (key != null && stream != null) {
			fileParams.put(key, new FileParam(stream, filename, contentType));
		}
	}

	public HttpEntity getEntity() {
		switch (sendType) {
		case 0:
			if (urlParams != null) {
				try {
					return new UrlEncodedFormEntity(getParamsList(), ENCODING);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			break;

		case 1:
			try {
				MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				// The iteration order of a ConcurrentHashMap is unspecified, so the order of parts
				// can differ between calls.
				Enumeration<String> keys = strAndFile.keys();
				while (keys.hasMoreElements()) {
					String key = keys.nextElement();
					String value = strAndFile.get(key);
					// keys containing the image marker are sent as files under the key without the marker
					if(key!=null&&key.contains(SENDFILE_IMAGE)){
						// Example: key photoImage$ with value /sdcard/a.jpg becomes the file part
						// photo. String.replace is literal, so the $ is not read as a regex
						// anchor.
						String tmpKey=key.replace(SENDFILE_IMAGE, "");
						FileBody fileBody = new FileBody(new File(value));
						entity.addPart(tmpKey, fileBody);						
					}else{
						StringBody stringBody = new StringBody(value, Charset.forName(ENCODING));
						entity.addPart(key, stringBody);						
					}
					
				}
				return entity;
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			MultipartParamsEntity entity = new MultipartParamsEntity(this);
			// Without any file stream there is no body, even when urlParams hold values.
			if (fileParams == null||fileParams.isEmpty())
				return null;
			if(urlParams!=null){
				for (java.util.Map.Entry<String, String> entry: urlParams.entrySet()) {
					entity.addPart(entry.getKey(), entry.getValue());
				}
			}
			// entrySize is the index of the last file entry, so isLast is passed as true only for
			// that final entry.
			int entryidx = 0, entrySize = fileParams.entrySet().size() - 1;

			for (java.util.Map.Entry<String, FileParam> entry : fileParams
					.entrySet()) {
				FileParam file = (FileParam) entry.getValue();
				if (file.inputStream != null) {
					boolean isLast = entryidx == entrySize;
					if (file.contentType != null) {
						entity.addPart(entry.getKey(), file.getFileName(),
								file.inputStream, file.contentType, isLast);
					} else {
						entity.addPart(entry.getKey(), file.getFileName(),
								file.inputStream, isLast);
					}
				}
				entryidx++;
			}
			return entity;
		}
		return null;
	}

	/**
	 * Copies urlParams into name-value pairs. Both the form body and RequestManager's
	 * single-parameter check use it, and it expects urlParams to have been filled.
	 */
	protected List<BasicNameValuePair> getParamsList() {

		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();

		for (java.util.Map.Entry<String, String> entry : urlParams.entrySet()) {
			list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}

		return list;
	}



	/**
	 * Logs each entry and returns key=value pairs, each followed by '&', with values not encoded.
	 * With the entries a=1 and b=2 it gives a=1&b=2& in map order.
	 */
	public String printoutMsg() {
		StringBuffer sb = new StringBuffer();
		switch (sendType) {
		case 0:
			if (urlParams != null) {

				for (java.util.Map.Entry<String, String> entry : urlParams
						.entrySet()) {
					LogUtil.i(TAG, entry.getKey()+ " ---> "+entry.getValue());
					sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
				}
			}
			break;
		case 1:
			if (strAndFile != null) {
				for (java.util.Map.Entry<String, String> entry : strAndFile
						.entrySet()) {
					LogUtil.i(TAG, entry.getKey() + "--->"
							+ entry.getValue());
					sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
				}
			}
			break;
		case 2:
			// Type 2 only logs a notice and returns an empty string.
			LogUtil.i(TAG, "*******************文件自定上传，暂未打印*****************");
			break;
		}
		return sb.toString();
	}

	public ConcurrentHashMap<String, String> getUrlParams() {
		return urlParams;
	}

	public void setUrlParams(ConcurrentHashMap<String, String> urlParams) {
		this.urlParams = urlParams;
	}
}
