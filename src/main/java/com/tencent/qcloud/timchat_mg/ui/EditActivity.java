/*
 * One-field edit screen. navToEdit stores the caller's EditInterface in a static field and starts
 * this activity for a result, passing title, original text and length limit. On save, the trimmed
 * text goes to that interface. Only its success callback returns RESULT_OK with "result" and
 * closes the screen; on error a message is shown and the screen stays open.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.TIMCallBack;
import com.tencent.qcloud.ui.TemplateTitle;

/**
 * 修改一项文字（备注名、群名片等）：保存时交给调用方的 EditInterface 提交，成功后在 "result" 中返回新文字。
 */
public class EditActivity extends BaseActivity {

    /** 调用方提交修改的方式 */
    public interface EditInterface {
        void onEdit(String text, TIMCallBack callBack);
    }

    /**
     * The callback is handed over in a static field rather than through the Intent. Each navToEdit
     * call replaces it, and nothing here clears it.
     */
    private static EditInterface editAction;

    private EditText input;

    /**
     * @param title         标题
     * @param defaultString 原来的文字
     * @param lenLimit      最多字数
     */
    public static void navToEdit(Activity context, String title, String defaultString, int requestCode,
                                 EditInterface editInterface, int lenLimit) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("default", defaultString);
        intent.putExtra("lenLimit", lenLimit);
        // Set before startActivityForResult, so onCreate finds it.
        editAction = editInterface;
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a callback there is nothing to submit to, so the screen closes at once with no
        // result.
        if (editAction == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_edit);
        TemplateTitle title = findViewById(R.id.edit_title);
        title.setTitleText(getIntent().getStringExtra("title"));
        input = findViewById(R.id.editContent);
        // The limit defaults to 20 when the extra is absent. The filter also applies to setText
        // below, so an original text longer than the limit is cut to it.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getIntent().getIntExtra("lenLimit", 20))});
        input.setText(getIntent().getStringExtra("default"));
        // Places the cursor after the original text.
        input.setSelection(input.getText().length());
        title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // final so the success callback returns exactly the text that was submitted.
                final String text = input.getText().toString().trim();
                editAction.onEdit(text, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Toast.makeText(EditActivity.this, "修改失败：" + desc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent();
                        intent.putExtra("result", text);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }
}
