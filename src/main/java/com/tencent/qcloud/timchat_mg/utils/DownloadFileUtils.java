/*
 * Downloads network images and files to external storage and reports on them. Images fetched
 * asynchronously through OkHttpUtils are decoded to a Bitmap, written as JPEG into an mgPic folder
 * under external storage, added to the system image store and announced to the media scanner.
 * getFilePath later finds those files by the same naming rule. getFileSize reads a server-reported
 * length and formats it, while downloadFile streams a URL into a given file on the calling thread
 * and posts progress, completion and failure to a Handler. The state shared across calls is the
 * cached instance and the Context it holds.
 */
package com.tencent.qcloud.timchat_mg.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.Request;

public class DownloadFileUtils {
    /**
     * Cached instance returned by getInstence; it keeps the Context from the call that created it.
     */
    private  static  DownloadFileUtils downloadFileUtils;
    private Context context;
    /**
     * Creates the instance on the first call only, so the Context passed on later calls is ignored
     * and downLoadFile keeps using the first one.
     */
    public  static  DownloadFileUtils getInstence(Context context){
         if(downloadFileUtils==null){
             downloadFileUtils=new DownloadFileUtils(context);
         }
         return downloadFileUtils;
      }
    public DownloadFileUtils(Context context){
        this.context=context;
    }

