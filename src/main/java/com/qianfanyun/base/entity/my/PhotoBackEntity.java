/*
 * Nests a DataEntity that holds the full photo list after a save and a share text. The outer class
 * has no fields of its own, so the data is read through the nested type.
 */
package com.qianfanyun.base.entity.my;

import java.util.List;

/**
 * Reply of the dating profile save.
 */
public class PhotoBackEntity {

    public static class DataEntity {

        /**
         * This is null until set, and each entry is a PhotoBackData; the setter keeps the caller's
         * list without copying it.
         */
        private List<PhotoBackData> all_photos;
        private String share_txt;

        public List<PhotoBackData> getAll_photos() {
            return all_photos;
        }

        public void setAll_photos(List<PhotoBackData> all_photos) {
            this.all_photos = all_photos;
        }

        public String getShare_txt() {
            return share_txt;
        }

        public void setShare_txt(String share_txt) {
            this.share_txt = share_txt;
        }
    }
}
