/*
 * Shows either current matches or prediction matches in a ListView, chosen by the "prediction"
 * extra. onCreate splits the source document's "list" field into match names, then reads the
 * "flags" document in "Tournaments" to give each team a flag image, and hands CurrentTeamsAdapter
 * one "team1,team2,flag1,flag2" string per match. A GIF stands in for the list until four seconds
 * after the adapter is set. Tapping a row calls getTeams, which reads that match's document and
 * opens matchPredictions in prediction mode or Selection_bridge otherwise. Matches, matchesList
 * and list are filled in the same loop, so a row position indexes all three.
 */
package welvovo.dream_team_creator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import lal.adhish.gifprogressbar.GifView;

public class CurrentMatchesUpdate extends AppCompatActivity {

    String team1_list,team2_list;
    private ArrayList<String> Matches;
    ArrayList<String> list;
    /**
     * In prediction mode, the match part of the list field, forwarded whole to matchPredictions.
     */
    private String m_list;
    /**
     * In prediction mode, the winner part, comma-separated in the same order as the matches.
     */
    private String winner_list;
    /**
     * 1 selects prediction mode; any other value, including the 0 that getInt returns when the key
     * is absent, gives current-matches mode.
     */
    private int prediction=0;

    LinearLayout ll_current;
    LinearLayout.LayoutParams layoutParams;
    LinearLayout.LayoutParams layoutParams1;

    ArrayList<String> matchesList;

    GifView pGif;
    private ProgressDialog progress;

