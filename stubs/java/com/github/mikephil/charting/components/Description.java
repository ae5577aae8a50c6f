// Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by Maven Central): a plain
// placeholder written from the app's calls. It keeps what the app sets and draws simply.
package com.github.mikephil.charting.components;

/** The chart's description label (the app only turns it off). */
public class Description extends ComponentBase {
}
