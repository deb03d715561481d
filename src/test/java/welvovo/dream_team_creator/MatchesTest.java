/*
 * Checks the match screens fed from the store: the current match list and the bridge it opens,
 * flag lookup, team choice, the notice button, the prediction list, the match cards, and empty or
 * failed reads. setUp writes two match documents keyed by their names and a flag map keyed by
 * dashed lower-case team names, where beta's flag is empty and delta has none.
 */
package welvovo.dream_team_creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchesTest {

    @Before
    public void setUp() {
        App.host();
        App.put("Current Matches", "Alpha vs Beta", "team_1", "Alpha", "team_2", "Beta", "type", "T20I");
        App.put("Current Matches", "Gamma Stars vs Delta", "team_1", "Gamma Stars", "team_2", "Delta", "type", "ODI");
        App.put("Tournaments", "flags", "list", App.map("alpha", "a.png", "beta", "", "gamma-stars", "g.png",
                "default", "d.png"));
    }

    /**
     * Reaches the season list the way a user does, through the home screen's dream button.
     */
    private static season_list seasonList() {
        HomeScreen home = App.start(HomeScreen.class, new Intent());
        App.tap(home, R.id.button_dream);
        return App.follow(home);
    }

    private static CurrentMatchesUpdate matchList(String list) {
        // The list is one comma-separated string of match names, each naming a match document
        // written in setUp.
        App.put("Current Matches", "list", "list", list);
        season_list seasons = seasonList();
        App.tap(seasons, R.id.button_1);
        return App.follow(seasons);
    }

    @Test
    public void currentMatchesListsTheMatchesAndATapOpensTheBridgeWithTheMatchTeams() {
        CurrentMatchesUpdate matches = matchList("Alpha vs Beta, Gamma Stars vs Delta");
        ListView list = matches.findViewById(R.id.listCurrentView);
        assertTrue(list.isShown());
        assertEquals(2, list.getAdapter().getCount());
        // Rows are numbered from 1 and put two spaces on either side of vs.
        assertTrue(App.shows(list, "Match 2: Gamma Stars  vs  Delta"));

        shadowOf(list).performItemClick(0);
        // performItemClick does not run the main looper, so idle is needed for the click's work to
        // finish before the opened screen is read.
        App.idle();
        Intent bridge = App.opened(matches);
        assertEquals(Selection_bridge.class.getName(), bridge.getComponent().getClassName());
        assertEquals("Alpha", bridge.getStringExtra("Team1_Name"));
        assertEquals("Beta", bridge.getStringExtra("Team2_Name"));
        assertEquals("T20I", bridge.getStringExtra("type"));
        // The type T20I exists only in the match document, and the collection name arrives as
        // sport_name.
        assertEquals("Current Matches", bridge.getStringExtra("sport_name"));
    }

    @Test
    public void flagsAreLookedUpByDashedLowerCaseCodeWithTheDefaultForUnknownOrEmptyOnes() {
        CurrentMatchesUpdate matches = matchList("Alpha vs Beta, Gamma Stars vs Delta");
        // Each entry is both names joined by " , " and then the two flags: gamma-stars is found,
        // while beta's empty flag and delta's missing one fall back to default's d.png.
        assertEquals(App.list("Alpha , Beta,a.png,d.png", "Gamma Stars , Delta,g.png,d.png"), matches.list);
    }

    @Test
    public void teamChoiceFillsBothSpinnersAndSubmitOpensTheBridge() {
        App.put("Tournaments", "Current Teams", "list", App.list("Alpha", "Beta", "Gamma Stars"));
        season_list seasons = seasonList();
        App.tap(seasons, R.id.button_2);
        team_selection choice = App.follow(seasons);

        assertEquals(View.VISIBLE, choice.findViewById(R.id.ll_box).getVisibility());
        Spinner second = choice.findViewById(R.id.spinner_team2);
        assertEquals(3, second.getCount());
        // Picks Gamma Stars, the third team; the first spinner keeps its first team, Alpha.
        second.setSelection(2);
        App.tap(choice, R.id.button_submit);
        Intent bridge = App.opened(choice);
        assertEquals("Alpha", bridge.getStringExtra("Team1_Name"));
        assertEquals("Gamma Stars", bridge.getStringExtra("Team2_Name"));
        assertEquals("Tournaments", bridge.getStringExtra("sport_name"));
        assertEquals("ODI", bridge.getStringExtra("type"));
    }

    @Test
    public void noticeButtonShowsTheNotice() {
        // An empty link and a null image must still let the notice show.
        App.put("Notification", "notify", "title", "Big final", "content", "Teams are out", "link", "", "image", null,
                "positive", "Open");
        season_list seasons = seasonList();
        App.tap(seasons, R.id.button_3);
        AlertDialog alert = App.alert();
        assertEquals("Big final", App.title(alert));
        assertEquals("Teams are out", App.message(alert));
    }

    @Test
    public void predictionListOpensThePredictionOfTheTappedMatch() {
        // Match names come before the colon and winners after it, in the same order, so the second
        // match, Gamma Stars vs Delta, has the winner Gamma Stars.
        App.put("Today Matches", "plist", "list", "Alpha vs Beta, Gamma Stars vs Delta:Beta, Gamma Stars");
        CurrentMatchesUpdate matches = App.start(CurrentMatchesUpdate.class,
                new Intent().putExtra("prediction", 1));
        ListView list = matches.findViewById(R.id.listCurrentView);
        shadowOf(list).performItemClick(1);
        App.idle();
        matchPredictions prediction = App.follow(matches);
        assertEquals("Gamma Stars vs Delta", App.text(prediction, R.id.tv_title));
        assertEquals("Gamma Stars", App.text(prediction, R.id.tv_winner));
    }

    @Test
    public void matchCardsBuildTeamsOpensTheBridgeWithTheMatchType() {
        App.put("Current Matches", "list", "list", "Alpha vs Beta, Gamma Stars vs Delta");
        CurrentMatches cards = App.start(CurrentMatches.class, new Intent());
        // Finds the card's team name and checks that its width fits the whole text, so the flag
        // beside it does not clip it.
        TextView name = App.shown(cards.getWindow().getDecorView(), "Gamma Stars ");
        assertTrue("the name has room beside its flag",
                name.getWidth() >= name.getPaint().measureText(name.getText().toString()));
        assertFalse(cards.findViewById(R.id.tv_no_matches).isShown());

        // The cards' ids start at 0, so view 1 is the second match.
        App.tap(cards, 1);
        Intent bridge = App.opened(cards);
        assertEquals("Gamma Stars", bridge.getStringExtra("Team1_Name"));
        assertEquals("Delta", bridge.getStringExtra("Team2_Name"));
        assertEquals("ODI", bridge.getStringExtra("type"));
    }

    @Test
    public void anEmptyMatchListShowsNoMatches() {
        // An empty list string makes both screens show their no-matches text and leaves no
        // progress image running.
        App.put("Current Matches", "list", "list", "");
        CurrentMatches cards = App.start(CurrentMatches.class, new Intent());
        assertTrue(cards.findViewById(R.id.tv_no_matches).isShown());
        CurrentMatchesUpdate matches = App.start(CurrentMatchesUpdate.class, new Intent().putExtra("prediction", 0));
        assertTrue(matches.findViewById(R.id.tv_no_matches).isShown());
        assertFalse(matches.findViewById(R.id.progressBarGif).isShown());
    }

    @Test
    public void aFailedReadEndsTheLoadingWithAMessage() {
        CurrentMatchesUpdate matches = matchList("Alpha vs Beta");
        CurrentMatches cards = App.start(CurrentMatches.class, new Intent());
        // The screens loaded while online; only the reads started by the taps below fail.
        App.offline();
        shadowOf((ListView) matches.findViewById(R.id.listCurrentView)).performItemClick(0);
        App.idle();
        assertNull(App.opened(matches));
        // The failed read leaves the list up, hides the progress image and shows a toast.
        assertTrue(matches.findViewById(R.id.listCurrentView).isShown());
        assertFalse(matches.findViewById(R.id.progressBarGif).isShown());
        assertEquals("Loading failed", ShadowToast.getTextOfLatestToast());
        App.tap(cards, 0);
        // A card tap whose read fails must not leave a loading dialog up.
        assertFalse(App.loading());

        // Cleared so the next check sees a toast from the start below, not the one above.
        ShadowToast.reset();
        matches = App.start(CurrentMatchesUpdate.class, new Intent().putExtra("prediction", 0));
        assertFalse(matches.findViewById(R.id.progressBarGif).isShown());
        assertEquals("Loading failed", ShadowToast.getTextOfLatestToast());
        App.start(CurrentMatches.class, new Intent());
        assertFalse(App.loading());
    }
}
