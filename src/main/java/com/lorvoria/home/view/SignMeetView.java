/*
 * Sends a meeting sign-in request from a scanned link and reacts to the state code the server
 * returns. One lazily created instance keeps the progress dialog and the latest call's context in
 * fields that the network callbacks read, so a second call before the first response arrives
 * changes where that response's toasts and activities go. getSignData shows a progress dialog and
 * sends a GET with the uid. The callback parses the JSON state: codes 1 and 2 may open the
 * group-join screen, 5 asks the user to fill in the registration, and the others show a message.
 */
package com.lorvoria.home.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lorvoria.home.entity.MeetingSignBean;
import com.lorvoria.home.view.activity.MeetingProgressActivity;
import com.lorvoria.home.view.activity.QrCodeAddGroupActivity;
import com.lorvoria.util.GsonUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class SignMeetView {
    private static SignMeetView signMeetView;
    private ProgressDialog progressDialog = null;
    private Context context;

    /**
     * Created on the first call with no locking, and every caller shares its fields.
     */
    public static SignMeetView getInstence() {
        if (signMeetView == null) {
            signMeetView = new SignMeetView();
        }
        return signMeetView;
    }

    public void getSignData(Context context, String signUrl, String uid) {
        this.context = context;
        // Kept in a field so that both onError and onResponse can dismiss it.
        progressDialog = ProgressDialog.show(context, "", "正在签到，请稍等...");
        // uid is appended with "&", so signUrl must already carry a query string.
        OkHttpUtils.get().url(signUrl + "&uid=" + uid).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure it shows a toast and closes the dialog, and no state is
                // parsed.
                ToastUtil.showLong(SignMeetView.this.context, "获取签到数据失败，请检查当前网络环境并重试");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("erweima", response + "");
                try {
                    // Any parse failure or null value in the branches below, such as a missing
                    // list in the bean, lands in the catch.
                    JSONObject object = new JSONObject(response);
                    // A missing "state" throws into the catch below, which prints the trace
                    // and shows a toast.
                    String state = object.getString("state");
                    if (state == null) {
                        ToastUtil.showLong(SignMeetView.this.context, "签到失败，请检查当前网络或联系管理员");
                        return;
                    }
                    // State 1 is a fresh sign-in, and the full response is then mapped to
                    // MeetingSignBean.
                    if (state.equals("1")) {
                        ToastUtil.showLong(SignMeetView.this.context, "签到成功");
                        MeetingSignBean signBean = GsonUtils.changeGsonToBean(response, MeetingSignBean.class);


                        // A go_in of 1 opens QrCodeAddGroupActivity with the whole bean as the
                        // "data" extra. Any other value stays on the current screen.
                        if (signBean.getList().getGo_in() == 1) {
                            Intent intent = new Intent(SignMeetView.this.context, QrCodeAddGroupActivity.class);
                            intent.putExtra("data", signBean);
                            SignMeetView.this.context.startActivity(intent);
                        }

                    } else if (state.equals("2")) {
                        // State 2 means already signed in, but the same group-join check as state
                        // 1 still runs.
                        ToastUtil.showLong(SignMeetView.this.context, "已签到");

                        MeetingSignBean signBean = GsonUtils.changeGsonToBean(response, MeetingSignBean.class);

                        if (signBean.getList().getGo_in() == 1) {
                            Intent intent = new Intent(SignMeetView.this.context, QrCodeAddGroupActivity.class);
                            intent.putExtra("data", signBean);
                            SignMeetView.this.context.startActivity(intent);
                        }

                    } else if (state.equals("3")) {
                        ToastUtil.showLong(SignMeetView.this.context, "当前时间点无会议签到信息或当前二维码失效");
                    } else if (state.equals("4")) {
                        ToastUtil.showLong(SignMeetView.this.context, "您不在当前会议或活动名单中，如有问题请联系管理员");
                    } else if (state.equals("5")) {
                        // Final so that the dialog listener can read it when the user taps
                        // confirm.
                        final MeetingSignBean signBean = GsonUtils.changeGsonToBean(response, MeetingSignBean.class);

                        Utils.showAlertListenerDialog(SignMeetView.this.context, "您没有填写报名，请填写完回执之后再重新扫码签到", "提示", "确定", "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With a tid, the meeting's progress screen opens with it as the
                                // "id" extra and the dialog closes. Without one, only a toast
                                // shows and the dialog stays open.
                                if (!TextUtils.isEmpty(signBean.getList().getTid())) {
                                    Intent intent = new Intent(SignMeetView.this.context, MeetingProgressActivity.class);
                                    intent.putExtra("id", signBean.getList().getTid());
                                    SignMeetView.this.context.startActivity(intent);
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.showLong(SignMeetView.this.context, "二维码信息有误，请确认您扫描的二维码是会议签到的专用二维码");
                                }
                            }

                        }, null);
                    } else if (state.equals("6")) {
                        ToastUtil.showLong(SignMeetView.this.context, "该活动或会议还未发布");
                    } else {
                        ToastUtil.showLong(SignMeetView.this.context, "签到异常，请联系管理员");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showLong(SignMeetView.this.context, "签到失败，请检查当前网络或联系管理员");
                }

                // Runs after both the handled branches and the catch, closing the dialog once the
                // response has been dealt with.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
