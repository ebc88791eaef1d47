/*
 * Holds the banner list parsed from the JSON shape above, where each entry carries one picture
 * address. Fields stay null until a setter or the parser fills them.
 */
package cn.weldera.delivery.NetWork.respond;

import java.util.List;

/**
 * Banner pictures read from assets/banner.json: {"data":[{"picture_url":...}]}.
 */
public class BannerData {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String picture_url;

        public String getPicture_url() {
            return picture_url;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }
    }
}
