/*
 * Shows a list of provinces, cities or districts read from the bundled city.json asset and lets
 * the user pick one. The "type" argument chooses the level. The "content" argument names the
 * parent: a province name at the city level, or "province/city" at the district level. initData
 * parses the asset on a worker thread into CityBean objects via getObjectList and fills nameList
 * with the matching names. It then moves to the UI thread to show them through PlaceSelectAdapter.
 * A picked name is written into the MessageEvent field for that level on the host WelfareActivity,
 * and the fragment pops itself off the back stack.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.home.adapter.PlaceSelectAdapter;
import com.lorvoria.home.entity.CityBean;
import com.lorvoria.home.entity.MessageEvent;
import com.lorvoria.home.view.activity.WelfareActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AreaFragment extends BaseFragment {
    /**
     * Levels passed in the "type" argument. Each one chooses the title, which names go into
     * nameList and which MessageEvent field a pick fills.
     */
    private static final int TYPE_PROVINCE = 1;//省
    private static final int TYPE_CITY = 2;//市
    private static final int TYPE_AREA = 3;//区
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    private int type;
    private String content;
    /**
     * Names shown in the list. initData clears it, the worker thread fills it, and only then is
     * the adapter created with it.
     */
    private List<String> nameList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.area_fragment , container , false);
        // Binding must come before initView and initData, since both use the bound recyclerView
        // and tvTitle.
        unbinder = ButterKnife.bind(this , view);
        initView();
        initData();
        return view;
    }

    private void initView(){
       // getArguments() is used without a null check, so the fragment must be created with a
       // Bundle holding "type" and, for the city and district levels, "content". A type outside 1
       // to 3 leaves the title unchanged and adds no names.
       type = getArguments().getInt("type");
       content = getArguments().getString("content");
       recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
       switch (type){
           case TYPE_PROVINCE:
            tvTitle.setText("省");
               break;
           case TYPE_CITY:
            tvTitle.setText("市");
               break;
           case TYPE_AREA:
            tvTitle.setText("区（县）");
               break;
       }
    }

    private void initData(){
        showDialog();
        nameList.clear();
       // The cast runs on the UI thread before the worker starts, so the host must be a
       // WelfareActivity. The final local is later used by the item listener.
       final WelfareActivity activity = (WelfareActivity) mActivity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the whole asset into one string. An IOException jumps to the catch
                    // below and skips both the list build and the UI update.
                    String s = ConvertUtils.toString(mActivity.getAssets().open("city.json"));
                    List<CityBean> cityBeen = getObjectList(s, CityBean.class);
                    switch (type){
                        case TYPE_PROVINCE:
                            for (CityBean cityBean : cityBeen) {
                               nameList.add(cityBean.areaName);
                            }
                            break;
                        case TYPE_CITY:
                            for (CityBean cityBean : cityBeen) {
                                // Every province whose name equals content adds all of its city
                                // names. If nothing matches, nameList stays empty.
                                if (content.equals(cityBean.areaName)){
                                    List<CityBean.CitiesBean> cities = cityBean.cities;
                                    for (CityBean.CitiesBean city : cities) {
                                        nameList.add(city.areaName);
                                    }
                                }
                            }
                            break;
                        case TYPE_AREA:
                            // For content "A/B", s1[0] is "A" and is matched against province
                            // names, and s1[1] is "B" and is matched against that province's
                            // cities. The district names of the matching city are added.
                            String[] s1 = content.split("/");
                            for (CityBean cityBean : cityBeen) {
                                if (s1[0].equals(cityBean.areaName)){
                                    List<CityBean.CitiesBean> cities = cityBean.cities;
                                    for(CityBean.CitiesBean city:cities){
                                        if(s1[1].equals(city.areaName)){

                                            List<CityBean.CitiesBean.CountiesBean> counties = city.counties;
                                            for(CityBean.CitiesBean.CountiesBean county:counties){
                                                nameList.add(county.areaName);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    }
                    // The adapter and RecyclerView may only be touched on the UI thread, so the
                    // finished list is handed over here.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            PlaceSelectAdapter placeSelectAdapter = new PlaceSelectAdapter(mActivity , nameList);
                            recyclerView.setAdapter(placeSelectAdapter);
                            placeSelectAdapter.setOnItemListener(new PlaceSelectAdapter.OnItemListener() {
                                @Override
                                public void getItem(String name) {
                                    // Reuses the activity's existing MessageEvent so that picks
                                    // made at other levels are kept. Only the field for this level
                                    // is overwritten.
                                    MessageEvent messageEvent = activity.getMessageEvent();
                                    if (messageEvent == null){
                                        messageEvent = new MessageEvent();
                                    }
                                    switch (type){
                                        case TYPE_PROVINCE:
                                            messageEvent.province = name;
                                            break;
                                        case TYPE_CITY:
                                            messageEvent.city = name;
                                            break;
                                        case TYPE_AREA:
                                            messageEvent.area = name;
                                            break;
                                    }
                                    activity.setMessageEvent(messageEvent);
                                    // Returns to the previous screen right away, once the choice
                                    // is stored on the activity.
                                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                                }

                            });
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Parses jsonString as a top-level JSON array and converts each element to cls with Gson. Any
     * exception is printed, and the list built so far is returned, so bad input yields an empty or
     * partial list instead of an exception.
     */
    public static <T> List<T> getObjectList(String jsonString, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(jsonString).getAsJsonArray();
            for (JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
