/*
 * Drives the Results screen under Robolectric with one fixed match and checks what each of its
 * buttons opens. The two sides of 11 get their roles, credits and ratings from the constants and
 * helpers below. Most tests press a button and read the Intent the screen starts. Others follow
 * that Intent into best_teams, player_combinations or matchPredictions and inspect their views.
 * Expected team counts and orders are worked out by hand or by brute force over every possible
 * line-up, and the prediction tests seed rating history before pressing.
 */
package welvovo.dream_team_creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /** Roles of players 1 to 11 of each side: B batsman, W bowler, R all-rounder, K keeper. */
    private static final String ROLES = "BBBBWWWRRKK";
    /**
     * Role names indexed by the position of a role letter in "BWRK", so B gives Batsmen, W Bowler,
     * R All_Rounder and K WicketKeeper.
     */
    private static final String[] NAMES = {"Batsmen", "Bowler", "All_Rounder", "WicketKeeper"};
    /**
     * Credits of all 22 players in ROLES order: entries 0 to 10 belong to side A and 11 to 21 to
     * side B, so A1 costs 9.5 and B1 costs 9.5.
     */
    private static final double[] CREDITS = {9.5, 9.0, 9.5, 9.0, 11.0, 10.0, 11.0, 11.0, 8.5, 8.5, 10.5,
            9.5, 9.5, 11.0, 9.0, 10.0, 9.0, 8.5, 9.5, 11.0, 11.0, 9.0};

    @Before
    public void setUp() {
        // Seeds the image list and the notice texts; the "Rated teams" title put here is what the
        // locked rating buttons show.
        App.host();
        App.put("Stats", "images", "list", App.map("default", "d.png"));
        App.put("Notification", "notify", "title", "Rated teams", "content", "Watch to unlock", "link", "",
                "image", null, "positive", "Later");
    }

    /**
     * One role name per player in ROLES order, so each side has 4 batsmen, 3 bowlers, 2
     * all-rounders and 2 keepers.
     */
    private static ArrayList<String> types() {
        ArrayList<String> list = new ArrayList<>();
        for (char role : ROLES.toCharArray()) {
            list.add(NAMES["BWRK".indexOf(role)]);
        }
        return list;
    }

    /**
     * Eleven consecutive credits as strings starting at from: 0 gives side A's, 11 gives side B's.
     */
    private static ArrayList<String> credits(int from) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            list.add(String.valueOf(CREDITS[from + i]));
        }
        return list;
    }

    /** Opened as final_teams opens it, asking for 4 batsmen, 3 bowlers, 2 all-rounders, 2 keepers, 6 + 5. */
    private static Results results(String team1, String team2, String type, int batsmen,
                                   ArrayList<String> ratings1, ArrayList<String> ratings2) {
        return App.start(Results.class, intent(team1, team2, type, batsmen, ratings1, ratings2));
    }

    /**
     * Only names, type, batsmen count and ratings vary here; tests needing other counts or roles
     * override extras on the returned Intent.
     */
    private static Intent intent(String team1, String team2, String type, int batsmen,
                                 ArrayList<String> ratings1, ArrayList<String> ratings2) {
        return new Intent()
                .putExtra("team1_name", team1).putExtra("team2_name", team2).putExtra("type", type)
                .putStringArrayListExtra("Team1", App.names("A", 11))
                .putStringArrayListExtra("Team2", App.names("B", 11))
                .putStringArrayListExtra("type1", types()).putStringArrayListExtra("type2", types())
                .putStringArrayListExtra("credit1", credits(0)).putStringArrayListExtra("credit2", credits(11))
                .putStringArrayListExtra("Team1_ratings", ratings1).putStringArrayListExtra("Team2_ratings", ratings2)
                .putExtra("batsmen_count", batsmen).putExtra("bowler_count", 3).putExtra("allrounder_count", 2)
                .putExtra("wicket_keeper_count", 2).putExtra("team1Req", 6).putExtra("team2Req", 5)
                .putExtra("sport", "Tournaments");
    }

    /**
     * Cycles the values over 11 slots: ratings("1", "2") gives 1, 2, 1, 2, ..., so player An rates
     * 1 when n is odd and 2 when even.
     */
    private static ArrayList<String> ratings(String... values) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            list.add(values[i % values.length]);
        }
        return list;
    }

    private static Results results() {
        return results("Ants", "Bees", "ODI", 4, ratings("1", "2"), ratings("3"));
    }

    /**
     * Returns the Intent the tap started; the locked and unavailable cases below expect null.
     */
    private static Intent press(Results results, int button) {
        App.tap(results, button);
        return App.opened(results);
    }

    /**
     * Maps a player name to its CREDITS slot: "A5" gives 4, "B3" gives 11 + 3 - 1 = 13; that value
     * mod 11 is the slot in ROLES.
     */
    private static int index(String player) {
        return (player.startsWith("A") ? 0 : 11) + Integer.parseInt(player.substring(1)) - 1;
    }

    @Test
    public void bestOpensUpToElevenTeamCardsWithPlayersUnderTheirRoles() {
        best_teams best = App.follow(App.startedFrom(results(), R.id.tv_best));
        ListView cards = best.findViewById(R.id.team_list);
        // 9 is the number of valid line-ups the brute-force test finds, fewer than the 11 the test
        // name allows.
        assertEquals(9, cards.getAdapter().getCount());
        assertTrue(App.shows(cards, "TEAM 1"));
        assertTrue(best.findViewById(R.id.tv_wk2).isShown());
        // Taking index mod 11 lets a player of either side be checked against the one role string.
        assertTrue(ROLES.charAt(index(App.text(best, R.id.tv_bowl3)) % 11) == 'W');
        assertTrue(ROLES.charAt(index(App.text(best, R.id.tv_all1)) % 11) == 'R');
    }

    @Test
    public void bestEndsTheLoadingWithAMessageWhenTheStatsReadFails() {
        // The screen is started while online and only then cut off, so only the best-teams load
        // meets the failure.
        Activity results = App.startedFrom(results(), R.id.tv_best);
        App.offline();
        App.follow(results);
        assertFalse(App.loading());
        assertEquals("Loading failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topFiveHundredShowsTheTeamsAsText() {
        best_teams text = App.follow(App.startedFrom(results(), R.id.tv_teams_500));
        assertTrue(App.shows(text, "Team 9\n\n"));
        // Nine teams, so no tenth heading.
        assertTrue(!App.shows(text, "Team 10"));
    }

    @Test
    public void allCombinationsShowsTheGroupsOfEachRoleInTabs() {
        player_combinations groups = App.follow(App.startedFrom(results(), R.id.tv_all_combinations));
        // Groups span both sides: 4 of 8 batsmen is 70, 3 of 6 bowlers is 20, and 2 of 4
        // all-rounders is 6.
        assertEquals(70, ((ListView) groups.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(20, ((ListView) groups.findViewById(R.id.listView_bowlers)).getAdapter().getCount());
        ((ViewPager) groups.findViewById(R.id.container)).setCurrentItem(2);
        // The pager is moved to the third tab and queued work run before that tab's list is
        // counted.
        App.idle();
        assertEquals(6, ((ListView) groups.findViewById(R.id.listView_allrounders)).getAdapter().getCount());
    }

    @Test
    public void teamsAreEveryLineUpWithinHundredCreditsWithTheRoleCountsAndSplitHighestFirst() {
        Intent top = press(results(), R.id.tv_teams_500);
        Set<Set<String>> expected = new HashSet<>();
        // Brute force over all 2^22 subsets of the 22 players, keeping those of exactly 11 players
        // (705432), with credits at most 100, six from side A and roles 4, 3, 2, 2.
        for (int mask = 0; mask < 1 << 22; mask++) {
            if (Integer.bitCount(mask) != 11) {
                continue;
            }
            int[] roles = new int[4];
            double credits = 0;
            Set<String> team = new HashSet<>();
            for (int i = 0; i < 22; i++) {
                if ((mask >> i & 1) == 1) {
                    roles["BWRK".indexOf(ROLES.charAt(i % 11))]++;
                    credits += CREDITS[i];
                    team.add((i < 11 ? "A" : "B") + (i % 11 + 1));
                }
            }
            // Six from side A matches team1Req; the other five then come from side B.
            long first = team.stream().filter(p -> p.startsWith("A")).count();
            if (credits <= 100 && first == 6 && Arrays.equals(roles, new int[]{4, 3, 2, 2})) {
                expected.add(team);
            }
        }
        List<String> teams = top.getStringArrayListExtra("list");
        List<String> points = top.getStringArrayListExtra("points");
        Set<Set<String>> built = new HashSet<>();
        // Starts at 100, the credit cap, so the first team must be within it and each later one no
        // dearer than the one before.
        double previous = 100;
        for (int t = 0; t < teams.size(); t++) {
            double credits = 0;
            for (String player : App.split(teams.get(t))) {
                credits += CREDITS[index(player)];
            }
            // Each points entry must equal the team's summed credits to within 1e-4.
            assertEquals(credits, Double.parseDouble(points.get(t)), 1e-4);
            assertTrue(credits <= previous);
            previous = credits;
            built.add(new HashSet<>(App.split(teams.get(t))));
        }
        // Nine line-ups meet every rule, and the screen's list must hold exactly those.
        assertEquals(9, expected.size());
        assertEquals(expected, built);
    }

    @Test
    public void aCountAboveThePlayersAvailableIsCappedAtThem() {
        // Asking for 9 batsmen when the sides hold 4 each is capped to 8, and 8 + 3 + 2 + 2 = 15
        // players cannot fit a team of 11, so the list is empty.
        Intent best = press(results("Ants", "Bees", "ODI", 9, ratings("1"), ratings("1")), R.id.tv_best);
        assertEquals(8, best.getIntExtra("batsmen", 0));
        assertTrue(best.getStringArrayListExtra("list").isEmpty());
    }

    @Test
    public void rolesShortOfPlayersAreCappedOrLeftOut() {
        // Five keepers are asked for but only 2 per side exist, so 4 is sent.
        Intent keepers = intent("Ants", "Bees", "ODI", 4, ratings("1"), ratings("1")).putExtra("wicket_keeper_count", 5);
        assertEquals(4, press(App.start(Results.class, keepers), R.id.tv_best).getIntExtra("wicketKeepers", 0));

        // With keepers recast as bowlers, each side has 5 bowlers and no keeper; 4 + 5 + 2 + 0 =
        // 11, so line-ups still come back with the keeper role left out.
        ArrayList<String> noKeepers = types();
        Collections.replaceAll(noKeepers, "WicketKeeper", "Bowler");
        Intent none = intent("Ants", "Bees", "ODI", 4, ratings("1"), ratings("1"))
                .putStringArrayListExtra("type1", noKeepers).putStringArrayListExtra("type2", noKeepers)
                .putExtra("bowler_count", 5).putExtra("wicket_keeper_count", 0);
        assertFalse(press(App.start(Results.class, none), R.id.tv_teams_500).getStringArrayListExtra("list").isEmpty());
    }

    @Test
    public void theInterstitialReopensTheResultsWithTheirTeams() {
        Results results = results();
        // The screen reopened after the interstitial must carry the same inputs and give the same
        // 9 teams.
        results.showInterstitial(null);
        Results again = App.follow(results);
        assertEquals(9, press(again, R.id.tv_teams_500).getStringArrayListExtra("list").size());
    }

    @Test
    public void ratingButtonsStayLockedWhileTheVideoIsUnavailable() {
        Results results = results();
        // While locked, the button opens nothing and shows the notice seeded in setUp.
        assertEquals(null, press(results, R.id.tv_best_recent));
        AlertDialog notice = App.alert();
        assertEquals("Rated teams", App.title(notice));
        assertEquals("Unlock(Watch Ad)", notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        App.tap(notice.getButton(DialogInterface.BUTTON_NEGATIVE));
        // With no video to show, a toast says so and the second rating button stays locked too.
        assertEquals("No videos available", ShadowToast.getTextOfLatestToast());
        assertEquals(null, press(results, R.id.tv_500_recent));
    }

    @Test
    public void unlockedRatingButtonsOpenTheTeamsRankedByRating() throws Exception {
        Results results = results();
        // The private unlock flag is set through reflection in place of watching a video.
        java.lang.reflect.Field unlock = Results.class.getDeclaredField("unlock");
        unlock.setAccessible(true);
        unlock.set(results, true);
        Intent top = press(results, R.id.tv_500_recent);
        List<String> teams = top.getStringArrayListExtra("list");
        List<String> points = top.getStringArrayListExtra("points");
        assertEquals(9, teams.size());
        double previous = Double.MAX_VALUE;
        for (int t = 0; t < teams.size(); t++) {
            double rating = 0;
            for (String player : App.split(teams.get(t))) {
                // Side B players all rate 3; side A players rate 1 or 2 by position, as
                // ratings("1", "2") cycles.
                rating += player.startsWith("B") ? 3 : index(player) % 2 + 1;
            }
            assertEquals(rating, Double.parseDouble(points.get(t)), 1e-4);
            assertTrue(rating <= previous);
            previous = rating;
        }
        // Once unlocked, the best-by-rating button opens its screen with mode 0.
        assertEquals(0, press(results, R.id.tv_best_recent).getIntExtra("mode", -1));
    }

    @Test
    public void predictionOpensTheWinnerFromTheHistoryRatings() {
        // History holds, per match type, each team's rating against each opponent: Ants 0.8
        // against Bees, Bees 0.2 against Ants.
        App.put("history", "teams_rating", "ODI", App.map("Ants", App.map("Bees", "0.8"),
                "Bees", App.map("Ants", "0.2")));
        matchPredictions prediction = App.follow(App.startedFrom(results(), R.id.tv_m_predict));
        assertEquals("Ants vs Bees", App.text(prediction, R.id.tv_title));
        assertEquals("Ants", App.text(prediction, R.id.tv_winner));
    }

    @Test
    public void predictionWeighsEachSideAndGivesATieToTeamTwo() {
        // "WomensODI" with names ending " Women" reads the ODIW entry under the bare names; Dogs
        // has no entry there, so it takes the default.
        App.put("history", "teams_rating", "ODIW", App.map("Cats", App.map("Dogs", "0.75")),
                "T20", App.map("Cats", App.map("Dogs", "0.5"), "Dogs", App.map("Cats", "0.5")));
        // 0.75 x 11 beats the default 0.5 x 15.4.
        Intent women = press(results("Cats Women", "Dogs Women", "WomensODI", 4, ratings("1"), ratings("1.4")),
                R.id.tv_m_predict);
        // 0.75 x 11 = 8.25 against 0.5 x 15.4 = 7.7, so team 1 wins and is named without " Women".
        assertEquals("Cats", women.getStringExtra("winner"));
        // Both sides rate 0.5 in T20 and sum 11 x 2 = 22, so each scores 11; the tie goes to team
        // 2.
        Intent tie = press(results("Cats", "Dogs", "T20", 4, ratings("2"), ratings("2")), R.id.tv_m_predict);
        assertEquals("Dogs", tie.getStringExtra("winner"));
    }

    @Test
    public void withoutNamesOrHistoryThePredictionIsNotAvailable() {
        // A pick with no names, type or ratings opens nothing and shows an alert instead.
        Results manual = results(null, null, null, 4, new ArrayList<String>(), new ArrayList<String>());
        assertEquals(null, press(manual, R.id.tv_m_predict));
        assertEquals("Prediction not Available", App.message(App.alert()));
        // Even with an ODI history present, the type "Test T20" gets no prediction.
        App.put("history", "teams_rating", "ODI", App.map());
        assertEquals(null, press(results("Ants", "Bees", "Test T20", 4, ratings("1"), ratings("1")),
                R.id.tv_m_predict));
    }
}
