/*
 * Shows a tabbed screen whose tab entries arrive in the launching intent. A horizontal
 * RecyclerView lists the entries, and a SeekBar below it tracks the list's scroll position.
 * Picking a tab, from the list, from startup or from setNotificationClick, goes through
 * getFragmentOnClick. That method hides every fragment held in a field, marks the chosen entry,
 * and then either creates the matching fragment in frame_layout or shows the one it already made.
 * The tab name is then saved in groupName, which later decides where the search button (ll_right)
 * leads. The activity also asks for a fixed set of runtime permissions as soon as it is created.
 */
package com.lorvoria.home.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.OfficeWorkAdapter;
import com.lorvoria.home.entity.HomeTagBean;
import com.lorvoria.home.entity.MainTagBean;
import com.lorvoria.home.selfview.RefreshTopLayoutMessage;
import com.lorvoria.home.view.fragment.BranchFragment;
import com.lorvoria.home.view.fragment.ConferenceFragment;
import com.lorvoria.home.view.fragment.DiscussFragment;
import com.lorvoria.home.view.fragment.ERecommendFragment;
import com.lorvoria.home.view.fragment.EventActivityFragment;
import com.lorvoria.home.view.fragment.ExponentFragment;
import com.lorvoria.home.view.fragment.FamousMedicineFragment;
import com.lorvoria.home.view.fragment.HerbalMedicineFragment;
import com.lorvoria.home.view.fragment.HistoricalDataFragment;
import com.lorvoria.home.view.fragment.LearningMaterialsFragment;
import com.lorvoria.home.view.fragment.NoticeAnnouncementFragment;
import com.lorvoria.home.view.fragment.PaintingFragment;
import com.lorvoria.home.view.fragment.PartyMemberInformationFragment;
import com.lorvoria.home.view.fragment.PeriodicalFragment;
import com.lorvoria.home.view.fragment.PrescriptionFragment;
import com.lorvoria.home.view.fragment.PresentationFragment;
import com.lorvoria.home.view.fragment.SeeDoctorFragment;
import com.lorvoria.home.view.fragment.SocialServiceActivityFragment;
import com.lorvoria.home.view.fragment.SocietyServiceFragment;
import com.lorvoria.home.view.fragment.ThroughTrainFragment;
import com.lorvoria.more_info_filling.MoreInfoFillingFragment;
import com.lorvoria.more_info_filling.view.RefreshViewMessage;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;
import com.utils.MyFileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Three callbacks are implemented here: sendMessage(boolean) shows or hides expandLayout,
 * sendMessage(int) is passed on to the info-filling fragment, and the EasyPermissions callbacks
 * handle the results of the permission request made in checkPermission.
 */
