/*
 * Holds one goods detail under data: title, subtitle, image, price and HTML content, all as
 * strings with plain getters and setters.
 */
package cn.weldera.delivery.NetWork.respond;

/**
 * Goods detail response: {"data":{...}}. data is null when the goods is gone.
 */
public class ChangjiaInfoData {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Every field is a String, so a missing one reads null rather than empty. Check before
         * showing it.
         */
        private String title;
        private String subtitle;
        private String image;
        /**
         * The price stays text as received, so anything that adds prices must parse it first.
         */
        private String price;
        /**
         * HTML of the goods description.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
