/*
 * Checked exception that only wraps another exception as its cause.
 */
package com.draroren.fanshu.exception;

public class ResponseException extends Exception {
	private static final long serialVersionUID = 1L;

	public ResponseException(Exception e) {
		super(e);
	}
}
