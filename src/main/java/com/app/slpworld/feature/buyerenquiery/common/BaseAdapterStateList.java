/*
 * Gives NameListAdapter the state name of each StateModel.State, so each row shows it and typed
 * text keeps only the states whose name contains it, ignoring case.
 */
package com.app.slpworld.feature.buyerenquiery.common;

import android.content.Context;

import com.app.slpworld.model.StateModel;

import java.util.List;

/**
 * State picker rows, filtered on the state name.
 */
public class BaseAdapterStateList extends NameListAdapter<StateModel.State> {

    public BaseAdapterStateList(Context context, List<StateModel.State> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(StateModel.State item) {
        return item.getStateName();
    }
}
