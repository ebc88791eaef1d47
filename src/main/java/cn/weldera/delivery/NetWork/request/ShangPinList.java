package cn.weldera.delivery.NetWork.request;

/**
 * A bought goods entry kept as JSON under "shangpin": name, price text (jiage) and picture.
 */
public class ShangPinList {

    private String name;
    private String jiage;
    private String pic;

    public String getJiage() {
        return jiage;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
