package com.lorvoria.mine.entity;

/**
 * 上传头像的bean
 */

public class UpdatePhotoBean {

    /**
     * code : ssss01
     * photo : 2b801fc60d0fc6315fd85aed734423fc8146f985.png
     */

    public String code;
    /**
     * photo holds a bare file name with an extension, not a path, as in the sample.
     */
    public String photo;
}
