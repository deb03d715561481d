/*
 * Checks the remaining screens and the messaging service: player stats with the player switch and
 * a failed read, the manual player selection and its check error, the flag button writing storage
 * URLs to the store, the plain list layout, and the logged message.
 */
package welvovo.dream_team_creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        App.host();
    }

    @Test
    public void playerPerformancesShowsTheChosenPlayersStatsAndChangeShowsAnother() {
        App.put("Tournaments", "complete players", "list", App.list("Pat One", "Pat Two"));
        App.put("Stats", "roles", "list", App.map("Pat One", "Bowler"));
        App.put("Stats", "images", "list", App.map("default", "d.png"));
        App.put("Stats", "ratings", "players", App.map("Pat One", 88L));
        // The empty t20 map leaves Pat One's t20 batting showing NA.
        App.put("Stats", "batting", "odi", App.map("Pat One", "41.5"), "t20", App.map());
        App.put("Stats", "bowling", "odi", App.map("Pat One", "25.0"), "t20", App.map("Pat Two", "30.2"));
        playerPerformances stats = App.start(playerPerformances.class, new Intent());
        assertEquals("Pat One", App.text(stats, R.id.tv_playerName));
        assertEquals("Bowler", App.text(stats, R.id.tv_role));
        assertEquals("41.5", App.text(stats, R.id.tv_batodi));
        assertEquals("NA", App.text(stats, R.id.tv_batt20));
        assertEquals("25.0", App.text(stats, R.id.tv_bowlodi));
        // The whole-number rating shows as the number followed by points.
        assertEquals("88 points", App.text(stats, R.id.tv_rating));

        ((Spinner) stats.findViewById(R.id.spin_player)).setSelection(1);
        App.tap(stats, R.id.btn_change);
        assertEquals("Pat Two", App.text(stats, R.id.tv_playerName));
        // Pat Two has no role and no rating, so both show NA.
        assertEquals("NA", App.text(stats, R.id.tv_role));
        assertEquals("30.2", App.text(stats, R.id.tv_bowlt20));
        assertEquals("NA", App.text(stats, R.id.tv_rating));

        // The player list arrives, then the stats read fails.
        Robolectric.buildActivity(playerPerformances.class, new Intent()).create();
        App.offline();
        App.idle();
        // The failure must not leave a loading dialog up.
        assertFalse(App.loading());
        assertEquals("Loading failed", ShadowToast.getTextOfLatestToast());
    }

    private static player_selection selection() {
        return App.start(player_selection.class, new Intent()
                .putExtra("Team1_Name", "Red Fort Eleven").putExtra("Team2_Name", "Blue Harbour Strikers"));
    }

    @Test
    public void playerSelectionOpensFinalTeamsAsAManualEntryWithElevenAndEleven() {
        HomeScreen.manual = 0;
        player_selection selection = selection();
        // Ids 0 to 11 are team 1's twelve players, 12 to 23 team 2's.
        for (int i = 1; i < 23; i++) {
            App.tap(selection.findViewById(i));
        }
        // The loop tapped ids 1 to 22: 1 to 11 give team 1 eleven picks and 12 to 22 give team 2
        // eleven, leaving 0 and 23 unpicked.
        App.tap(selection, R.id.button_submit);
        final_teams teams = App.follow(selection);
        // The selection marks the teams as entered by hand.
        assertEquals(1, HomeScreen.manual);
        ArrayList<String> first = teams.getIntent().getStringArrayListExtra("Team1");
        assertEquals(11, first.size());
        assertEquals(App.text(selection, 1), first.get(0));
        assertEquals(App.text(selection, 1), App.text(teams, R.id.player0));
        // View 22 is team 2's eleventh pick and lands in player30, team 2's last slot.
        assertEquals(App.text(selection, 22), App.text(teams, R.id.player30));
    }

    @Test
    public void playerSelectionWithOtherCountsShowsTheCheckError() {
        player_selection selection = selection();
        // One pick for team 1 and none for team 2 fails the count check.
        App.tap(selection.findViewById(0));
        App.tap(selection, R.id.button_submit);
        assertNull(App.opened(selection));
        // The error comes as a plain dialog built from a layout, not as an alert.
        assertEquals(selection.getString(R.string.error_check), App.dialogText());
    }

    @Test
    public void flagsButtonStoresTheUrlsFoundInStorage() throws Exception {
        // One flag file under team_flags in the temporary folder, which storage.dir points at.
        File flag = new File(folder.newFolder("team_flags"), "act-invitational-xi.jpg");
        flag.createNewFile();
        System.setProperty("storage.dir", folder.getRoot().getPath());
        App.put("Tournaments", "flags", "list", App.map("default", "d.png"));
        test flags = App.start(test.class, new Intent());
        App.tap(flags, R.id.btn_test);
        Map<?, ?> list = (Map<?, ?>) App.read("Tournaments", "flags").get("list");
        assertEquals("d.png", list.get("default"));
        // The new entry is keyed by the file name without its extension and holds a file URL, and
        // the merge keeps the default entry.
        assertEquals("file://" + flag.getPath(), list.get("act-invitational-xi"));
    }

    @Test
    public void listViewShowsItsLayout() {
        // Only checks that the layout inflates with its player view.
        assertNotNull(App.start(listView.class, new Intent()).findViewById(R.id.player));
    }

    @Test
    public void messagingServiceLogsTheSenderAndNotificationBody() {
        Bundle message = new Bundle();
        message.putString("from", "sender-7");
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Teams are out");
        // The message carries a sender and a notification body; the service is expected to log
        // both, in that order, under FCM Service.
        Robolectric.setupService(myFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FCM Service");
        assertEquals("From: sender-7", logs.get(0).msg);
        assertEquals("Notification Message Body: Teams are out", logs.get(1).msg);
    }
}
