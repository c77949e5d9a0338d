/*
 * Gives NameListAdapter each street type's name, which fills the row text and is matched,
 * case-insensitively, against typed filter text.
 */
package com.app.slpworld.feature.buyerenquiery.common;

import android.content.Context;

import com.app.slpworld.model.StreetModel;

import java.util.List;

/**
 * Street-type picker rows, filtered on the street-type name.
 */
public class StreetAdapter extends NameListAdapter<StreetModel.Street> {

    public StreetAdapter(Context context, List<StreetModel.Street> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(StreetModel.Street item) {
        return item.getStreetName();
    }
}
