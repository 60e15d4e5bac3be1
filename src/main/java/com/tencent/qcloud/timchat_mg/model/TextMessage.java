/*
 * Wraps an SDK message made of text and face (emoticon) elements, built from a plain string, a
 * saved input-box draft or an Editable. In the Editable, each emoticon is an ImageSpan laid over
 * its index digits. getString does the reverse: it turns each face element back into its index
 * digits, covered by an image span loaded from the emoticon assets, so displayed and edited text
 * share one digit convention. showMessage renders that spannable into the chat bubble, and
 * getSummary flattens the elements to plain text.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;
import com.tencent.qcloud.timchat_mg.adapters.ChatAdapter;
import com.tencent.qcloud.timchat_mg.utils.EmoticonUtil;
import com.tencent.qcloud.timchat_mg.view.CenterAlignImageSpan;
import com.tencent.qcloud.ui.util.ScreenUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Text类型消息
 */
public class TextMessage extends Message {
    public TextMessage(TIMMessage message){this.message = message;}
    //构造文本消息，注意若消息中包含表情等其他子类型消息，则需要使用其他合适的构造函数
    public TextMessage(String text){
        message = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        message.addElement(e);
    }
    //输入框中草稿恢复成消息
    public TextMessage(TIMMessageDraft draft){
        // Copies the draft's elements in order into a new message; NomalConversation uses this to
        // summarise drafts.
        message = new TIMMessage();
        for (TIMElem e : draft.getElems()){
            message.addElement(e);
        }
    }
    //拆分SpannableString
    private List<ImageSpan> sortByIndex(final Editable editInput, ImageSpan[] spans){
        // Returns the spans ordered by start offset in the Editable, because the Editable
        // constructor walks them left to right to cut out the text between emoticons.
        final List<ImageSpan> spanList = new ArrayList<>();
        for(ImageSpan span : spans){
            spanList.add(span);
        }
        Collections.sort(spanList, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan o1, ImageSpan o2) {
                return editInput.getSpanStart(o1) - editInput.getSpanStart(o2);
            }
        });
        return spanList;
    }
    //输入框中编辑好的信息构造
    public TextMessage(Editable editInput){
        // Splits the input into alternating text and face elements, with start marking the first
        // character not yet emitted. Each ImageSpan is expected to cover an emoticon's decimal
        // index: for "hi12yo" with a span over "12" the result is Text "hi", Face 12, Text "yo".
        message = new TIMMessage();
        int start = 0;
        int end = editInput.length();
        List<ImageSpan> spanList = sortByIndex(editInput, editInput.getSpans(0, end, ImageSpan.class));
        for (ImageSpan span : spanList){
            //找到开始位置
            int spanStart = editInput.getSpanStart(span);
            int spanEnd = editInput.getSpanEnd(span);
            //将前面一段文字单独取出，组装成消息
            if (start < spanStart){
                TIMTextElem e = new TIMTextElem();
                e.setText(editInput.subSequence(start, spanStart).toString());
                message.addElement(e);
            }
            //表情
            TIMFaceElem faceElem = new TIMFaceElem();
            try {
                int faceIndex = Integer.parseInt(editInput.subSequence(spanStart, spanEnd).toString());
                faceElem.setIndex(faceIndex);
                // The index is kept even when it is beyond the emoticon table; only the data
                // payload, which getSummary prints, is left unset in that case.
                if(faceIndex < EmoticonUtil.emoticonData.length) {
                    faceElem.setData(EmoticonUtil.emoticonData[faceIndex].getBytes(Charset.forName("UTF-8")));
                }
                message.addElement(faceElem);
                start = spanEnd;
            }catch (Exception e){
            }

        }
        //加上尾部的字符
        if (start < editInput.length()){
            TIMTextElem e = new TIMTextElem();
            e.setText(editInput.subSequence(start, editInput.length()).toString());
            message.addElement(e);
        }
    }

    @Override
    public void save() {
    }

    @Override
    public void showMessage(List<Message> messages, ChatAdapter.ViewHolder viewHolder, Context context) {

    }

    @Override
    public void showMessage(boolean isTime, String readDesc, ChatAdapter.ViewHolder viewHolder, Context context) {
    }

    /**
     * Rebuilds the bubble contents as one TextView holding the spannable from getString; own and
     * received messages both get black text. When no element is text, for instance a message of
     * faces alone, a leading space is inserted before the first image span. showStatus is called
     * after the view is added.
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        //消息内容
        TextView content = new TextView(BaseApplication.getContext());
        content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.setPadding(10, 10, 10, 10);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        if (isSelf()){
            content.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.black));
        }else {
            content.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.black));
        }
        List<TIMElem> elemList = new ArrayList<>();
        boolean isText = false;
        for (int i = 0; i < message.getElementCount(); ++i){
            elemList.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text){
                isText = true;
            }
        }
        SpannableStringBuilder stringBuilder = getString(elemList, context);
        if (!isText){
            stringBuilder.insert(0, " ");
        }
        content.setText(stringBuilder);
        getBubbleView(viewHolder).addView(content);
        showStatus(viewHolder, this);
    }

    /**
     * Concatenates text elements and the UTF-8 data of face elements in order; faces without data,
     * and every other element type, add nothing.
     */
    @Override
    public String getSummary() {
        StringBuilder summary = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i) {
            switch (message.getElement(i).getType()){
                case Text:
                    summary.append(((TIMTextElem)message.getElement(i)).getText());
                    break;
                case Face:
                    byte[] bytes = ((TIMFaceElem) (message.getElement(i))).getData();
                    if (bytes != null) {
                        summary.append(new String(bytes, Charset.forName("UTF-8")));
                    }
                    break;
                default:
                    break;
            }
        }
        return summary.toString();
    }

    /**
     * Counts decimal digits, e.g. 12 gives 2, so the span covers exactly the digits appended for
     * that face.
     */
    private static int getNumLength(int index){
        String num = String.valueOf(index);
        return num.length();
    }

    /**
     * Converts elements to display text: text is appended as is, and each face appends its index
     * digits covered by a centre-aligned image span. The image is read from the asset
     * emoticon/<index>.png, scaled up by two and drawn in a 30dp square. If opening the asset
     * throws an IOException, that face contributes nothing.
     */
    public static SpannableStringBuilder getString(List<TIMElem> elems, Context context){
        SpannableStringBuilder message = new SpannableStringBuilder();
        for (int i = 0; i < elems.size(); ++i) {
            switch (elems.get(i).getType()){
                case Text:
                    message.append(((TIMTextElem)elems.get(i)).getText());
                    break;
                case Face:
                    TIMFaceElem faceElem = (TIMFaceElem) elems.get(i);
                    int start = message.length();
                    try {
                        InputStream is = context.getAssets().open(String.format("emoticon/%d.png", faceElem.getIndex()));
                        if(is == null) break;
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        Matrix matrix = new Matrix();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        matrix.postScale(2,2); //长和宽放大缩小的比例
                        Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,width,height,matrix,true);
                        Drawable drawable = new BitmapDrawable(resizeBmp);
                        drawable.setBounds(0, 0, ScreenUtils.dp2px(context, 30f), ScreenUtils.dp2px(context, 30f));
                        final CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                        // Appending the digits before setting the span keeps the span on the same
                        // characters the Editable constructor later parses back into an index.
                        message.append(String.valueOf(faceElem.getIndex()));
                        message.setSpan(span, start, start + getNumLength(faceElem.getIndex()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        is.close();
                    }catch (IOException e){
                        break;
                    }

                    break;
                default:
                    break;
            }


        }
        return message;
    }

}
