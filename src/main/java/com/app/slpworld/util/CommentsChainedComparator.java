/*
 * Combines several comment comparators into one. Each pair is checked by the comparators in the
 * order given to the constructor, and the first nonzero result decides, so later comparators only
 * break ties.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassCommentsList;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CommentsChainedComparator implements Comparator<ModelClassCommentsList> {
    List<Comparator<ModelClassCommentsList>> listComparators;

    @SafeVarargs
    public CommentsChainedComparator(Comparator<ModelClassCommentsList>... comparators) {
        this.listComparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(ModelClassCommentsList comment1, ModelClassCommentsList comment2) {
        for (Comparator<ModelClassCommentsList> comparator : listComparators) {
            int result = comparator.compare(comment1, comment2);
            if (result != 0) {
                return result;
            }
        }
        // Reached when every comparator reports a tie, or none were given, so the pair counts as
        // equal.
        return 0;
    }
}
