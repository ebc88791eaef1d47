/*
 * Holds flower-language entries in two nested levels, both named data: the outer DataDTOX and its
 * list of DataDTO. Each entry carries a title, a picture path, a tag, an introduction and content
 * text, all strings with plain getters and setters.
 */
package cn.weldera.delivery.NetWork.respond;

import java.util.List;

/**
 * Flower language entries read from assets/huayu.json: {"data":{"data":[...]}}.
 */
public class HuaYuData {

    private DataDTOX data;

    public DataDTOX getData() {
        return data;
    }

    public void setData(DataDTOX data) {
        this.data = data;
    }

    public static class DataDTOX {

        /**
         * Same key name as the outer field but holding a list. getData().getData() gives the
         * entries, and either level may be null when unset.
         */
        private List<DataDTO> data;

        public List<DataDTO> getData() {
            return data;
        }

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        public static class DataDTO {

            private String title;
            /**
             * Path starting with "/", joined to a host by the callers.
             */
            private String picture_url;
            private String tag;
            private String introduction;
            private String content;

            public String getContent() {
                return content;
            }

            public String getIntroduction() {
                return introduction;
            }

            /**
             * Returns the path alone, e.g. "/a.jpg". It needs a host put in front before an image
             * loader can fetch it.
             */
            public String getPicture_url() {
                return picture_url;
            }

            public String getTag() {
                return tag;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
