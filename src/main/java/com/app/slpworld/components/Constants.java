/*
 * Holds package-wide values: a mutable file name and a default drawable icon id.
 */
package com.app.slpworld.components;

import com.app.slpworld.R;

public class Constants {
    static String FILE_NAME = "Shephertz";
    static final int DEFAULT_ICON = R.drawable.slp_world;

}
