/*
 * Holds a key and a value fixed at construction. OutlineAdapter shows the key as a row's text.
 */
package com.draroren.fanshu.entity;

public class MyKeyValue {
	private String key;
	private String value;

	public MyKeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
