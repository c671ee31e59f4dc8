/*
 * Singleton that runs logcat filtered to this process id, with timestamps and stderr merged. A
 * background thread appends each line to logcat.log in the files directory, flushing per line.
 * stop destroys the process, which ends the reader's stream, and clears the singleton so the next
 * getInstance builds a new one.
 */
package com.draroren.fanshu.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 把本程序的logcat输出保存到程序目录下的文件
 */
public class LogcatHelper {
	private static LogcatHelper instance = null;
	private final File logFile;
	private Process process;

	private LogcatHelper(Context context) {
		logFile = new File(context.getFilesDir(), "logcat.log");
	}

	public static synchronized LogcatHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LogcatHelper(context);
		}
		return instance;
	}

	public void start() {
		// Calling start while logcat already runs does nothing.
		if (process != null) {
			return;
		}
		try {
			process = new ProcessBuilder("logcat", "-v", "time", "--pid=" + android.os.Process.myPid())
					.redirectErrorStream(true).start();
		} catch (IOException e) {
			android.util.Log.e("LogcatHelper", "logcat not started", e);
			return;
		}
		// The thread keeps its own reference, so it goes on reading the process it started after
		// stop clears the field.
		final Process logcat = process;
		new Thread("LogcatHelper") {
			@Override
			public void run() {
				// The file is opened for appending, so lines from earlier runs stay. Both streams
				// close when reading ends.
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
						OutputStream out = new FileOutputStream(logFile, true)) {
					String line;
					while ((line = reader.readLine()) != null) {
						out.write((line + "\n").getBytes("UTF-8"));
						out.flush();
					}
				} catch (IOException e) {
					// logcat已停止
				}
			}
		}.start();
	}

	public void stop() {
		if (process != null) {
			process.destroy();
			process = null;
		}
		instance = null;
	}
}
