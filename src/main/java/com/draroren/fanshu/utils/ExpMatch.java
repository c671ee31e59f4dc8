/*
 * Extracts text with regular expressions and encrypts strings with DES. Both matching helpers
 * compile the pattern on every call and read capture group 1. Every expression passed in must
 * therefore define at least one group, or group(1) throws IndexOutOfBoundsException. The
 * encryption helper returns Base64 text.
 */
package com.draroren.fanshu.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class ExpMatch {

	/**
	 * Each find overwrites Str, so only the last match survives: for "a1b2" with "([0-9])" the
	 * result is "2", and "" when nothing matches.
	 */
	public static String GetStr(String Content, String exp) {
		String Str = "";
		Pattern p = Pattern.compile(exp);
		// 定义一个matcher用来做匹配
		Matcher m = p.matcher(Content);
		// 如果找到了
		while (m.find()) {
			Str = m.group(1);
		}
		return Str;
	}

	/**
	 * Collects group 1 of every match in order: "a1b2" with "([0-9])" gives ["1", "2"], and an
	 * empty list when nothing matches.
	 */
	public static List<String> GetArrayList(String Content, String exp) {
		List<String> list = new ArrayList<String>();
		Pattern p = Pattern.compile(exp);
		// 定义一个matcher用来做匹配
		Matcher m = p.matcher(Content);
		// 如果找到了

		while (m.find()) {
			list.add(m.group(1));
		}

		return list;
	}

	public static String encryptForDES(String souce, String key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException {
		// 1. 产生一个可信任的随机数源
		SecureRandom sr = new SecureRandom();

		// 2.通过一个DES密钥规则匹配产生的原始密钥数据创建一个DESKeySpec对象
		DESKeySpec dks = new DESKeySpec(key.getBytes());

		// 3.将 DESKeySpec对象转换成 一个SecretKey对象
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key1 = keyFactory.generateSecret(dks);

		// 4.根据密钥规则impl产生一个密钥类 Cipher 对象
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key1, sr);

		// 5.数据对DES相关的算法包装
		byte[] encryptedData = cipher.doFinal(souce.getBytes());

		// Base64.DEFAULT wraps lines at 76 characters and ends with a newline, and both appear in
		// the returned string.
		return new String(Base64.encode(encryptedData, Base64.DEFAULT), "UTF-8");
	}
}
