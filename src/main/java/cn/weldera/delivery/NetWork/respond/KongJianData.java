/*
 * Holds a JSON response with two boolean flags, a string state code, untyped data and errMsg
 * values, and a result object holding a list of CategoryInfoBean entries. data and errMsg are
 * Objects, so Gson stores a String, Double, map, list or null depending on what arrives, and
 * callers must check the type before casting. Missing boolean keys read as false, so isState() and
 * isExist() cannot tell false from absent.
 */
package cn.weldera.delivery.NetWork.respond;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KongJianData {

    private ResultBean result;
    private Object data;
    private Object errMsg;
    private boolean exist;
    private boolean state;
    private String stateCode;

    public Object getData() {
        return data;
    }

    public Object getErrMsg() {
        return errMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getStateCode() {
        return stateCode;
    }

    public boolean isExist() {
        return exist;
    }

    public boolean isState() {
        return state;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setErrMsg(Object errMsg) {
        this.errMsg = errMsg;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public static class ResultBean {
        /**
         * Null, not empty, when the response has no categoryInfo key.
         */
        private ArrayList<CategoryInfoBean> categoryInfo;

        public ArrayList<CategoryInfoBean> getCategoryInfo() {
            return categoryInfo;
        }

        public void setCategoryInfo(ArrayList<CategoryInfoBean> categoryInfo) {
            this.categoryInfo = categoryInfo;
        }

        /**
         * One category entry. Every field is a String, so a numeric id keeps its text form and
         * needs parsing before arithmetic.
         */
        public static class CategoryInfoBean {

            // "class" is a Java keyword, so the JSON key is mapped by annotation
            @SerializedName("class")
            private String classX;
            private String engName;
            private String id;
            private String image;
            private String name;
            private String slipImage;

            public String getClassX() {
                return classX;
            }

            public String getEngName() {
                return engName;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getSlipImage() {
                return slipImage;
            }

            public void setClassX(String classX) {
                this.classX = classX;
            }

            public void setEngName(String engName) {
                this.engName = engName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSlipImage(String slipImage) {
                this.slipImage = slipImage;
            }
        }
    }
}
