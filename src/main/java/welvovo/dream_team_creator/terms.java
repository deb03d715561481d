/*
 * Shows the terms-of-use screen by inflating its layout; it holds no state and handles no input.
 */
package welvovo.dream_team_creator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the app's terms of use.
 */
public class terms extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
    }
}
