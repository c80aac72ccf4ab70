/*
 * Stores an int view type that subclasses inherit; it is 0 until setItemType is called.
 */
package garlavan.com.monitorplatform.model;

/**
 * Base of list items that carry a view type.
 */
public class BaseItemBean {

    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
