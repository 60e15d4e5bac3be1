package com.lorvoria.home.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.circle.entity.CircleMsgBean;
import com.lorvoria.circle.view.CommentListActivity;
import com.lorvoria.home.entity.HomeTagBean;
import com.lorvoria.home.view.fragment.CircleFragment;
import com.lorvoria.home.view.fragment.HomeFragment;
import com.lorvoria.home.view.fragment.MineFragment;
import com.lorvoria.home.view.fragment.MyMapFragment;
import com.lorvoria.home.view.fragment.PartyMembersHouseFragment;
import com.lorvoria.mine.activity.PersonInfoActivity;
import com.lorvoria.service.StepService;
import com.lorvoria.util.EmojiUtil;
import com.lorvoria.util.SharedPreferencesUtils;
import com.noober.menu.FloatMenu;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.utils.HomeDataUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The main screen: four tabs (home, 党员之家, map, mine) switched by the bottom navigation with
 * hide/show transactions. It opens the screen a push notification names ("notify" bundle), starts
 * the step counter, and hosts what its tabs hand it: the unread marks, the profile prompt, the map
 * switch and the comment menu of the circle.
 */
public class HomeActivity extends BaseActivity implements CircleFragment.OnListFragmentInteractionListener,
        EasyPermissions.PermissionCallbacks {
    /** Same code as HomeFragment's location request for the map. */
    private static final int LOCATION_REQUEST_CODE = 111;

    /** Circle notifications not yet read; CircleFragment writes it. */
    public int circleCount = 0;

    private BottomNavigationView navigation;
    private TextView msgUnreadView;
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private PartyMembersHouseFragment partyMembersHouseFragment;
    private MyMapFragment myMapFragment;
    private MineFragment mineFragment;
    private AlertDialog perfectDialog;
    private final Point point = new Point();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        fragmentManager = getSupportFragmentManager();
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getName());
        partyMembersHouseFragment = (PartyMembersHouseFragment) fragmentManager.findFragmentByTag(PartyMembersHouseFragment.class.getName());
        myMapFragment = (MyMapFragment) fragmentManager.findFragmentByTag(MyMapFragment.class.getName());
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag(MineFragment.class.getName());
        navigation = findViewById(R.id.navigation);
        BottomNavigationItemView houseItem = (BottomNavigationItemView) ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1);
        msgUnreadView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_home_badge, houseItem, false);
        houseItem.addView(msgUnreadView);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                setTabSelection(item.getItemId());
                return true;
            }
        });
        StepService.setStepService(getApplication(), this);
        setTabSelection(R.id.navigation_home);
        openNotify(getIntent().getBundleExtra("notify"));
    }

    /**
     * Shows the tab of the given menu id, creating its fragment the first time.
     */
    private void setTabSelection(int itemId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : new Fragment[]{homeFragment, partyMembersHouseFragment, myMapFragment, mineFragment}) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        Fragment shown;
        if (itemId == R.id.navigation_house) {
            if (partyMembersHouseFragment == null) {
                partyMembersHouseFragment = new PartyMembersHouseFragment();
            }
            shown = partyMembersHouseFragment;
        } else if (itemId == R.id.navigation_map) {
            if (myMapFragment == null) {
                myMapFragment = new MyMapFragment();
            }
            shown = myMapFragment;
        } else if (itemId == R.id.navigation_mine) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
            }
            shown = mineFragment;
        } else {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            shown = homeFragment;
        }
        if (shown.isAdded()) {
            transaction.show(shown);
        } else {
            transaction.add(R.id.home_container, shown, shown.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens the map tab (home banner, location granted).
     */
    public void goMapFragment() {
        navigation.setSelectedItemId(R.id.navigation_map);
    }

    /**
     * Asked by the home tab and the profile screen whether the profile still needs completing. The
     * prompt comes once a login ("goPerfect" is cleared with the session at logout).
     */
    public void goPerfectData(boolean jump) {
        if (!jump || perfectDialog != null) {
            return;
        }
        SharedPreferencesUtils.setParam(this, "goPerfect", "1");
        perfectDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(R.string.home_perfect_tip)
                .setPositiveButton(R.string.home_perfect_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PersonInfoActivity.startPersonInfoActivity(HomeActivity.this);
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    /**
     * Unread circle notifications, shown on the 党员之家 tab's circle mark.
     */
    public void setCircleMsgUnread(int count) {
        circleCount = count;
        if (partyMembersHouseFragment != null) {
            partyMembersHouseFragment.setMsgUnred(count);
        }
    }

    /**
     * Unread IM messages, shown on the 党员之家 tab of the bottom navigation.
     */
    public void setMsgUnread(long count) {
        msgUnreadView.setText(count > 99 ? "99+" : String.valueOf(count));
        msgUnreadView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the work section an article push names: "advice" the notice board, "RecommendOrSociety"
     * the section of the article's catid (21 the message centre).
     */
    public void getgoActivity(String aid, String catid, String id, String goTo) {
        List<HomeTagBean> data = HomeDataUtils.getHomePageData();
        if ("advice".equals(goTo)) {
            OfficeWorkActivity.startOfficeWorkActivity(this, data.get(0).listData, "公告栏", "机关工作", aid, null);
        } else if ("RecommendOrSociety".equals(goTo)) {
            if ("3".equals(catid)) {
                OfficeWorkActivity.startOfficeWorkActivity(this, data.get(2).listData, "e家推荐", "宣传工作", aid, null);
            } else if ("5".equals(catid)) {
                OfficeWorkActivity.startOfficeWorkActivity(this, data.get(5).listData, "议政大厅", "参政议政工作", aid, null);
            } else if ("1070".equals(catid)) {
                OfficeWorkActivity.startOfficeWorkActivity(this, data.get(0).listData, "会议资讯", "机关工作", aid, null);
            } else if ("6".equals(catid)) {
                OfficeWorkActivity.startOfficeWorkActivity(this, data.get(2).listData, "刊物选编", "宣传工作", aid, null);
            } else if ("21".equals(catid)) {
                Intent intent = new Intent(this, NewsCenterActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("aid", aid);
                intent.putExtra("catid", catid);
                startActivity(intent);
            }
        }
    }

    /**
     * The "notify" bundle a push notification leaves for the main screen (MyReceiver, through the
     * splash when the app was not logged in to IM).
     */
    private void openNotify(Bundle notify) {
        if (notify == null) {
            return;
        }
        String goTo = notify.getString("goto");
        String id = notify.getString("id");
        if ("group".equals(goTo) || "circle".equals(goTo)) {
            // PartyMembersHouseFragment opens its 组织圈 sub-tab for "checked" = "group".
            SharedPreferencesUtils.setParam(this, "checked", "group");
            navigation.setSelectedItemId(R.id.navigation_house);
            if ("circle".equals(goTo)) {
                Intent intent = new Intent(this, CommentListActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("setNoPush", notify.getString("setNoPush"));
                startActivity(intent);
            }
        } else if ("society_comment".equals(goTo)) {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("shfw_id", id);
            intent.putExtra("articleId", id);
            startActivity(intent);
        } else if ("RecommendOrSociety".equals(goTo) && !TextUtils.isEmpty(id) && id.contains(",")) {
            String[] s = id.split(",");
            getgoActivity(s[0], s[1], id, goTo);
        } else if ("news_message".equals(goTo)) {
            Intent intent = new Intent(this, NewsCenterActivity.class);
            intent.putExtra("goto", "news_message");
            intent.putExtra("news_id", id);
            startActivity(intent);
        } else if ("info_fill".equals(goTo)) {
            OfficeWorkActivity.startOfficeWorkActivity(this, HomeDataUtils.getHomePageData().get(1).listData, "党员信息填报", "组织工作");
        }
    }

    /**
     * A long press on a circle comment: copy it, or delete it when it is the user's own.
     */
    @Override
    public void onListFragmentInteraction(Object discuseMsgs, int parentPosition) {
        final CircleMsgBean.DataBean.DiscussListBean bean = (CircleMsgBean.DataBean.DiscussListBean) discuseMsgs;
        List<com.noober.menu.MenuItem> items = new ArrayList<>();
        items.add(menuItem("复制"));
        if (bean.getZid() != null && bean.getZid().equals(UserInfo.getInstance().getId())) {
            items.add(menuItem("删除"));
        }
        FloatMenu floatMenu = new FloatMenu(this);
        floatMenu.items(items);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                if (position == 0) {
                    if (bean.getWord() != null) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setText(EmojiUtil.getEmoji(HomeActivity.this, bean.getWord()));
                        Toast.makeText(HomeActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                    }
                } else if (partyMembersHouseFragment.circleFragment != null) {
                    partyMembersHouseFragment.circleFragment.deleteDiscus(bean.getId());
                }
            }
        });
        floatMenu.show(point);
    }

    private static com.noober.menu.MenuItem menuItem(String text) {
        com.noober.menu.MenuItem item = new com.noober.menu.MenuItem();
        item.setItem(text);
        return item;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The comment menu opens where the finger went down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.set((int) ev.getRawX(), (int) ev.getRawY());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The tabs ask for permissions through this activity (EasyPermissions on getActivity()), so
     * the results go back to them from here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this, homeFragment);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == LOCATION_REQUEST_CODE && perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            goMapFragment();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
