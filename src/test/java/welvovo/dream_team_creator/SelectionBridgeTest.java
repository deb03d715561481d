/*
 * Checks the screen between choosing two teams and the full-squad screen: pressing Continue must
 * look up both squads and pass them on. Squads come first from today's "Today Matches" document,
 * keyed by the GMT date. Otherwise they come from each team's own squad document, along with its
 * current picks. A team found nowhere ends in the squad error. Each test seeds the store, opens
 * the screen through bridge() and reads the Intent it starts.
 */
package welvovo.dream_team_creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SelectionBridgeTest {

    @Before
    public void setUp() {
        App.host();
        // Flag images seeded under the sport name the bridge is opened with.
        App.put("Tournaments", "flags", "list", App.map("default", "d.png"));
    }

    static String today() {
        // The date is formatted in GMT, so the seeded document id matches the one looked up
        // whatever the machine's time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("gmt"));
        return format.format(new Date());
    }

    /** Opens the bridge as team_selection does and presses Continue. */
    static Selection_bridge bridge(String team1, String team2, String type) {
        Selection_bridge bridge = App.start(Selection_bridge.class, new Intent()
                .putExtra("sport_name", "Tournaments").putExtra("Team1_Name", team1)
                .putExtra("Team2_Name", team2).putExtra("type", type));
        App.tap(bridge, R.id.btn_continue);
        return bridge;
    }

    @Test
    public void continueTakesTodaysSquadsAndOpensTheFullSquad() {
        // Only today's squads are seeded; the second list has no space after its comma.
        App.put("Today Matches", today(), "Alpha", "a1, a2, a3", "Beta", "b1,b2");
        Selection_bridge bridge = bridge("Alpha", "Beta", "T20I");
        assertEquals("Alpha", App.text(bridge, R.id.tvs_team1));
        assertEquals("Beta", App.text(bridge, R.id.tvs_team2));

        Intent squad = App.opened(bridge);
        assertEquals(player_full_squad.class.getName(), squad.getComponent().getClassName());
        assertEquals("a1, a2, a3", squad.getStringExtra("Team1_list"));
        assertEquals("b1,b2", squad.getStringExtra("Team2_list"));
        // The first squad string split at its separators gives the three names.
        assertEquals(App.list("a1", "a2", "a3"), squad.getStringArrayListExtra("Team1_current"));
        // T20I is sent as T20.
        assertEquals("T20", squad.getStringExtra("type"));
        assertEquals("Tournaments", squad.getStringExtra("sport"));

        // A second Continue sends the same three names, not a list grown by the first press.
        App.tap(bridge, R.id.btn_continue);
        assertEquals(App.list("a1", "a2", "a3"), App.opened(bridge).getStringArrayListExtra("Team1_current"));
    }

    @Test
    public void withoutBothTodaySquadsItTakesTheTeamDocumentsAndCurrentPicks() {
        // Today's document names only Epsilon, so both squads come from Current Teams instead.
        App.put("Today Matches", today(), "Epsilon", "x1, x2");
        App.put("Current Teams", "Epsilon", "list", "e1, e2, e3");
        App.put("Current Teams", "Zeta", "list", "z1, z2");
        App.put("Stats", "current_teams", "Epsilon", App.list("e2"));
        Intent squad = App.opened(bridge("Epsilon", "Zeta", "ODI"));

        assertEquals("e1, e2, e3", squad.getStringExtra("Team1_list"));
        assertEquals("z1, z2", squad.getStringExtra("Team2_list"));
        // Epsilon's current picks come from Stats; Zeta has none there, so its list holds the
        // single value the screen puts in their place.
        assertEquals(App.list("e2"), squad.getStringArrayListExtra("Team1_current"));
        assertEquals(App.list("aaaf"), squad.getStringArrayListExtra("Team2_current"));
    }

    @Test
    public void aMissingSquadShowsTheSquadError() {
        // Neither team exists anywhere: the error shows and nothing opens.
        Selection_bridge bridge = bridge("Nowhere", "Nobody", "ODI");
        assertEquals(bridge.getString(R.string.error_squad), App.dialogText());
        assertNull(App.opened(bridge));

        App.put("Current Teams", "Iota", "list", "i1, i2");
        // One team found is not enough, and the loading indicator must still be dismissed.
        bridge = bridge("Iota", "Nobody", "ODI");
        assertEquals(bridge.getString(R.string.error_squad), App.dialogText());
        assertFalse(App.loading());
        assertNull(App.opened(bridge));
    }

    @Test
    public void matchTypesMapToOdiOrT20() {
        App.put("Today Matches", today(), "Eta", "h1", "Theta", "t1");
        // Women's types drop their prefix, each T20 spelling becomes T20, and Test falls back to
        // ODI.
        String[][] cases = {{"WomensODI", "ODI"}, {"WomensT20I", "T20"}, {"ODI", "ODI"}, {"T20I", "T20"},
                {"Twenty20", "T20"}, {"Test", "ODI"}};
        for (String[] c : cases) {
            // The source type is the assertion message, so a failing case names itself.
            assertEquals(c[0], c[1], App.opened(bridge("Eta", "Theta", c[0])).getStringExtra("type"));
        }
    }
}
