/*
 * Drives AgreementPop twice on a bare Activity under Robolectric, first refusing and then
 * accepting. Each time the pop's views are read from the newest window root, and the consent flag
 * is read back through SPreferencesUtil. The listener records each callback in order, so the test
 * shows that both buttons reach it.
 */
package com.drasavia.health.utils.view.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher shows the consent pop until SP user_agree_agreement is true; only the pop's "agree" writes it. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPopTest {

    /**
     * The pop is not in the activity's view tree, so its root is found through
     * WindowManagerGlobal; the last root name is taken to be the window added most recently.
     */
    private static View shownPop() {
        String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
        return WindowManagerGlobal.getInstance().getRootView(roots[roots.length - 1]);
    }

    @Test
    public void agreeSavesConsentAndDisagreeDoesNot() throws Exception {
        HomeKit.fresh(); // no consent saved by an earlier test
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        // The anchor passed to AgreementPop is attached to the activity's window before any pop is
        // shown.
        activity.setContentView(anchor);
        SPreferencesUtil sp = SPreferencesUtil.getInstance(activity);
        List<String> calls = new ArrayList<>();
        AgreementPop.AgreementListener listener = new AgreementPop.AgreementListener() {
            @Override
            public void agreement() {
                calls.add("agree");
            }

            @Override
            public void disagree() {
                calls.add("disagree");
            }
        };

        AgreementPop refused = new AgreementPop(activity, anchor);
        refused.setListener(listener);
        refused.showPop();
        shownPop().findViewById(R.id.tv_disagree).performClick();
        // The default false comes back when nothing was written, so this passes whether disagree
        // writes false or writes nothing.
        assertEquals(false, sp.getParam(SpKey.USER_AGREE_AGREEMENT, false));

        AgreementPop pop = new AgreementPop(activity, anchor);
        pop.setListener(listener);
        pop.showPop();
        View shown = shownPop();
        String text = ((TextView) shown.findViewById(R.id.tv_content)).getText().toString();
        // The assertion message is the pop's text, so a failure prints what was actually shown.
        assertTrue(text, text.contains(activity.getString(R.string.views_privacy_policy_link)));
        shown.findViewById(R.id.tv_agree).performClick();
        assertEquals(true, sp.getParam(SpKey.USER_AGREE_AGREEMENT, false));
        // The order shows that each tap reached the listener exactly once, disagree before agree.
        assertEquals("[disagree, agree]", calls.toString());
    }
}
