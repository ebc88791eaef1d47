package cn.weldera.delivery.NetWork.request;

/**
 * What the option dialog shows: picture (img), price text (context) and title.
 */
public class ShangPingInfoData {

    private String img;
    private String context;
    private String title;

    public String getContext() {
        return context;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
