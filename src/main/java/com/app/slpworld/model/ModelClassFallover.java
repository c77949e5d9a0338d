package com.app.slpworld.model;

/**
 * A sold property that can be marked as fallen over, or one already recorded: the same values as
 * a withdrawn property, without a status.
 */
public class ModelClassFallover extends ModelClassWithdrawnProp {
}
