/*
 * A static logging facade over the foundation Logger. It drops every message unless the public
 * enabled flag is true, and the flag starts out false. Each overload picks its tag in one of three
 * ways: an explicit tag string, the simple class name of a passed object, or the caller's class
 * name read from the stack trace. Variadic overloads first join their arguments with spaces. Every
 * method returns 0, whether or not anything was logged.
 */
package com.velravik.cloud.util;

import com.garviza.foundation.log.Logger;

import java.util.Date;

/**
 * 程序日志记录
 * 默认关闭，手动开启
 * */
public class AppLogger
{
	/**
	 * The flag is public and static, so any code can set it directly as well as through
	 * setEnabled, and it applies to all callers in the process.
	 */
	public static boolean enabled = false;

	private AppLogger()
	{}

	public static void setEnabled(boolean isEnabled)
	{
		enabled = isEnabled;
	}

	public static int debug(String msg)
	{
		if(enabled)
		{
			// When logging is disabled, Logger is never reached and the stack walk in
			// callerClassName is skipped.
			Logger.debug(callerClassName(), msg);
		}
		return 0;
	}

	public static int warn(Object obj)
	{
		if(enabled)
		{
			// obj.toString() runs only when logging is enabled, so a null obj throws only in that
			// case.
			Logger.warn(callerClassName(), obj.toString());
		}
		return 0;
	}

	public static int warn(String tag, String msg)
	{
		if(enabled)
		{
			Logger.warn(tag, msg);
		}
		return 0;
	}

	public static int error(Object obj)
	{
		if(enabled)
		{
			Logger.error(callerClassName(), obj.toString());
		}
		return 0;
	}

	public static int verbose(String msg)
	{
		if(enabled)
		{
			Logger.verbose(callerClassName(), msg);
		}
		return 0;
	}

	public static int debug(Object obj)
	{
		if(enabled)
		{
			Logger.debug(callerClassName(), obj.toString());
		}
		return 0;
	}

	public static int info(String msg)
	{
		if(enabled)
		{
			Logger.info(callerClassName(), msg);
		}
		return 0;
	}

	public static int warn(String msg)
	{
		if(enabled)
		{
			Logger.warn(callerClassName(), msg);
		}
		return 0;
	}

	public static int info(Object obj)
	{
		if(enabled)
		{
			Logger.info(callerClassName(), obj.toString());
		}
		return 0;
	}

	public static int verbose(Object obj)
	{
		if(enabled)
		{
			Logger.verbose(callerClassName(), obj.toString());
		}
		return 0;
	}

	public static int debug(String tag, String msg)
	{
		if(enabled)
		{
			Logger.debug(tag, msg);
		}
		return 0;
	}

	public static int info(String tag, String msg)
	{
		if(enabled)
		{
			Logger.info(tag, msg);
		}
		return 0;
	}

	public static int error(String msg)
	{
		if(enabled)
		{
			Logger.error(callerClassName(), msg);
		}
		return 0;
	}

	public static int verbose(String tag, String msg)
	{
		if(enabled)
		{
			Logger.verbose(tag, msg);
		}
		return 0;
	}

	/**
	 * A call such as debug("T", "msg") binds to the String, String overload rather than this
	 * varargs one, because Java prefers non-varargs matches.
	 */
	public static int debug(String tag, Object... objects)
	{
		if(enabled)
		{
			Logger.debug(tag, joinArguments(objects));
		}
		return 0;
	}

	public static int info(String tag, Object... objects)
	{
		if(enabled)
		{
			Logger.info(tag, joinArguments(objects));
		}
		return 0;
	}

	public static int warn(String tag, Object... objects)
	{
		if(enabled)
		{
			Logger.warn(tag, joinArguments(objects));
		}
		return 0;
	}

	public static int error(String tag, String msg)
	{
		if(enabled)
		{
			Logger.error(tag, msg);
		}
		return 0;
	}

	public static int verbose(String tag, Object... objects)
	{
		if(enabled)
		{
			Logger.verbose(tag, joinArguments(objects));
		}
		return 0;
	}

	public static int debug(String tag, String msg, Throwable t)
	{
		if(enabled)
		{
			Logger.debug(tag, msg, t);
		}
		return 0;
	}

	public static int info(String tag, String msg, Throwable t)
	{
		if(enabled)
		{
			Logger.info(tag, msg, t);
		}
		return 0;
	}

	public static int warn(String tag, String msg, Throwable t)
	{
		if(enabled)
		{
			Logger.warn(tag, msg, t);
		}
		return 0;
	}

	public static int error(String tag, Object... objects)
	{
		if(enabled)
		{
			Logger.error(tag, joinArguments(objects));
		}
		return 0;
	}

	public static int error(String tag, String msg, Throwable t)
	{
		if(enabled)
		{
			Logger.error(tag, msg, t);
		}
		return 0;
	}

	public static int verbose(String tag, String msg, Throwable t)
	{
		if(enabled)
		{
			Logger.verbose(tag, msg, t);
		}
		return 0;
	}

	/**
	 * Appends each non-null argument's toString followed by one space, so the result keeps a
	 * trailing space. For example, ("a", null, 3) gives "a 3 ". A null or empty array gives "".
	 */
	private static String joinArguments(Object... objects)
	{
		if(objects == null || objects.length <= 0)
		{
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for(Object o : objects)
		{
			if(objects == null || o == null)
			{
				continue;
			}
			sb.append(o.toString());
			sb.append(' ');
		}
		return sb.toString();
	}

	/**
	 * _this is used only for its runtime simple class name. A null _this throws, but only when
	 * logging is enabled.
	 */
	public static int debug(Object _this, String msg)
	{
		if(enabled)
		{
			Logger.debug(_this.getClass().getSimpleName(), msg);
		}
		return 0;
	}

	public static int info(Object _this, String msg)
	{
		if(enabled)
		{
			Logger.info(_this.getClass().getSimpleName(), msg);
		}
		return 0;
	}

	public static int warn(Object _this, String msg)
	{
		if(enabled)
		{
			Logger.warn(_this.getClass().getSimpleName(), msg);
		}
		return 0;
	}

	public static int error(Object _this, String msg)
	{
		if(enabled)
		{
			Logger.error(_this.getClass().getSimpleName(), msg);
		}
		return 0;
	}

	public static int verbose(Object _this, String msg)
	{
		if(enabled)
		{
			Logger.verbose(_this.getClass().getSimpleName(), msg);
		}
		return 0;
	}




	/**
	 * Appends " ---- " and the current local date and time from Date.toLocaleString. This method
	 * only builds the string; it logs nothing.
	 */
	public static String formatMessage(String message)
	{
		return message + " ---- " + (new Date(System.currentTimeMillis())).toLocaleString();
	}

	/**
	 * 通过Stack获取调用类名
	 * @return 类名
	 */
	private static String callerClassName()
	{
		// The fixed index 4 depends on call depth. Every public overload calls this method
		// directly, so adding a helper between them would shift the frame that is read and tag the
		// wrong class.
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		String call = ste[4].getClassName();
		// Keeps only the text after the last dot, so com.example.ui.MainActivity becomes
		// MainActivity. A nested class keeps its $ suffix, as in Outer$Inner.
		call = call.substring(call.lastIndexOf('.') + 1);
		return call;
	}

}
