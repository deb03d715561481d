/*
 * Checks the squad screen that picks eleven per team from two full squads: the pick counts, what
 * submit saves and sends to final_teams, the check on other counts, a failed stats read, and how
 * roles, ratings, images and credits are derived. setUp opens it with p1 to p12 and q1 to q12, ten
 * and eleven already picked.
 */
package welvovo.dream_team_creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayerFullSquadTest {

    private player_full_squad squad;

    @Before
    public void setUp() {
        App.host();
        // Raw role names that submit maps to the screen's roles; p8's is empty, and p9 and p11
        // have none.
        App.put("Stats", "roles", "list", App.map("p1", "Wicketkeeper batsman", "p2", "Batting allrounder",
                "p3", "Allrounder", "p4", "Opening batsman", "p5", "Batsman", "p6", "Bowler", "p7", "Coach",
                "p8", "", "p10", "Batsman"));
        // The app document holds credits and fallback roles.
        App.put("Stats", "app", "credits", App.map("p1", "9.0", "q2", "10.5"),
                "roles", App.map("p8", "Bowler", "p10", "Bowler"));
        App.put("Stats", "images", "list", App.map("default", "d.png", "p1", "p1.png", "p2", "null"));
        App.put("Stats", "ratings", "players", App.map("default", "1", "p1", 8L, "p2", 7.5));
        // Opened as Selection_bridge opens it: ten of team 1 and eleven of team 2 already picked.
        squad = App.start(player_full_squad.class, new Intent()
                .putExtra("Team1_Name", "Ants").putExtra("Team2_Name", "Bees")
                .putExtra("sport", "Tournaments").putExtra("type", "ODI")
                .putExtra("Team1_list", String.join(", ", App.names("p", 12)))
                .putExtra("Team2_list", String.join(", ", App.names("q", 12)))
                .putStringArrayListExtra("Team1_current", App.names("p", 10))
                .putStringArrayListExtra("Team2_current", App.names("q", 11)));
    }

    private Intent submit() {
        App.tap(squad, R.id.button_submit);
        return App.opened(squad);
    }

    @Test
    public void elevenAndElevenPicksSaveTheTeamsAndOpenFinalTeamsInPickOrder() {
        assertEquals("10", App.text(squad, R.id.tv_checked_count));
        assertEquals("11", App.text(squad, R.id.tv_checked_count1));
        // View 11 is team 1's twelfth player, p12, which makes eleven picks.
        App.tap(squad.findViewById(11));
        assertEquals("11", App.text(squad, R.id.tv_checked_count));

        Intent teams = submit();
        ArrayList<String> picks = App.names("p", 10);
        picks.add("p12");
        assertEquals(final_teams.class.getName(), teams.getComponent().getClassName());
        // Team 1 keeps pick order: p1 to p10 and then p12, not p11.
        assertEquals(picks, teams.getStringArrayListExtra("Team1"));
        assertEquals(App.names("q", 11), teams.getStringArrayListExtra("Team2"));
        assertEquals(11, teams.getStringArrayListExtra("Team2_roles").size());
        // Index 1 is q2, whose stored credit is 10.5.
        assertEquals("10.5", teams.getStringArrayListExtra("Team2_credits").get(1));
        // The picks are also saved under each team's name in Stats current_teams.
        assertEquals(picks, App.read("Stats", "current_teams").get("Ants"));
        assertEquals(App.names("q", 11), App.read("Stats", "current_teams").get("Bees"));
    }

    @Test
    public void aFailedStatsReadEndsTheLoadingWithAMessage() {
        App.tap(squad.findViewById(11));
        App.offline();
        // With the network off the stats read fails, so submit opens nothing.
        assertNull(submit());
        assertFalse(App.loading());
        assertEquals("Loading failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anyOtherCountAsksForElevenPlayers() {
        // Ten and eleven picks fail the eleven check.
        Intent teams = submit();
        assertNull(teams);
        assertEquals("Select 11 players", App.title(App.alert()));
    }

    @Test
    public void rolesAreNamedFromRolesBeforeRolesApp() {
        App.tap(squad.findViewById(10));
        // Traced per player: p1 WicketKeeper, p2 and p3 All_Rounder, p4 and p5 Batsmen, p6 Bowler,
        // p7's Coach becomes Batsmen, p8's empty role takes the app's Bowler, p9 has none and is
        // Batsmen, p10 keeps Batsman over the app's Bowler, and p11 is Batsmen.
        assertEquals(App.list("WicketKeeper", "All_Rounder", "All_Rounder", "Batsmen", "Batsmen", "Bowler",
                "Batsmen", "Bowler", "Batsmen", "Batsmen", "Batsmen"),
                submit().getStringArrayListExtra("Team1_roles"));
    }

    @Test
    public void storedRatingsAreHalvedAndMissingValuesTakeTheDefaults() {
        App.tap(squad.findViewById(10));
        Intent teams = submit();
        // p1's 8 and p2's 7.5 are halved to 4.0 and 3.75; p3 has no rating and takes the default
        // 1, unhalved.
        assertEquals(App.list("4.0", "3.75", "1"), teams.getStringArrayListExtra("Team1_ratings").subList(0, 3));
        // p2's image of null text and p3's missing one both take the default d.png.
        assertEquals(App.list("p1.png", "d.png", "d.png"), teams.getStringArrayListExtra("Team1_images").subList(0, 3));
        // p1 has a stored credit of 9.0; p2 has none and gets 7.5.
        assertEquals(App.list("9.0", "7.5"), teams.getStringArrayListExtra("Team1_credits").subList(0, 2));
    }
}
