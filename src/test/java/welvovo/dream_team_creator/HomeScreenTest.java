package welvovo.dream_team_creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void opensWithItsThreeButtons() {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        assertTrue(((Button) home.findViewById(R.id.button_dream)).isShown());
        assertEquals("Manual Team Entry", ((Button) home.findViewById(R.id.button_manual)).getText().toString());
        assertTrue(((Button) home.findViewById(R.id.button_terms)).isShown());
    }
}
