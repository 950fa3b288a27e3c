/*
 * Routes error, warning, debug and exception logging through one static on/off switch and a
 * replaceable delegate. Each call does nothing unless setEnabled(true) has run. When enabled, it
 * forwards to the delegate given to setLogger, or, if none is set, to a default that writes to
 * Android Log and is created on first use. The two exception methods print the stack trace first,
 * whether or not logging is enabled. The default reportException either logs the exception,
 * rethrows it wrapped in a RuntimeException in a debuggable app, or sends it to Umeng analytics.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.util.Log;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Logger prints logs only while it is enabled.
 * A custom LogDelegate can replace the default output.
 */
public class Logger {
  /**
   * Starts false, so no message reaches any delegate until setEnabled(true) is called.
   */
  private static volatile boolean enabled = false;

  private Logger() {
  }


  public static void setEnabled(boolean enabled) {
    Logger.enabled = enabled;
  }

  /**
   * Null means the DefaultLogger is used; it is checked on every call, so a delegate set later
   * takes effect immediately.
   */
  private static LogDelegate logger = null;

  public synchronized static void setLogger(LogDelegate logger) {
    Logger.logger = logger;
  }

  public static void error(String tag, String message, Object... args) {
    if (enabled) {
      if (Logger.logger != null) {
        Logger.logger.error(tag, message, args);
      } else {
        DefaultLogger.getInstance().error(tag, message, args);
      }
    }
  }

  public static void warn(String tag, String message, Object... args) {
    if (enabled) {
      if (Logger.logger != null) {
        Logger.logger.warn(tag, message, args);
      } else {
        DefaultLogger.getInstance().warn(tag, message, args);
      }
    }
  }

  public static void debug(String tag, String message, Object... args) {
    if (enabled) {
      if (Logger.logger != null) {
        Logger.logger.debug(tag, message, args);
      } else {
        DefaultLogger.getInstance().debug(tag, message, args);
      }
    }
  }

  /**
   * Logs the exception, or rethrows it in a debuggable app, or reports it to analytics.
   *
   * @param throwable the exception to report
   * @param isPrintLog true to only print the exception to the log
   */
  public static void reportException(Throwable throwable,boolean isPrintLog) {
    // Runs before the enabled check, so exceptions always reach standard error even when logging
    // is off.
    throwable.printStackTrace();
    if (enabled) {
      if (Logger.logger != null) {
        Logger.logger.reportException(throwable,isPrintLog);
      } else {
        DefaultLogger.getInstance().reportException(throwable,isPrintLog);
      }
    }
  }

  public static void logException(Throwable throwable) {
    throwable.printStackTrace();
    if (enabled) {
      if (Logger.logger != null) {
        Logger.logger.logException(throwable);
      } else {
        DefaultLogger.getInstance().logException(throwable);
      }
    }
  }

  /**
   * Writes through android.util.Log and is the fallback whenever no LogDelegate has been set.
   */
  private static class DefaultLogger implements LogDelegate {
    private static final String TAG = "LoggerImpl";
    private static LogDelegate instance = null;

    public static LogDelegate getInstance() {
      if (null == instance) {
        instance = new DefaultLogger();
      }
      return instance;
    }

    @Override
    public void error(String tag, String message, Object... args) {
      // String.format runs only when arguments are given, so error("T", "50%") logs "50%" as it
      // stands, while error("T", "%d items", 3) logs "3 items".
      if (args.length == 0) {
        Log.e(tag, message);
      } else {
        Log.e(tag, String.format(message, args));
      }
    }

    @Override
    public void warn(String tag, String message, Object... args) {
      if (args.length == 0) {
        Log.w(tag, message);
      } else {
        Log.w(tag, String.format(message, args));
      }
    }

    @Override
    public void debug(String tag, String message, Object... args) {
      if (args.length == 0) {
        Log.d(tag, message);
      } else {
        Log.d(tag, String.format(message, args));
      }
    }

    @Override
    public void logException(Throwable throwable) {
      Log.e(TAG, "Throwable", throwable);
    }

    @Override
    public void reportException(Throwable throwable,boolean isPrintLog) {
      if (isPrintLog) {
        Log.e(TAG, "Throwable", throwable);
      }else{
        // The wrapping RuntimeException escapes through Logger.reportException to its caller, so
        // in a debuggable app a reported exception can end the calling code path.
        if (CustomerApplication.getInstance().isDebuggable()) {
          RuntimeException rex = new RuntimeException(throwable);
          throw rex;
        } else {
          MobclickAgent.reportError(CustomerApplication.getInstance(), throwable);
        }
      }
    }
  }

  public interface LogDelegate {
    void error(String tag, String message, Object... args);

    void warn(String tag, String message, Object... args);

    void debug(String tag, String message, Object... args);

    void logException(Throwable throwable);

    void reportException(Throwable throwable,boolean isPrintLog);
  }

}
