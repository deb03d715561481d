/*
 * Checks the screen that shows two eleven-player teams with role and credit spinners: its presets,
 * the role-count checks on submit, the roles and credits it saves to the Stats app document, and
 * the soccer labels. Each case opens it with the extras player_full_squad sends, so open must keep
 * those keys.
 */
package welvovo.dream_team_creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FinalTeamsTest {

    /**
     * One wicket keeper, four batsmen, three bowlers and three all-rounders: eleven roles in team
     * order.
     */
    private static final ArrayList<String> ROLES = App.list("WicketKeeper", "Batsmen", "Batsmen", "Batsmen",
            "Batsmen", "Bowler", "Bowler", "Bowler", "All_Rounder", "All_Rounder", "All_Rounder");

    @Before
    public void setUp() {
        App.host();
        // manual is static, so other cases can leave it at 1; it is reset to 0, the value the
        // dream path sets.
        HomeScreen.manual = 0;
        // Preset credits read by the screen: f1 is team 1's first player and g2 is team 2's
        // second, so credit0 and credit21 show them.
        player_full_squad.credits = App.map("f1", "9.0", "g2", "8.5");
    }

    /** Opened as player_full_squad opens it. */
    private static final_teams open(String sport, ArrayList<String> team2Roles) {
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> ratings = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            images.add("d.png");
            ratings.add("1");
        }
        return App.start(final_teams.class, new Intent()
                .putExtra("Team1_Name", "Ants").putExtra("Team2_Name", "Bees").putExtra("type", "ODI")
                .putExtra("sport", sport)
                .putStringArrayListExtra("Team1", App.names("f", 11))
                .putStringArrayListExtra("Team2", App.names("g", 11))
                .putStringArrayListExtra("Team1_roles", ROLES).putStringArrayListExtra("Team2_roles", team2Roles)
                .putStringArrayListExtra("Team1_images", images).putStringArrayListExtra("Team2_images", images)
                .putStringArrayListExtra("Team1_ratings", ratings).putStringArrayListExtra("Team2_ratings", ratings));
    }

    private static Spinner spinner(final_teams teams, int id) {
        return teams.findViewById(id);
    }

    private static String selected(final_teams teams, int id) {
        return spinner(teams, id).getSelectedItem().toString();
    }

    @Test
    public void submitChecksTheCountsSavesChangedRolesAndCreditsAndOpensResults() {
        final_teams teams = open("Tournaments", ROLES);
        assertEquals("WicketKeeper", selected(teams, R.id.type0));
        assertEquals("9.0", selected(teams, R.id.credit0));
        assertEquals("8.5", selected(teams, R.id.credit21));
        assertEquals("Ants (Players Req)", App.text(teams, R.id.tv_team1req));
        // Changes g3, team 2's third player, to the spinner's second role, which the checks below
        // read as Bowler.
        spinner(teams, R.id.type22).setSelection(1);

        App.tap(teams, R.id.button_submit);
        Intent results = App.opened(teams);
        assertEquals(Results.class.getName(), results.getComponent().getClassName());
        // These counts are the count spinners' untouched choices, 4 + 3 + 2 + 2 = 11, and the
        // required players split 6 + 5 = 11.
        assertEquals(4, results.getIntExtra("batsmen_count", 0));
        assertEquals(3, results.getIntExtra("bowler_count", 0));
        assertEquals(2, results.getIntExtra("allrounder_count", 0));
        assertEquals(2, results.getIntExtra("wicket_keeper_count", 0));
        assertEquals(6, results.getIntExtra("team1Req", 0));
        assertEquals(5, results.getIntExtra("team2Req", 0));
        assertEquals(ROLES, results.getStringArrayListExtra("type1"));
        assertEquals("Bowler", results.getStringArrayListExtra("type2").get(2));
        assertEquals("8.5", results.getStringArrayListExtra("credit2").get(1));
        assertEquals("Ants", results.getStringExtra("team1_name"));

        // The Stats app document gets g3's changed role and f1's role and credit, but no entry for
        // f2's role or f3's credit.
        Map<String, Object> app = App.read("Stats", "app");
        assertEquals("Bowler", ((Map<?, ?>) app.get("roles")).get("g3"));
        assertEquals("WicketKeeper", ((Map<?, ?>) app.get("roles")).get("f1"));
        assertNull(((Map<?, ?>) app.get("roles")).get("f2"));
        assertEquals("9.0", ((Map<?, ?>) app.get("credits")).get("f1"));
        assertNull(((Map<?, ?>) app.get("credits")).get("f3"));
    }

    @Test
    public void aRoleTotalOtherThanElevenAsksToCheckThePlayerCount() {
        final_teams teams = open("Tournaments", ROLES);
        // Choosing the first batsmen count makes the four counts total other than eleven, so
        // submit stops with an alert.
        spinner(teams, R.id.spinner_bat).setSelection(0);
        App.tap(teams, R.id.button_submit);
        assertNull(App.opened(teams));
        assertEquals("Check Player Count", App.title(App.alert()));
    }

    @Test
    public void tooFewPlayersOfARoleShowsTheCountsAvailable() {
        // Team 2 has no wicket keeper, so the available counts are batsmen 4 + 5 = 9, bowlers 3 +
        // 3 = 6, all-rounders 3 + 3 = 6 and wicket keepers 1 + 0 = 1.
        final_teams teams = open("Tournaments", App.list("Batsmen", "Batsmen", "Batsmen", "Batsmen", "Batsmen",
                "Bowler", "Bowler", "Bowler", "All_Rounder", "All_Rounder", "All_Rounder"));
        App.tap(teams, R.id.button_submit);
        assertNull(App.opened(teams));
        assertEquals("Check Player Roles", App.title(App.alert()));
        assertTrue(App.message(App.alert()).contains("Batsmen available:9\nBowlers available:6\n"
                + "All Rounders available:6\nWicket Keepers available:1\n"));
    }

    @Test
    public void soccerRenamesTheLabelsAndPresetsSoccerRoles() {
        // With sport Soccer the count labels read Forward, Mid_Fielder and Defender, and the role
        // spinners are preset by position whatever roles the intent carries.
        final_teams teams = open("Soccer", ROLES);
        assertEquals("Forward", App.text(teams, R.id.tv_c1));
        assertEquals("Mid_Fielder", App.text(teams, R.id.tv_c2));
        assertEquals("Defender", App.text(teams, R.id.tv_c3));
        assertEquals("GoalKeeper", selected(teams, R.id.type0));
        assertEquals("Forward", selected(teams, R.id.type1));
        assertEquals("Defender", selected(teams, R.id.type25));
        assertEquals("Mid_Fielder", selected(teams, R.id.type28));

        App.tap(teams, R.id.button_submit);
        // Results still receives team 1's roles exactly as the intent gave them, not the soccer
        // presets shown on screen.
        assertEquals(ROLES, App.opened(teams).getStringArrayListExtra("type1"));
    }
}
