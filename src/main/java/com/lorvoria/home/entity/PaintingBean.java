package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.paintingList (mg_interface.php?mod=book_painting). */
public class PaintingBean implements Serializable {
    private List<BookBean> book;

    public List<BookBean> getBook() {
        return book;
    }

    public static class BookBean implements Serializable {
    }
}
