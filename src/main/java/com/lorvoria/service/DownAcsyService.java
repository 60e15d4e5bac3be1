/*
 * Downloads the file at the intent's "URL" extra into the directory given by the "file" extra,
 * showing progress in an ongoing notification built from a custom layout. onStartCommand reads the
 * extras, builds the notification and starts a worker thread. The thread checks the target path
 * and calls downloadFile, which streams the bytes and posts messages to handler: 0 for failure, 1
 * for progress with the percent in arg1, 2 for done. The handler runs on the main thread, updates
 * the shared notification, clears isHaveDownTask, opens the file on completion and stops the
 * service. The fields url, fileName, savePath and fileDown are shared by all three stages, so a
 * second start command overwrites them.
 */
package com.lorvoria.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.util.CallOtherOpeanFile;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;

import okhttp3.Call;

/**
 * 文件下载
 */
public class DownAcsyService extends Service {
	private Timer timer;
	private File updateFile = null;
	private String url=null;
	private String fileName=null;
	/**
	 * Static, so it is shared across instances; handler case 2 reads it again after the download.
	 * It is set to null when storage is not mounted.
	 */
	private static  String savePath="";
	protected File fileDown;
	/**
	 * Set to true when downloadFile begins and cleared by handler cases 0 and 2, so other code can
	 * see whether a download is running.
	 */
	public static boolean isHaveDownTask=false;
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("service.data", "===");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private android.support.v4.app.NotificationCompat.Builder builder=null;
	/**
	 * Assigned in onStartCommand before the worker thread starts; the handler relies on both
	 * manger and notification being set by then.
	 */
	private NotificationManager manger = null;
	private Notification notification = null;
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (null!=intent) {
			url=intent.getStringExtra("URL");
			fileName=intent.getStringExtra("name");
			//检测SD卡是否存在
			
			if (null!=url) {
				if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					savePath=null;
				}else{
					savePath=intent.getStringExtra("file");
				}
				// A missing or empty "file" extra takes the same toast branch as unmounted
				// storage.
				if (null!=savePath&&!savePath.equals("")) {
					
					manger = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
					builder=new android.support.v4.app.NotificationCompat.Builder(this);
					
					notification=builder.setSmallIcon(R.drawable.logo_mg).setAutoCancel(false).setOngoing(true).build();
					
					notification.tickerText="下载文件通知";
					RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_item);
					notification.contentView = views;
					views.setTextViewText(R.id.textView1, fileName);
					views.setTextViewText(R.id.textView_progress, "0%");
        			// These flags keep the notification from being dismissed during the download;
        			// case 2 replaces them with FLAG_AUTO_CANCEL.
        			notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        			notification.contentView.setProgressBar(R.id.progressBar, 100, 0, false);
        			new Thread() {
						@Override
						public void run() {
							// 被访问的文件夹是否存在
							File dir=new File(savePath);
							if (!dir.exists()) {
								dir.mkdirs();
							}
							try {
								// 创建一个新的File实例，第一个参数指定文件所在的路径，第二个参数指定要访问的文件名称
								fileDown=new File(dir, fileName);
								// For example, dir /sdcard/app with name "../x.apk" resolves to
								// /sdcard/x.apk. That does not start with "/sdcard/app/", so it
								// throws and the catch reports failure.
								if (!isInsideDir(dir, fileDown)) {
									throw new IOException("Invalid file name: " + fileName);
								}
								// 创建一个新的文件，假如文件存在，什么也不做，否则创建一个新文件
								fileDown.createNewFile();
								// 下载文件
								downloadFile(url, fileDown);
							} catch (Exception e) {
								// Any exception here, including the path check, posts what=0, so
								// the handler shows the failure and stops the service.
								Message message=new Message();
								message.what=0;
								handler.sendMessage(message);
								e.printStackTrace();
							}
							
							
							
						}
					}.start();
				} else {
					Toast.makeText(this, "没有外部存储卡，请插入SD卡！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "获取下载地址失败！请稍后重试！", Toast.LENGTH_SHORT).show();
			}
		}
		// With START_STICKY the system may restart the service with a null intent; the null check
		// at the top makes that a no-op.
		return START_STICKY;
	}
	/**
	 * The trailing separator stops a sibling such as /data/app2/f from passing for base /data/app.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}
	/**
	 * Returns false on a non-200 response or an exception; in the exception case the failure is
	 * also posted as message 0.
	 */
	public boolean downloadFile(String downloadUrl, File file) throws Exception {
		boolean flag=true;
		isHaveDownTask =true;
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		URL url = null;
		int fileSize = 0;
		try {
			url = new URL(downloadUrl);
			URLConnection conn = url.openConnection();
			// Asking for identity encoding keeps the reported content length equal to the bytes
			// read, which the percent depends on.
			conn.setRequestProperty("Accept-Encoding", "identity");
			if (((HttpURLConnection) conn).getResponseCode() == HttpURLConnection.HTTP_OK) {

				// 得到连接文件的长度，用来计算下载的百分比
				fileSize = conn.getContentLength();
				Log.i("update", fileSize+"");
				// 创建得到数据的输入流
				inputStream = conn.getInputStream();
				outputStream = new FileOutputStream(file);
				// 创建数据缓冲区 限制一次读取多少字节的数据
				int len = -1;
				long count = 0;
				int flagLei=0;
				byte[] buffer = new byte[10240];
				while ((len = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer,0,len);
					count += len;
					// The product is computed in long, so count*100 cannot overflow int. For
					// example, 51200 of 1024000 bytes gives 5. An unknown length gives 0.
					int p = fileSize > 0 ? (int) ((count * 100) / fileSize) : 0;
					Log.i("tmp", p+"");
					// flagLei rises by 2 for each message sent, so the first read always reports.
					// After that, a message goes out only when p passes the threshold: after 0→2,
					// p=3 sends and the threshold becomes 4. A large jump in p sends on successive
					// reads until the threshold catches up.
					if(flagLei==0||p>flagLei){
						flagLei=flagLei+2;
						Message msg=handler.obtainMessage();
						msg.what=1;
						msg.arg1=p;
						handler.sendMessage(msg);
					}
					// When the byte count reaches the reported length, a final progress message
					// and the done message are sent from inside the loop.
					if(count==fileSize){
						Message msg=handler.obtainMessage();
						msg.what=1;
						msg.arg1=p;
						handler.sendMessage(msg);
						Message message=handler.obtainMessage();
						message.what=2;
						handler.sendMessage(message);
					}
				}
				// With no length given (-1), the end of the stream is the end of the file.
				if(fileSize<=0){
					Message message=handler.obtainMessage();
					message.what=2;
					handler.sendMessage(message);
				}
				Log.i("flag", flag+"");
			} else {
				flag = false;
				Toast.makeText(this, "网络连接失败！", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
			Message message=handler.obtainMessage();
			message.what=0;
			handler.sendMessage(message);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
		}
		return flag;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopSelf();
	}
	/**
	 * Alternative download through OkHttpUtils. FileCallBack writes the response to docName inside
	 * filePath.
	 */
	private void downFileFromUrl(String filePath,String downPath, final String docName) {
		OkHttpUtils
				.get()
				.url(downPath)
				.build()
				.execute(new FileCallBack(filePath, docName)
				{
					@Override
					public void onError(Call call, Exception e, int id) {
						String message = e.getMessage();
					}
					@Override
					public void onResponse(File response, int id) {
						String path = filePath + "/" + docName;
						File file = new File(path);
					}
				});
	}
	public void openFile(Context context,File  for_file) {

		// The name handed on is the intent's fileName, not taken from for_file.
		CallOtherOpeanFile.openNativeFile(context, for_file, fileName);
	}

	// 获取文件对应的MIME类型
	public String getMimeType(File file) {
		String extension = getExtension(file);
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}
	private String getExtension(File f) {
		String ext = "";
		String s = f.getName();
		int i = s.lastIndexOf(".");
		// i > 0 gives a dotfile such as ".nomedia" no extension; "a.tar.gz" yields "gz".
		if (i > 0) {
			ext = s.substring(i+1);
		}
		return ext;
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				//--显示下载文件 发生错误
				case 0:
					isHaveDownTask =false;
					// The failure text is posted under id 2 and then cancelled straight away, so
					// the toast is what remains visible.
					notification.contentView.setTextViewText(R.id.textView1, fileName+"下载失败！");
					notification.contentView.setTextViewText(R.id.textView_progress, "下载失败");
        			manger.notify(2, notification);
					Toast.makeText(DownAcsyService.this,fileName+"下载失败，请重新下载！", Toast.LENGTH_SHORT).show();
					manger.cancel(2);
					DownAcsyService.this.stopSelf();
					break;

				//--- 通知正在下载
				case 1:
					Log.i("down", msg.arg1+"");
					// arg1 is the percent from downloadFile, 0–100 when the length is known.
					notification.contentView.setTextViewText(R.id.textView1, "正在下载"+fileName);
					notification.contentView.setProgressBar(R.id.progressBar, 100, msg.arg1, false);
        			notification.contentView.setTextViewText(R.id.textView_progress, msg.arg1+"%");
        			manger.notify(2, notification);
					break;
				case 2:
					isHaveDownTask =false;
					Intent intent=new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(savePath,fileName)),"application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					notification.flags=Notification.FLAG_AUTO_CANCEL;
					notification.contentView.setTextViewText(R.id.textView1, fileName+"下载完成");
					notification.contentView.setProgressBar(R.id.progressBar, 100, 100, false);
        			notification.contentView.setTextViewText(R.id.textView_progress, "100%");
        			manger.notify(2, notification);
					manger.cancel(2);
					// fileDown was set by the worker thread before downloadFile ran.
					openFile(DownAcsyService.this,fileDown);
					DownAcsyService.this.stopSelf();
					break;
				default:
					break;
			}
		}
	};

}
