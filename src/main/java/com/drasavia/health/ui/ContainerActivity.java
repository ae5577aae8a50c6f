/*
 * Hosts one fragment chosen at launch time. goIntent puts the fragment's class name under "frag"
 * and an optional argument Bundle under "data", then starts this activity. doMoreInOnCreate checks
 * whether a fragment tagged with that class name already exists. setFragment then either creates
 * and adds a new fragment or shows the existing one. The class name is both the reflection target
 * and the fragment tag, so each activity instance holds at most one fragment per class.
 */
package com.drasavia.health.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;

public class ContainerActivity extends BaseActivity {

    private Fragment fragment = null;

    public static void goIntent(Context context, Class frag) {
        goIntent(context, frag, null);
    }

    /**
     * The fragment's fully qualified class name is stored, not the class, because setFragment
     * later rebuilds the fragment by name and also uses that name as its tag.
     */
    public static void goIntent(Context context, Class frag, Bundle data) {
        Intent localIntent = new Intent(context, ContainerActivity.class);
        localIntent.putExtra("data", data);
        localIntent.putExtra("frag", frag.getName());
        startActivity(context, localIntent);
    }

    private static void startActivity(Context context, Class clazz) {
        startActivity(context, clazz, null);
    }

    private static void startActivity(Context context, Class clazz, Bundle data) {
        Intent intent = new Intent(context, clazz);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(context, intent);
    }

    /**
     * A context that is not an Activity, such as an application context, needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity. A null intent or context makes the call do
     * nothing.
     */
    private static void startActivity(Context context, Intent intent) {
        if (intent != null && context != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_container);
    }

    @Override
    protected void initialization() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void doMoreInOnCreate() {
        // findFragmentByTag returns null when no fragment with this tag is attached yet, which
        // means a new one must be added. A non-null result is a fragment the fragment manager
        // already holds, for example one it restored, so it is shown instead of being duplicated.
        setFragment(getSupportFragmentManager().findFragmentByTag(getIntent().getStringExtra("frag")) == null);
    }

    private void setFragment(boolean isAdd) {
        Bundle data = getIntent().getBundleExtra("data");
        String frag = getIntent().getStringExtra("frag");
        // Without a fragment class name there is nothing to host, so the activity closes itself.
        if (frag == null) {
            finish();
            return;
        }

        if (isAdd) {
            // Fragment.instantiate loads the class by name through reflection and attaches data as
            // its arguments, so the fragment class needs a public no-argument constructor. The tag
            // passed to add is the same name that doMoreInOnCreate looks up.
            fragment = Fragment.instantiate(this, frag, data);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment, frag)
                    .commit();
        } else {
            // The existing fragment is looked up again by tag and kept in the field, so the field
            // always points at the fragment that is on screen.
            fragment = getSupportFragmentManager().findFragmentByTag(frag);
            getSupportFragmentManager().beginTransaction()
                    .show(fragment)
                    .commit();
        }
    }
}
