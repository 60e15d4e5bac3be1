/*
 * Stand-in for AndroidPicker's Province (cn.qqtheme.framework.entity), which no registry serves:
 * one province of the area data, in the shape of assets/city.json (areaName, cities), so Gson can
 * read that file into it.
 */
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public Province(String areaName) {
        this.areaName = areaName;
    }

    public String getName() {
        return areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities;
    }
}
