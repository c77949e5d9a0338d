package com.app.slpworld.model;

/**
 * Holds one like on an archived problem: who liked it and when, with the same values as a like on
 * a communication.
 */
public class ModelClassProblemLikeList extends ModelClassLikeList {
}
