package com.app.slpworld.feature.common;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

/**
 * Parent of the screens in the feature packages. It is an AppCompatActivity so they can use the
 * support fragment manager.
 */
public class FeatureBaseActivity extends AppCompatActivity {

    /** The text of editText with surrounding white space removed. */
    public String getEditTextText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
