/*
 * Plain holder that pairs a title and an icon with an Intent, using public fields.
 */
package com.app.slpworld.components;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropingOption {
    public CharSequence title;
    public Drawable icon;
    public Intent appIntent;
}