    private FirebaseFirestore db;
    private FirebaseStorage storage;
    private StorageReference storageRef;
    private DocumentReference docRef;
    private DocumentReference docRef1;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_matches2);

        Bundle bundle = getIntent().getExtras();
        // A launch whose intent carries no extras at all leaves bundle null, and this call throws.
        prediction= bundle.getInt("prediction");

        db = FirebaseFirestore.getInstance();
        matchesList = new ArrayList<>();
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();
        listView = (ListView) findViewById(R.id.listCurrentView);

        // Default source document; replaced just below when prediction mode is on.
        docRef = db.collection("Current Matches").document("list");
        if (prediction==1){
            docRef = db.collection("Today Matches").document("plist");
        }
        // Flag images are read from this document only after a non-empty match list arrives.
        docRef1 = db.collection("Tournaments").document("flags");

        pGif = (GifView) findViewById(R.id.progressBarGif);
        pGif.setImageResource(R.drawable.cfe);


        progress = new ProgressDialog(this);
        progress.setTitle("loading");

        docRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot snapshot) {
                String lis = snapshot.get("list").toString();
                if (prediction==1){
                    // prediction lists hold "matches:winners"
                    String[] parts = lis.split(":");
                    // Only the part before the first colon is kept as the match list; anything
                    // after a second colon is ignored. Without a colon, parts[1] throws.
                    lis = parts[0];
                    m_list = parts[0];
                    winner_list = parts[1];
                }
                Matches = new ArrayList<String>();
                list = new ArrayList<String>();
                // Commas with surrounding whitespace separate matches: "A vs B , C vs D" becomes
                // "A vs B" and "C vs D".
                Matches.addAll(Arrays.asList(lis.split("\\s*,\\s*")));
                // An empty string still yields one empty entry, so the raw length decides whether
                // any rows are built.
                if (lis.length()!=0) {
                    docRef1.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                        @Override
                        public void onSuccess(DocumentSnapshot snapshot) {
                            HashMap<String, String> flags;
                            // The "list" field is read as a map from team code to flag image
                            // address, with a "default" entry used when a team has none.
                            flags = (HashMap<String, String>) snapshot.get("list");

                            for (int i = 0; i < Matches.size(); i++) {

                                final String match = Matches.get(i);
                                matchesList.add(i,match);
                                // Splits at every "vs" and keeps the spaces around the names; a
                                // match without "vs" leaves teams[1] missing and throws.
                                String[] teams = match.split("vs");
                                final String team1 = teams[0];
                                final String team2 = teams[1];

                                // Lowercase, trim, then each single whitespace character becomes a
                                // hyphen: " New Zealand" gives "new-zealand" and "Sri Lanka "
                                // gives "sri-lanka".
                                String team1Code = team1.toLowerCase().trim().replaceAll("\\s","-");
                                String team2Code = team2.toLowerCase().trim().replaceAll("\\s","-");
                                String team1_flag = flags.get(team1Code);
                                String team2_flag = flags.get(team2Code);
                                // A missing or empty entry falls back to the "default" flag.
                                if (team1_flag==null || team1_flag.isEmpty()){
                                    team1_flag = flags.get("default");
                                }
                                if (team2_flag==null || team2_flag.isEmpty()){
                                    team2_flag = flags.get("default");
                                }
                                Log.d("Teams",team1Code+":"+team1_flag+":"+team2Code+":"+team2_flag);
                                // Team names and flag values must contain no commas, since the
                                // adapter splits each entry on commas into exactly these four
                                // fields; the names keep the spaces left by the "vs" split.
                                list.add(team1+","+team2+","+team1_flag+","+team2_flag);

                            }

                            CurrentTeamsAdapter currentTeamsAdapter = new CurrentTeamsAdapter(CurrentMatchesUpdate.this,list);
                            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                            listView.setAdapter(currentTeamsAdapter);
                            // The list is revealed a fixed 4000 ms after the adapter is set, not
                            // when the flag images finish loading.
                            new Handler().postDelayed(new Runnable()
                              {
                                @Override
                                  public void run() {
                                    listView.setVisibility(View.VISIBLE);
                                    pGif.setVisibility(View.GONE);
                                  }
                                }, 4000);
                        }
                    });
                } else {
                    pGif.setVisibility(View.GONE);
                    findViewById(R.id.tv_no_matches).setVisibility(View.VISIBLE);
                }
                // Registered in both branches; position indexes matchesList because rows and
                // matchesList were filled in the same order.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String match = matchesList.get(position);
                        getTeams(match);
                    }
                });
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                pGif.setVisibility(View.GONE);
                Toast.makeText(CurrentMatchesUpdate.this, "Loading failed", Toast.LENGTH_SHORT).show();
            }
        });

    }




    /**
     * The list is hidden and the GIF shown while the match document loads. Both are restored
     * before leaving, or when the read fails, so the list is visible again.
     */
    private void getTeams(final String match){
        listView.setVisibility(View.GONE);
        pGif.setVisibility(View.VISIBLE);

        // Always reads from "Current Matches", even in prediction mode.
        db.collection("Current Matches").document(match).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot snapshot) {

                String t1 = snapshot.get("team_1").toString();
                String t2 = snapshot.get("team_2").toString();
                String type = snapshot.get("type").toString();
                listView.setVisibility(View.VISIBLE);
                pGif.setVisibility(View.GONE);

                // Prediction mode forwards the winner that the "plist" field gives at this match's
                // position, along with the selected match.
                if (prediction==1){
                    Intent intent = new Intent(CurrentMatchesUpdate.this, matchPredictions.class);
                    // indexOf returns the first match with that name, so duplicate names share the
                    // first one's winner; with matches "A vs B,C vs D" and winners "A,D", tapping
                    // "C vs D" gives index 1 and winner "D". winner_list needs at least as many
                    // entries as there are matches, or this throws.
                    intent.putExtra("winner",winner_list.split("\\s*,\\s*")[matchesList.indexOf(match)]);
                    // Sends the whole match part of the list, not only the selected match, which
                    // goes separately under "match".
                    intent.putExtra("list",m_list);
                    intent.putExtra("match",match);
                    intent.putExtra("team1_name",t1);
                    intent.putExtra("team2_name",t2);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(CurrentMatchesUpdate.this, Selection_bridge.class);
                    intent.putExtra("sport_name","Current Matches");
                    intent.putExtra("Team1_Name",t1);
                    intent.putExtra("Team2_Name",t2);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                listView.setVisibility(View.VISIBLE);
                pGif.setVisibility(View.GONE);
                Toast.makeText(CurrentMatchesUpdate.this, "Loading failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
