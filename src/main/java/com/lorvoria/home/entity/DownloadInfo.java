package com.lorvoria.home.entity;

import java.io.Serializable;

/** Progress of a file download (BranchDetailsModel). */
public class DownloadInfo implements Serializable {
    public String currentSize;
    public String totalSize;
}
