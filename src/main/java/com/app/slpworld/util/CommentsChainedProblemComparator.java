/*
 * Wraps a single ProblemCommentsDateComparator in a one-element list and compares problem comments
 * by running it. It returns that comparator's result when nonzero and 0 otherwise, so the ordering
 * matches that comparator's exactly.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassProblemCommentsList;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CommentsChainedProblemComparator implements Comparator<ModelClassProblemCommentsList> {
    List<ProblemCommentsDateComparator> listComparators;

    public CommentsChainedProblemComparator(ProblemCommentsDateComparator comparators) {
        // Arrays.asList on the single argument gives a fixed-size list holding only that
        // comparator.
        this.listComparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(ModelClassProblemCommentsList comment1, ModelClassProblemCommentsList comment2) {
        for (Comparator<ModelClassProblemCommentsList> comparator : listComparators) {
            int result = comparator.compare(comment1, comment2);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
