/*
 * Holds a static helper for RecyclerView position arrays.
 */
package com.drasavia.health.utils.view.rv;

/**
 * RecyclerView 工具
 */
public class RvUtil {

    /** 数组中的最大值（如瀑布流各列最后可见的位置） */
    public static int findMax(int[] positions) {
        // Needs at least one element to seed max; {3, 7, 5} returns 7.
        int max = positions[0];
        for (int value : positions) {
            max = Math.max(max, value);
        }
        return max;
    }
}
