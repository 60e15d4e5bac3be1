/*
 * Adapts a list of friend group names for a ListView. The list can hold the marker entries
 * "topElement" and "customElement", which render as section headers (view type 1); every other
 * entry renders as a group row (type 0). An empty name or "我的好友" is the default group: it shows
 * the localized default name, gray icons and no listeners. Other rows forward delete and rename by
 * position to ManageFriendGroupActivity. Clicking such a row opens a bottom-sheet dialog offering
 * the same two actions. Entries are read from the constructor's list by position on every call.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvoria.R;
import com.tencent.qcloud.timchat_mg.ui.ManageFriendGroupActivity;

import java.util.List;

/**
 * 分组列表适配器
 */

public class GroupListAdapterFinal extends BaseAdapter{
    /**
     * Only getCount tolerates null here; getItem, getItemViewType and getView index into the list
     * directly and need it non-null.
     */
    private List<String> mGroupList;
    private Context mContext;
    /**
     * Performs the actual delete and rename work; this adapter only passes it the row position
     * (and, for rename, the row's detail view).
     */
    private ManageFriendGroupActivity mManagerGroupActivity;

    public GroupListAdapterFinal(Context context, List<String> groupList, ManageFriendGroupActivity managerGroupActivity){
        mContext = context;
        mGroupList = groupList;
        mManagerGroupActivity = managerGroupActivity;
    }
    @Override
    public int getCount() {
        return mGroupList == null? 0: mGroupList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Entries are compared with equals, so every entry must be non-null; only the two marker
        // strings map to the header type.
        String groupName=mGroupList.get(position);
        if (groupName.equals("topElement")||groupName.equals("customElement")){
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values from getItemViewType (0 and 1), so ListView
        // keeps separate recycle pools and a convertView's tag always matches the holder class for
        // its type.
        return 2; //这个 View 的类型数量为 2
    }
    @Override
    public View getView(final int groupPosition, View convertView, ViewGroup parent) {
        // The type is resolved first so that a recycled convertView's tag is cast to the holder
        // class that matches this position.
        int type = getItemViewType(groupPosition);
        final ItemHolder holder;
        TopHolder topHolder=null;
        if (convertView == null) {
            switch (type) {
                case 1:
                    // Inflating with a null parent means layout_ attributes on the XML root are
                    // not applied to the row.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mylist_top, null);
                    topHolder=new TopHolder();
                    topHolder.title_top= (TextView) convertView.findViewById(R.id.title_top);
                    convertView.setTag(topHolder);
                    // Header rows have no ItemHolder; the header branch further down uses only
                    // topHolder.
                    holder = null;
                    break;
                default:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mylist, null);
                    holder = new ItemHolder();
                    holder.groupname = (TextView) convertView.findViewById(R.id.groupName);
                    holder.delete = (TextView) convertView.findViewById(R.id.delete_group);
                    holder.update_group = (TextView) convertView.findViewById(R.id.update_group);
                    holder.detail= (TextView) convertView.findViewById(R.id.detail);
                    holder.all_group= (LinearLayout) convertView.findViewById(R.id.all_group);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    topHolder= (TopHolder) convertView.getTag();
                    holder = null;
                    break;
                default:
                    holder = (ItemHolder) convertView.getTag();
                    break;
            }
        }
        String groupName =mGroupList.get(groupPosition);
        // 默认分组不能删除和修改
        if (mGroupList.get(groupPosition).equals("")||mGroupList.get(groupPosition).equals("我的好友")){
            holder.groupname.setText(mContext.getResources().getString(R.string.default_group_name));
            holder.update_group.setBackgroundResource(R.drawable.update_group_gray);
            holder.delete.setBackgroundResource(R.drawable.delete_group_gray);
            holder.groupname.setClickable(false);
            holder.update_group.setClickable(false);
            holder.all_group.setOnClickListener(null);
            holder.delete.setOnClickListener(null);
            holder.update_group.setOnClickListener(null);
        }
        else{
            // Header rows only change their title text; holder is null on this path.
            if (groupName.equals("topElement")){
                topHolder.title_top.setText("默认分组");
            }else if (groupName.equals("customElement")){
                topHolder.title_top.setText("自定义分组");
            }
            else {
                holder.update_group.setBackgroundResource(R.drawable.update_group);
                holder.delete.setBackgroundResource(R.drawable.delete_group);
                holder.groupname.setText(mGroupList.get(groupPosition));
                // 点击条目弹出底部操作框
                holder.all_group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail view travels with the position so the rename flow can update
                        // this row's text view.
                        showBottomSheetActionBar(groupPosition, holder.detail);
                    }
                });
                // 删除监听
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 删除分组
                        mManagerGroupActivity.deleteGroup(groupPosition);
                    }
                });
                // 修改监听
                holder.update_group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 修改分组
                        mManagerGroupActivity.updateDialog(groupPosition);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Created lazily on the first row click and then reused; each call replaces its content view.
     */
    private Dialog actionDialog;
    /**
     * 底部弹出框
     * @param nowPosition
     * @param detail
     */
    private void showBottomSheetActionBar(final int nowPosition, final TextView detail) {
        //   创建dialog
        if(actionDialog == null) {
            // Only the Dialog object is cached. The layout below is inflated fresh on every call,
            // so its buttons always capture the current nowPosition and detail.
            actionDialog = new Dialog(mContext, R.style.BottomDialog);
        }
        // 设置相关的一些属性
        LinearLayout linearLayout =
                (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popwindow_headerset, null);
        // The popwindow_headerset layout is reused: its image and camera buttons are relabelled as
        // delete and rename.
        Button btnDelete = linearLayout.findViewById(R.id.btn_choose_img);
        Button btnRename = linearLayout.findViewById(R.id.btn_open_camera);
        Button btn_cancel = linearLayout.findViewById(R.id.btn_cancel);
        btnDelete.setText("删除分组");
        btnRename.setText("修改名称");
        // 点击删除按钮时
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mManagerGroupActivity.deleteGroup(nowPosition);
                actionDialog.dismiss();
            }
        });
        // 点击修改按钮时
        btnRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rename goes through updateSoon with an empty string, unlike the row's own rename
                // icon, which calls updateDialog.
                mManagerGroupActivity.updateSoon("",nowPosition, detail);
                actionDialog.dismiss();
            }
        });
        // 点击取消按钮时
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDialog.dismiss();
            }
        });

        // 将布局设置给dialog
        actionDialog.setContentView(linearLayout);
        // 获取dialog的window
        Window dialogWindow = actionDialog.getWindow();
        // Anchors the dialog at the bottom edge, spanning the full display width in pixels.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // 重新调整大小
        linearLayout.measure(0, 0);
        lp.height = linearLayout.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        // 显示dialog, Makes the dialog visible to the user.
        actionDialog.show();
    }
    /**
     * 弹出对话框，选择执行删除或者修改
     * @param groupPosition
     */
    private void showDialogDeleteOrFix(final int groupPosition, final TextView detail) {
        // builder.show() both creates and displays the dialog and returns it, so the click
        // handlers below can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_fix, null);
        builder.setView(inflate);
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);
        final EditText etPassword = inflate.findViewById(R.id.password);
        TextView fixBtn = inflate.findViewById(R.id.fix_btn);
        TextView deleteBtn = inflate.findViewById(R.id.delete_btn);
        ImageView cancleImg = inflate.findViewById(R.id.cancle_img);
        fixBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mManagerGroupActivity.updateSoon("",groupPosition, detail);
                dialog.dismiss();
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete here goes through deleteSoon with the detail view, while the bottom sheet
                // and row icon call deleteGroup.
                mManagerGroupActivity.deleteSoon(groupPosition, detail);
                dialog.dismiss();
            }
        });
        cancleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    /**
     * 显示popupwindow
     * @param v
     */
    private void showPopupWindow(View v, final int groupPosition) {
        //设置contentView
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_fix, null);
        // Uses the same dialog_delete_fix layout as showDialogDeleteOrFix, shown as a wrap-content
        // popup anchored under v by showAsDropDown.
        final PopupWindow mPopWindow = new PopupWindow(popupView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setOutsideTouchable(true);
        TextView delete = popupView.findViewById(R.id.delete);
        TextView copy = popupView.findViewById(R.id.copy);
        // The "copy" text view is relabelled so it serves as the rename action.
        copy.setText("修改");
        //显示PopupWindow
        mPopWindow.showAsDropDown(v);
        // 点击删除监听
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除分组
                mManagerGroupActivity.deleteGroup(groupPosition);
                mPopWindow.dismiss();
            }
        });
        // 修改监听
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 修改分组
                mManagerGroupActivity.updateDialog(groupPosition);
                mPopWindow.dismiss();
            }
        });
    }

    // 内部类
    class ItemHolder{
        /**
         * Views of one item_mylist row, cached in the row's tag so recycling skips findViewById.
         */
        public TextView groupname;
        public TextView delete;
        public TextView update_group;
        public TextView detail;
        public LinearLayout all_group;
    }
    /**
     * Holds the title view of an item_mylist_top header row.
     */
    private class TopHolder{
        public TextView title_top;
    }
}
