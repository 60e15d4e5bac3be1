/*
 * Hosts three tabbed pages for pictures, documents and file browsing, built from a state value
 * passed through newInstance. onCreateView reads that state and hands it to each child page, and
 * it also resolves a per-user save path. The search icon opens SearchHistoriFileActivity with the
 * selected tab index and that path. The returned result is relayed as a local broadcast whose
 * action depends on the tab that was selected at launch.
 */
package com.lorvoria.home.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.inter.Kettle;
import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.entity.HistoricalPicBean;
import com.lorvoria.home.view.activity.SearchHistoriFileActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.utils.MyFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史资料
 */
public class HistoricalDataFragment extends LazyLoadFragment {

    /**
     * Null when the fragment was created without arguments.
     */
    private String state;

    /**
     * Stores state in the fragment arguments, which onCreateView reads back.
     */
    public static HistoricalDataFragment newInstance(String state) {
        HistoricalDataFragment fragment = new HistoricalDataFragment();
        Bundle args = new Bundle();
        args.putString("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.top)
    RelativeLayout topView;

    /**
     * The order must match the page order in initTabLayout, because page titles are looked up here
     * by position.
     */
    private String titleStr[] = new String[]{"图片","文档","浏览文件",};
    private List<LazyLoadFragment> mFragmentList = new ArrayList<>();
    /**
     * Recorded when the search starts, so onActivityResult knows which tab the result belongs to.
     */
    private int selectedTabPosition = 0;
    private File sdDir;
    private String file_path;
    private Kettle kettle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_historical_records_new, container, false);
        ButterKnife.bind(this,view);
        Bundle bundle = getArguments();
        if (null!=bundle){
            state = bundle.getString("state");
        }
        // Keeps the soft keyboard hidden when this screen shows.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        initView();
        return view;
    }

    private void initView() {
        // The top bar is hidden even though its title is set just after.
        topView.setVisibility(View.GONE);
        title.setText("历史资料");
        kettle = Kettle.getInstance();
        initTabLayout();
        initFilePath();
    }

    private void initFilePath() {
        String uid = (String) SharedPreferencesUtils.getParam(getActivity(),"uid","");
        // The path depends on the user id. An empty path only raises a toast, and the search still
        // receives it.
        file_path = MyFileUtils.getSaveFilePath(uid);


        if (TextUtils.isEmpty(file_path)) {

            showToast("SD卡不存在，请加载SD卡");

        }
    }
    private void initTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Page order is pictures, documents, browsing, matching titleStr.
        mFragmentList.add(HistoricalPicFragment.newInstance(state));
        mFragmentList.add(HistoricalFileFragment.newInstance(state));
        mFragmentList.add(HistoricalRecordsFragment.newInstance(state));

        for (int i = 0; i < titleStr.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titleStr[i]));
        }
        // The child fragment manager makes the pages children of this fragment.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(),mFragmentList);
        viewPager.setAdapter(myPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, which come from the
        // same titleStr array.
        tabLayout.setupWithViewPager(viewPager);
    }
    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                selectedTabPosition = tabLayout.getSelectedTabPosition();
                Intent intent = new Intent(getActivity(), SearchHistoriFileActivity.class);
                intent.putExtra("position",selectedTabPosition);
                intent.putExtra("filePath",file_path);
                // Request code 6 is the only code checked in onActivityResult.
                startActivityForResult(intent,6);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 6 with result 1 is handled; anything else goes straight to super.
        if (requestCode==6&&resultCode==1){//完成搜索路径
            // Tabs 0 and 1 expect a HistoricalPicBean under "data"; tab 2 expects a list of file
            // names.
            if (selectedTabPosition!=2){
                HistoricalPicBean historicalBean = (HistoricalPicBean) data.getSerializableExtra("data");
                if (historicalBean!=null&&historicalBean.getData()!=null&&historicalBean.getData().size()!=0){
                    Intent intent = new Intent();
                    // Example: on tab 0 the bean is published and the action is "historicalBean";
                    // on tab 1 it is published and the action is "historicalPicBean".
                    if (selectedTabPosition==0){
                        kettle.publishEvent(historicalBean);
                        intent.setAction("historicalBean");
                    }else if (selectedTabPosition==1){
                        kettle.publishEvent(historicalBean);
                        intent.setAction("historicalPicBean");
                    }
                    // The search title and the bean travel with the broadcast.
                    intent.putExtra("seachTitle",data.getStringExtra("seachTitle"));
                    intent.putExtra("data",historicalBean);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }else {
                    showToast("未搜索到数据");
                }
            }else {
                // The file names are forwarded without any check and may be null.
                ArrayList<String> checkedFiles = data.getStringArrayListExtra("fileNames");
                Intent intent = new Intent();
                intent.setAction("fileNames");
                intent.putExtra("data",checkedFiles);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        }
        // super runs after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
    private class MyPagerAdapter extends FragmentPagerAdapter {

        private List<LazyLoadFragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<LazyLoadFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An index outside titleStr is caught and gives a null title.
            try {
                return titleStr[position];
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


}
