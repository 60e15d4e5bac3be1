/*
 * Stand-in for AndroidPicker's City (cn.qqtheme.framework.entity): one city of the area data, in
 * the shape of assets/city.json (areaName, counties).
 */
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public City(String areaName) {
        this.areaName = areaName;
    }

    public String getName() {
        return areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties;
    }
}
