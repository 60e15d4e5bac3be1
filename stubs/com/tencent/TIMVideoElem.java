/*
 * Stand-in for the Tencent IM SDK's TIMVideoElem (the SDK is not served by any registry): a video
 * and its snapshot picture, both given by path; once sent each has a uuid and can be copied out to
 * a file.
 */
package com.tencent;

public class TIMVideoElem extends TIMElem {

    private String videoPath, snapshotPath;
    private TIMSnapshot snapshot = new TIMSnapshot();
    private TIMVideo video = new TIMVideo();

    public TIMVideoElem() {
        super(TIMElemType.Video);
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public void setSnapshot(TIMSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public TIMSnapshot getSnapshotInfo() {
        return snapshot;
    }

    public void setVideo(TIMVideo video) {
        this.video = video;
    }

    public TIMVideo getVideoInfo() {
        return video;
    }

    @Override
    boolean upload() {
        if (video.uuid != null) return true;
        if (!exists(videoPath) || !exists(snapshotPath)) return false;
        snapshot.path = snapshotPath;
        snapshot.uuid = uuid();
        video.path = videoPath;
        video.uuid = uuid();
        return true;
    }
}
