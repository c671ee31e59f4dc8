/*
 * Contract for writing a URL's content into an output stream, reporting success.
 */
package com.draroren.Waterfallstream;

import java.io.OutputStream;

public interface Downloader {
	public boolean downloadToLocalStreamByUrl(String urlString, OutputStream outputStream);
}
