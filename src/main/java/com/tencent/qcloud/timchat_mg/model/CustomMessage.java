/*
 * Wraps an IM message whose first element is a custom element carrying a JSON payload, and renders
 * or summarizes it by that payload's "type" field. Outgoing messages are built from an edit box
 * with @-mentions (payload followed by text and face elements split around emoticon spans), from a
 * typing-status Type, or from a raw JSON string; a received message is parsed only for typing
 * status. showMessage and getSummary both read the type through getCustomMessageType and branch on
 * friend, "@", big_file or a fallback title/date/summary layout. Big-file messages are opened or
 * downloaded into a per-user save directory, and isInSavePath keeps every resolved file path
 * inside that directory.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renviren.CustomFileBean;
import com.renviren.DownloadCallBack;
import com.renviren.NetDownload;
import com.google.gson.Gson;
import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.lorvoria.util.GsonUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.qcloud.timchat_mg.adapters.ChatAdapter;
import com.tencent.qcloud.timchat_mg.utils.EmoticonUtil;
import com.tencent.qcloud.timchat_mg.utils.FileUtil;
import com.utils.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessage extends Message {

    /**
     * These constants are matched against the payload's "type" string in showMessage and
     * getSummary.
     */
    public static final String CUSTOM_BIG_FILE = "big_file";
    public static final String CUSTOM_MESSAGE_FRIEND = "friend";
    public static final String CUSTOM_MESSAGE_MEET = "meet";
    /**
     * Marks mention payloads, which the Editable constructor writes as the type.
     */
    public static final String CUSTOM_MESSAGE_SELECT_MEMBER = "@";
    /**
     * Holds the edit box text, the raw payload string, or the actionParam read by parse, depending
     * on the constructor used.
     */
    private String data;
    private String desc;
    private String TAG = getClass().getSimpleName();

    /**
     * userAction value that marks a typing-status payload; the Type constructor writes it and
     * parse checks for it.
     */
    private final int TYPE_TYPING = 14;

    /**
     * type is set only by parse or setType; the other constructors leave it null.
     */
    public enum Type {
        TYPING,
        INVALID,
    }
    private Type type;
    /**
     * Computed once per instance from the current user's uid; every big-file path is this
     * directory plus "/" plus the file name.
     */
    String savePath = FileUtil.getSaveSdFilePath(UserInfo.getInstance().getUid());

    /**
     * Element order: the JSON mention payload first, then text and face elements in input order.
     * Example: "hi3yo" with an ImageSpan over the "3" (offsets 2 to 3) yields custom, text "hi",
     * face index 3, text "yo".
     */
    public CustomMessage(Editable editInput, List<String> selectId) {
        data = editInput.toString();
        message = new TIMMessage();
        SelectGroupMemberInfo selectGroupMemberInfo = new SelectGroupMemberInfo();
        selectGroupMemberInfo.setContent(editInput.toString());
        selectGroupMemberInfo.setType(CUSTOM_MESSAGE_SELECT_MEMBER);
        selectGroupMemberInfo.setMember(selectId);

        TIMCustomElem elem = new TIMCustomElem();
        Log.i("customer-@", "" + new Gson().toJson(selectGroupMemberInfo));
        // String.getBytes() without an argument encodes with the platform default charset.
        elem.setData((new Gson().toJson(selectGroupMemberInfo)).getBytes());
        message.addElement(elem);
        int start = 0;
        final int length = editInput.length();
        ImageSpan[] imageSpans = editInput.getSpans(0, length, ImageSpan.class);
        // Spans are walked in order of start offset so each text slice between them lands in the
        // right position.
        for (ImageSpan span : sortByIndex(editInput, imageSpans)) {
            int st = editInput.getSpanStart(span);
            int et = editInput.getSpanEnd(span);
            // A text element is added only when there is a non-empty gap before the span.
            if (start < st) {
                TIMTextElem textElem = new TIMTextElem();
                CharSequence s = editInput.subSequence(start, st);
                textElem.setText(s.toString());
                message.addElement(textElem);
            }
            TIMFaceElem faceElem = new TIMFaceElem();

            try {
                CharSequence code = editInput.subSequence(st, et);
                // The span's text must be a decimal emoticon index. On any exception, continue
                // skips updating start, so the span's characters fall into the next text slice
                // instead of a face element.
                int index = Integer.parseInt(code.toString());
                faceElem.setIndex(index);
                // An index past the end of the emoticon table still adds a face element, carrying
                // only the index and no data.
                if (index < EmoticonUtil.emoticonData.length) {
                    faceElem.setData(EmoticonUtil.emoticonData[index].getBytes(Charset.forName("UTF-8")));
                }
                message.addElement(faceElem);
            } catch (Exception e) {
                continue;
            }
            start = et;
        }
        if (start < editInput.length()) {
            TIMTextElem textElem = new TIMTextElem();
            CharSequence s = editInput.subSequence(start, editInput.length());
            textElem.setText(s.toString());
            message.addElement(textElem);
        }
    }

    /**
     * Copies the spans into a list and sorts them by start offset, ascending. The offsets are
     * non-negative positions in the text, so the subtraction cannot overflow.
     */
    private List<ImageSpan> sortByIndex(final Editable editInput, ImageSpan[] spans) {
        List<ImageSpan> res = new ArrayList<>();
        for (ImageSpan span : spans) {
            res.add(span);
        }

        Collections.sort(res, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan o1, ImageSpan o2) {
                int start1 = editInput.getSpanStart(o1);
                int start2 = editInput.getSpanStart(o2);
                return start1 - start2;
            }
        });
        return res;
    }


    /**
     * Casts element 0 to a custom element without checking, so the caller must pass a message
     * whose first element is custom; parse then sets type.
     */
    public CustomMessage(TIMMessage message) {
        this.message = message;
        parse(((TIMCustomElem)message.getElement(0)).getData());
    }

    /**
     * The local data shadows the field, which stays null. For TYPING the payload is
     * {"userAction":14,"actionParam":"EIMAMSG_InputStatus_Ing"}; for INVALID no case matches and
     * the element carries empty bytes.
     */
    public CustomMessage(Type type){
        message = new TIMMessage();
        String data = "";
        JSONObject json = new JSONObject();
        try {
            switch (type){
                case TYPING:
                    json.put("userAction", TYPE_TYPING);
                    json.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    data = json.toString();
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "generate json error");

        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    /**
     * Sends data unchanged as the custom payload; the caller supplies the JSON, including its
     * "type".
     */
    public CustomMessage(String data) {
        this.data = data;
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(this.data.getBytes());
        Log.i("customMessage", data + "---");
        message.addElement(elem);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }


    /**
     * type starts as INVALID and becomes TYPING only when userAction is 14 and actionParam is not
     * the end status. Any other action returns early; malformed JSON or a missing key is logged
     * and leaves INVALID.
     */
    private void parse(byte[] data){
        type = Type.INVALID;
        try {
            String customStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(customStr);
            int action = jsonObj.getInt("userAction");
            if (action == TYPE_TYPING){
                type = Type.TYPING;
                this.data = jsonObj.getString("actionParam");
                if (this.data.equals("EIMAMSG_InputStatus_End")) {
                    type = Type.INVALID;
                }
            }else{
                return;
            }
        } catch (IOException e) {
            Log.e(TAG, "parse json error");
        } catch (JSONException e) {
            Log.e(TAG, "parse json error");
        }
    }

    /**
     * These two overloads draw nothing for custom messages.
     */
    @Override
    public void showMessage(List<Message> messages, ChatAdapter.ViewHolder viewHolder, Context context){

    }

    @Override
    public void showMessage(boolean isShow, String readDesc, ChatAdapter.ViewHolder viewHolder, Context context) {

    }

    /**
     * type stays "" when element 0 is not a custom element, which sends rendering to the final
     * else branch.
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        String type = "";
        if (message.getElement(0) instanceof TIMCustomElem) {
            type = getCustomMessageType(((TIMCustomElem) message.getElement(0)).getData());
        }
        if (type.equals(CUSTOM_MESSAGE_FRIEND)) {
            // Friend branch: the bubble shows only the payload's summary; if the JSON fails to
            // parse, the empty text view is still added.
            String str = new String(((TIMCustomElem) message.getElement(0)).getData());
            TextView textView = new TextView(BaseApplication.getContext());
            textView.setPadding(10,10,10,10);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setTextColor(BaseApplication.getContext().getResources().getColor((isSelf() ? R.color.black : R.color.black)));
            try {
                JSONObject jsonObject = new JSONObject(str);
                textView.setText(" " + jsonObject.getString("summary"));
            } catch (Exception e) {

            }
            // Clearing first stops a recycled bubble from keeping the previous message's views.
            clearView(viewHolder);
            getBubbleView(viewHolder).addView(textView);
            showStatus(viewHolder, this);
        } else if (type.equals(CUSTOM_MESSAGE_SELECT_MEMBER)) {
            TextView textView = new TextView(BaseApplication.getContext());
            textView.setPadding(10,10,10,10);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setTextColor(BaseApplication.getContext().getResources().getColor((isSelf() ? R.color.black : R.color.black)));
            // The mention branch rebuilds the text from every element. getString draws only text
            // and face elements, so the leading custom element adds nothing.
            List<TIMElem> list = new ArrayList<>();
            for (int i = 0; i < message.getElementCount(); i++) {
                list.add(message.getElement(i));
            }
            textView.setText(getString(list, context));
            clearView(viewHolder);
            getBubbleView(viewHolder).addView(textView);
            showStatus(viewHolder, this);
        } else if (type.equals(CUSTOM_BIG_FILE)){
            clearView(viewHolder);
            // The bean parsed from the payload supplies the file name shown and the download URL;
            // setTag below attaches it to the bubble.
            CustomFileBean customFileBean = GsonUtils.changeGsonToBean(new String(((TIMCustomElem) message.getElement(0)).getData()), CustomFileBean.class);
            View descBubbleView =LayoutInflater.from(context).inflate(R.layout.layout_file_message, null);
            LinearLayout linearLayout = descBubbleView.findViewById(R.id.linear_file);
            ImageView imageView = descBubbleView.findViewById(R.id.textView_file_message_icon);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.rc_file_icon_file);
            imageView.setImageBitmap(com.utils.ImageUtils.getRoundedCornerBitmap(bitmap, 20));
            TextView textViewTitle = descBubbleView.findViewById(R.id.textView_file_message_title);
            TextView textViewSave = descBubbleView.findViewById(R.id.textView_file_message_save);
            TextView textViewOpen = descBubbleView.findViewById(R.id.textView_file_message_open);
            textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textViewTitle.setTextColor(BaseApplication.getContext().getResources().getColor((isSelf() ? R.color.black : R.color.black)));
            textViewTitle.setText(customFileBean.name);
            textViewSave.setTextColor(BaseApplication.getContext().getResources().getColor((isSelf() ? R.color.black : R.color.black)));
            textViewOpen.setTextColor(BaseApplication.getContext().getResources().getColor((isSelf() ? R.color.black : R.color.black)));
            RelativeLayout relativeLayout = getBubbleView(viewHolder);
            relativeLayout.addView(descBubbleView);
            relativeLayout.setTag(customFileBean);
            showStatus(viewHolder, this);
            // A tap opens the file if it already exists inside the save directory; otherwise it
            // starts save().
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = new File(savePath + "/" + customFileBean.name);
                    Log.w("验证文件是否存在的路径",file.toString());
                    if (isInSavePath(file) && file.exists()) {
                        FileUtil.openNativeFile(context,file,customFileBean.name);
                    }else {
                        save();
                    }
                }
            });
            // The status area shows the open label or the save label, depending on whether the
            // file exists when the row is bound.
            File file = new File(savePath+"/"+customFileBean.name);
            if (isInSavePath(file) && file.exists()) {
                showStatus(viewHolder, textViewOpen, this);

            } else {
                showStatus(viewHolder, textViewSave, this);

            }
        } else {
            // Fallback layout. A missing key throws and skips every later setText. Example: with
            // title present and starttime missing while endtime is null, only the title is filled.
            View descBubbleView =LayoutInflater.from(context).inflate(R.layout.item_custommessage, null);
            TextView textViewTitle = descBubbleView.findViewById(R.id.title);
            TextView textViewDate = descBubbleView.findViewById(R.id.date);
            TextView textViewContent = descBubbleView.findViewById(R.id.content);
            String str = new String(((TIMCustomElem) message.getElement(0)).getData());
            try {
                JSONObject jsonObject = new JSONObject(str);
                textViewTitle.setText(jsonObject.getString("title"));
                // isNull is true both for an absent endtime and for a JSON null, and either case
                // falls back to starttime.
                if (jsonObject.isNull("endtime")) {
                    textViewDate.setText(" " + jsonObject.getString("starttime"));
                } else {
                    textViewDate.setText(" " + jsonObject.getString("endtime"));
                }
                textViewContent.setText(" "+jsonObject.getString("summary"));
            } catch (Exception e) {

            }
            clearView(viewHolder);
            getBubbleView(viewHolder).addView(descBubbleView);
            showStatus(viewHolder, this);
        }

    }

    /**
     * Returns "" for null data, non-JSON bytes or a payload without "type", so callers can call
     * equals on the result without a null check.
     */
    @Override
    public String getCustomMessageType(byte[] data) {
        String type = "";
        if (data == null) {
            return type;
        }
        try {
            type = new JSONObject(new String(data)).getString("type");
            Log.i("customer-@", type);
        } catch (Exception e) {

        }
        return type;
    }

    /**
     * On any parse failure the fields not yet set stay unset. getJSONArray throws when "member" is
     * absent, so member is then left unset.
     */
    public SelectGroupMemberInfo getCustomMessageSelectMember(byte[] data) {
        SelectGroupMemberInfo selectGroupMemberInfo = new SelectGroupMemberInfo();
        try {
            JSONObject jsonObject = new JSONObject(new String(data));
            selectGroupMemberInfo.setContent(jsonObject.getString("content"));
            JSONArray jsonArray = jsonObject.getJSONArray("member");
            if (jsonArray != null ) {
                List<String> members = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    members.add(jsonArray.get(i).toString());
                }
                selectGroupMemberInfo.setMember(members);
            }

        } catch (Exception e) {

        }
        return selectGroupMemberInfo;
    }

    /**
     * Reads only the title; a missing or unparsable title leaves it unset.
     */
    public MeetInfo getCustomMessageMeet(byte[] data) {
        MeetInfo meetInfo = new MeetInfo();
        try {
            JSONObject jsonObject = new JSONObject(new String(data));
            meetInfo.setTitle(jsonObject.getString("title"));


        } catch (Exception e) {

        }
        return meetInfo;
    }


    /**
     * Summary rules, in order: mention payloads, friend payloads, big_file, a non-empty element
     * description, then a non-empty meeting title; anything else gives "[新消息]". Any exception
     * escaping, such as element 0 not being a custom element, yields "".
     */
    @Override
    public String getSummary() {
        try {
            if (((TIMCustomElem) message.getElement(0)).getData() != null) {
                if (getCustomMessageType(((TIMCustomElem) message.getElement(0)).getData()).equals(CustomMessage.CUSTOM_MESSAGE_SELECT_MEMBER)) {
                    SelectGroupMemberInfo selectGroupMemberInfo = getCustomMessageSelectMember(((TIMCustomElem) message.getElement(0)).getData());
                    if (selectGroupMemberInfo.getMember() != null) {
                        for (int i = 0; i < selectGroupMemberInfo.getMember().size(); i++) {
                            // The mention prefix applies only to received messages that list the
                            // current user's id. Example: member ["42"], current id "42", empty
                            // nickname, identifier "u1" and text "hello" give "[有人@我]u1:hello".
                            if (!message.isSelf() && selectGroupMemberInfo.getMember().get(i).equals(UserInfo.getInstance().getId())) {
                                String name = message.getSenderProfile().getNickName();
                                String identify = (name == null || name.equals("")) ? message.getSenderProfile().getIdentifier() : name;
                                return "[有人@我]" + identify + ":" + getElementStr(message);
                            }
                        }

                    }
                    return "" + getElementStr(message);
                } else if (getCustomMessageType(((TIMCustomElem) message.getElement(0)).getData()).equals(CustomMessage.CUSTOM_MESSAGE_FRIEND)) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(new String(((TIMCustomElem) message.getElement(0)).getData()));
                        String isshowedit = jsonObject.getString("isshowedit");
                        String peer;
                        String nameStr= jsonObject.getString("friend_name");
                        // isshowedit equal to "false" marks a rejection; the wording depends on
                        // whether the current user sent it. Any other value returns the payload's
                        // summary, and a JSON error returns "[新消息]".
                        if (isshowedit.equals("false")) {
                            if (message.getSender().equals(UserInfo.getInstance().getId())) {
                                peer = message.getConversation().getPeer();
                                return "您拒绝了" + nameStr + "的好友请求！";
                            } else {
                                return message.getSenderProfile().getNickName() + "拒绝了您的好友请求！";
                            }

                        } else {

                            return jsonObject.getString("summary");
                        }

                    } catch (Exception e) {
                        return "[新消息]";
                    }
                } else if (getCustomMessageType(((TIMCustomElem) message.getElement(0)).getData()).equals(CUSTOM_BIG_FILE)){
                    byte[] customData = ((TIMCustomElem) message.getElement(0)).getData();
                    String str = new String(customData);
                    Log.i("大文件",str);
                    CustomFileBean fileBean = GsonUtils.changeGsonToBean(str, CustomFileBean.class);
                    // A payload that does not map to a bean, or a bean without a name, falls back
                    // to "[新消息]".
                    return (fileBean == null || fileBean.name == null) ? "[新消息]" : "[文件]" + fileBean.name;
                } else if (((TIMCustomElem) message.getElement(0)).getDesc() != null && !((TIMCustomElem) message.getElement(0)).getDesc().equals("")) {
                    return ((TIMCustomElem) message.getElement(0)).getDesc();
                } else {
                    MeetInfo meetInfo = getCustomMessageMeet(((TIMCustomElem) message.getElement(0)).getData());
                    if (meetInfo.getTitle() != null && !meetInfo.getTitle().equals("")) {
                        return meetInfo.getTitle();
                    }
                }
            } else {
                return "[新消息]";
            }
            return "[新消息]";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds plain text from text elements and the stored names of face elements. Faces without
     * data and elements of any other type, including the custom payload, add nothing.
     */
    public StringBuilder getElementStr(TIMMessage message) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            TIMElemType type = elem.getType();
            switch (type) {
                case Text:
                    TIMTextElem textElem = (TIMTextElem) elem;
                    builder.append(textElem.getText());
                    break;
                case Face:
                    TIMFaceElem faceElem = (TIMFaceElem) elem;
                    byte[] data = faceElem.getData();
                    if (data != null) {
                        String faceName = new String(data, Charset.forName("UTF-8"));
                        builder.append(faceName);
                    }
                    break;
            }
        }
        return builder;
    }

    /**
     * Rejects a missing bean, a missing name, or a name that resolves outside the save directory,
     * and shows the save-failure toast. Otherwise it downloads to savePath/name, and both the
     * success and failure callbacks call ChatAdapter.fileMsgMotify.
     */
    @Override
    public void save() {
        if(message==null){
            return;
        }
        CustomFileBean customFileBean = GsonUtils.changeGsonToBean(new String(((TIMCustomElem) message.getElement(0)).getData()),CustomFileBean.class);
        // A name such as "../x" resolves to the save directory's parent, so isInSavePath returns
        // false and nothing is downloaded.
        if (customFileBean == null || customFileBean.name == null || !isInSavePath(new File(savePath + "/" + customFileBean.name))) {
            Toast.makeText(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.downloading), Toast.LENGTH_LONG).show();
        NetDownload.getInstance().downloadFile(customFileBean.url,savePath+"/"+customFileBean.name, customFileBean.name, new DownloadCallBack() {
            // Success is reported only if the returned path exists as a regular file; otherwise
            // the failure toast is shown.
            @Override
            public void downloadSuccess(String path,String fileName) {
                File imageFile = new File(path);
                if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
                    Toast.makeText(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.save_succ) + "path : " + imageFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                }
                ChatAdapter.fileMsgMotify();
            }

            @Override
            public void downloadProgress(int bytesRead) {
                Log.i("下载进度：",""+bytesRead);
            }

            @Override
            public void downloadFail(Throwable throwable) {
                Toast.makeText(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                ChatAdapter.fileMsgMotify();
            }
        });

    }

    /**
     * Each text element is appended as is. Each face is appended as its decimal index string,
     * covered by an ImageSpan of its asset image scaled up two times. If the asset fails to open,
     * the IOException is swallowed and that face adds nothing. Other element types are skipped.
     */
    public static SpannableStringBuilder getString(List<TIMElem> elems, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < elems.size(); i++) {
            TIMElem elem = elems.get(i);
            TIMElemType type = elem.getType();
            Bitmap bitmap;
            switch (type) {
                case Text:
                    TIMTextElem textElem = (TIMTextElem) elems.get(i);
                    builder.append(textElem.getText());
                    break;
                case Face:
                    TIMFaceElem faceElem = (TIMFaceElem) elems.get(i);
                    int start = builder.length();
                    try {
                        // The asset name is built from the face index, e.g. index 7 opens
                        // "emoticon/7.png".
                        InputStream in = context.getAssets().open(String.format("emoticon/%d.png", faceElem.getIndex()));
                        if (in != null) {
                            bitmap = BitmapFactory.decodeStream(in);
                            Matrix matrix = new Matrix(); // 创建操作图片用的matrix矩阵
                            int width = bitmap.getWidth(); // 获取宽高
                            int height = bitmap.getHeight();
                            float scaleWidth = 2f; // 将宽放大一倍
                            float scaleHeight = 2f; // 将高放大一倍
                            matrix.postScale(scaleWidth, scaleHeight);// 分别放大2倍
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true); // 创建新的图片

                            ImageSpan span = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BASELINE);
                            builder.append(String.valueOf(faceElem.getIndex()));
                            // The span covers exactly the digits just appended, e.g. index 12
                            // covers two characters from start.
                            builder.setSpan(span, start, start + getNumLength(faceElem.getIndex()), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                            in.close();
                        }
                    } catch (IOException e) {

                    }
                    break;
            }

        }

        return builder;
    }

    /**
     * Counts characters of the decimal form, e.g. 12 gives 2, so the span end matches what was
     * appended.
     */
    private static int getNumLength(int num){
        return String.valueOf(num).length();
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. Requiring base plus
     * separator as a prefix rejects the base itself and siblings: with base /a/b, the path /a/bc/f
     * fails the check. An IOException while resolving counts as outside.
     */
    private boolean isInSavePath(File file) {
        try {
            String base = new File(savePath).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
