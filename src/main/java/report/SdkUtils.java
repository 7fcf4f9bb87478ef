/*
 * Helpers for process-name checks, running one shell command, spotting su binaries and reading
 * system properties by reflection. execShellCommand drains the shell's output through readStream.
 */
package report;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public final class SdkUtils {
	/**
	 * Cached by the first isMainProcess call and not recomputed while non-empty.
	 */
	public static String processName;

	public static boolean isMainProcess(Context context, String processNameSuffix) {
		if (TextUtils.isEmpty(processName)) {
			String currentName;
			// Android 9 and later use the public API; older releases reflect into ActivityThread
			// and fall back to the package name if that throws.
			if (Build.VERSION.SDK_INT >= 28) {
				currentName = Application.getProcessName();
			} else {
				try {
					currentName = (String) Class.forName("android.app.ActivityThread")
							.getDeclaredMethod("currentProcessName").invoke(null);
				} catch (Exception ignore) {
					currentName = context.getPackageName();
				}
			}
			processName = currentName;
		}
		String procName = processName;
		String packageName = context.getPackageName();
		// An empty name, or one outside the package, counts as main. Otherwise, for package
		// "com.a", a null suffix matches only "com.a", and suffix "push" matches only
		// "com.a:push".
		if (!(TextUtils.isEmpty(procName) || !procName.startsWith(packageName))) {
			if (processNameSuffix == null) {
				return packageName.equals(procName);
			} else {
				return (packageName + ":" + processNameSuffix).equals(procName);
			}
		}
		return true;
	}

	public static String readStream(BufferedInputStream inputStream) {
		byte[] result = new byte[512];
		StringBuilder str = new StringBuilder();
		try {
			int count;
			// Keeps reading only while a read fills all 512 bytes: with 700 bytes ready it reads
			// 512, then 188, and stops. Each chunk is decoded on its own, and on error the text
			// read so far is returned.
			do {
				count = inputStream.read(result);
				if (count > 0) {
					str.append(new String(result, 0, count));
				}
			} while (count >= result.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str.toString();
	}

	public static String execShellCommand(String cmd) {
		Process process = null;
		BufferedOutputStream outputStream = null;
		BufferedInputStream inputStream = null;
		try {
			process = Runtime.getRuntime().exec("sh");
			outputStream = new BufferedOutputStream(process.getOutputStream());
			inputStream = new BufferedInputStream(process.getInputStream());
			outputStream.write(cmd.getBytes());
			// Byte 10 is a newline that ends the command; closing stdin next lets the shell exit
			// once the command finishes.
			outputStream.write(10);
			outputStream.flush();
			outputStream.close();
			StringBuilder output = new StringBuilder();
			String chunk;
			// Calls readStream until it returns nothing, then waits for the shell. Any exception
			// yields null, and the finally block closes both streams and destroys the process.
			while (!(chunk = readStream(inputStream)).isEmpty()) {
				output.append(chunk);
			}
			process.waitFor();
			String res = output.toString();
			return res;
		} catch (Exception e) {
			return null;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException oex) {
					oex.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException oex) {
					oex.printStackTrace();
				}
			}
			if (null != process) {
				process.destroy();
			}
		}
	}
	public static boolean isDeviceRooted() {
		String[] paths = {
				"/sbin/su",
				"/system/bin/su",
				"/system/xbin/su",
				"/data/local/xbin/su",
				"/data/local/bin/su",
				"/system/sd/xbin/su",
				"/system/bin/failsafe/su",
				"/data/local/su"
		};

		for (String path : paths) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}
	public static String getSystemProperty(String key) {
		String value = null;
		try {
			Class<?> cls = Class.forName("android.os.SystemProperties");
			Method method = cls.getMethod("get", String.class);
			Object result = method.invoke(null, key);
			if (result != null) value = (String) result;
		} catch (Throwable ignored) {
		}
		return value;
	}
}
