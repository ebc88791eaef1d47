/*
 * Holds the categories of a response under result, then commodityClassInfo. Each entry keeps only
 * its picture address.
 */
package cn.weldera.delivery.NetWork.respond;

import java.util.ArrayList;

/**
 * Category pictures: {"result":{"commodityClassInfo":[{"image":...}]}}.
 */
public class FenLeiData {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Returned as is, not copied, and null when never set.
         */
        private ArrayList<CommodityClassInfoBean> commodityClassInfo;

        public ArrayList<CommodityClassInfoBean> getCommodityClassInfo() {
            return commodityClassInfo;
        }

        public void setCommodityClassInfo(ArrayList<CommodityClassInfoBean> commodityClassInfo) {
            this.commodityClassInfo = commodityClassInfo;
        }

        public static class CommodityClassInfoBean {

            /**
             * The only field kept per category, so any other keys of a category are not stored
             * here.
             */
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
