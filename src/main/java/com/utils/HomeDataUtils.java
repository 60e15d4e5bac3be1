/*
 * Builds, on each call, fresh in-memory lists of fixed entries; nothing is fetched or cached, so a
 * caller may modify a returned list without affecting the next call. getHomePageData returns eight
 * HomeTagBean groups whose type equals their position, 0 to 7, each holding a listData of DataBean
 * items with a name, an int type, an int state and a colour string. getMapTypeData returns seven
 * MapBean entries whose id and state are strings. Both lists keep insertion order.
 */
package com.utils;

import com.lorvoria.home.entity.HomeTagBean;
import com.lorvoria.home.entity.MapBean;

import java.util.ArrayList;
import java.util.List;

public class HomeDataUtils {


    /**
     * 获取首页静态数据
     *
     * @return
     */
    public static List<HomeTagBean> getHomePageData() {

        // Groups are appended in the order built here, so each group's index in the list equals
        // its type field.
        List<HomeTagBean> list = new ArrayList<>();

        HomeTagBean tagBean1 = new HomeTagBean();
        tagBean1.type = 0;
        tagBean1.groupName = "机关工作";
        List<HomeTagBean.DataBean> dataBeanList1 = new ArrayList<>();
        HomeTagBean.DataBean dataBean1 = new HomeTagBean.DataBean();
        dataBean1.name = "公告栏";
        dataBean1.type = 1;
        // In every group the first item added gets state 1 and every later item gets state 0, so
        // moving an add call changes which item is marked.
        dataBean1.state = 1;
        dataBean1.textColor = "#F93628";
        dataBeanList1.add(dataBean1);

        HomeTagBean.DataBean dataBean2 = new HomeTagBean.DataBean();
        dataBean2.name = "图片中心";
        dataBean2.type = 2;
        dataBean2.state = 0;
        dataBean2.textColor = "#FEB305";
        dataBeanList1.add(dataBean2);

        HomeTagBean.DataBean dataBean3 = new HomeTagBean.DataBean();
        dataBean3.name = "会议资讯";
        dataBean3.type = 3;
        dataBean3.state = 0;
        dataBean3.textColor = "#FA3279";
        dataBeanList1.add(dataBean3);

        HomeTagBean.DataBean dataBean4 = new HomeTagBean.DataBean();
        dataBean4.name = "机关服务中心";
        dataBean4.type = 4;
        dataBean4.state = 0;
        dataBean4.textColor = "#FB7777";
        dataBeanList1.add(dataBean4);

        tagBean1.listData = dataBeanList1;

        list.add(tagBean1);




        HomeTagBean tagBean2 = new HomeTagBean();
        // Item types restart at 1 in each group, so an item's type identifies it only together
        // with its group's type.
        tagBean2.type = 1;
        tagBean2.groupName = "组织工作";
        List<HomeTagBean.DataBean> dataBeanList2 = new ArrayList<>();
        HomeTagBean.DataBean dataBean5 = new HomeTagBean.DataBean();
        dataBean5.name = "党员信息填报";
        dataBean5.type = 1;
        dataBean5.state = 1;
        dataBean5.textColor = "#FF0066";
        dataBeanList2.add(dataBean5);

        HomeTagBean.DataBean dataBean6 = new HomeTagBean.DataBean();
        dataBean6.name = "支部建设";
        dataBean6.type = 2;
        dataBean6.state = 0;
        dataBean6.textColor = "#AE5DA1";
        dataBeanList2.add(dataBean6);


        tagBean2.listData = dataBeanList2;

        list.add(tagBean2);




        HomeTagBean tagBean3 = new HomeTagBean();
        tagBean3.type = 2;
        tagBean3.groupName = "宣传工作";
        List<HomeTagBean.DataBean> dataBeanList3 = new ArrayList<>();
        HomeTagBean.DataBean dataBean7 = new HomeTagBean.DataBean();
        dataBean7.name = "e家推荐";
        dataBean7.type = 1;
        dataBean7.state = 1;
        dataBean7.textColor = "#FF0099";
        dataBeanList3.add(dataBean7);

        HomeTagBean.DataBean dataBean8 = new HomeTagBean.DataBean();
        dataBean8.name = "历史资料";
        dataBean8.type = 2;
        dataBean8.state = 0;
        dataBean8.textColor = "#EA68A2";
        dataBeanList3.add(dataBean8);

        HomeTagBean.DataBean dataBean9 = new HomeTagBean.DataBean();
        dataBean9.name = "刊物选编";
        dataBean9.type = 3;
        dataBean9.state = 0;
        dataBean9.textColor = "#FFB2B2";
        dataBeanList3.add(dataBean9);


        HomeTagBean.DataBean dataBean10 = new HomeTagBean.DataBean();
        dataBean10.name = "辛研会";
        dataBean10.type = 4;
        dataBean10.state = 0;
        dataBean10.textColor = "#9992DB";
        dataBeanList3.add(dataBean10);

        HomeTagBean.DataBean dataBean11 = new HomeTagBean.DataBean();
        dataBean11.name = "孙研会";
        dataBean11.type = 5;
        dataBean11.state = 0;
        // This colour repeats dataBean8's #EA68A2, so colours are not unique keys.
        dataBean11.textColor = "#EA68A2";
        dataBeanList3.add(dataBean11);


        tagBean3.listData = dataBeanList3;

        list.add(tagBean3);





        HomeTagBean tagBean4 = new HomeTagBean();
        tagBean4.type = 3;
        tagBean4.groupName = "联络工作";
        List<HomeTagBean.DataBean> dataBeanList4 = new ArrayList<>();
        HomeTagBean.DataBean dataBean12 = new HomeTagBean.DataBean();
        dataBean12.name = "中华中山文化交流协会";
        dataBean12.type = 1;
        // Only item in its group, so as the first entry it carries state 1.
        dataBean12.state = 1;
        dataBean12.textColor = "#A3BFE5";
        dataBeanList4.add(dataBean12);

        tagBean4.listData = dataBeanList4;

        list.add(tagBean4);



        HomeTagBean tagBean5 = new HomeTagBean();
        tagBean5.type = 4;
        tagBean5.groupName = "社会服务工作";
        List<HomeTagBean.DataBean> dataBeanList5 = new ArrayList<>();
        HomeTagBean.DataBean dataBean13 = new HomeTagBean.DataBean();
        dataBean13.name = "社服要闻";
        dataBean13.type = 1;
        dataBean13.state = 1;
        dataBean13.textColor = "#FCCE13";
        dataBeanList5.add(dataBean13);

        HomeTagBean.DataBean dataBean14 = new HomeTagBean.DataBean();
        dataBean14.name = "社服信息报送";
        // Item types in this group run 1, 3, 4, 5 with no 2, so a type is not the item's position
        // in listData.
        dataBean14.type = 3;
        dataBean14.state = 0;
        dataBean14.textColor = "#F12B54";
        dataBeanList5.add(dataBean14);

        HomeTagBean.DataBean dataBean15 = new HomeTagBean.DataBean();
        dataBean15.name = "社服资料";
        dataBean15.type = 4;
        dataBean15.state = 0;
        dataBean15.textColor = "#3272E0";
        dataBeanList5.add(dataBean15);

        // listData holds a reference to dataBeanList5, so dataBean16 added below still appears in
        // this group; the second assignment stores the same list again.
        tagBean5.listData = dataBeanList5;

        HomeTagBean.DataBean dataBean16 = new HomeTagBean.DataBean();
        dataBean16.name = "书画展";
        dataBean16.type = 5;
        dataBean16.state = 0;
        dataBean16.textColor = "#FABD0F";
        dataBeanList5.add(dataBean16);

        tagBean5.listData = dataBeanList5;

        list.add(tagBean5);





        HomeTagBean tagBean6 = new HomeTagBean();
        tagBean6.type = 5;
        tagBean6.groupName = "参政议政工作";
        List<HomeTagBean.DataBean> dataBeanList6 = new ArrayList<>();
        HomeTagBean.DataBean dataBean17 = new HomeTagBean.DataBean();
        dataBean17.name = "议政大厅";
        dataBean17.type = 1;
        dataBean17.state = 1;
        dataBean17.textColor = "#F65D35";
        dataBeanList6.add(dataBean17);

        HomeTagBean.DataBean dataBean18 = new HomeTagBean.DataBean();
        dataBean18.name = "民革指数";
        dataBean18.type = 2;
        dataBean18.state = 0;
        dataBean18.textColor = "#F5352B";
        dataBeanList6.add(dataBean18);

        tagBean6.listData = dataBeanList6;

        list.add(tagBean6);





        HomeTagBean tagBean7 = new HomeTagBean();
        tagBean7.type = 6;
        tagBean7.groupName = "民革医家";
        List<HomeTagBean.DataBean> dataBeanList7 = new ArrayList<>();
        HomeTagBean.DataBean dataBean19 = new HomeTagBean.DataBean();
        dataBean19.name = "名 中 医";
        dataBean19.type = 1;
        dataBean19.state = 1;
        dataBean19.textColor = "#F85794";
        dataBeanList7.add(dataBean19);

        HomeTagBean.DataBean dataBean20 = new HomeTagBean.DataBean();
        dataBean20.name = "我要看病";
        // Types in this group are 1 and 4, again leaving a gap, so code reading them must not
        // assume consecutive values.
        dataBean20.type = 4;
        dataBean20.state = 0;
        dataBean20.textColor = "#FBC415";
        dataBeanList7.add(dataBean20);

        tagBean7.listData = dataBeanList7;

        list.add(tagBean7);




        HomeTagBean tagBean8 = new HomeTagBean();
        tagBean8.type = 7;
        tagBean8.groupName = "其他";
        List<HomeTagBean.DataBean> dataBeanList8 = new ArrayList<>();
        HomeTagBean.DataBean dataBean21 = new HomeTagBean.DataBean();
        dataBean21.name = "会议专区";
        dataBean21.type = 1;
        dataBean21.state = 1;
        dataBean21.textColor = "#8957A1";
        dataBeanList8.add(dataBean21);

        HomeTagBean.DataBean dataBean22 = new HomeTagBean.DataBean();
        dataBean22.name = "活动专区";
        dataBean22.type = 2;
        dataBean22.state = 0;
        dataBean22.textColor = "#DF317A";
        dataBeanList8.add(dataBean22);

        HomeTagBean.DataBean dataBean23 = new HomeTagBean.DataBean();
        dataBean23.name = "培训专区";
        dataBean23.type = 3;
        dataBean23.state = 0;
        dataBean23.textColor = "#FF8F4C";
        dataBeanList8.add(dataBean23);

        // Added before dataBean24, so list order follows the type values 4 then 5 rather than the
        // variable numbering.
        HomeTagBean.DataBean dataBean25 = new HomeTagBean.DataBean();
        dataBean25.name = "学习资料";
        dataBean25.type = 4;
        dataBean25.state = 0;
        dataBean25.textColor = "#3879E5";
        dataBeanList8.add(dataBean25);

        HomeTagBean.DataBean dataBean24 = new HomeTagBean.DataBean();
        dataBean24.name = "直通车";
        dataBean24.type = 5;
        dataBean24.state = 0;
        dataBean24.textColor = "#923DFF";
        dataBeanList8.add(dataBean24);


        tagBean8.listData = dataBeanList8;
        list.add(tagBean8);


        // Returns 8 groups holding 25 items in total: 4, 2, 5, 1, 4, 2, 2 and 5.
        return list;
    }




