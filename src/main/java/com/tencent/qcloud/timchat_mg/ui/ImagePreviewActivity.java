/*
 * Previews an image file before it is sent and lets the user choose whether to send the original.
 * onCreate reads the file path from the launching intent, wires the title's action text, then
 * calls showImage, which closes the screen if the file is missing, empty or cannot be decoded.
 * Confirming returns the path and the checkbox state to the caller as a RESULT_OK result.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.qcloud.ui.TemplateTitle;

import java.io.File;

/**
 * 发送图片前预览界面
 */

public class ImagePreviewActivity extends BaseActivity {

    private String path;
    private CheckBox isOri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        path = getIntent().getStringExtra("path");
        isOri = findViewById(R.id.isOri);

        TemplateTitle title = findViewById(R.id.imagePreviewTitle);
        // Tapping the title's action text hands back both extras; if that throws, a toast shows
        // the error and the screen closes without a result set, so the caller gets
        // RESULT_CANCELED.
        title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    intent.putExtra("isOri", isOri.isChecked());
                    setResult(RESULT_OK, intent);
                    finish();
                }catch (Exception e){
                    Toast.makeText(ImagePreviewActivity.this, "发送失败，请重试！" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

        showImage();
    }

    private void showImage(){
        // An empty path leaves the screen open with no image and the checkbox label unchanged.
        if (path.equals("")) return;
        File file = new File(path);
        if (!file.exists() || file.length() <= 0){
            finish();
            return ;
        }
        // Appends the file size to the checkbox label, for example 2,500,000 bytes gives "(2M)".
        isOri.setText(getString(R.string.chat_image_preview_ori) + "(" + getFileSize(file.length()) + ")");
        Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
        // decodeFile returns null when the file is not a decodable image.
        if (bitmap == null){
            finish();
            return ;
        }
        PhotoView photoView = findViewById(R.id.image);
        photoView.setImageBitmap(Bitmap.createBitmap(bitmap));
    }

    /**
     * Uses integer division, so values truncate: 1536 becomes 1536/1024 = 1, "1K"; 2,500,000
     * becomes 2441 then 2, "2M".
     */
    private String getFileSize(long size){
        StringBuilder result = new StringBuilder();
        if (size < 1024){
            result.append(size);
            result.append("B");
        }else if (size < 1024 * 1024){
            result.append(size/1024);
            result.append("K");
        }else{
            result.append(size/1024/1024);
            result.append("M");
        }
        return result.toString();
    }
}
