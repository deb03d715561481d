/*
 * Shows the teams passed in through the intent, either as a list of players or as plain text.
 * onCreate reads the team strings, the mode, the per-role counts and the sport from the extras. In
 * mode 0 it keeps at most the first eleven entries, then getImages loads the Firestore "Stats"
 * collection into the static roles, images and ratings maps before binding a ListPlayersAdapter.
 * In any other mode the list view is hidden and every team is written as numbered text into
 * tv_best.
 */
package welvovo.dream_team_creator;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class best_teams extends AppCompatActivity {

    /**
     * Each entry is one team as a single string; text mode drops its last character before showing
     * it.
     */
    private ArrayList<String> list;
    private ArrayList<String> points;
    /**
     * Starts empty so the += appends in onCreate build the text from nothing; it ends up in
     * tv_best.
     */
    private String players="";
    private ListView listNews;
    private ProgressDialog progress;
    int mode;
    TextView tv_best;
    private String sport;
    /**
     * Role counts from the extras; static, so they stay set after this activity instance is gone.
     */
    static int bat_count,bowl_count,all_count,wk_count;
    static int Teamsize;
    static Map<String, String> images;
    static Map<String, String> roles;
    static Map<String, String> ratings;
    /**
     * Cricket labels by default; only the Soccer branch assigns these, so they keep the last
     * values set in this process.
     */
    static String bat_heading="Batsmen";
    static String bowl_heading="Bowlers";
    static String wk_heading="Wicket Keeper";
    static String all_heading="All Rounders";
    FirebaseFirestore db;
    DocumentReference docRef;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_teams);
        // Expects the keys list, points, mode, batsmen, bowlers, allRounders, wicketKeepers and
        // sport.
        Bundle bundle= getIntent().getExtras();
        list = bundle.getStringArrayList("list");
        points = bundle.getStringArrayList("points");
        mode=bundle.getInt("mode");
        bat_count=bundle.getInt("batsmen");
        bowl_count=bundle.getInt("bowlers");
        all_count=bundle.getInt("allRounders");
        wk_count=bundle.getInt("wicketKeepers");
        sport=bundle.getString("sport");
        listNews = (ListView) findViewById(R.id.team_list);
        tv_best = (TextView) findViewById(R.id.tv_best);
        if(sport.equalsIgnoreCase("Soccer")) {
            bat_heading = "Forward";
            bowl_heading = "Defenders";
            wk_heading = "Goal Keeper";
            all_heading = "Mid Fielders";
        }
        // Caps the team size at eleven, or fewer when fewer entries came in; for example 4 entries
        // give Teamsize 4.
        Teamsize=11;
        if(list.size()<Teamsize){
          Teamsize= list.size();
        }
        if(mode==0){
            if(list.size()!=0){
                // The text view is hidden here, so players stays empty and only the list shows.
                tv_best.setVisibility(View.GONE);
                ArrayList<String> list_array= new ArrayList<String>();
                for(int i=0;i<Teamsize;i++){
                  list_array.add(list.get(i));
                }
                Log.d("AdapterResults", String.valueOf(list_array.size()));
                getImages(list_array);
            }
            else{
              // Shown when mode 0 receives no teams, since there is nothing for the adapter to
              // list.
              players="Check Whether \n you have selected all \n batsmen,\nbowlers,\nallrounders and\n wicketKeepers\n in both teams\n";
            }
        }
        else {
            listNews.setVisibility(View.GONE);
            for(int i=0;i<list.size();i++){
                players+="Team "+ String.valueOf(i+1) + "\n\n";
                // drop the trailing separator character
                String a_list = list.get(i).substring(0,list.get(i).length()-1);
                players+=a_list+"\n \n";
            }
        }
        // In mode 0 with entries this sets empty text on the hidden view.
        tv_best.setText(players);
    }
    private void getImages(final ArrayList<String> list_array) {
        progress = new ProgressDialog(this);
        progress.setTitle("getting Results");
        progress.show();

        db = FirebaseFirestore.getInstance();
        db.collection("Stats")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // Needs both a successful task and at least one document; otherwise the
                        // dialog closes and a failure toast appears.
                        if (task.isSuccessful() && !task.getResult().isEmpty()) {
                            for (DocumentSnapshot document : task.getResult()) {

                                String doc = document.getId();
                                // Routes each document by a substring of its ID, checked in order,
                                // so an ID containing both "roles" and "images" fills roles only.
                                if(doc.contains("roles")){
                                    roles = (Map<String,String>) document.getData().get("list");
                                }
                                else {
                                    if (doc.contains("images")) {
                                        images = (Map<String, String>) document.getData().get("list");
                                        Log.d("images", document.getId() + " => " + document.getData().get("list"));
                                    } else {
                                        if(doc.contains("ratings")){
                                            // Ratings come from the "players" field, while roles
                                            // and images come from "list".
                                            ratings = (Map<String, String>) document.getData().get("players");
                                        }
                                        else
                                            Log.d("results", document.getId() + " => " + document.getData().get("list"));
                                    }
                                }
                                // Runs once per document, so the adapter bound last is the one
                                // built after every document has been read.
                                ListPlayersAdapter adapter = new ListPlayersAdapter(best_teams.this, list_array);
                                listNews.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                listNews.setAdapter(adapter);
                                progress.dismiss();
                            }

                        } else {
                            Log.d("results", "Error getting documents: ", task.getException());
                            progress.dismiss();
                            Toast.makeText(best_teams.this, "Loading failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private void make_string(int i){
        players+="----------*** Team" + String.valueOf(i+1) + " ***----------\n";
        String my_list = list.get(i).substring(0,list.get(i).length()-1);
        ArrayList<String> players_list = new ArrayList<String>();
        players_list.addAll(Arrays.asList(my_list.split("\\s*,\\s*")));
        players+= "\n" + bat_heading + " :\n\n";
        for(int j=0;j<bat_count;j++){
            players+= (players_list.get(j) + "\n");
        }
        players+= "\n" + bowl_heading + " :\n\n";
        for(int j=bat_count;j<bat_count+bowl_count;j++){
            players+= (players_list.get(j) + "\n");
        }
        players+= "\n" + wk_heading + " :\n\n";
        for(int j=bat_count+bowl_count;j<bat_count+bowl_count+1;j++){
            players+= (players_list.get(j) + "\n");
        }
        players+= "\n" + all_heading+ " :\n\n";
        for(int j=bat_count+bowl_count+1;j<11;j++){
            players+= (players_list.get(j) + "\n");
        }
        players+= "\n";
    }


}
