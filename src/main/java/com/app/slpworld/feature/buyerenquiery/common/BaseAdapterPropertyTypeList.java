/*
 * Supplies NameListAdapter with each property type's name. That name is both the row text and the
 * text the case-insensitive "contains" filter matches against, so it must not be null.
 */
package com.app.slpworld.feature.buyerenquiery.common;

import android.content.Context;

import com.app.slpworld.model.PropertyType;

import java.util.List;

/**
 * Single-choice property-type picker rows, filtered on the type name.
 */
public class BaseAdapterPropertyTypeList extends NameListAdapter<PropertyType> {

    public BaseAdapterPropertyTypeList(Context context, List<PropertyType> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(PropertyType item) {
        return item.getName();
    }
}
