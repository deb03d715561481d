/*
 * Checks the launch screen: the update notice read from the Notification update document, and the
 * dream, manual and terms buttons with the screens they open. Each case writes the notice before
 * starting the screen, because the notice is shown during launch.
 */
package welvovo.dream_team_creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        App.host();
    }

    /**
     * Writes a complete notice; only the title varies between cases.
     */
    private static void update(String title) {
        App.put("Notification", "update", "title", title, "content", "Version 2 is out",
                "link", "market://details?id=welvovo.dream_team_creator", "image", "", "positive", "Update");
    }

    @Test
    public void launchShowsTheUpdateNoticeWhoseButtonOpensItsLink() {
        update("New version");
        HomeScreen home = App.start(HomeScreen.class, new Intent());

        AlertDialog alert = App.alert();
        assertEquals("New version", App.title(alert));
        assertEquals("Version 2 is out", App.message(alert));
        // The positive button opens the notice's link as a view intent.
        App.tap(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent link = App.opened(home);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("market://details?id=welvovo.dream_team_creator", link.getDataString());
    }

    @Test
    public void anEmptyUpdateTitleShowsNoNotice() {
        // An empty title counts as no notice, so no alert appears.
        update("");
        App.start(HomeScreen.class, new Intent());
        assertNull(App.alert());
    }

    @Test
    public void aNoticeLackingFieldsStillShowsItsTitle() {
        // Null fields other than the title must not stop the alert from showing.
        App.put("Notification", "update", "title", "Partial", "content", null, "link", null, "image", null,
                "positive", null);
        App.start(HomeScreen.class, new Intent());
        assertEquals("Partial", App.title(App.alert()));
    }

    @Test
    public void dreamButtonOpensTheSeasonList() {
        // Set to 1 first, so the check below shows that the dream button itself resets it to 0.
        HomeScreen.manual = 1;
        HomeScreen home = App.start(HomeScreen.class, new Intent());
        App.tap(home, R.id.button_dream);
        assertEquals(season_list.class.getName(), App.opened(home).getComponent().getClassName());
        assertEquals(0, HomeScreen.manual);
    }

    @Test
    public void manualButtonOpensFinalTeamsWithTwentyTwoPlaceholderPlayers() {
        HomeScreen.manual = 0;
        HomeScreen home = App.start(HomeScreen.class, new Intent());
        App.tap(home, R.id.button_manual);
        // follow starts the screen that the tap opened, with the same intent, so its views can be
        // read.
        final_teams teams = App.follow(home);

        assertEquals(1, HomeScreen.manual);
        assertEquals(App.names("player", 11), teams.getIntent().getStringArrayListExtra("Team1"));
        // Team 1 fills player views 0 to 10 and team 2 starts at view 20, so player12 is in
        // player20 and player22 in player30.
        assertEquals("player1", App.text(teams, R.id.player0));
        assertEquals("player11", App.text(teams, R.id.player10));
        assertEquals("player12", App.text(teams, R.id.player20));
        assertEquals("player22", App.text(teams, R.id.player30));
    }

    @Test
    public void termsButtonOpensTheTerms() {
        HomeScreen home = App.start(HomeScreen.class, new Intent());
        App.tap(home, R.id.button_terms);
        terms screen = App.follow(home);
        assertTrue(App.shows(screen, "Terms of Use"));
    }
}
