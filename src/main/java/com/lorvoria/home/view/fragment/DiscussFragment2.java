package com.lorvoria.home.view.fragment;

/** The discussion hall's "议政" tab: the articles of the hall's own category (catid 5). */
public class DiscussFragment2 extends DiscussFragment5 {

    @Override
    String catid() {
        return "5";
    }
}
