/*
 * Robolectric tests for the Problem screens that reuse IdeaTest's shared flows. Each flow takes a
 * module made of the problem tile id, the four Problem activity classes and three strings, instead
 * of the Idea ones, and checks the same listing, filtering, adding, detail, like, comment and
 * archive behaviour against the fake server. The last test is specific to problems: it starts the
 * archived-problem screen directly with a date that cannot be parsed and checks that it is shown
 * exactly as it was sent.
 */
package com.app.slpworld;

import static com.app.slpworld.IdeaTest.addsItem;
import static com.app.slpworld.IdeaTest.comments;
import static com.app.slpworld.IdeaTest.filters;
import static com.app.slpworld.IdeaTest.likesAndUnlikes;
import static com.app.slpworld.IdeaTest.listsArchive;
import static com.app.slpworld.IdeaTest.listsComments;
import static com.app.slpworld.IdeaTest.listsCurrentItems;
import static com.app.slpworld.IdeaTest.listsLikers;
import static com.app.slpworld.IdeaTest.showsArchivedItem;
import static com.app.slpworld.IdeaTest.showsDetail;
import static com.app.slpworld.IdeaTest.text;
import static com.app.slpworld.IdeaTest.waitText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Problems: the same flows as IdeaTest over the Problem screens, plus the archive's unreadable date. */
@RunWith(RobolectricTestRunner.class)
public class ProblemTest {

    /**
     * The bundle handed to every shared IdeaTest flow in this class; the order of the arguments
     * follows IdeaTest.Module's constructor.
     */
    static final IdeaTest.Module PROBLEMS = new IdeaTest.Module(R.id.linearProblem, ProblemAppActivity.class,
            ProblemSubActivity.class, ProblemArchiveActivity.class, ProblemSubArchiveActivity.class, "prob",
            "problem_id", "problems_submitted_by");

    @Before
    public void setUp() throws Exception {
        // The shared flows open screens from the signed-in dashboard, so each test signs in first.
        TestSupport.signIn();
    }

    @Test
    public void dashboardListsCurrentProblemsWithTheirCompletion() throws Exception {
        // The three titles expected on the current list, then a title that is shown in the
        // archive, and one current problem with the status and completion figure its row should
        // show.
        listsCurrentItems(PROBLEMS, List.of("Printer jams on level 2", "Slow CRM search", "Car park gate faulty"),
                "Broken kitchen tap", "Car park gate faulty", "Fixing", 70f);
    }

    @Test
    public void filtersByStatusAndLocation() {
        // Filters by status and location, and expects the two titles listed at the end to be what
        // remains.
        filters(PROBLEMS, "Reviewed", "Slow CRM search", "Sydney", List.of("Printer jams on level 2",
                "Car park gate faulty"));
    }

    @Test
    public void newProblemNeedsTitleAndDescriptionThenShowsAtZeroPercent() throws Exception {
        // The shared flow checks that a title and a description are required before the new
        // problem is added.
        addsItem(PROBLEMS, "Lift is noisy", "The lift squeaks between floors", "Car park gate faulty", 70f);
    }

    @Test
    public void detailShowsDescriptionCountsAndOwnLikeAmongLaterOnes() {
        // Checks the description, the like and comment counts, the date and the status shown in
        // the problem's detail screen.
        showsDetail(PROBLEMS, "Slow CRM search", "2 Likes", "1 Comments", "28-Oct-2026 01:05 PM", "Reviewed",
                "Searching contacts");
    }

    @Test
    public void likesTabListsWhoLikedIt() {
        listsLikers(PROBLEMS, "Slow CRM search", List.of(List.of("Alex Agent", "29-Oct-2026 09:00 AM"),
                List.of("Sam Seller", "30-Oct-2026 11:45 AM")));
    }

    @Test
    public void commentsTabReadsTheComments() {
        listsComments(PROBLEMS, "Slow CRM search", List.of(List.of("Sam Seller", "Same in Sydney",
                "30-Oct-2026 11:50 AM")));
    }

    /**
     * The last argument is the like count the flow expects while the problem is liked.
     */
    @Test
    public void likeThenUnlikeIsStoredAndShown() throws Exception {
        likesAndUnlikes(PROBLEMS, "Printer jams on level 2", "1");
    }

    @Test
    public void commentNeedsTextThenIsPostedAndListed() throws Exception {
        comments(PROBLEMS, "Car park gate faulty", "3", "Remote 12 fails too");
    }

    @Test
    public void archiveListsArchivedProblemsFilteredByLocation() {
        // The archive should show the two listed titles; filtering by status and location should
        // leave only the one named last.
        listsArchive(PROBLEMS, List.of("Boardroom Wi-Fi drops", "Broken kitchen tap"), "Resolved", "Sydney",
                "Broken kitchen tap");
    }

    @Test
    public void archivedProblemShowsLikesAndCommentersReadOnly() {
        showsArchivedItem(PROBLEMS, "Boardroom Wi-Fi drops", "Resolved", "2 Likes", "2 Comments", List.of(
                List.of("Alex Agent", "New access point fitted"), List.of("Sam Seller", "All good now")));
    }

    @Test
    public void archivedProblemWithUnreadableDateShowsItAsSent() {
        // The extras use the Idea screens' key names, which the Problem archive screen also reads
        // here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProblemSubArchiveActivity.class)
                .putExtra("idea_id", "5").putExtra("get_title", "Broken kitchen tap").putExtra("get_dt", "last spring");
        View root = Robolectric.buildActivity(ProblemSubArchiveActivity.class, intent).setup().get().getWindow()
                .getDecorView();
        // A date the screen cannot parse is shown exactly as it was passed in, not replaced or
        // left blank.
        assertEquals("last spring", text(root, R.id.txtCreatedDt));
        // The like count still loads on its own, and zero is shown in the singular form.
        waitText(root, R.id.txtTotalLikes, "0 Like");
    }
}
