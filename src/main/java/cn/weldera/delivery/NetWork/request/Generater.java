package cn.weldera.delivery.NetWork.request;

import java.util.ArrayList;

/**
 * The options a goods can be bought with.
 */
public class Generater {

    public static ArrayList<String> GenerateParam() {
        ArrayList<String> params = new ArrayList<>();
        params.add("11枝");
        params.add("19枝");
        params.add("33枝");
        params.add("99枝");
        return params;
    }
}
