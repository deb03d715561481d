/*
 * Shows the two chosen teams with their flags, and on Continue loads both squads from Firestore
 * before opening player_full_squad. onCreate reads the intent extras, reduces the match type to
 * ODI or T20, and picks the collection to fall back on. A click shows the progress dialog,
 * computes today's GMT date and calls checkSquad, which uses "Today Matches"/<date> when it holds
 * both teams. Otherwise getteams reads each team's "list" field and get_current_teams reads
 * Stats/current_teams. The squad text is passed through the team1_string and team2_string text
 * views, and openplayer_fullsquad reads it back from them. The callbacks dismiss progress, which
 * exists only once the button has been clicked.
 */
package welvovo.dream_team_creator;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class Selection_bridge extends AppCompatActivity {

    private TextView tv_team1,tv_team2;
    private DocumentReference docRef,docRef1;
    private  String team1_name,team2_name,sport_name,squad_collection,type,strDate;
    private ProgressDialog progress;
    private AdView bottomAdview;
    private ImageView img1,img2;
    private FirebaseFirestore db;

    /**
     * Current picks per team, replaced whole by checkSquad or get_current_teams; the latter can
     * leave them null.
     */
    private ArrayList<String> team1_current = new ArrayList<>();
    private ArrayList<String> team2_current = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_bridge);

        Bundle bundle = getIntent().getExtras();
        team1_name = bundle.getString("Team1_Name");
        team2_name = bundle.getString("Team2_Name");
        sport_name = bundle.getString("sport_name");
        type = bundle.getString("type");

        // Anything unmatched falls to ODI, e.g. "Twenty20" gives T20 and "Test" gives ODI; a null
        // type throws.
        if(type.contains("WomensODI"))
            type = "ODI";
        else if(type.contains("WomensT20I"))
            type = "T20";
        else if(type.contains("ODI"))
            type = "ODI";
        else if(type.contains("T20I"))
            type = "T20";
        else if(type.contains("Twenty20"))
            type = "T20";
        else
            type = "ODI";
       tv_team1=(TextView) findViewById(R.id.tvs_team1);
       tv_team2=(TextView) findViewById(R.id.tvs_team2);
       img1=(ImageView) findViewById(R.id.img_team1);
       img2=(ImageView) findViewById(R.id.img_team2);
        Button btn=(Button) findViewById(R.id.btn_continue);
        // Starts an asynchronous flag load; the images arrive after onCreate returns.
        setImages();
        tv_team1.setText(team1_name);
        tv_team2.setText(team2_name);
        squad_collection="";
        // Three sport names share "Current Teams"; any other sport uses "Soccer Teams".
        if (sport_name.equals("Tournaments")){

                squad_collection="Current Teams";

        }
        else if (sport_name.equals("Current Matches")){

                squad_collection="Current Teams";

        }
        else if (sport_name.equals("Current Teams")){

                squad_collection="Current Teams";

        }
        else {
            squad_collection="Soccer Teams";
        }


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // progress is created only here, and openDialog and openplayer_fullsquad dismiss
                // it later.
                progress=new ProgressDialog(Selection_bridge.this);
                progress.setTitle("loading");
                progress.show();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The date key has the form yyyy-MM-dd; Java's TimeZone also returns GMT for an id
                // it does not recognise.
                sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
                strDate = sdf.format(new Date());
                Log.d("dateTime", strDate);

                checkSquad();
                }
        });
    }

    /**
     * Prefers today's squads from "Today Matches"/<date>; if either team is missing, or the read
     * fails, it falls back to the collection in squad_collection.
     */
    private void checkSquad(){
        FirebaseFirestore.getInstance().collection("Today Matches").document(strDate).get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                try {
                    DocumentSnapshot document = task.getResult();
                    // Both teams must be present: team1_current is replaced before team2 is
                    // checked, so a fallback after a partial hit keeps team 1's names until
                    // get_current_teams replaces the list.
                    if(document.contains(team1_name)){
                        // The stored value is turned into text, shown, then split on commas into
                        // the current list.
                        String team_name = document.get(team1_name).toString();
                        ((TextView)findViewById(R.id.team1_string)).setText(team_name);
                        team1_current = new ArrayList<>(Arrays.asList(team_name.split("\\s*,\\s*")));
                    if(document.contains(team2_name)) {
                        team_name = document.get(team2_name).toString();
                        ((TextView) findViewById(R.id.team2_string)).setText(team_name);
                        team2_current = new ArrayList<>(Arrays.asList(team_name.split("\\s*,\\s*")));
                        // Both squads came from today's document, so Stats/current_teams is not
                        // read.
                        openplayer_fullsquad(team1_name, team2_name);
                    }
                    else
                        getteams(team1_name,team2_name,squad_collection);
                }
                    else
                        getteams(team1_name,team2_name,squad_collection);
            }
                catch(Exception e){
                    getteams(team1_name,team2_name,squad_collection);
                }
            }
        });
    }


    /**
     * Loads the flag URL map from the "list" field of Tournaments/flags. Team names become keys by
     * lowercasing, trimming and turning spaces into hyphens, so "South Africa" becomes
     * "south-africa". A missing or empty URL uses the "default" entry. Only a success listener is
     * registered, so on failure the images are left as they are. It also sets db, which
     * get_current_teams uses.
     */
    private void setImages(){
        db = FirebaseFirestore.getInstance();
        docRef1 = db.collection("Tournaments").document("flags");
        docRef1.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                HashMap<String,String> team_logos = (HashMap<String,String>) documentSnapshot.get("list");
                String name1 = team1_name.toLowerCase().trim().replaceAll("\\s","-");
                String name2 = team2_name.toLowerCase().trim().replaceAll("\\s","-");
                String url1 = team_logos.get(name1);
                String url2 = team_logos.get(name2);

                if(url1 == null || url1.isEmpty())
                    url1 = team_logos.get("default");
                if(url2 == null || url2.isEmpty())
                    url2 = team_logos.get("default");

                Picasso.get().load(url1).transform(new CircleTransform()).into(img1);
                Picasso.get().load(url2).transform(new CircleTransform()).into(img2);

            }
        });
    }


    /**
     * Reads the squad text back from the two text views and sends it, with both current lists, to
     * player_full_squad.
     */
    public void openplayer_fullsquad(String team1_name, String team2_name)
    {
        TextView team1_string = (TextView) findViewById(R.id.team1_string);
        TextView team2_string = (TextView) findViewById(R.id.team2_string);
        String player_list1 = team1_string.getText().toString();
        String player_list2 = team2_string.getText().toString();


        try {
            // An empty list gets the single entry shown; a null list makes size() throw, and the
            // catch puts a new list in its place with the same entry.
            if(team1_current.size() == 0)
                team1_current.add(0,"aaaf");
        }
        catch(Exception e){
            team1_current = new ArrayList<>();
            team1_current.add(0,"aaaf");
        }

        try {
            if(team2_current.size() == 0)
                team2_current.add(0,"aaaf");
        }
        catch(Exception e){
            team2_current = new ArrayList<>();
            team2_current.add(0,"aaaf");
        }

        Intent myintent = new Intent(Selection_bridge.this, player_full_squad.class);
        myintent.putExtra("Team1_Name",team1_name);
        myintent.putExtra("Team2_Name",team2_name);
        myintent.putExtra("sport",sport_name);
        myintent.putExtra("type",type);
        myintent.putExtra("Team1_list",player_list1);
        myintent.putExtra("Team2_list",player_list2);
        myintent.putStringArrayListExtra("Team1_current",team1_current);
        myintent.putStringArrayListExtra("Team2_current",team2_current);
        // Closes the loading dialog before the next screen starts.
        progress.dismiss();

        startActivity(myintent);
    }

    /**
     * Reads the "list" field of each team's document in the given collection and shows it in the
     * matching text view. The read for team 2 starts only after team 1's read completes, even when
     * team 1's failed. Once both succeed, get_current_teams runs.
     */
    public void getteams(String team1, String team2, String collection)
    {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        docRef = db.collection(collection).document(team1);
        docRef1 = db.collection(collection).document(team2);
        docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                try{
                DocumentSnapshot document = task.getResult();
                String team_name = document.get("list").toString();
                ((TextView)findViewById(R.id.team1_string)).setText(team_name);
                }catch (Exception e){
                    // The error dialog also dismisses progress, but the team 2 read still goes
                    // ahead.
                    openDialog();
                }

                docRef1.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        try {
                            DocumentSnapshot document = task.getResult();
                            String team_name = document.get("list").toString();
                            ((TextView) findViewById(R.id.team2_string)).setText(team_name);
                            // Reached only when team 2's read succeeds.
                            get_current_teams();
                        }
                        catch(Exception e){
                            // A failure on team 1 has already shown the dialog.
                            if (progress.isShowing())
                                openDialog();
                        }
                    }
                });
            }
        });

    }


    /**
     * Uses db set in setImages, which onCreate always calls.
     */
    private void get_current_teams()
    {
        db.collection("Stats").document("current_teams")
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // If the stats document is missing, the squads open with no current picks.
                        if (documentSnapshot.exists()) {
                            // A team missing from the document gives null, which
                            // openplayer_fullsquad replaces.
                            team1_current = (ArrayList<String>) documentSnapshot.get(team1_name);
                            team2_current = (ArrayList<String>) documentSnapshot.get(team2_name);
                        }
                        openplayer_fullsquad(team1_name,team2_name);
                    }
                });
    }

    /**
     * Shows the error_squad layout and ends the loading dialog.
     */
    private void openDialog(){
        Dialog myDialog = new Dialog(Selection_bridge.this);
        myDialog.setContentView(R.layout.error_squad);
        myDialog.show();
        progress.dismiss();

    }

}
