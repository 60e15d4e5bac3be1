package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.paintingList (mg_interface.php?mod=book_painting). */
public class PaintingBean implements Serializable {
    private List<BookBean> book;

    public List<BookBean> getBook() {
        return book;
    }

    /** One work: its cover picture (with size), title, author and date. */
    public static class BookBean implements Serializable {
        public String id;
        public String title;
        public String realname;
        public String photo;
        public String pic;
        public String img_width;
        public String img_height;
        public String dateline;
    }
}
