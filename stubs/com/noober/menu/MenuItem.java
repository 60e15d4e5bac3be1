/*
 * Stand-in for FloatMenu's MenuItem (com.noober.menu), which no registry serves: one entry's text.
 */
package com.noober.menu;

public class MenuItem {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
