package app.ads.util;

import android.os.Environment;
import android.os.StatFs;

import decoder.StringDecoder;

import java.text.DecimalFormat;

public class StorageUtils {

    /**
     * 未知大小
     */
    static final int UNKNOWN_SIZE = -1;

    /**
     * 外置存储设备是否可用
     */
    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(StringDecoder.decode(
                ""));
    }

    /**
     * 获取内置存储剩余大小
     *
     * @return byte
     */
    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 获取内置存储总共大小
     *
     * @return byte
     */
    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getBlockCount();
        return availableBlocks * blockSize;
    }

    /**
     * 获取外置存储剩余大小
     *
     * @return byte
     */
    public static long getAvailableExternalMemorySize() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } catch (Exception e) {
            return UNKNOWN_SIZE;
        }
    }

    /**
     * 获取外置存储总共大小
     *
     * @return byte
     */
    public static long getTotalExternalMemorySize() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } catch (Exception e) {
            return UNKNOWN_SIZE;
        }
    }

    /**
     * 格式化文件的大小(以最大的单位为标准,保留一位小数)
     */
    public static String formatSize(long size) {
        return formatSize(size, 1);
    }

    /**
     * 格式化文件的大小(以最大的单位为标准,保留decimals位小数)
     *
     * @param size 文件的大小(byte)
     * @param decimals 保留小数位
     */
    public static String formatSize(long size, int decimals) {
        String result = "";
        try {
            if (size > 1024L * 1024L * 1024L) {
                result = format((double) size / (1024L * 1024L * 1024L), decimals);
            } else if (size > 1024 * 1024) {
                result = format((double) size / (1024 * 1024), decimals);
            } else if (size > 1024) {
                result = format((double) size / (1024), decimals);
            } else {
                result = size + "";
            }

        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 格式化数字
     *
     * @param number 对应的数值
     * @param decimals   保留的小数位
     */
    public static String format(double number, int decimals) {
        DecimalFormat decimalFormat = new DecimalFormat(decimals == 1 ? StringDecoder.decode("") : StringDecoder.decode(""));
        return decimalFormat.format(number);
    }

}