public class OfficeWorkActivity extends BaseActivity implements RefreshTopLayoutMessage, RefreshViewMessage, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.img_contact)
    ImageView imgContact;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    public TextView title;
    /**
     * The adapter is built over this same list, so setTextColor changes its entries in place and
     * then calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<HomeTagBean.DataBean> mlist = new ArrayList<>();
    private OfficeWorkAdapter bottomItemAdapter;
    /**
     * Holds the name of the tab now shown. It starts as the intent's "type" extra, or the first
     * entry's name if that is empty. setTitleName overwrites it for each tab name
     * getFragmentOnClick recognises, and jumpActivity switches on it.
     */
    private String groupName;
    private DiscussFragment discussFragment;
    /**
     * Header text taken from the intent's "title" extra; it is also passed to the adapter.
     * Switching tabs does not change it.
     */
    private String titleName;
    private HistoricalDataFragment historicalDataFragment;
    /**
     * 搜索
     */
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    private EventActivityFragment eventActivityFragment;
    private FamousMedicineFragment famousMedicineFragment;
    private SeeDoctorFragment seeDoctorFragment;
    private HerbalMedicineFragment herbalMedicineFragment;
    private PrescriptionFragment prescriptionFragment;
    private SocialServiceActivityFragment socialServiceActivityFragment;
    private PresentationFragment presentationFragment;
    /**
     * Article id from the intent or from setNotificationClick. A fragment that takes it gets it as
     * an argument when first created; if that fragment already exists and aid is non-empty,
     * WebActivity is opened for it instead.
     */
    private String aid;
    @BindView(R.id.right_tv)
    TextView right_tv;
    private SocietyServiceFragment societyFragment;
    private PartyMemberInformationFragment partyMemberInformationFragment;
    private ConferenceFragment conferenceFragment;
    private PeriodicalFragment periodicalFragment;
    private LearningMaterialsFragment learningMaterialsFragment;
    private ThroughTrainFragment throughTrainFragment;
    private PaintingFragment paintingFragment;
    /**
     * A second HistoricalDataFragment, created with "2". The one in historicalDataFragment is
     * created with "1". Each is shown for its own tab, and each is hidden separately.
     */
    private HistoricalDataFragment societyhistoricalDataFragment;
    private ERecommendFragment eRecommendFragment;
    /**
     * Reassigned at the start of each getFragmentOnClick call and committed at its end, so each
     * tab switch is one transaction.
     */
    private FragmentTransaction fragmentTransaction;
    private NoticeAnnouncementFragment newsCenterFragment;
    private PictureCenterFragment pictureCenterFragment;
    private MoreInfoFillingFragment moreInfoFillingFragment;
    private ExponentFragment exponentFragment;
    private BranchFragment branchFragment;
    @BindView(R.id.right_image)
    ImageView rightImage;
    private String uid;
    @BindView(R.id.sbar_indicator)
    SeekBar sbarIndicator;
    /**
     * First entry of the intent list. It is read only when the "type" extra is empty, as the name
     * of the tab to open first.
     */
    private HomeTagBean.DataBean dataBean;
    /**
     * All seven permissions are checked and requested together in one call from checkPermission.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Request code that checkPermission passes to EasyPermissions; onPermissionsGranted tells
     * results apart by it.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 101;
    private static final int LOCATION_REQUEST_CODE = 111;
    private MainTagBean mainTagBean;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.expandLayout)
    RelativeLayout mExpandLayout;

    /**
     * Puts the tab list under "datas", the starting tab name under "type" and the header text
     * under "title". The list is cast to Serializable, so the caller must pass a list class that
     * implements it (for example ArrayList), or this throws ClassCastException.
     */
    public static void startOfficeWorkActivity(Context activity, List<HomeTagBean.DataBean> dataBeanList, String groupName, String title) {
        Intent intent = new Intent(activity, OfficeWorkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", (Serializable) dataBeanList);
        bundle.putString("type", groupName);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Like the three-argument starter, and also stores mainTagBean under "booton"; initData reads
     * it back and hands it to the adapter.
     */
    public static void startOfficeWorkActivity(Context activity, List<HomeTagBean.DataBean> dataBeanList, String groupName, String title, MainTagBean mainTagBean) {
        Intent intent = new Intent(activity, OfficeWorkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", (Serializable) dataBeanList);
        bundle.putString("type", groupName);
        bundle.putString("title", title);
        bundle.putSerializable("booton", mainTagBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * aid goes in through putExtra and the rest through putExtras. Both end up in the same extras
     * bundle, so initData finds aid with bundle.getString("aid").
     */
    public static void startOfficeWorkActivity(Context activity, List<HomeTagBean.DataBean> dataBeanList, String groupName, String title, String aid, MainTagBean mainTagBean) {
        Intent intent = new Intent(activity, OfficeWorkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", (Serializable) dataBeanList);
        bundle.putSerializable("booton", mainTagBean);
        bundle.putString("type", groupName);
        bundle.putString("title", title);
        intent.putExtra("aid", aid);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because bind looks up the @BindView
        // ids in it.
        setContentView(R.layout.activity_organ_work);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Fragments restored into frame_layout are not held by the fields, so they are removed
            // before the initial tab is added again.
            List<Fragment> restored = getSupportFragmentManager().getFragments();
            if (restored != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : restored) {
                    if (fragment != null && fragment.getId() == R.id.frame_layout) {
                        transaction.remove(fragment);
                    }
                }
                // This removal is committed before initData queues its own transaction. Pending
                // transactions run in commit order, so the old copies are gone before the first
                // tab is added again.
                transaction.commit();
            }
        }
        // initData uses the bound views and builds the first tab; the permission request comes
        // after the screen is set up.
        initData();
        checkPermission();
    }

    /**
     * Reads the header text back with surrounding whitespace removed.
     */
    public String getTextTitle() {
        return title.getText().toString().trim();
    }

    private void initData() {
        // Signed-in user id, or "" when none is stored. It is put into the WebActivity URLs and
        // the search file paths.
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        Bundle bundle = getIntent().getExtras();
        List<HomeTagBean.DataBean> list = (List<HomeTagBean.DataBean>) bundle.getSerializable("datas");
        mlist.clear();
        // Copies the entries into the list the adapter will hold, instead of keeping a reference
        // to the deserialized list.
        mlist.addAll(list);
        titleName = bundle.getString("title");
        groupName = bundle.getString("type");
        mainTagBean = (MainTagBean) bundle.getSerializable("booton");
        aid = bundle.getString("aid");
        title.setText(titleName);
        // The scroll indicator appears only when there are more than four entries. With four or
        // fewer it is GONE; with five it is VISIBLE.
        if (list.size()>4){
            sbarIndicator.setVisibility(View.VISIBLE);
        }else {
            sbarIndicator.setVisibility(View.GONE);
        }
        if (list != null && list.size() > 0) {
            dataBean = list.get(0);
        }
        // When the intent gave no starting tab, the first entry's name is used, so the first tab
        // opens.
        if (TextUtils.isEmpty(groupName)) {
            groupName = dataBean.name;
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        bottomItemAdapter = new OfficeWorkAdapter(this, mlist, titleName, mainTagBean);
        mRecyclerView.setAdapter(bottomItemAdapter);
        // A tap passes "click" as unReadState. That string is non-empty, so setTextColor changes
        // only the selected state and leaves each entry's unRead flag as it was.
        bottomItemAdapter.setOnItemClickListener(new OfficeWorkAdapter.OnItemClick() {
            @Override
            public void OnItem(String name) {
                getFragmentOnClick(name, "click");
            }
        });

        // Zero padding and zero thumb offset let the thumb travel the SeekBar's full width, so
        // progress 0 and progress max line up with the list's two ends.
        sbarIndicator.setPadding(0, 0, 0, 0);
        sbarIndicator.setThumbOffset(0);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //界面可见的范围
                int seek_Past = mRecyclerView.computeHorizontalScrollExtent();

                //界面总范围
                int seek_Total = mRecyclerView.computeHorizontalScrollRange();

                //偏移范围
                int seek_Dx = mRecyclerView.computeHorizontalScrollOffset();

                // 根据recycleView可见长度动态调整滚动条滑块大小
                GradientDrawable seekBarThumb = (GradientDrawable) sbarIndicator.getThumb();
                seekBarThumb.setSize(seek_Past / 10, 10);

                //实时更改滚动条的最大值
                sbarIndicator.setMax(seek_Total - seek_Past);

                // RecyclerView also calls onScrolled with dx 0 after a layout pass, which is when
                // the indicator is set back to the start. Any real scroll in either direction sets
                // progress to the current offset.
                if (dx == 0) {
                    sbarIndicator.setProgress(0);
                } else {
                    if (dx > 0) {
                        // 向右滚动
                        sbarIndicator.setProgress(seek_Dx);

                    } else if (dx < 0) {
                        // 向左滚动
                        sbarIndicator.setProgress(seek_Dx);
                    }


                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        //显示初始分组
        getFragmentOnClick(groupName, "");
    }

    @OnClick({R.id.img_contact, R.id.left_back, R.id.right_tv, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_contact:
                BranchListActivity.startBranchListActivity(this);
                break;
            case R.id.left_back:
                finish();
                break;
            case R.id.ll_right:
                jumpActivity(groupName);
                break;
            case R.id.right_tv:
                SocialHistoryActivity.startSocialHistoryActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Walks the whole list. An entry whose name matches gets state 1 and every other entry gets
     * state 0, so at most one entry is selected only if names are unique. The unRead flags are
     * rewritten only when unReadState is empty. If no entry matches, every state becomes 0. name
     * must not be null, since equals is called on it.
     */
    private void setTextColor(String name, String unReadState) {
        for (HomeTagBean.DataBean dataBean : mlist) {
            if (name.equals(dataBean.name)) {
                if (TextUtils.isEmpty(unReadState)) {
                    dataBean.unRead = "1";
                }
                dataBean.state = 1;
            } else {
                if (TextUtils.isEmpty(unReadState)) {
                    dataBean.unRead = "0";
                }
                dataBean.state = 0;
            }
        }
        bottomItemAdapter.notifyDataSetChanged();
    }

    /**
     * Lets other code open a tab with a new article id. The id is stored first, because the tab's
     * branch reads aid. An empty name is ignored.
     */
    public void setNotificationClick(String name, String lastAid) {
        if (!TextUtils.isEmpty(name)) {
            aid = lastAid;
            getFragmentOnClick(name, "");
        }
    }

    /**
     * Steps run in this order: start a transaction, hide every existing fragment, mark the list
     * entry, then add or show one fragment. A name no case matches leaves every fragment hidden,
     * so the frame is empty. The unmatched name is also not saved in groupName.
     */
    public void getFragmentOnClick(String name, String unReadState) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(fragmentTransaction);
        setTextColor(name, unReadState);
        // The match is exact, spaces included. Names arrive from the adapter's click callback or
        // from the intent, so they have to be written the same way as these labels.
        switch (name) {
            case "公告栏":
                ll_right.setVisibility(View.GONE);
                setTitleName("公告栏");
                // The first visit passes aid to the new fragment as an argument. A later visit
                // with a non-empty aid opens the article page on top of the fragment it shows.
                if (newsCenterFragment == null) {
                    newsCenterFragment = new NoticeAnnouncementFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("aid", aid);
                    newsCenterFragment.setArguments(bundle1);
                    fragmentTransaction.add(R.id.frame_layout, newsCenterFragment);
                } else {
                    fragmentTransaction.show(newsCenterFragment);
                    if (!TextUtils.isEmpty(aid)) {
                        // Re-reads uid from preferences into a local that hides the field. The
                        // value comes from the same key initData used.
                        String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
                        WebActivity.startWebActivity(this, "https://www.portal.example/article/list.php?aid=" + aid + "&uid=" + uid, -1, "公告栏详情");
                    }
                }
                break;
            case "图片中心":
                ll_right.setVisibility(View.GONE);
                setTitleName("图片中心");
                if (pictureCenterFragment == null) {
                    pictureCenterFragment = new PictureCenterFragment();
                    fragmentTransaction.add(R.id.frame_layout, pictureCenterFragment);
                } else {
                    fragmentTransaction.show(pictureCenterFragment);
                }
                break;
            case "会议资讯":
                // Tabs with a search target in jumpActivity make ll_right visible and set its
                // icon. Tabs that don't touch ll_right or right_tv keep whatever state the
                // previous tab left.
                ll_right.setVisibility(View.VISIBLE);
                rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_search));
                setTitleName("会议资讯");
                if (conferenceFragment == null) {
                    conferenceFragment = new ConferenceFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("aid", aid);
                    conferenceFragment.setArguments(bundle1);
                    fragmentTransaction.add(R.id.frame_layout, conferenceFragment);
                } else {
                    fragmentTransaction.show(conferenceFragment);
                    if (!TextUtils.isEmpty(aid)) {
                        WebActivity.startWebActivity(this, "https://www.portal.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=" + 1, 5, "");
                    }
                }
                break;
            // Uses the same FamousMedicineFragment instance as the "名  中  医" group further down,
            // so both tabs show one shared fragment.
            case "机关服务中心":
                ll_right.setVisibility(View.GONE);
                setTitleName("机关服务中心");
                if (famousMedicineFragment == null) {
                    famousMedicineFragment = new FamousMedicineFragment();
                    fragmentTransaction.add(R.id.frame_layout, famousMedicineFragment);
                } else {
                    fragmentTransaction.show(famousMedicineFragment);
                }
                break;
            case "党员信息填报":
                ll_right.setVisibility(View.GONE);
                setTitleName("党员信息填报");
                if (moreInfoFillingFragment == null) {
                    moreInfoFillingFragment = new MoreInfoFillingFragment();
                    fragmentTransaction.add(R.id.frame_layout, moreInfoFillingFragment);
                } else {
                    fragmentTransaction.show(moreInfoFillingFragment);
                }
                break;
            case "支部建设":
                setTitleName("支部建设");
                rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.circle_my_message));
                // On first creation ll_right is left as it was. When shown again,
                // setViewVisibleChange sets ll_right from the position the fragment reports.
                if (branchFragment == null) {
                    branchFragment = new BranchFragment();
                    fragmentTransaction.add(R.id.frame_layout, branchFragment);
                } else {
                    setViewVisibleChange(branchFragment.getPosition());
                    fragmentTransaction.show(branchFragment);
                }
                break;
            case "e家推荐":
                setTitleName("e家推荐");
                ll_right.setVisibility(View.VISIBLE);
                rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_search));
                if (eRecommendFragment == null) {
                    eRecommendFragment = new ERecommendFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("aid", aid);
                    eRecommendFragment.setArguments(bundle1);
                    fragmentTransaction.add(R.id.frame_layout, eRecommendFragment);
                } else {
                    fragmentTransaction.show(eRecommendFragment);
                    if (!TextUtils.isEmpty(aid) && !TextUtils.isEmpty(aid)) {
                        WebActivity.startWebActivity(this, "https://www.portal.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=" + 1, 1, "");
                    }
                }
                break;
            case "历史资料":
                setTitleName("历史资料");
                if (historicalDataFragment == null) {
                    // The argument "1" is what sets this instance apart from the "社服资料" one.
                    // jumpActivity passes the same value as "state" when it opens the search
                    // screen.
                    historicalDataFragment = HistoricalDataFragment.newInstance("1");
                    fragmentTransaction.add(R.id.frame_layout, historicalDataFragment);
                } else {
                    fragmentTransaction.show(historicalDataFragment);
                }
                ll_right.setVisibility(View.VISIBLE);
                rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_search));
                break;
            case "社服要闻":
                ll_right.setVisibility(View.GONE);
                right_tv.setVisibility(View.GONE);
                setTitleName("社服要闻");
                if (societyFragment == null) {
                    societyFragment = new SocietyServiceFragment();
                    fragmentTransaction.add(R.id.frame_layout, societyFragment);
                } else {
                    fragmentTransaction.show(societyFragment);
                }
                break;
            case "社服信息报送":
                ll_right.setVisibility(View.GONE);
                // Only this tab shows the text button "信息记录". Tapping it opens
                // SocialHistoryActivity through onViewClicked.
                right_tv.setVisibility(View.VISIBLE);
                right_tv.setText("信息记录");
                setTitleName("社服信息报送");
                if (presentationFragment == null) {
                    presentationFragment = new PresentationFragment();
                    fragmentTransaction.add(R.id.frame_layout, presentationFragment);
                } else {
                    fragmentTransaction.show(presentationFragment);
                }
                break;
            case "社服资料":
                rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_search));
                ll_right.setVisibility(View.VISIBLE);
                right_tv.setVisibility(View.GONE);
                setTitleName("社服资料");
                if (societyhistoricalDataFragment == null) {
                    // Second HistoricalDataFragment instance, created with "2". jumpActivity opens
                    // search for it with its own file path.
                    societyhistoricalDataFragment = HistoricalDataFragment.newInstance("2");
                    fragmentTransaction.add(R.id.frame_layout, societyhistoricalDataFragment);
                } else {
                    fragmentTransaction.show(societyhistoricalDataFragment);
                }
                break;
            case "议政大厅":
                setTitleName("议政大厅");
                if (discussFragment == null) {
                    discussFragment = new DiscussFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("aid", aid);
                    discussFragment.setArguments(bundle1);
                    fragmentTransaction.add(R.id.frame_layout, discussFragment);
                } else {
                    fragmentTransaction.show(discussFragment);
                    if (!TextUtils.isEmpty(aid) && !TextUtils.isEmpty(aid)) {
                        WebActivity.startWebActivity(this, "https://www.portal.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=" + 1, 2, "");
                    }
                }
                break;
            case "民革指数":
                setTitleName("民革指数");
                if (exponentFragment == null) {
                    exponentFragment = new ExponentFragment();
                    fragmentTransaction.add(R.id.frame_layout, exponentFragment);
                } else {
                    fragmentTransaction.show(exponentFragment);
                }
                break;
            // These four labels fall through to one shared fragment. Each stores groupName as "名
            // 中  医", so the search button acts the same for all of them.
            case "辛研会":
            case "孙研会":
            case "中华中山文化交流协会":
            case "名  中  医":
                ll_right.setVisibility(View.GONE);
                right_tv.setVisibility(View.GONE);
                setTitleName("名  中  医");
                if (famousMedicineFragment == null) {
                    famousMedicineFragment = new FamousMedicineFragment();
                    fragmentTransaction.add(R.id.frame_layout, famousMedicineFragment);
                } else {
                    fragmentTransaction.show(famousMedicineFragment);
                }
                break;
            // The label is matched with its leading and trailing spaces, but the trimmed text is
            // stored as groupName.
            case " 中医药方 ":
                setTitleName("中医药方");
                if (prescriptionFragment == null) {
                    prescriptionFragment = new PrescriptionFragment();
                    fragmentTransaction.add(R.id.frame_layout, prescriptionFragment);
                } else {
                    fragmentTransaction.show(prescriptionFragment);
                }
                break;
            case "中  草  药":
                setTitleName("中  草  药");
                if (herbalMedicineFragment == null) {
                    herbalMedicineFragment = new HerbalMedicineFragment();
                    fragmentTransaction.add(R.id.frame_layout, herbalMedicineFragment);
                } else {
                    fragmentTransaction.show(herbalMedicineFragment);
                }
                break;
            case "我要看病":
                setTitleName("我要看病");
                if (seeDoctorFragment == null) {
                    seeDoctorFragment = new SeeDoctorFragment();
                    fragmentTransaction.add(R.id.frame_layout, seeDoctorFragment);
                } else {
                    fragmentTransaction.show(seeDoctorFragment);
                }
                break;
            case "会议专区":
                ll_right.setVisibility(View.VISIBLE);
                rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_search));
                setTitleName("会议专区");
                if (socialServiceActivityFragment == null) {
                    socialServiceActivityFragment = new SocialServiceActivityFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("aid", aid);
                    socialServiceActivityFragment.setArguments(bundle1);
                    fragmentTransaction.add(R.id.frame_layout, socialServiceActivityFragment);
                } else {
                    fragmentTransaction.show(socialServiceActivityFragment);
                }
                break;
            case "活动专区":
                ll_right.setVisibility(View.VISIBLE);
                rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_search));
                setTitleName("活动专区");
                if (eventActivityFragment == null) {
                    eventActivityFragment = new EventActivityFragment();
                    fragmentTransaction.add(R.id.frame_layout, eventActivityFragment);
                } else {
                    fragmentTransaction.show(eventActivityFragment);
                }
                break;
            case "培训专区":
                ll_right.setVisibility(View.VISIBLE);
                rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_search));
                setTitleName("培训专区");
                if (partyMemberInformationFragment == null) {
                    partyMemberInformationFragment = new PartyMemberInformationFragment();
                    fragmentTransaction.add(R.id.frame_layout, partyMemberInformationFragment);
                } else {
                    fragmentTransaction.show(partyMemberInformationFragment);
                }
                break;
            //刊物选编
            case "刊物选编":
                ll_right.setVisibility(View.VISIBLE);
                rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_search));
                setTitleName("刊物选编");
                if (periodicalFragment == null) {
                    periodicalFragment = new PeriodicalFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("aid", aid);
                    periodicalFragment.setArguments(bundle1);
                    fragmentTransaction.add(R.id.frame_layout, periodicalFragment);
                } else {
                    fragmentTransaction.show(periodicalFragment);
                    if (!TextUtils.isEmpty(aid)) {
                        WebActivity.startWebActivity(this, "https://www.portal.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=" + 1, 3, "");
                    }
                }
                break;
            case "书画展":
                setTitleName("书画展");
                ll_right.setVisibility(View.VISIBLE);
                right_tv.setVisibility(View.GONE);
                rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_search));
                if (paintingFragment == null) {
                    paintingFragment = new PaintingFragment();
                    fragmentTransaction.add(R.id.frame_layout, paintingFragment);
                } else {
                    fragmentTransaction.show(paintingFragment);
                }
                break;
            case "学习资料":
                ll_right.setVisibility(View.VISIBLE);
                rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_search));
                setTitleName("学习资料");
                if (learningMaterialsFragment == null) {
                    learningMaterialsFragment = new LearningMaterialsFragment();
                    fragmentTransaction.add(R.id.frame_layout, learningMaterialsFragment);
                } else {
                    fragmentTransaction.show(learningMaterialsFragment);
                }
                break;
            case "直通车":
                setTitleName("直通车");
                ll_right.setVisibility(View.VISIBLE);
                rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_train_list));
                if (throughTrainFragment == null) {
                    throughTrainFragment = new ThroughTrainFragment();
                    fragmentTransaction.add(R.id.frame_layout, throughTrainFragment);
                } else {
                    fragmentTransaction.show(throughTrainFragment);
                }
                break;
            default:
                break;
        }
        // State loss is allowed so that a tab switch made after onSaveInstanceState, for example
        // from setNotificationClick, does not throw. Such a switch may be lost if the activity is
        // recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Position 2 shows the search button and any other position hides it. imgContact is hidden in
     * both cases.
     */
    public void setViewVisibleChange(int position) {
        if (position == 2) {
            imgContact.setVisibility(View.GONE);
            ll_right.setVisibility(View.VISIBLE);
        } else {
            imgContact.setVisibility(View.GONE);
            ll_right.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every fragment field that is not null. A new fragment therefore needs its own check
     * here, or it stays visible under the next tab.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (newsCenterFragment != null) {
            fragmentTransaction.hide(newsCenterFragment);
        }
        if (pictureCenterFragment != null) {
            fragmentTransaction.hide(pictureCenterFragment);
        }
        if (moreInfoFillingFragment != null) {
            fragmentTransaction.hide(moreInfoFillingFragment);
        }
        if (exponentFragment != null) {
            fragmentTransaction.hide(exponentFragment);
        }
        if (branchFragment != null) {
            fragmentTransaction.hide(branchFragment);
        }
        if (discussFragment != null) {
            fragmentTransaction.hide(discussFragment);
        }
        if (eRecommendFragment != null) {
            fragmentTransaction.hide(eRecommendFragment);
        }
        if (historicalDataFragment != null) {
            fragmentTransaction.hide(historicalDataFragment);
        }
        if (conferenceFragment != null) {
            fragmentTransaction.hide(conferenceFragment);
        }
        if (eventActivityFragment != null) {
            fragmentTransaction.hide(eventActivityFragment);
        }
        if (famousMedicineFragment != null) {
            fragmentTransaction.hide(famousMedicineFragment);
        }
        if (seeDoctorFragment != null) {
            fragmentTransaction.hide(seeDoctorFragment);
        }
        if (herbalMedicineFragment != null) {
            fragmentTransaction.hide(herbalMedicineFragment);
        }
        if (prescriptionFragment != null) {
            fragmentTransaction.hide(prescriptionFragment);
        }
        if (socialServiceActivityFragment != null) {
            fragmentTransaction.hide(socialServiceActivityFragment);
        }
        if (presentationFragment != null) {
            fragmentTransaction.hide(presentationFragment);
        }
        if (societyFragment != null) {
            fragmentTransaction.hide(societyFragment);
        }
        if (partyMemberInformationFragment != null) {
            fragmentTransaction.hide(partyMemberInformationFragment);
        }
        if (periodicalFragment != null) {
            fragmentTransaction.hide(periodicalFragment);
        }
        if (paintingFragment != null) {
            fragmentTransaction.hide(paintingFragment);
        }
        if (societyhistoricalDataFragment != null) {
            fragmentTransaction.hide(societyhistoricalDataFragment);
        }
        if (learningMaterialsFragment != null) {
            fragmentTransaction.hide(learningMaterialsFragment);
        }
        if (throughTrainFragment != null) {
            fragmentTransaction.hide(throughTrainFragment);
        }
    }

    /**
     * Sets only groupName, the key used for routing. The header text on screen is not changed.
     */
    private void setTitleName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public void sendMessage(boolean isSHow) {
        if (isSHow) {
            mExpandLayout.setVisibility(View.VISIBLE);
        } else {
            mExpandLayout.setVisibility(View.GONE);
        }

    }

    //点击搜索，跳转相对应的页面
    private void jumpActivity(String groupName) {
        switch (groupName) {
            //书画展
            case "书画展":
                SocialSearchActivity.startSocialSearchActivity(this);
                break;
            //历史资料、社服资料
            case "历史资料":
            case "社服资料":
                Intent intent = new Intent(this, SearchHistoriFileActivity.class);
                String filePath;
                // Tells the two history tabs apart. The position is the selected tab in that
                // fragment's tabLayout; the state matches the argument the fragment was created
                // with, and the path comes from the user id. The matching fragment must exist,
                // which holds when its tab is the current one.
                if ("历史资料".equals(this.groupName)) {
                    int position = historicalDataFragment.tabLayout.getSelectedTabPosition();
                    intent.putExtra("position", position);
                    intent.putExtra("state", "1");
                    filePath = MyFileUtils.getSaveFilePath(uid);
                } else {
                    int position = societyhistoricalDataFragment.tabLayout.getSelectedTabPosition();
                    intent.putExtra("position", position);
                    intent.putExtra("state", "2");
                    filePath = MyFileUtils.getSocietyFilePath(uid);
                }
                intent.putExtra("filePath", filePath);
                startActivity(intent);
                break;
            //e家推荐
            case "e家推荐":
                SearchInformationActivity.startSearchInformationActivity(this, "3", 1);
                break;
            //直通车
            case "直通车":
                ThroughListActivity.startThroughListActivity(this);
                break;
            //刊物选编
            case "刊物选编":
                SearchMeetingInfoActivity.startSearchMeetingInfoActivity(this, "", "6", "刊物选编");
                break;
            //会议资讯
            case "会议资讯":
                // Passes the year the conference fragment reports, as text, along with a fixed
                // type string and the tab label.
                SearchMeetingInfoActivity.startSearchMeetingInfoActivity(this, conferenceFragment.getYear() + "", "1070", "会议资讯");
                break;
            //支部建设
            case "支部建设":
                BranchListActivity.startBranchListActivity(this);
                break;
            //会议专区、活动专区、培训专区
            case "会议专区":
            case "活动专区":
            case "培训专区":
                // Type values per tab: "培训专区" sends "1", "会议专区" sends "2" and "活动专区" sends "3".
                Intent intentKeywords = new Intent(this, SeachMeetingActivity.class);
                if ("培训专区".equals(groupName)) {
                    intentKeywords.putExtra("type", "1");
                } else if ("会议专区".equals(groupName)) {
                    intentKeywords.putExtra("type", "2");
                } else {
                    intentKeywords.putExtra("type", "3");
                }
                startActivity(intentKeywords);
                break;
            //学习资料
            case "学习资料":
                SearchLearningMaterialsActivity.startSearchLearningMaterialsActivity(this);
                break;
            default:
        }
    }

    @Override
    public void sendMessage(int type) {
        moreInfoFillingFragment.setLinearContentView(type);
    }

    /**
     * Asks only when at least one of the seven is missing, but then requests all of them, with the
     * no_necessary_permission string as the rationale.
     */
    private void checkPermission() {
        if (!EasyPermissions.hasPermissions(getApplicationContext(), permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.no_necessary_permission), REQUEST_PHONE_PERMISSIONS, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which sorts the permissions into granted and denied
        // lists and calls onPermissionsGranted and onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, OfficeWorkActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Results are told apart by request code. For the code checkPermission uses, an empty
        // granted list brings up a long toast; for the location code, it asks for the permissions
        // again.
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSIONS:
                if (perms == null || perms.size() <= 0) {
                    ToastUtil.showLong(getApplicationContext(), getString(R.string.need_permission));
                }
                break;
            case LOCATION_REQUEST_CODE:
                if (perms == null || perms.size() <= 0) {
                    checkPermission();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Acts only when a denied permission can no longer be asked for, that is, the user chose
        // never to be asked. In that case a dialog offers to open the app's settings page.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            StringBuffer buffer = new StringBuffer();
            for (String permission : perms) {
                // Each denied storage-write permission adds one explanatory line. If none is in
                // the list, the buffer stays empty and the message reads without that line.
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    buffer.append("允许程序读取、访问内存系统存储");
                    buffer.append("\n");
                }
            }
            // 去掉末尾的换行符
            if (buffer != null && buffer.length() > 2) {
                // Removes the final character, the trailing newline. For example, "允许…存储\n" loses
                // its "\n" so the dialog text does not end with a blank line.
                buffer.replace(buffer.length() - 1, buffer.length(), "");
            }
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.rationale_photo_picker)).
                    setRationale("App需要" + buffer + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是").setNegativeButton("否").build().show();
        }
    }

}
