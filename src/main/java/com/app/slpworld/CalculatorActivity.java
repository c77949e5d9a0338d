/*
 * Shows the shared module header with the calculator title, and closes itself when the back image
 * is tapped, returning to the screen that started it.
 */
package com.app.slpworld;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.fingerprint.FingerprintBaseActivity;

/**
 * The screen behind the calculator tile: a header with its title and a way back.
 */
public class CalculatorActivity extends FingerprintBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_header);
        TextView txtTitileText = findViewById(R.id.txtTitileText);
        txtTitileText.setText(R.string.title_calculator);
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no transition override here, the default closing animation plays.
                finish();
            }
        });
    }
}
