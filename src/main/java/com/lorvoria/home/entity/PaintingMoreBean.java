/*
 * Holds a further detail reply for a painter: an img list of pictures, each an id and a pic
 * string, and an xq list with art and characteristic text. Both nested classes are Serializable,
 * so the lists go along when the outer object is serialized.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.paintingMoreShow (mg_interface.php?mod=shjxq). */
public class PaintingMoreBean implements Serializable {
    /**
     * The getters return the stored lists themselves, not copies.
     */
    private List<ImgBean> img;
    private List<XqBean> xq;

    public List<ImgBean> getImg() {
        return img;
    }

    public List<XqBean> getXq() {
        return xq;
    }

    public static class ImgBean implements Serializable {
        private String id;
        private String pic;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }
    }

    public static class XqBean implements Serializable {
        private String art;
        private String characteristic;

        public String getArt() {
            return art;
        }

        public String getCharacteristic() {
            return characteristic;
        }
    }
}
