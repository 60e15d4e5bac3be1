package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** A province of assets/city.json with its cities and their counties (AreaFragment). */
public class CityBean implements Serializable {
    public String areaName;
    public List<CitiesBean> cities;

    public static class CitiesBean implements Serializable {
        public String areaName;
        public List<CountiesBean> counties;

        public static class CountiesBean implements Serializable {
            public String areaName;
        }
    }
}
