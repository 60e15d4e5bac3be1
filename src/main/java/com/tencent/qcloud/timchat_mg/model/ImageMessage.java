/*
 * Builds outgoing image messages from a local path and renders image messages in a chat row.
 * Rendering first rebuilds a gallery list of distinct first-image URLs from the whole message
 * list, then draws the bubble by send state: a local thumbnail while sending, a cached or freshly
 * downloaded SDK thumbnail once sent, and an error marker otherwise. Tapping a sent image opens
 * the viewer at its gallery index. save downloads the original into the public Downloads
 * directory. The isLoading flag and the view holder's bound message are shared with asynchronous
 * download callbacks.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.adapters.ChatAdapter;
import com.tencent.qcloud.timchat_mg.ui.ImageViewActivity;
import com.tencent.qcloud.timchat_mg.utils.FileUtil;
import com.utils.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片消息
 */
public class ImageMessage extends Message {
    private static final String TAG = ImageMessage.class.getSimpleName();
    
    /**
     * Set while a thumbnail download is in flight so repeated binds of this message don't start
     * another request; both callbacks clear it.
     */
    private boolean isLoading = false;
    private boolean isDownloading;
    /**
     * Gallery index of the tapped image, written by the click listeners just before opening the
     * viewer.
     */
    private int position;
    /**
     * Rebuilt on every bind from the surrounding message list; one entry per distinct first-image
     * URL, in list order.
     */
    private ArrayList<ImageInfo> imageList=new ArrayList<>();

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 构造图片消息 默认发送原图
     * @param path 图片路径
     */
    public ImageMessage(String path){
        // Delegates with isOriginPic false, so this path sends at level 1.
        this(path,false);
    }

