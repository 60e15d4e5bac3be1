/*
 * Builds a notice panel of form-filling instructions with one button that turns the notice off.
 * The view is inflated on the first getContentView call and reused afterwards, while each call
 * sets the text and the click handler again; the constructor makes that first call. The button
 * stores false under More_Info and sends message 2 to the hosting context.
 */
package com.lorvoria.more_info_filling.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.util.SharedPreferencesUtils;

public class InfoFillingAttentionView {

    private Context context;
    private View view;
    private TextView textView_content;
    private TextView textView_btn;
    private RefreshViewMessage refreshViewMessage;

    public InfoFillingAttentionView(Context context) {
        this.context = context;
        getContentView();
    }


    public View getContentView() {
        // Inflation and the view lookups happen once; later calls reuse the cached view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.infofilling_attention_layout, null);
            textView_content = view.findViewById(R.id.textView_content);
            textView_btn = view.findViewById(R.id.textView_btn);
        }

        textView_content.setText(Html.fromHtml(
                "<body>" +
                        "<p>注意事项：</p>" +
                        "<p>1.申请人填至社会关系栏，其他栏由介绍人及审查负责人分别填写。</p>" +
                        "<p>2.“简历”栏从大学教育写起，“学历学位”栏只填写最高学历。</p>" +
                        "<p>3.“主要成就及获奖情况”栏中：“获奖级别”指：国家级、省部级、地市级、县市级、其他级别；“成果水平”指：国际领先、国内领先、国际先进、国内先进、省（部）先进。</p>" +
                        "<p>4.“家庭成员状况”栏要求填写与本人共同生活的家庭成员及不在一起生活的直系亲属。</p>" +
                        "<p>5.“社会关系”栏应填写与本人有密切关系的人。“三胞”关系请详细填写。重要社会关系若已去世，应注明：“（已故）”。</p>" +
                        "</body>"));

        // The context must implement RefreshViewMessage, or this cast throws.
        refreshViewMessage = (RefreshViewMessage) context;
        textView_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before the host is notified.
                SharedPreferencesUtils.setParam(context,"More_Info",false);
                refreshViewMessage.sendMessage(2);

            }
        });

        return view;
    }
}
