package welvovo.dream_team_creator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (see README): launches HomeScreen in Robolectric, with the stand-ins pointed at
 * the data that the system properties name, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHomeScreen {

    @Test
    public void start() {
        App.host();
        HomeScreen home = App.start(HomeScreen.class, new Intent(Intent.ACTION_MAIN));
        System.out.println("== " + home.getTitle());
        AlertDialog notice = App.alert();
        if (notice != null) {
            System.out.println("Notice: " + App.title(notice) + " - " + App.message(notice) + "  ["
                    + notice.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
                    + notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        }
        for (int id : new int[]{R.id.button_dream, R.id.button_manual, R.id.button_terms}) {
            System.out.println("[" + ((Button) home.findViewById(id)).getText() + "]");
        }
    }
}
