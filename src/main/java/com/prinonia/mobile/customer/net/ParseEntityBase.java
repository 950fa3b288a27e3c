/*
 * Converts Thrift objects to and from JSON using TJSONProtocol over an in-memory buffer. A caller
 * supplies a request object and a response object. setBeanToStringJsonBase serializes the request
 * for sending. setStringJsonToBean fills the response from the reply and then runs the operationDb
 * hook.
 */
package com.prinonia.mobile.customer.net;

import android.annotation.SuppressLint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TTransportException;

/**
 * 解析json实体
 * 
 */
@SuppressLint("NewApi")
public class ParseEntityBase {

	protected TBase request;
	protected TBase response;

	/**
	 * 初始化
	 * 
	 * @param requeTBase
	 * @param responseTBase
	 */
	public ParseEntityBase(TBase requeTBase, TBase responseTBase) {
		request = requeTBase;
		response = responseTBase;
	}

	/**
	 * 将json串解析到响应实体
	 * 
	 * @param str
	 *            json串
	 * @return
	 */
	public Object setStringJsonToBean(String str) {
		// The response object is filled in place and returned itself, so repeated calls overwrite
		// the same instance. On a TException the method returns null and operationDb is skipped.
		TJSONProtocol prot = getTJSONProtocol(str);
		try {
			response.read(prot);
		} catch (TException e) {
			e.printStackTrace();
			return null;
		}
		operationDb();
		return this.response;
	}

	/**
	 * 对数据入库操作，子类按需重写
	 */
	protected void operationDb() {
	}

	protected void operateObjToString(Object obj, TJSONProtocol prot) {
		// obj must be a TBase, or this cast throws ClassCastException.
		TBase tObj = (TBase) obj;
		try {
			tObj.write(prot);
		} catch (TException e) {
			e.printStackTrace();
		}
	}

	public TJSONProtocol getTJSONProtocol(String str) {
		// 1024 is only the starting size of the buffer. getBytes encodes with the platform default
		// charset.
		TMemoryBuffer transport = new TMemoryBuffer(1024);
		try {
			transport.write(str.getBytes());
		} catch (TTransportException e) {
			e.printStackTrace();
		}
		TJSONProtocol prot = new TJSONProtocol(transport);
		return prot;
	}

	/**
	 * 将请求实体转成json串
	 * 
	 * @return
	 */
	public String setBeanToStringJsonBase() {
		String strEntity = "";
		if (request == null) {
			return strEntity;
		}
		TMemoryBuffer transport;
		TJSONProtocol prot;
		try {
			transport = new TMemoryBuffer(1024);
			prot = new TJSONProtocol(transport);
			Method method;
			// write(TProtocol) is found by reflection. A TException from it arrives wrapped in
			// InvocationTargetException. Any caught failure returns "".
			method = request.getClass().getMethod("write", new Class[] { TProtocol.class });
			method.invoke(request, prot);
			// The backing array can be longer than the data, so only length() bytes are kept. For
			// example, 37 bytes written into a 1024-byte array give a 37-byte string.
			byte[] array = transport.getArray();
			int jsonLength = transport.length();
			byte[] dest = Arrays.copyOf(array, jsonLength);
			strEntity = new String(dest);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return strEntity;
	}

}
