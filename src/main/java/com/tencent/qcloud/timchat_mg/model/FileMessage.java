/*
 * Chat message wrapping a single IM file element, used both for received files and for sending a
 * local file. showMessage puts a file card in the bubble and shows either an open label or a save
 * label, depending on whether a local copy exists. Tapping the card opens that copy or calls save.
 * save fetches the bytes from IM and writes them into the per-user download directory under the
 * bare file name, then calls ChatAdapter.fileMsgMotify. getLocalFile looks in the same directory
 * under the same name, which is how a finished download is found on a later bind.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.tencent.TIMFileElem;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.adapters.ChatAdapter;
import com.tencent.qcloud.timchat_mg.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * 文件消息：显示文件名，点击时打开已下载的文件，未下载的先下载到用户的下载目录。
 */
public class FileMessage extends Message {

    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    /** 发送本地文件 */
    public FileMessage(String filePath, Context context) {
        message = new TIMMessage();
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(filePath);
        // Only the last path component is sent as the file name, so the receiver sees no local
        // directories.
        elem.setFileName(new File(filePath).getName());
        message.addElement(elem);
    }

    private TIMFileElem getElem() {
        // This assumes element 0 is a file element; any other element type makes the cast throw.
        return (TIMFileElem) message.getElement(0);
    }

    /** 下载目录中的文件名（去掉对方给出的目录部分） */
    private String getSaveName() {
        // Any directory part in the received name is dropped, so "a/b/report.pdf" is saved as
        // "report.pdf" directly in the download directory.
        return new File(getElem().getFileName()).getName();
    }

    /** 可打开的本地文件：自己发送的原文件，或已下载的文件；都没有时为 null */
    private File getLocalFile() {
        TIMFileElem elem = getElem();
        // For a message this user sent, the original path is used while it is still a regular
        // file. Otherwise the lookup falls through to the download directory.
        if (isSelf() && elem.getPath() != null && new File(elem.getPath()).isFile()) return new File(elem.getPath());
        String dir = FileUtil.getSaveSdFilePath(UserInfo.getInstance().getUid());
        File saved = new File(dir, getSaveName());
        // An empty directory string means no usable storage, and then the result is null, so the
        // card offers save, which reports the failure.
        return !dir.isEmpty() && saved.isFile() ? saved : null;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_file_message, null);
        ((ImageView) view.findViewById(R.id.textView_file_message_icon)).setImageResource(R.drawable.rc_file_icon_file);
        TextView title = view.findViewById(R.id.textView_file_message_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setText(getElem().getFileName());
        // The local file is looked up once per bind and the click handler uses that snapshot. A
        // download that finishes later changes the card only when the row is bound again.
        final File local = getLocalFile();
        view.findViewById(R.id.textView_file_message_open).setVisibility(local != null ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.textView_file_message_save).setVisibility(local == null ? View.VISIBLE : View.GONE);
        RelativeLayout bubble = getBubbleView(viewHolder);
        bubble.addView(view);
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (local != null) {
                    FileUtil.openNativeFile(context, local, getElem().getFileName());
                } else {
                    save();
                }
            }
        });
        showStatus(viewHolder, this);
    }

    @Override
    public void showMessage(List<Message> lists, ChatAdapter.ViewHolder holder, Context context) {
    }

    @Override
    public void showMessage(boolean isTime, String readDesc, ChatAdapter.ViewHolder holder, Context context) {
    }

    @Override
    public String getSummary() {
        // The summary is the summary_file text followed by the full file name as received.
        return BaseApplication.getContext().getString(R.string.summary_file) + getElem().getFileName();
    }

    /** 下载到用户的下载目录 */
    @Override
    public void save() {
        // The application context lets the toasts in the asynchronous callback work without the
        // chat screen.
        final Context context = BaseApplication.getContext();
        final String dir = FileUtil.getSaveSdFilePath(UserInfo.getInstance().getUid());
        if (dir.isEmpty()) {
            // 没有可用的存储
            Toast.makeText(context, context.getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, context.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
        getElem().getFile(new TIMValueCallBack<byte[]>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(context, context.getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(byte[] bytes) {
                // The same directory and name that getLocalFile checks are used here.
                // FileOutputStream replaces any existing file of that name.
                File file = new File(dir, getSaveName());
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                    // On success the toast shows the absolute path that was written.
                    Toast.makeText(context, context.getString(R.string.save_succ) + "path : " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(context, context.getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                }
                // fileMsgMotify is called after both a successful write and an IOException.
                ChatAdapter.fileMsgMotify();
            }
        });
    }
}
