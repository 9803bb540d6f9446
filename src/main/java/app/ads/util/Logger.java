package app.ads.util;

import android.util.Log;

import app.web.files.ApkInstaller;

/**
 * 日志工具类.
 */
public class Logger {

    /**
     * The constant LEVEL_NONE.
     */
    public static final int LEVEL_NONE = 0;

    /**
     * The constant LEVEL_VERBOSE.
     */
    private static final int LEVEL_VERBOSE = 1;

    /**
     * The constant LEVEL_DEBUG.
     */
    private static final int LEVEL_DEBUG = 2;

    /**
     * The constant LEVEL_INFO.
     */
    private static final int LEVEL_INFO = 3;

    /**
     * The constant LEVEL_WARN.
     */
    private static final int LEVEL_WARN = 4;

    /**
     * The constant LEVEL_ERROR.
     */
    private static final int LEVEL_ERROR = 5;

    /**
     * The constant LOG_TAG.
     */
    private static final String LOG_TAG = "spn";

    /**
     * The constant level.
     */
    private static int level
            = ApkInstaller.DEBUG ? LEVEL_ERROR : LEVEL_NONE;

    /**
     * Verbose.
     *
     * @param message the message
     */
    public static void v(String message) {
        if (level >= LEVEL_VERBOSE) {
            Log.v(LOG_TAG, message);
        }
    }

    /**
     * Debug.
     *
     * @param message the message
     */
    public static void d(String message) {
        if (level >= LEVEL_DEBUG) {
            Log.d(LOG_TAG, message);
        }
    }

    /**
     * Info.
     *
     * @param message the message
     */
    public static void i(String message) {
        if (level >= LEVEL_INFO) {
            Log.i(LOG_TAG, message);
        }
    }

    /**
     * Warn.
     *
     * @param message the message
     */
    public static void w(String message) {
        if (level >= LEVEL_WARN) {
            Log.w(LOG_TAG, message);
        }
    }

    /**
     * Warn.
     *
     * @param throwable the throwable
     */
    public static void w(Throwable throwable) {
        if (level >= LEVEL_WARN) {
            Log.w(LOG_TAG, "", throwable);
        }
    }

    /**
     * Warn.
     *
     * @param message   the message
     * @param throwable the throwable
     */
    public static void w(String message, Throwable throwable) {
        if (level >= LEVEL_WARN && message != null) {
            Log.w(LOG_TAG, message, throwable);
        }
    }

    /**
     * Error.
     *
     * @param message the message
     */
    public static void e(String message) {
        if (level >= LEVEL_ERROR) {
            Log.e(LOG_TAG, message);
        }
    }

    /**
     * Error.
     *
     * @param throwable the throwable
     */
    public static void e(Throwable throwable) {
        if (level >= LEVEL_ERROR) {
            Log.e(LOG_TAG, "", throwable);
        }
    }

    /**
     * Error.
     *
     * @param message   the message
     * @param throwable the throwable
     */
    public static void e(String message, Throwable throwable) {
        if (level >= LEVEL_ERROR && null != message) {
            Log.e(LOG_TAG, message, throwable);
        }
    }

}
