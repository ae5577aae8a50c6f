package com.drasavia.health.model_home.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.server.StandIn;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anticoagulant questionnaire against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddDrugsActivityTest {
    static final long PID = 1001;
    private final Application app = RuntimeEnvironment.getApplication();
    private StandIn server;

    static boolean asked(StandIn server, String path) {
        // True once any recorded request had exactly this path; requests are never removed here,
        // so a true result stays true until a test clears the log.
        return server.requests.stream().anyMatch(r -> r.path.equals(path));
    }

    static AddDrugsActivity open(Activity from) throws Exception {
        // Builds the questionnaire from the intent that `from` just started, which consumes that
        // recorded intent.
        AddDrugsActivity a = Robolectric.buildActivity(AddDrugsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        return a;
    }

    private AddDrugsActivity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddDrugsActivity.goIntent(host, PID);
        AddDrugsActivity a = open(host);
        HomeKit.until(() -> asked(server, "user/selectAnticoagulants"));
        // Waiting for the request alone is not enough; idling runs the posted reply handling, so
        // selections are in place when open() returns.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Before
    public void setUp() throws Exception {
        server = HomeKit.login();
    }

    @Test
    public void savedChoicesComeBackWhenTheFormOpensAgain() throws Exception {
        AddDrugsActivity a = open();
        a.findViewById(R.id.tv_option2).performClick();
        a.findViewById(R.id.tv_option7).performClick();
        ((EditText) a.findViewById(R.id.et_drugs_name)).setText("替格瑞洛");
        a.findViewById(R.id.bt_up).performClick();
        HomeKit.until(a::isFinishing);
        assertTrue(a.isFinishing());
        // Checks the stored row: option 2 maps to question2=1, option 1 stays 0, and the typed
        // name is saved as remark.
        JsonObject saved = server.store.first("anticoagulants", "patientPid", String.valueOf(PID));
        assertEquals(1, saved.get("question2").getAsInt());
        assertEquals(0, saved.get("question1").getAsInt());
        assertEquals("替格瑞洛", saved.get("remark").getAsString());

        AddDrugsActivity again = open();
        // The reopened form marks options from its own fetch, so the test waits for option 2
        // before checking the rest.
        HomeKit.until(() -> again.findViewById(R.id.tv_option2).isSelected());
        assertTrue(again.findViewById(R.id.tv_option7).isSelected());
        assertFalse(again.findViewById(R.id.tv_option3).isSelected());
        assertEquals("替格瑞洛", ((EditText) again.findViewById(R.id.et_drugs_name)).getText().toString());

        // 1 (no drug) clears 2..7
        again.findViewById(R.id.tv_option1).performClick();
        assertFalse(again.findViewById(R.id.tv_option2).isSelected());
        assertFalse(again.findViewById(R.id.tv_option7).isSelected());
    }

    @Test
    public void otherDrugWithoutANameIsRefused() throws Exception {
        AddDrugsActivity a = open();
        a.findViewById(R.id.tv_option7).performClick();
        a.findViewById(R.id.bt_up).performClick();
        // Idling lets the refusal toast post before it is read; the insert route must not have
        // been called.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.please_input_drug_name), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(asked(server, "user/insertAnticoagulants"));
    }
}