    /**
     * 获取民革组织图谱数据
     *
     * @return
     */
    public static List<MapBean> getMapTypeData() {
        List<MapBean> list = new ArrayList<>();

        // Every entry starts with state "0"; the ids are the strings 1 to 4 followed by 35, 36 and
        // 37, so they cannot be derived from list position.
        MapBean mapBean1 = new MapBean();
        mapBean1.name = "民革组织机构";
        mapBean1.state = "0";
        // MapBean fields are strings, unlike HomeTagBean's int type and state, so ids compare as
        // text, e.g. "35" rather than 35.
        mapBean1.id = "1";
        list.add(mapBean1);

        MapBean mapBean2 = new MapBean();
        mapBean2.name = "民革党员之家";
        mapBean2.state = "0";
        mapBean2.id = "2";
        list.add(mapBean2);

        MapBean mapBean3 = new MapBean();
        mapBean3.name = "民革前辈故居";
        mapBean3.state = "0";
        mapBean3.id = "3";
        list.add(mapBean3);

        MapBean mapBean4 = new MapBean();
        mapBean4.name = "党史教育基地";
        mapBean4.state = "0";
        mapBean4.id = "4";
        list.add(mapBean4);

        MapBean mapBean5 = new MapBean();
        mapBean5.name = "党员教育基地";
        mapBean5.state = "0";
        mapBean5.id = "35";
        list.add(mapBean5);

        MapBean mapBean6 = new MapBean();
        mapBean6.name = "团结报培训基地";
        mapBean6.state = "0";
        mapBean6.id = "36";
        list.add(mapBean6);

        MapBean mapBean7 = new MapBean();
        mapBean7.name = "民革企业家";
        mapBean7.state = "0";
        mapBean7.id = "37";
        list.add(mapBean7);


        return list;
    }


}
