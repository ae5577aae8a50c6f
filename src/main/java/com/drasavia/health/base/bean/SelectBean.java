/*
 * Holds a selection flag for list items, false until setSelected is called.
 */
package com.drasavia.health.base.bean;

/**
 * 可选中的列表项
 */
public class SelectBean {
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
