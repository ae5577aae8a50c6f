/*
 * platform finds the SDK WebView by id and unwraps the platform WebView it holds through getView,
 * and web returns that view's Robolectric shadow. A view of any other type makes the cast throw.
 */
package com.drasavia.health.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.robolectric.shadows.ShadowWebView;

/** The web-page tests' view of a page: the platform WebView under an X5 WebView (the X5 core isn't there, so the SDK
 *  runs the system one, which Robolectric shadows). Screens are started and closed through HomeKit. */
final class WebKit {
    private WebKit() {
    }

    static WebView platform(Activity a, int id) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(id)).getView();
    }

    static ShadowWebView web(Activity a, int id) {
        return shadowOf(platform(a, id));
    }
}
