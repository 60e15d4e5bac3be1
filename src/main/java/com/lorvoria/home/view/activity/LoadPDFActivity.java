/*
 * Shows a PDF with PDFView, taking the folder, file name and source screen from the extras that
 * startLoadPDFActivity puts on the intent. The file path depends on the source: "scan" treats
 * filePath as the full file path, and any other value, including none, joins filePath and
 * fileName. The download icon only shows a dialog naming filePath; the back button finishes the
 * screen.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.pdfview.PDFView;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.util.Utils;

import java.io.File;

/**
 * pdf文件预览
 */
public class LoadPDFActivity extends BaseActivity {
    /**
     * Kept as a field because the download dialog shows it after initView has run.
     */
    private String filePath;

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.iv_downfile)
    ImageView ivDownfile;

    @OnClick({R.id.left_back, R.id.iv_downfile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.iv_downfile:
                // No file is copied or written here; the dialog only displays the stored path.
                Utils.showAlertDialog(this, "文件下载成功请在此路径查看", filePath);
                break;
        }
    }

    /**
     * pdf文件预览跳转
     *
     * @param activity
     * @param fileLoadPath
     * @param fileName
     * @param from         来源界面
     */
    public static void startLoadPDFActivity(Context activity, String fileLoadPath, String fileName, String from) {
        Intent intent = new Intent(activity, LoadPDFActivity.class);
        intent.putExtra("filePath", fileLoadPath);
        intent.putExtra("fileName", fileName);
        intent.putExtra("from", from);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context, such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadpdf);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        filePath = intent.getStringExtra("filePath");
        String fileName = intent.getStringExtra("fileName");
        String from = intent.getStringExtra("from");
        title.setText(fileName);
        File file = null;
        // For example, filePath "/docs" with fileName "a.pdf" opens "/docs/a.pdf", while from
        // "scan" opens "/docs" itself as the file. fileName still becomes the title.
        if (TextUtils.isEmpty(from)) {
             file = new File(filePath + File.separator + fileName);
            pdfView.fromFile(file).defaultPage(1).enableSwipe(true).load();
        } else {
            if ("scan".equals(from)) {
                file = new File(filePath);
                pdfView.fromFile(file).defaultPage(1).enableSwipe(true).load();
            } else {
                 file = new File(filePath + File.separator + fileName);
                pdfView.fromFile(file).defaultPage(1).enableSwipe(true).load();
            }
        }
    }
}