    /**
     * 构造图片消息
     * @param path 图片路径
     * @param isOriginPic 是否发送原图
     */
    public ImageMessage(String path,boolean isOriginPic){
        this.message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOriginPic?0:1);
        this.message.addElement(elem);
    }

    @Override
    public void showMessage(final ChatAdapter.ViewHolder viewHolder, final Context context) {

    }

    @Override
    public void showMessage(boolean isReply, String replyContent, ChatAdapter.ViewHolder viewHolder, Context context) {

    }

    /**
     * 展示图片消息
     * @param mMsgList 图片列表
     */
    public void showMessage(final List<Message> mMsgList, final ChatAdapter.ViewHolder viewHolder, final Context context)  {

        // Removes any view left in the recycled bubble before anything is added, since showThumb
        // appends rather than replaces.
        clearView(viewHolder);
        imageList.clear();
        if(message.getElementCount() <= 0) {
            return;
        }

        // Scans every message in the list, not just this one, so the viewer can page through all
        // of their images.
        for (int i = 0; i < mMsgList.size(); i++) {
            // Messages whose first element is not an image are skipped; later elements are not
            // examined.
            if (! (mMsgList.get(i).getMessage().getElement(0) instanceof TIMImageElem)) {
                continue;
            }
           TIMImageElem image=(TIMImageElem) mMsgList.get(i).getMessage().getElement(0);
            // Only the first entry of each image element supplies the URL and name; a URL already
            // collected is not added twice, while a null URL never matches and is always added.
            if ((image.getImageList()!=null)&&(image.getImageList().size()>0)
                    &&(!containsUrl(image.getImageList().get(0).getUrl()))){
                ImageInfo imageInfo=new ImageInfo();
                imageInfo.setUrl(image.getImageList().get(0).getUrl());
                imageInfo.setImgName(image.getImageList().get(0).getUuid());
                imageList.add(imageInfo);
            }
        }

        if(!(message.getElement(0) instanceof TIMImageElem)) {
            return;
        }
        final TIMImageElem e = (TIMImageElem) message.getElement(0);

        switch (message.status()) {
            case Sending:
                // While sending there are no SDK thumbnails yet, so one is decoded from the local
                // path and rounded with radius 20.
                ImageView imageView = new ImageView(BaseApplication.getContext());
                imageView.setImageBitmap(ImageUtils.getRoundedCornerBitmap(getThumb(e.getPath()), 20));
                clearView(viewHolder);
                getBubbleView(viewHolder).addView(imageView);
                break;
            case SendSucc:
                // A progress placeholder goes in first and stays if no thumbnail is cached and a
                // download is already running.
                showThumb(viewHolder,null,false,true);
                //显示图片
                for(TIMImage image : e.getImageList()) {
                    if (image.getType() == TIMImageType.Thumb){
                        final String uuid = image.getUuid();
                        // A cached thumbnail file keyed by uuid is shown at once without a network
                        // request.
                        if(FileUtil.isCacheFileExist(uuid)) {//缓存了图片
                            clearView(viewHolder);
                            showThumb(viewHolder, uuid,false,false);
                            getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Finds the gallery index by the first image URL; if nothing
                                    // matches, position keeps its previous value, starting at 0.
                                    for (int i=0;i<imageList.size();i++){
                                        if (e.getImageList().get(0).getUrl().equals(imageList.get(i).getUrl())){
                                            position=i;
                                        }
                                    }
                                    navToImageview(position,imageList,e,context);
                                }
                            });
                        } else if (!isLoading) {
                            isLoading = true;
                            image.getImage(new TIMValueCallBack<byte[]>() {
                                @Override
                                public void onError(int code, String desc) {
                                    isLoading = false;
                                    // The holder may have been recycled for another message by the
                                    // time the callback runs; drawing then would put this image in
                                    // the wrong row.
                                    if (viewHolder.message != ImageMessage.this) return;
                                    clearView(viewHolder);
                                    showThumb(viewHolder, uuid, true,false);
                                    Log.e(TAG, "getImage failed. code: " + code + " errmsg: " + desc);
                                }

                                @Override
                                public void onSuccess(byte[] imgData) {
                                    // The bytes are cached before the holder check, so a later
                                    // bind finds the file even if this row has moved on.
                                    FileUtil.createFile(imgData, uuid);
                                    isLoading = false;
                                    if (viewHolder.message != ImageMessage.this) return;
                                    clearView(viewHolder);
                                    showThumb(viewHolder,uuid,false,false);
                                    getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            for (int i=0;i<imageList.size();i++){
                                                if (e.getImageList().get(0).getUrl().equals(imageList.get(i).getUrl())){
                                                    position=i;
                                                }
                                            }
                                            navToImageview(position,imageList,e,context);
                                        }
                                    });

                                }
                            });
                        }
                    }
                }
                break;
            case SendFail:
                showThumb(viewHolder,null,true,false);
                break;
            default:
                showThumb(viewHolder,null,true,false);
                break;
        }
        showStatus(viewHolder, this);
        // Read state is shown only when neither the error nor the sending indicator is visible.
        if (viewHolder.error.getVisibility() == View.GONE && viewHolder.sending.getVisibility() == View.GONE) {
            if (message.isPeerReaded()) {
                viewHolder.isRead.setText("已读");
            } else {
                viewHolder.isRead.setText("未读");
            }
        } else {
            viewHolder.isRead.setText("");
        }

    }


    /**
     * 返回图片消息摘要信息
     */
    @Override
    public String getSummary() {
        return BaseApplication.getContext().getString(R.string.summary_image);
    }

    /**
     * 保存图片到指定位置
     */
    @Override
    public void save() {
        // The toast appears before any request; results arrive later through the callbacks.
        Toast.makeText(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.downloading), Toast.LENGTH_SHORT).show();
        for(TIMImage image : ((TIMImageElem)message.getElement(0)).getImageList()){
            // Only the Original-type entry is downloaded; other variants are skipped.
            if(image.getType() == TIMImageType.Original) {
                final String uuid = image.getUuid();
                image.getImage(new TIMValueCallBack<byte[]>() {
                    @Override
                    public void onError(int code, String desc) {
                        Toast.makeText(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "getFile failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess(byte[] imgData) {
                        // An existing uuid.jpg in Downloads is left untouched and reported instead
                        // of being overwritten.
                        if(FileUtil.isFileExist(uuid+".jpg", Environment.DIRECTORY_DOWNLOADS)) {
                            Toast.makeText(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.save_exist), Toast.LENGTH_SHORT).show();
                        } else {
                            File file = FileUtil.createFile(imgData, uuid+".jpg", Environment.DIRECTORY_DOWNLOADS);
                            if (file != null) {
                                Toast.makeText(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.save_succ) + "path : " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }
    }

    //生成略缩图
    private Bitmap getThumb(String path) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        // 设置为ture只获取图片大小
        op.inJustDecodeBounds = true;
        //返回为空
        BitmapFactory.decodeFile(path, op);
        // Target box side in pixels; the longer image side is fitted to it and the shorter scaled
        // in proportion.
        int thumbSize = 198;
        int scale = 1;
        int thumbWidth = thumbSize;
        int thumbHeight = thumbSize;
        //计算缩放比
        if (op.outWidth > op.outHeight) {
            // Example: a 4000x3000 image gives thumbWidth 198 and thumbHeight 3000*198/4000 = 148
            // after integer division.
            thumbHeight = op.outHeight * thumbSize / op.outWidth;
        } else {
            thumbWidth = op.outWidth * thumbSize / op.outHeight;
        }
        if (op.outHeight > thumbHeight || op.outWidth > thumbWidth) {

            // Doubles the sample size while halving both sides still exceeds the target; for
            // 4000x3000 it goes 2, 4, 8, 16 and stops because 4000/16/2 = 125 is not above 198, so
            // decoding yields about 250x187.
            while (op.outWidth / scale / 2 > thumbWidth
                    && op.outHeight / scale / 2 > thumbHeight) {
                scale *= 2;
            }
        }
        try{
            // The second decode reads pixels at the chosen power-of-two sample size.
            op.inSampleSize = scale;
            op.inJustDecodeBounds = false;
            Matrix matrix = new Matrix();
            Bitmap bitmap = BitmapFactory.decodeFile(path, op);
            if (bitmap == null) {
                return null;
            }
            ExifInterface exif = new ExifInterface(path);
            // Only the 90, 180 and 270 degree orientations are applied; any other Exif value leaves
            // the bitmap as decoded.
            int degree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (degree) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90); /*旋转90度*/
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180); /*旋转180度*/
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }

            // Applies the rotation while copying; with no rotation the matrix is identity and the
            // copy keeps the decoded orientation.
            Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix, true);
            return newbmp;
        }catch (IOException ex){
            // An unreadable Exif block drops the thumbnail entirely rather than returning the
            // unrotated bitmap.
            return null;
        }
    }
    //显示缩略图
    private void showThumb(ChatAdapter.ViewHolder viewHolder, final String uuid, boolean isError, boolean isLoading) {
        LayoutInflater inflater=LayoutInflater.from(BaseApplication.getContext());
        View v=inflater.inflate(R.layout.layout_image_message,null);

        final ImageView view = v.findViewById(R.id.image);
        final ImageView imageViewError = v.findViewById(R.id.imageView_error);
        ProgressBar progressBar = v.findViewById(R.id.progressBar);
        if (uuid != null) {
            try {
                // A decode that returns null marks the thumbnail as failed so the error icon
                // shows.
                Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(uuid));
                if (bitmap == null) isError = true;
                view.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bitmap, 20));
            } catch (Exception e) {
                Log.e(TAG, "showThumb failed to load cached thumbnail: " + uuid, e);
                isError = true;
            }
        }
        if (isError) {
            imageViewError.setVisibility(View.VISIBLE);
        } else {
            imageViewError.setVisibility(View.GONE);
        }
        if(isLoading){
            progressBar.setVisibility(View.VISIBLE);
        }else {
            progressBar.setVisibility(View.GONE);
        }
        // Appends to the bubble; callers clear it first when replacing an earlier view.
        getBubbleView(viewHolder).addView(v);
    }

    private boolean containsUrl(String url) {
        for (ImageInfo info : imageList) {
            if (url != null && url.equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void navToImageview(int pos, ArrayList<ImageInfo> imageList, TIMImageElem timImage, Context context) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("imageList", imageList);
        intent.putExtra("position",pos);
        // The SDK image element goes to the viewer through a static field set before the activity
        // starts, while the gallery list and index travel as intent extras.
        ImageViewActivity.timImage=timImage;
        context.startActivity(intent);
    }


}
