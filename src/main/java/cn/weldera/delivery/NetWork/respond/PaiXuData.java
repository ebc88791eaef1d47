/*
 * Holds one flat entry: an int id, which defaults to 0, and three strings, which default to null.
 * Nothing is computed or validated, so the getters return exactly what the setters or a parser
 * stored.
 */
package cn.weldera.delivery.NetWork.respond;

public class PaiXuData {

    private int id;
    private String title;
    private String pinYin;
    private String brang_icon;

    public String getBrang_icon() {
        return brang_icon;
    }

    public int getId() {
        return id;
    }

    public String getPinYin() {
        return pinYin;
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

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
