package com.drasavia.health.server;

import com.google.gson.JsonObject;

/**
 * Server stand-in: the drug dictionary (table "drugs", seed meds.json): one drug's details by its dictionary
 * id, and the drug a scanned barcode names.
 */
public class MedsRoutes implements StandIn.Routes {
    @Override
    public void register(StandIn s) {
        s.route("drugDict/getDrugDetails", r -> found(r, s.store.byPid("drugs", r.lng("drugDictPid"))));
        s.route("drugDict/getDrugInfoByBarcode", r -> found(r, s.store.first("drugs", "barCode", r.str("barcode"))));
    }

    private static JsonObject found(StandIn.Req r, JsonObject drug) {
        if (drug == null) r.fail("未找到该药品");
        return drug;
    }
}
