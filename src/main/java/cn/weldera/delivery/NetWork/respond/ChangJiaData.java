/*
 * Wraps a brand response in two levels, data then brand, each with plain getters and setters. Any
 * level is null if never set, so callers reach a brand through getData().getBrand().
 */
package cn.weldera.delivery.NetWork.respond;

import java.util.ArrayList;

/**
 * Brand list response: {"data":{"brand":[...]}}.
 */
public class ChangJiaData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Returned as is, not copied, so a caller's changes to the list show in this object.
         */
        private ArrayList<BrandBean> brand;

        public ArrayList<BrandBean> getBrand() {
            return brand;
        }

        public void setBrand(ArrayList<BrandBean> brand) {
            this.brand = brand;
        }

        public static class BrandBean {

            /**
             * An int, so when left unset it reads 0, not null.
             */
            private int id;
            private String title;
            /**
             * File name under the uploads folder, spelled as the server sends it.
             */
            private String brang_icon;

            public String getBrang_icon() {
                return brang_icon;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setBrang_icon(String brang_icon) {
                this.brang_icon = brang_icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
