package com.lorvoria.more_info_filling.entity;

/** One entry of the form's page menu: its title, whether it is the page shown (1) or not (0), and the page id. */
public class MenuBean {
    private String name;
    private int state;
    private int id;

    public MenuBean(String name, int state, int id) {
        this.name = name;
        this.state = state;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getId() {
        return id;
    }
}
