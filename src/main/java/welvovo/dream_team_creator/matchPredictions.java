/*
 * Shows a match title built from two team names and the predicted winner, all read from the
 * launching intent's extras.
 */
package welvovo.dream_team_creator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class matchPredictions extends AppCompatActivity {

    private String winner,match,match_list,winner_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_predictions);

        // The intent must carry extras, or getString is called on null and throws.
        Bundle intent=getIntent().getExtras();
        String team1=intent.getString("team1_name");
        String team2=intent.getString("team2_name");
        winner=intent.getString("winner");

        // For example, "A" and "B" give "A vs B"; a missing name is joined in as the text "null".
        match=team1+" vs "+team2;

        TextView tv_match=(TextView)findViewById(R.id.tv_title);
        TextView tv_winner=(TextView)findViewById(R.id.tv_winner);

        tv_match.setText(match);
        tv_winner.setText(winner);
    }
}
