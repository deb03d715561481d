/*
 * Shows the list layout and nothing else.
 */
package welvovo.dream_team_creator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class listView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
    }
}
