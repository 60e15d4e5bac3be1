/*
 * Wraps one video chat message for the chat list: one constructor adopts a received TIMMessage,
 * the other builds a new one from a cached video file with a thumbnail snapshot and duration.
 * showMessage chooses the bubble content from the send status: while sending it draws the local
 * snapshot with a progress bar, and once sent it looks for the snapshot and an mp4 in the file
 * cache, downloading whichever is missing. The bubble becomes clickable for playback only after
 * the mp4 is in the cache. showSnapshot appends a freshly inflated layout to the bubble, so the
 * paths that replace content call clearView first. Asynchronous callbacks check that the view
 * holder still shows this message before drawing, because the holder can be rebound to another
 * message while a download runs.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.tencent.TIMCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMSnapshot;
import com.tencent.TIMVideo;
import com.tencent.TIMVideoElem;
import com.tencent.qcloud.timchat_mg.adapters.ChatAdapter;
import com.tencent.qcloud.timchat_mg.ui.VideoActivity;
import com.tencent.qcloud.timchat_mg.utils.FileUtil;
import com.tencent.qcloud.timchat_mg.utils.MediaUtil;
import com.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 视频消息消息
 */
public class VideoMessage extends Message {

    private static final String TAG = "VideoMessage";
    /**
     * Set only by the building constructor.
     */
    private long time;
    ProgressDialog progressDialog = null;


    /**
     * 解析消息
     *
     * @param message 消息
     */
    public VideoMessage(TIMMessage message) {
        // Adopts an existing message as is; showMessage later reads its first element.
        this.message = message;
    }