    /**
     * Starts an asynchronous GET; the body is decoded to a Bitmap and handed to saveImageToGallery
     * with the stored Context, and the empty onError reports nothing to the caller.
     */
    public void downLoadFile(String url,  final String fileName){
          //1 通过OKhttp将url的图片保存下来。
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new BitmapCallback()
                {
                    @Override
                    public void onBefore(Request request, int id)
                    {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id)
                    {

                    }
                    @Override
                    public void onResponse(Bitmap bitmap, int id)
                    {
                        saveImageToGallery(context,bitmap,fileName);
                    }
                });
    }
    //2 将bitmap保存至sd卡中
    public void saveImageToGallery(Context context, Bitmap bitmap,String Filename) {
        // mkdir creates only the mgPic folder itself, below the external storage root.
        File appDir = new File(Environment.getExternalStorageDirectory(), "mgPic");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file;

        // A name containing .jpg anywhere is used as is; otherwise .jpg is appended, e.g. avatar
        // becomes avatar.jpg, the same rule getFilePath uses.
        if(!Filename.contains(".jpg")) {
            file = new File(appDir, Filename + ".jpg");
        }else{
            file = new File(appDir,Filename);
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A failed write returns early, so nothing is inserted into the image store and no
            // scan is broadcast.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // 其次把文件插入到系统图库
        try {
            // Adds the written file to the system image store with the raw Filename as title; a
            // failure here is only logged and the scan broadcast below still runs.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), Filename, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + appDir)));
    }

    //通过文件名检查SD卡下面是否有这个文件，没有返回0有的话返回这个文件的路径

    public  String getFilePath(String fileName) {
        if(!fileName.contains(".jpg")) {
            fileName=fileName+".jpg";
        }
        File appDir = new File(Environment.getExternalStorageDirectory(), "mgPic");
        // The string "0" is the not-found result, returned when mgPic is missing, is not a
        // directory, or holds no file with exactly this name.
        String path="0";
        if (!appDir.exists()) {
            path="0";
            return path;
        }else{
            if(appDir.isDirectory()){
               File[] files=appDir.listFiles();
                for(int i=0;files!=null&&i<files.length;i++){
                         if(files[i].getName().equals(fileName)){
                            path= files[i].getPath();
                             return path;
                         }
                }
            }else{
                return path;
            }
        }
        return path;
    }

    //通过下载网址获取文件大小
    public String getFileSize(String url){
        String size="0";
        URL u = null;
        try {
            u = new URL(url);
            // When HttpConnectionUtils yields no HTTPS connection, a plain connection to the same
            // URL is opened instead; only the reported content length is read from either.
            HttpsURLConnection conn= HttpConnectionUtils.getHttpsConnection(url);
            int Length = 0;
            if(conn!=null) {
                Length = conn.getContentLength();
                conn.disconnect();
            }else{
                HttpURLConnection conn1 = (HttpURLConnection) u.openConnection();
                Length = conn1.getContentLength();
                conn1.disconnect();
            }
            // Integer division picks the unit: below 1048576 bytes M is 0 and KB is shown, e.g.
            // 512000 bytes gives 500.00KB, while 3145728 bytes gives 3.00M.
            int M = (Length / (1024 * 1024));
           if(M==0){
                //说明只有kb
              DecimalFormat decimalFormat=new DecimalFormat("#.00");
               // The #.00 pattern keeps two decimals but no leading zero, so 512 bytes formats as
               // .50KB.
               double result=Length/(1024.00);

               size=decimalFormat.format(result)+"KB";
           }else {
               DecimalFormat decimalFormat = new DecimalFormat("#.00");
               double result = Length / (1024.00 * 1024.00);
               size = decimalFormat.format(result) + "M";
           }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception leaves the initial "0".
        return  size;
    }

    /**
     * 下载网络文件到指定的文件
     * @param context 用于显示提示
     * @param uri 下载地址
     * @param saveFilePath
     * @param updateProgressHandler
     * @throws Exception
     */
    public boolean downloadFile(Context context, String uri,
                                File saveFilePath, Handler updateProgressHandler) throws Exception {

        InputStream inStream = null;
        FileOutputStream fos = null;
        // The transfer runs on the calling thread; flag turns false on a non-200 response or any
        // exception, and the Handler gets what=1 with arg1 as percent, what=2 on completion and
        // what=0 on failure.
        boolean flag = true;
        try {
            // 创建URL对象，其参数为下载的路径
            URL url = new URL(uri);

            // 根据URL打开一个http连接
            URLConnection conn = url.openConnection();
            // Asks for an uncompressed body so the reported content length matches the bytes read,
            // which the percent calculation depends on.
            conn.setRequestProperty("Accept-Encoding", "identity");
            // 获得响应码
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            int responseCode = httpConn.getResponseCode();
            // 是否是200的正常响应代码
            if (responseCode == HttpURLConnection.HTTP_OK) {

                long contentLength = conn.getContentLength(); // 得到文件的大小
                Log.i("update", contentLength + "");
                inStream = conn.getInputStream();

                fos = new FileOutputStream(saveFilePath);

                byte[] bs = new byte[1024 * 10];
                int len;
                long total = 0;
                int lastIndex = 0;
                while ((len = inStream.read(bs)) != -1) {
                    fos.write(bs, 0, len);
                    total += len;
                    // Percent so far, e.g. 30720 of 102400 bytes gives 30; a content length of 0
                    // makes this division throw and ends in the catch branch.
                    int index = (int) ((total * 100) / contentLength);
                    Log.i("tmp", index + "");
                    // The first chunk always posts progress; after that a message goes out only
                    // when the percent exceeds lastIndex, which grows by 2 per message, e.g. 10
                    // then 20 both post and leave lastIndex at 4.
                    if (lastIndex == 0 || index > lastIndex) {
                        lastIndex += 2;
                        Message msg = updateProgressHandler.obtainMessage();
                        msg.what = 1;
                        msg.arg1 = index;
                        updateProgressHandler.sendMessage(msg);
                    }
                    // Completion is signalled only when the byte count equals the reported length
                    // exactly: a last progress message, then what=2.
                    if (total == contentLength) {
                        Message msg = updateProgressHandler.obtainMessage();
                        msg.what = 1;
                        msg.arg1 = index;
                        updateProgressHandler.sendMessage(msg);

                        Message msg2 = updateProgressHandler.obtainMessage();
                        msg2.what = 2;
                        updateProgressHandler.sendMessage(msg2);
                    }

                }
                Log.i("flag",flag+"");
            } else {
                // A non-200 response only shows a toast; the Handler receives no message in this
                // branch.
                Toast.makeText(context, "网络连接失败！", Toast.LENGTH_SHORT).show();
                flag = false;
            }

        } catch (Exception e) {
            // Any failure, including the cast error for a URL that is not HTTP, posts what=0 with
            // no percent.
            flag=false;
            e.printStackTrace();
            Message msg = updateProgressHandler.obtainMessage();
            msg.what = 0;
            updateProgressHandler.sendMessage(msg);
        } finally {
            // Streams close whatever the outcome; an IOException from close is not caught and
            // leaves through the throws clause.
            if (inStream != null) {
                inStream.close();
            }
            if (fos != null) {
                fos.close();
            }
        }

        return flag;
    }
}
