/*
 * Declares an empty class with no fields or behavior.
 */
package com.drasavia.health.model_home.activity;

public class AFTreatmentActivity {
}
