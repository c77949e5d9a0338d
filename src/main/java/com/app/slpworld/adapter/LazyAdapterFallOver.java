package com.app.slpworld.adapter;

import android.app.Activity;

import com.app.slpworld.model.ModelClassFallover;

import java.util.LinkedList;

/**
 * One row per property that can be marked as fallen over, showing its address.
 */
public class LazyAdapterFallOver extends LazyAdapterWithdrawnProp {

    public LazyAdapterFallOver(Activity activity, LinkedList<ModelClassFallover> items) {
        super(activity, items);
    }
}