    /**
     * 构造消息
     * @param file 对应视频文件
     */
    public VideoMessage(String file, long time) {
        // File names are resolved through FileUtil.getCacheFilePath, so the video, thumbnail and
        // duration all come from the cache copy.
        this.time=time;
        message = new TIMMessage();
        TIMVideoElem e = new TIMVideoElem();
        e.setVideoPath(FileUtil.getCacheFilePath(file));
        // The thumbnail's height and width are read below to size the snapshot. A file with no
        // thumbnail (not a decodable video) gets no snapshot.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(FileUtil.getCacheFilePath(file),
                MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap != null) {
            // The thumbnail is saved under a name built from the current time to the second.
            e.setSnapshotPath(FileUtil.createFile(bitmap,
                    new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())));
        }
        // Without a thumbnail the snapshot keeps only its PNG type and no size.
        TIMSnapshot snapshot = new TIMSnapshot();
        snapshot.setType("PNG");
        if (bitmap != null) {
            snapshot.setHeight(bitmap.getHeight());
            snapshot.setWidth(bitmap.getWidth());
        }
        TIMVideo video = new TIMVideo();
        video.setType("MP4");
        // Duration is read from the same cached file by MediaUtil.
        video.setDuaration( MediaUtil.getInstance().getDuration(FileUtil.getCacheFilePath(file)));
        e.setSnapshot(snapshot);
        e.setVideo(video);
        // The single element added here is the one showMessage reads as element 0.
        message.addElement(e);
    }

    @Override
    public void showMessage(final ChatAdapter.ViewHolder viewHolder, final Context context) {
        // Clearing first keeps a recycled holder from stacking this message's views on top of an
        // earlier one.
        clearView(viewHolder);
        // An element-less message leaves the bubble empty and skips status and read-label
        // handling.
        if (message.getElementCount() <= 0) {
            return;
        }
        TIMVideoElem e = (TIMVideoElem) message.getElement(0);

        //显示消息状态
        switch (message.status()) {
            case Sending:
                // While sending, the snapshot path set by the constructor is decoded and shown
                // under a progress bar.
                showSnapshot(viewHolder, BitmapFactory.decodeFile(e.getSnapshotPath(), new BitmapFactory.Options()), false, false, true);
                break;
            case SendSucc:
                // Placeholder spinner with no image while the cache is checked; the branches below
                // replace or add to it.
                showSnapshot(viewHolder, null, false, false, true);
                final TIMSnapshot snapshot = e.getSnapshotInfo();
                // Becomes true only when both snapshot and mp4 are cached, which skips the video
                // check below.
                boolean videoIsSaved = false;
                Log.i(TAG, "缓存视频缩略图: " + snapshot.getUuid() + FileUtil.isCacheFileExist(snapshot.getUuid()));
                // Cached snapshot files are named by the snapshot uuid alone.
                if (FileUtil.isCacheFileExist(snapshot.getUuid())) {
                    clearView(viewHolder);
                    // The video cache name is the video uuid plus ".mp4", e.g. uuid "abc" gives
                    // "abc.mp4".
                    final String saveFile = e.getVideoInfo().getUuid() + ".mp4";
                    if (FileUtil.isCacheFileExist(saveFile)) {
                        videoIsSaved = true;
                        setVideoEvent(viewHolder, saveFile, context);
                        // With the video cached the bubble shows the snapshot with imageView2 and
                        // no spinner.
                        showSnapshot(viewHolder, BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options()), true, false, false);
                    } else {
                        showSnapshot(viewHolder, BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options()), false, false, true);
                    }
                } else {
                    // Downloads the snapshot into the cache under its uuid; the result arrives
                    // later through the callback.
                    snapshot.getImage(FileUtil.getCacheFilePath(snapshot.getUuid()), new TIMCallBack() {

                        @Override
                        public void onError(int code, String desc) {
                            // Skips drawing if the holder now shows a different message.
                            if (viewHolder.message != VideoMessage.this) return;
                            // The error icon is shown; if the file could not be decoded,
                            // decodeFile yields null and no image is set.
                            showSnapshot(viewHolder, BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options()), false, true, false);
                            Log.e(TAG, "缓存视频缩略图 get snapshot failed. code: " + code + " errmsg: " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            if (viewHolder.message != VideoMessage.this) return;
                            clearView(viewHolder);
                            // Keeps the decoded snapshot in the bitmap field.
                            bitmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options());
                            final String vp = e.getVideoInfo().getUuid() + ".mp4";
                            // The mp4 may have finished downloading first, so its presence decides
                            // between spinner and playable bubble.
                            if (!FileUtil.isCacheFileExist(vp)) {
                                showSnapshot(viewHolder, BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options()), false, false, true);
                            } else {
                                setVideoEvent(viewHolder, vp, context);
                                showSnapshot(viewHolder, BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options()), true, false, false);
                            }
                        }
                    });
                }
                // Runs even while the snapshot download is pending, so both downloads can run at
                // once and each callback redraws.
                if (videoIsSaved == false) {
                    final String fileName = e.getVideoInfo().getUuid() + ".mp4";
                    Log.i(TAG, "缓存视频: " + snapshot.getUuid() + FileUtil.isCacheFileExist(fileName));
                    if (!FileUtil.isCacheFileExist(fileName)) {
                        //下载视频
                        e.getVideoInfo().getVideo(FileUtil.getCacheFilePath(fileName), new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                if (viewHolder.message != VideoMessage.this) return;
                                Log.e(TAG, "视频 get video failed. code: " + code + " errmsg: " + desc);
                                showSnapshot(viewHolder, BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options()), false, true, false);
                            }

                            @Override
                            public void onSuccess() {
                                if (viewHolder.message != VideoMessage.this) return;
                                clearView(viewHolder);
                                showSnapshot(viewHolder, BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options()), true, false, false);
                                setVideoEvent(viewHolder, fileName, context);

                            }
                        });
                    } else {
                        // Video already cached but the snapshot was not, so only the click handler
                        // is set here and the snapshot callback draws.
                        setVideoEvent(viewHolder, fileName, context);
                    }
                }
                // With sending hidden, the check below depends only on the error view.
                viewHolder.sending.setVisibility(View.GONE);
                if (viewHolder.error.getVisibility() == View.GONE && viewHolder.sending.getVisibility() == View.GONE
                        ) {
                    // Shows a read or unread label from the peer's read receipt.
                    if (message.isPeerReaded()) {
                        viewHolder.isRead.setText("已读");

                    } else {
                        viewHolder.isRead.setText("未读");

                    }

                } else {
                    viewHolder.isRead.setText("");

                }
                break;
        }
        // showStatus may show the sending view again, so it is hidden once more afterwards.
        showStatus(viewHolder, this);
        viewHolder.sending.setVisibility(View.GONE);

    }

    @Override
    public void save() {
    }

    @Override
    public void showMessage(boolean isRead, String contentSelf, ChatAdapter.ViewHolder viewHoder, Context context) {

    }

    @Override
    public void showMessage(List<Message> datas, ChatAdapter.ViewHolder viewHolder, Context context) {

    }

    @Override
    public String getSummary() {
        // The list summary is a fixed string resource, not the video's details.
        return BaseApplication.getContext().getString(R.string.summary_video);
    }

    /**
     * Last snapshot decoded by the download callback.
     */
    private Bitmap bitmap;

    /**
     * Inflates a new layout with the application context and no parent, sets the bitmap with
     * corners rounded by 20, then sets visibility from the flags: video shows imageView2, fail
     * shows the error icon, pg shows the progress bar.
     */
    private void showSnapshot(ChatAdapter.ViewHolder viewHoder, Bitmap bm, boolean video, boolean fail, boolean pg) {
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getContext());
        View view1 = inflater.inflate(R.layout.layout_vediomessage, null);

        ProgressBar progressBar = view1.findViewById(R.id.progressBar);
        ImageView imageView_error = view1.findViewById(R.id.imageView_error);
        ImageView imageView2 = view1.findViewById(R.id.imageView2);
        ImageView imageView_vediomessage = view1.findViewById(R.id.imageView_vediomessage);
        if (bm != null)
            imageView_vediomessage.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bm, 20f));

        if (video) {
            imageView2.setVisibility(View.VISIBLE);
        } else {
            imageView2.setVisibility(View.GONE);
        }
        if (fail) {
            imageView_error.setVisibility(View.VISIBLE);
        } else {
            imageView_error.setVisibility(View.GONE);
        }
        if (pg) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        TextView textTime = view1.findViewById(R.id.textView_vediomessage_long);

        // Each call adds another child to the bubble.
        getBubbleView(viewHoder).addView(view1);


    }
    /**
     * A null context starts nothing; otherwise VideoActivity receives the full file path in the
     * "path" extra.
     */
    private void showVideo(String path, Context context) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }


    /**
     * Setting the listener replaces any earlier one on the bubble; the cache path is resolved when
     * the bubble is clicked.
     */
    private void setVideoEvent(ChatAdapter.ViewHolder viewHolder, final String fileName, final Context context) {

        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "视频 播放事件");
                showVideo(FileUtil.getCacheFilePath(fileName), context);
            }
        });

    }

}
