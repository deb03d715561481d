/*
 * Shows one player's stats, with the player chosen from a spinner. The list of names comes from
 * the Firestore document "complete players". Only after it loads does get_Stats read every
 * document in "Stats" into maps keyed by player name. set_playerStats then renders the current
 * selection, and the change button runs it again. Because the spinner and the maps are filled by
 * those callbacks, set_playerStats works only once both reads have finished.
 */
package welvovo.dream_team_creator;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;

public class playerPerformances extends AppCompatActivity {

    private ImageView im_player;
    private TextView tv_player,tv_role,tv_batODI,tv_batT20,tv_bowlODI,tv_bowlT20,tv_rating;
    private Spinner player_spinner;

    /**
     * Each map is keyed by player name; images also carries a "default" entry, used when a player
     * has no picture.
     */
    private Map<String,String> roles,images,bat_odi,bat_t20,bowl_odi,bowl_t20,ratings;
    private ProgressDialog progress;

    private FirebaseFirestore db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_performances);

        // The dialog stays up until set_playerStats dismisses it, which only runs after both
        // Firestore reads succeed, or until a read fails.
        progress=new ProgressDialog(this);
        progress.setTitle("loading");
        progress.show();

        db = FirebaseFirestore.getInstance();

        // Get all players list
        DocumentReference reference = db.collection("Tournaments").document("complete players");

        // On failure the spinner is never filled.
        reference.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // Set players to player spinner
                ArrayList<String> players=(ArrayList<String>)documentSnapshot.get("list");
                ArrayAdapter player_adapter=new ArrayAdapter(playerPerformances.this,android.R.layout.simple_spinner_item,players);
                player_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                player_spinner=(Spinner) findViewById(R.id.spin_player);
                player_spinner.setAdapter(player_adapter);
                player_spinner.setSelection(0);

                // Chaining the stats read here means the spinner already has a selection when
                // get_Stats finishes and calls set_playerStats.
                get_Stats();

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                progress.dismiss();
                Toast.makeText(playerPerformances.this, "Loading failed", Toast.LENGTH_SHORT).show();
            }
        });

        // These views are looked up right away; the Firestore listeners run later, so every view
        // is assigned before set_playerStats uses it.
        tv_player=(TextView)findViewById(R.id.tv_playerName);
        im_player=(ImageView)findViewById(R.id.im_playerper);
        tv_role = (TextView)findViewById(R.id.tv_role);
        tv_batODI=(TextView)findViewById(R.id.tv_batodi);
        tv_batT20=(TextView)findViewById(R.id.tv_batt20);
        tv_bowlODI=(TextView)findViewById(R.id.tv_bowlodi);
        tv_bowlT20=(TextView)findViewById(R.id.tv_bowlt20);
        tv_rating=(TextView)findViewById(R.id.tv_rating);

        Button btn_change=(Button)findViewById(R.id.btn_change);
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown again here, and set_playerStats closes it once the new
                // player is drawn.
                progress.show();
                set_playerStats();
            }
        });


    }

    private void set_playerStats(){

        // The spinner text is the key used for every map lookup below.
        String player=player_spinner.getSelectedItem().toString();
        String image=images.get(player);
        String defaultImage=images.get("default");
        String role=roles.get(player);
        // String.valueOf accepts whatever object is stored and turns a missing entry into "null",
        // which the checks below display as "NA".
        String odi=String.valueOf(bat_odi.get(player));
        String t20=String.valueOf(bat_t20.get(player));
        String bodi=String.valueOf(bowl_odi.get(player));
        String bt20=String.valueOf(bowl_t20.get(player));
        String rating=String.valueOf(ratings.get(player));
        tv_player.setText(player);
        // An empty or missing player image falls back to the "default" entry.
        if(image==null || image.isEmpty()) {
            Picasso.get().load(defaultImage).transform(new CircleTransform()).into(im_player);
        }
        else{
            Picasso.get().load(image).transform(new CircleTransform()).into(im_player);
        }
        if(role==null || role.isEmpty()){
            tv_role.setText("NA");
        }
        else{
            tv_role.setText(role);
        }
        if(odi==null || odi=="null" || odi.isEmpty()){
            tv_batODI.setText("NA");
        }
        else{
            tv_batODI.setText(odi);
        }
        if(t20==null || t20=="null" || t20.isEmpty()){
            tv_batT20.setText("NA");
        }
        else{
            tv_batT20.setText(t20);
        }
        if(bodi==null || bodi=="null" || bodi.isEmpty()){
            tv_bowlODI.setText("NA");
        }
        else{
            tv_bowlODI.setText(bodi);
        }
        if(bt20==null || bt20=="null" || bt20.isEmpty()){
            tv_bowlT20.setText("NA");
        }
        else{
            tv_bowlT20.setText(bt20);
        }
        if(rating==null || rating=="null" || rating.isEmpty()){
            tv_rating.setText("NA");
        }
        else{
            // For example, a rating of 85 shows as "85 points".
            tv_rating.setText(rating + " points");
        }
        progress.dismiss();
    }


    private void get_Stats(){
        // get all images, roles, ratings, batting and bowling stats
        db.collection("Stats").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                // A failed query fills no map.
                if(task.isSuccessful()){
                    // Each document is routed by a substring of its id, checked in this order:
                    // roles, images, ratings, batting, then bowling. Any map with no matching
                    // document stays null, and set_playerStats then fails on it.
                    for(DocumentSnapshot documentSnapshot: task.getResult()){
                        String doc_id=documentSnapshot.getId();
                        if(doc_id.contains("roles")) {
                            Map<String, Object> data = documentSnapshot.getData();
                            roles= (Map<String, String>)data.get("list");
                        }
                        else if(doc_id.contains("images")){
                            Map<String,Object> data=documentSnapshot.getData();
                            images= (Map<String,String>) data.get("list");
                        }
                        else if(doc_id.contains("ratings")){
                            Map<String,Object> data=documentSnapshot.getData();
                            ratings= (Map<String, String>) data.get("players");
                        }
                        else if(doc_id.contains("batting")){
                            Map<String,Object> data=documentSnapshot.getData();
                            // A batting or bowling document holds separate "odi" and "t20" maps,
                            // each keyed by player name.
                            bat_odi= (Map<String,String>) data.get("odi");
                            bat_t20= (Map<String,String>) data.get("t20");
                        }
                        else if(doc_id.contains("bowling")){
                            Map<String,Object> data=documentSnapshot.getData();
                            bowl_odi= (Map<String,String>) data.get("odi");
                            bowl_t20=(Map<String,String>) data.get("t20");
                        }
                        else{
                            // Documents matching none of the categories are only logged.
                            Log.d("results","hello");
                        }
                    }
                    // Renders the first selected player as soon as all maps are filled.
                    set_playerStats();
                } else {
                    progress.dismiss();
                    Toast.makeText(playerPerformances.this, "Loading failed", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

}
