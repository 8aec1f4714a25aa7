/*
 * Android logging helpers that, when enabled, read the caller's file, method and line from a new
 * stack trace and use the file as the tag; the caller details pass through static fields set just
 * before each write.
 */
package com.norbelor.scene3d.utils.log;

import android.util.Log;

public class DebugLog {
	
	static private String fileName;
	static private String methodName;
	static private int lineNumber;

    /**
     * While this returns false, error, debug, log and warn return at once without capturing a
     * stack or writing anything.
     */
    public static boolean isEnabled(){
        return false;
    }
	
	static private String formatMessage(String message) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		buffer.append(methodName);
		buffer.append(":");
		buffer.append(lineNumber);
		buffer.append("]");
		buffer.append(message);
		
		return buffer.toString();
	}
	
	// Element 1 is the code that called the logging method
	static private void captureCaller(StackTraceElement[] stackElems)
	{
		fileName = stackElems[1].getFileName();
		methodName = stackElems[1].getMethodName();
		lineNumber = stackElems[1].getLineNumber();
	}
	
	static public void error(String msg)
	{
		if (isEnabled()) {
			captureCaller(new Throwable().getStackTrace());
			Log.e(fileName, formatMessage(msg));
		}
	}
	
	static public void debug(String msg)
	{
		if (isEnabled()) {
			captureCaller(new Throwable().getStackTrace());
			Log.d(fileName, formatMessage(msg));
		}
	}
	
	static public void log(String msg)
	{
		debug(msg);
	}
	
	static public void warn(String msg)
	{
		if (isEnabled()) {
			captureCaller(new Throwable().getStackTrace());
			Log.w(fileName, formatMessage(msg));
		}
	}
}
