/*
 * Holds five string values from one flat JSON object, with no nesting or validation; getters
 * return whatever the parser stored, so any absent key leaves its field null.
 */
package cn.weldera.delivery.NetWork.respond;

import com.google.gson.annotations.SerializedName;

public class GetMockData {

    private String one;
    // "switch" is a Java keyword, so the JSON key is mapped by annotation
    @SerializedName("switch")
    private String switchX;
    private String two;
    private String url;
    private String url2;

    public String getOne() {
        return one;
    }

    /**
     * Returns the value that arrived under the JSON key "switch", not under a key named switchX.
     */
    public String getSwitchX() {
        return switchX;
    }

    public String getTwo() {
        return two;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl2() {
        return url2;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }
}
