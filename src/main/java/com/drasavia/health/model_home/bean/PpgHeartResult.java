/*
 * Wraps a single rhythm type code; a response without type leaves it at 0, which reads as normal.
 */
package com.drasavia.health.model_home.bean;

/**
 * PPG 心律判断结果 (hiresearch/queryPpgHeartBySrePid): 0 normal, 1 irregular, 4 suspected AF,
 * 6 too high, 7 too low, 8 / 9 premature beat of medium / high risk.
 */
public class PpgHeartResult {
    private int type;

    public int getType() {
        return type;
    }
}
