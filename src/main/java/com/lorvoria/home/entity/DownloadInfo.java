package com.lorvoria.home.entity;

/**
 * Download progress as the home models read it; the same fields as com.renviren.DownloadInfo.
 */
public class DownloadInfo extends com.renviren.DownloadInfo {
}
