/*
 * A second video message type that does not wait for the video file: after sending it shows a
 * snapshot and makes the bubble clickable at once, handing the whole TIMVideoElem to
 * VideoActivity1 for playback. The snapshot comes from the element's local snapshot path when that
 * is set, otherwise from the cache under the snapshot uuid, otherwise from a download. Even a
 * failed snapshot download leaves a clickable bubble. Building a message and drawing it follow the
 * same steps as VideoMessage; the read label is set after showStatus.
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
import com.tencent.qcloud.timchat_mg.ui.VideoActivity1;
import com.tencent.qcloud.timchat_mg.utils.FileUtil;
import com.tencent.qcloud.timchat_mg.utils.MediaUtil;
import com.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 视频消息消息
 */
public class VideoMessage1 extends Message {

    /**
     * Uses the same log tag string as VideoMessage.
     */
    private static final String TAG = "VideoMessage";
    private long time;
    ProgressDialog progressDialog = null;


    /**
     * 解析消息
     *
     * @param message 消息
     */
    public VideoMessage1(TIMMessage message) {
        this.message = message;
    }


    /**
     * 构造消息
     *
     * @param file 对应视频文件
     */
    public VideoMessage1(String file, long time) {
        // Same steps as VideoMessage: the cached copy supplies the video path, the thumbnail named
        // by the current time, and the duration.
        this.time = time;
        message = new TIMMessage();
        TIMVideoElem e = new TIMVideoElem();
        e.setVideoPath(FileUtil.getCacheFilePath(file));
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(FileUtil.getCacheFilePath(file),
                MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap != null) {
            e.setSnapshotPath(FileUtil.createFile(bitmap,
                    new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())));
        }
        TIMSnapshot snapshot = new TIMSnapshot();
        snapshot.setType("PNG");
        if (bitmap != null) {
            snapshot.setHeight(bitmap.getHeight());
            snapshot.setWidth(bitmap.getWidth());
        }
        TIMVideo video = new TIMVideo();
        video.setType("MP4");
        video.setDuaration(MediaUtil.getInstance().getDuration(FileUtil.getCacheFilePath(file)));
        e.setSnapshot(snapshot);
        e.setVideo(video);
        message.addElement(e);
    }

    @Override
    public void showMessage(final ChatAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        // Reads element 0 as a TIMVideoElem.
        TIMVideoElem e = (TIMVideoElem) message.getElement(0);

        //显示消息状态
        switch (message.status()) {
            case Sending:
                // The flags passed here are not read by this class's showSnapshot.
                showSnapshot(viewHolder, BitmapFactory.decodeFile(e.getSnapshotPath(), new BitmapFactory.Options()), false, false, true);


                break;
            case SendSucc:
                final TIMSnapshot snapshot = e.getSnapshotInfo();
                Log.i("video_path", e.getSnapshotPath() + "===");
                //发送端显示本地缓存文件
                if (e.getSnapshotPath() != null && !e.getSnapshotPath().equals("")) {
                    showSnapshot(viewHolder, BitmapFactory.decodeFile(e.getSnapshotPath(), new BitmapFactory.Options()), false, false, false);
                    // Playback takes the element itself, so the bubble is clickable as soon as the
                    // snapshot is drawn.
                    setVideoEvent(viewHolder, e, context);
                } else if (FileUtil.isCacheFileExist(snapshot.getUuid())) {//接收端，读取已缓存的缩略图
                    showSnapshot(viewHolder, BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options()), false, false, false);
                    setVideoEvent(viewHolder, e, context);
                } else {//接收端，通过imageurl下载
                    // Empty placeholder shown until the download callback replaces it.
                    showSnapshot(viewHolder, null, false, false, true);
                    snapshot.getImage(FileUtil.getCacheFilePath(snapshot.getUuid()), new TIMCallBack() {

                        @Override
                        public void onError(int code, String desc) {
                            // Skips drawing if the holder now shows a different message.
                            if (viewHolder.message != VideoMessage1.this) return;
                            // Removes the placeholder so the redraw does not stack on it.
                            clearView(viewHolder);
                            showSnapshot(viewHolder, null, false, false, false);
                            // Even without a snapshot the bubble can be clicked, since playback
                            // does not depend on a cached file.
                            setVideoEvent(viewHolder, e, context);
                            Log.e(TAG, "get snapshot failed. code: " + code + " errmsg: " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            if (viewHolder.message != VideoMessage1.this) return;
                            clearView(viewHolder);
                            // Keeps the decoded snapshot in the bitmap field.
                            bitmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options());
                            showSnapshot(viewHolder, bitmap, false, false, false);
                            setVideoEvent(viewHolder, e, context);
                        }
                    });
                }
                break;
        }
        showStatus(viewHolder, this);
        // Unlike VideoMessage, the sending view is not hidden here, so its state after showStatus
        // also decides the label.
        if (viewHolder.error.getVisibility() == View.GONE && viewHolder.sending.getVisibility() == View.GONE
                ) {
            if (message.isPeerReaded()) {
                viewHolder.isRead.setText("已读");

            } else {
                viewHolder.isRead.setText("未读");

            }

        } else {
            viewHolder.isRead.setText("");

        }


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
        return BaseApplication.getContext().getString(R.string.summary_video);
    }

    private Bitmap bitmap;

    /**
     * Only the bitmap argument changes the result: imageView2 is always made visible, and the
     * error icon and progress bar keep the visibility set in the layout.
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


            imageView2.setVisibility(View.VISIBLE);


        TextView textTime = view1.findViewById(R.id.textView_vediomessage_long);

        // Adds one more child to the bubble on each call.
        getBubbleView(viewHoder).addView(view1);


    }

    /**
     * Starts VideoActivity1 with the path in the "path" extra; a null context starts nothing.
     */
    private void showVideo(String path, Context context) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, VideoActivity1.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    /**
     * Passes the element through the static VideoActivity1.elem field rather than an intent extra,
     * so each click overwrites it before the activity starts.
     */
    private void showVideo(TIMVideoElem e, Context context) {
        if (null == context) {
            return;
        }
        VideoActivity1.elem = e;
        context.startActivity(new Intent(context, VideoActivity1.class));
    }


    /**
     * The listener replaces any earlier one and captures the element for playback.
     */
    private void setVideoEvent(ChatAdapter.ViewHolder viewHolder, final TIMVideoElem e, final Context context) {

        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideo(e, context);
            }
        });

    }

}
