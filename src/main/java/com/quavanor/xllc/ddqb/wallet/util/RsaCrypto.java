/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 bytes and returns the
 * ciphertext as single-line Base64, through the one static method.
 */
package com.quavanor.xllc.ddqb.wallet.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密。公钥由服务端 encryptkey 接口返回(Base64 编码的 X.509 公钥)，
 * 密文为 RSA/ECB/PKCS1Padding 结果的 Base64 串。
 */
public class RsaCrypto {

	private static final String KEY_ALGORITHM = "RSA";
	private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

	private RsaCrypto() {
	}

	/**
	 * 用公钥加密明文
	 *
	 * @param data      明文(UTF-8)
	 * @param publicKey Base64 编码的公钥
	 * @return Base64 编码的密文
	 */
	public static String encrypt(String data, String publicKey) throws Exception {
		byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
		// A malformed key makes this throw; every error propagates to the caller through throws
		// Exception.
		PublicKey key = KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
		Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// PKCS#1 padding limits the input to the key size in bytes minus 11, so longer text makes
		// doFinal throw.
		byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
		// NO_WRAP keeps the result on one line with no line breaks.
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}
}
