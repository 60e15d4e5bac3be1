/*
 * Holds a search reply as three lists: news articles, picture sets and wj rows, each with its own
 * element type.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.searchData (jsonp.php?mod=search). */
public class SearchBean implements Serializable {
    public List<SearchNewsBean> news;
    public List<SearchPictureBean> pic;
    public List<SearchWjBean> wj;
}
