package com.app.slpworld.model;

/**
 * Holds one like on an idea (or, on the live problem screen, a problem): who liked it and when,
 * with the same values as a like on a communication.
 */
public class ModelClassIdeaLikeList extends ModelClassLikeList {
}
