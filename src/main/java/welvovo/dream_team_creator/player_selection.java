/*
 * Builds one check box per player for two squads loaded from string-array resources. On submit it
 * collects the ticked names and starts final_teams when each team has exactly 11. Each squad
 * resource is found by the initials of the team name given in the intent. Team 1 boxes get ids 0
 * to n-1 and team 2 boxes continue from n, and the click handler relies on that numbering to read
 * the ticks back.
 */
package welvovo.dream_team_creator;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class player_selection  extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_selection);

        Bundle data = getIntent().getExtras();

        String TeamName1 = data.getString("Team1_Name");
        String TeamName2 = data.getString("Team2_Name");

        // Squads are string-array resources named after the team's initials
        String str1 = getFirstLetters(TeamName1);
        // getIdentifier returns 0 when no array has that name, and getStringArray then throws, so
        // each team's initials must name an array resource.
        int team1ArrayId = getResources().getIdentifier(str1,
                "array", getPackageName());

        String str2 = getFirstLetters(TeamName2);
        int team2ArrayId = getResources().getIdentifier(str2,
                "array", getPackageName());

        // Arrays.asList gives fixed-size lists backed by the resource arrays; they are only read
        // here.
        List Team1= Arrays.asList(getResources().getStringArray(team1ArrayId));
        List Team2=  Arrays.asList(getResources().getStringArray(team2ArrayId));

        final LinearLayout field = (LinearLayout) findViewById(R.id.ll);
        final LinearLayout field4 = (LinearLayout) findViewById(R.id.ll_test);


        // The header buttons show the team initials above each column: textEntry above team 1 in
        // field4, and textEntry2 above team 2 in field.
        final Button textEntry = new Button(this);
        textEntry.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textEntry.setText(str1);

        final Button textEntry2 = new Button(this);
        textEntry2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textEntry2.setText(str2);


        field4.addView(textEntry);
        for (int i=0;i<Team1.size();i++) {
            CheckBox ch = new CheckBox(this);
            ch.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Ids 0 to Team1.size()-1 belong to team 1 and must not overlap the team 2 range set
            // below.
            ch.setId(i);
            ch.setText((CharSequence) Team1.get(i));
            field4.addView(ch);
        }

        field.addView(textEntry2);
        for (int i = 0; i <Team2.size(); i++) {
            CheckBox ch = new CheckBox(this);
            ch.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Team 2 ids start right after team 1; with 15 players in team 1, the first team 2 box
            // gets id 15.
            ch.setId(Team1.size() + i);
            ch.setText((CharSequence) Team2.get(i));
            field.addView(ch);
        }

        Button btn= (Button) findViewById(R.id.button_submit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String> selected_items_team1= new ArrayList<>();
                ArrayList<String> selected_items_team2= new ArrayList<>();

                for (int i=0;i<Team1.size();i++){
                    CheckBox ch=(CheckBox)findViewById(i);
                    if(ch.isChecked()){
                        selected_items_team1.add((String)Team1.get(i));
                    }
                }

                for(int i=0;i<Team2.size();i++){
                    int j= i+Team1.size();
                    CheckBox ch=(CheckBox)findViewById(j);
                    if(ch.isChecked()){
                        selected_items_team2.add((String)Team2.get(i));
                    }
                }

                // Both counts must be exactly 11; otherwise the error dialog opens and nothing is
                // sent.
                if(selected_items_team2.size()==11 && selected_items_team1.size()==11){
                    open_final_teams(selected_items_team1,selected_items_team2);
                }else {
                   openDialog();
                }

            }
        });

    }

    /**
     * Shows the error_check layout in a plain dialog, which the user closes.
     */
    public void openDialog(){
        Dialog d = new Dialog(this);
        d.setContentView(R.layout.error_check);
        d.setTitle("Please Select 11 Players from Each Team");
        d.show();
    }



    public String getFirstLetters(String str) {
        String output="";
        for(String s : str.split(" ")) output += s.charAt(0);
        return output;
    }

    /**
     * Opens final_teams as a manual entry: the two name lists with empty role, image and rating
     * lists, as HomeScreen.open_manual sends them.
     */
    public void open_final_teams(ArrayList<String> team1_list , ArrayList<String> team2_list){

        HomeScreen.manual = 1;
        Intent intent = new Intent(this, final_teams.class);
        intent.putStringArrayListExtra("Team1", team1_list);
        intent.putStringArrayListExtra("Team2", team2_list);
        intent.putStringArrayListExtra("Team1_roles", new ArrayList<String>());
        intent.putStringArrayListExtra("Team2_roles", new ArrayList<String>());
        intent.putStringArrayListExtra("Team1_images", new ArrayList<String>());
        intent.putStringArrayListExtra("Team2_images", new ArrayList<String>());
        intent.putStringArrayListExtra("Team1_ratings", new ArrayList<String>());
        intent.putStringArrayListExtra("Team2_ratings", new ArrayList<String>());
        intent.putExtra("sport", "cricket");
        startActivity(intent);

    }

}
