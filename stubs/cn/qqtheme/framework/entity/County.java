/*
 * Stand-in for AndroidPicker's County (cn.qqtheme.framework.entity): one county of the area data,
 * in the shape of assets/city.json (areaName).
 */
package cn.qqtheme.framework.entity;

public class County {
    private String areaName;

    public County(String areaName) {
        this.areaName = areaName;
    }

    public String getName() {
        return areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
