/*
 * Immutable id/name pair for one option in a choosing popup; both fields are set once in the
 * constructor and never changed.
 */
package com.drasavia.health.utils.view.pop;

/**
 * 选择弹窗的一个选项:id 和显示的名字
 */
public class ChooseData {
    private String areaId;
    private String areaName;

    public ChooseData(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
