// Stand-in for the host client (not the project's code): the host's log, printed.
package gg.normetro.client.util;

public class Log
{
	public static void info(String message)
	{
		System.out.println("[info] " + message);
	}

	public static void warn(String message)
	{
		System.out.println("[warn] " + message);
	}

	public static void error(String message)
	{
		System.out.println("[error] " + message);
	}

	public static void error(String where, Throwable thrown)
	{
		StackTraceElement[] trace = thrown.getStackTrace();
		error(where + " threw " + thrown + (trace.length > 0 ? " at " + trace[0] : ""));
	}
}
