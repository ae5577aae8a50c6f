/*
 * Shared by the personal-centre tests: the logged-in user's phone, and a second user row inserted
 * on demand.
 */
package com.drasavia.health.model_mine;

import com.drasavia.health.server.StandIn;
import com.google.gson.JsonObject;

/** Test helpers of the personal-centre tests (log-in, start and wait go through HomeKit). */
final class MineKit {
    /**
     * Phone of the user that login signs in; profile tests look that user up by it.
     */
    static final String PHONE = "13800138000";

    private MineKit() {
    }

    /** A second registered user, 张丽 13700137000 (the family member of the family tests). */
    static JsonObject member(StandIn s) {
        JsonObject m = new JsonObject();
        m.addProperty("name", "张丽");
        m.addProperty("phone", "13700137000");
        // Returns the inserted row, which callers read pid from or change in place.
        return s.store.insert("users", m);
    }
}
