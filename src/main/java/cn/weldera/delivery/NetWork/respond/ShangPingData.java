/*
 * Holds one page of goods in two nested levels: the outer DataDTOX and its list of DataDTO
 * entries. Each entry has an int id plus image, title, subtitle, price and stock as strings,
 * reached through getData().getData().
 */
package cn.weldera.delivery.NetWork.respond;

import java.util.ArrayList;

/**
 * Goods list response: {"data":{"data":[goods...]}}.
 */
public class ShangPingData {

    private DataDTOX data;

    public DataDTOX getData() {
        return data;
    }

    public void setData(DataDTOX data) {
        this.data = data;
    }

    public static class DataDTOX {

        /**
         * Returned as is, not copied, and null when never set.
         */
        private ArrayList<DataDTO> data;

        public ArrayList<DataDTO> getData() {
            return data;
        }

        public void setData(ArrayList<DataDTO> data) {
            this.data = data;
        }

        public static class DataDTO {

            /**
             * An int, so an entry without an id reads 0 and can't be told from a real id of 0.
             */
            private int id;
            private String image;
            private String title;
            private String subtitle;
            /**
             * Text as the server sends it, e.g. "12.50".
             */
            private String price;
            /**
             * Stock is text too, e.g. "5", so compare it as a number only after parsing it.
             */
            private String stock;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public String getStock() {
                return stock;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
