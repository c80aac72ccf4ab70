/*
 * Describes one grid item: an int image value, a display name, a type code, a resource id and
 * node, an optional list of date entries, and an add-mode flag. The constructor fills every field
 * except the date list, which stays null until setDateListBeans runs.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

public class GvDataBean {
    private int GvItemImg;
    private String GvItemName;
    private int type;
    private String resId;
    private String resNode;
    private List<UserVo.MenuPermissionsBean.DataDateListBean> mDateListBeans;
    private boolean isAddModle = false; // 是否开启GridViewAddMode

    public int getGvItemImg() {
        return GvItemImg;
    }

    public void setGvItemImg(int gvItemImg) {
        GvItemImg = gvItemImg;
    }

    public String getGvItemName() {
        return GvItemName;
    }

    public void setGvItemName(String gvItemName) {
        GvItemName = gvItemName;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }



    /**
     * Takes isAddModle as a boxed Boolean and unboxes it into the primitive field, so passing null
     * throws NullPointerException. The false initializer on the field is always overwritten here,
     * since this is the only constructor.
     */
    public GvDataBean(int gvItemImg, String gvItemName, int type, String resId, String resNode, Boolean isAddModle) {
        GvItemImg = gvItemImg;
        GvItemName = gvItemName;
        this.type = type;
        this.resId = resId;
        this.resNode = resNode;
        this.isAddModle = isAddModle;
    }

    public boolean isAddModle() {
        return isAddModle;
    }

    public void setAddModle(boolean addModle) {
        isAddModle = addModle;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResNode() {
        return resNode;
    }

    public void setResNode(String resNode) {
        this.resNode = resNode;
    }

    public List<UserVo.MenuPermissionsBean.DataDateListBean> getDateListBeans() {
        return mDateListBeans;
    }

    public void setDateListBeans(List<UserVo.MenuPermissionsBean.DataDateListBean> dateListBeans) {
        mDateListBeans = dateListBeans;
    }
}
