/*
 * Byte counts for one download step; currentSize is cumulative and totalSize may be -1.
 */
package com.renviren;

/**
 * 下载文件信息描述，主要是进度，大小
 */

public class DownloadInfo {
   public long totalSize;
   public long currentSize;
}
