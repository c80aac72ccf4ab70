/*
 * Builds a fresh ArrayList on every call holding three two-element String arrays, each a numeric
 * string followed by a display label, in a fixed order.
 */
package garlavan.com.monitorplatform.model;

import java.util.ArrayList;
import java.util.List;

public class ShareBean {

    public static List<String[]> getShareBean() {
        List<String[]> list = new ArrayList<>();
        list.add(new String[]{"2131166079", "微信好友"});
        list.add(new String[]{"2131166080", "微信朋友圈"});
        list.add(new String[]{"2131166078", "QQ"});
        return list;
    }
}
