/*
 * Loads a comma-separated list of match names from the "list" document in "Current Matches" and
 * builds one card per match by hand inside ll_current. Pressing a card's button reads that match's
 * own document and opens Selection_bridge with its two team names and type. One progress dialog
 * covers both Firestore reads: each success path dismisses it, and the shared loadFailed listener
 * dismisses it and shows a toast when either read fails. matchesList keeps the match names in card
 * order, so a button's id can be turned back into its match name.
 */
package welvovo.dream_team_creator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

public class CurrentMatches extends AppCompatActivity {

    /**
     * Shared by the list read and every later team read; shown in onCreate and shown again on each
     * button press.
     */
    private ProgressDialog progress;

    String team1_list,team2_list;
    private ArrayList<String> Matches;

    LinearLayout ll_current;
    LinearLayout.LayoutParams layoutParams;
    LinearLayout.LayoutParams layoutParams1;

    /**
     * Match names in the same order as the cards; index i holds the match behind the button whose
     * id is i.
     */
    ArrayList<String> matchesList;

    private FirebaseFirestore db;
    private DocumentReference docRef;

    /** Ends the loading of either read when it fails. */
    private final OnFailureListener loadFailed = new OnFailureListener() {
        @Override
        public void onFailure(@NonNull Exception e) {
            progress.dismiss();
            Toast.makeText(CurrentMatches.this, "Loading failed", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_matches2);

        db = FirebaseFirestore.getInstance();

        ll_current = (LinearLayout) findViewById(R.id.ll_current);
        layoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Fixed 100 by 100 pixel size used for the two team icons on each card.
        layoutParams1 =  new LinearLayout.LayoutParams(100, 100);

        matchesList = new ArrayList<>();
        docRef = db.collection("Current Matches").document("list");


        progress = new ProgressDialog(this);
        progress.setTitle("loading");
        // The dialog stays up until the list document arrives or its read fails.
        progress.show();


        docRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot snapshot) {
                // A missing "list" field makes get return null, and toString then throws.
                String lis = snapshot.get("list").toString();
                Matches = new ArrayList<String>();
                // Splitting on a comma with any whitespace around it turns "A vs B , C vs D" into
                // "A vs B" and "C vs D".
                Matches.addAll(Arrays.asList(lis.split("\\s*,\\s*")));
                // An empty field still splits into one empty entry, so the raw string's length,
                // not Matches.size(), chooses between building cards and showing the no-matches
                // text.
                if (lis.length()!=0) {

                    for (int i = 0; i < Matches.size(); i++) {

                        CardView cardView = new CardView(CurrentMatches.this);
                        cardView.setLayoutParams(layoutParams);
                        cardView.setRadius(100);
                        cardView.setPadding(30, 30, 30, 30);

                        LinearLayout ll = new LinearLayout(CurrentMatches.this);
                        ll.setPadding(30, 30, 30, 30);

                        LinearLayout ll1 = new LinearLayout(CurrentMatches.this);
                        ll1.setOrientation(LinearLayout.VERTICAL);

                        LinearLayout ll2 = new LinearLayout(CurrentMatches.this);
                        ll2.setOrientation(LinearLayout.HORIZONTAL);

                        LinearLayout ll3 = new LinearLayout(CurrentMatches.this);
                        ll3.setOrientation(LinearLayout.HORIZONTAL);

                        ImageView img_1 = new ImageView(CurrentMatches.this);
                        ImageView img_2 = new ImageView(CurrentMatches.this);

                        TextView txt_1 = new TextView(CurrentMatches.this);
                        TextView txt_2 = new TextView(CurrentMatches.this);

                        img_1.setLayoutParams(layoutParams);
                        img_2.setLayoutParams(layoutParams);

                        // The later call replaces the full-width params set just above, so both
                        // icons end up 100 by 100.
                        img_1.setLayoutParams(layoutParams1);
                        img_2.setLayoutParams(layoutParams1);

                        final Button btn = new Button(CurrentMatches.this);
                        // The loop index doubles as the view id; the click handler reads it back
                        // to find this card's match in matchesList.
                        btn.setId(i);
                        btn.setLayoutParams(layoutParams);
                        btn.setBackgroundColor(getResources().getColor(R.color.green1));
                        btn.setTextColor(getResources().getColor(R.color.colorPrimary));
                        btn.setPadding(10, 10, 10, 10);

                        final String match = Matches.get(i);

                        // matchesList starts empty and i counts up from zero, so add(i, ...)
                        // appends and list index stays equal to card index.
                        matchesList.add(i,match);

                        // Splits at every "vs" and keeps the spaces, so "India vs Pakistan" gives
                        // "India " and " Pakistan"; a name without "vs" leaves teams[1] missing
                        // and throws.
                        final String[] teams = match.split("vs");
                        btn.setText("Build Teams");

                        // Both icons load the same fixed image from Firebase Storage whatever the
                        // teams are, each passed through CircleTransform.
                        Picasso.get().load("https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/team_flags%2Findia.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN").transform(new CircleTransform()).into(img_1);
                        Picasso.get().load("https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/team_flags%2Findia.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN").transform(new CircleTransform()).into(img_2);

                        txt_1.setText(teams[0]);
                        txt_2.setText(teams[1]);


                        // Each card nests as ll, then cardView, then vertical ll1 holding two
                        // horizontal team rows (icon then name) with the button below them.
                        ll2.addView(img_1);
                        ll2.addView(txt_1);

                        ll3.addView(img_2);
                        ll3.addView(txt_2);


                        ll1.addView(ll2);
                        ll1.addView(ll3);
                        ll1.addView(btn);

                        cardView.addView(ll1);
                        ll.addView(cardView);
                        ll_current.addView(ll);

                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog shown here is dismissed by getTeams on success or by
                                // loadFailed if the read fails.
                                progress.show();
                                String match = matchesList.get(btn.getId());
                                getTeams(match);
                            }
                        });
                    }

                }else{
                    TextView tv_no_matches = findViewById(R.id.tv_no_matches);
                    tv_no_matches.setVisibility(View.VISIBLE);

                }
                // Reached after all cards are built or after the no-matches text is shown, so the
                // first dialog closes in both cases.
                progress.dismiss();
            }

        }).addOnFailureListener(loadFailed);

    }


    /**
     * Reads the document named after the match and forwards its team_1, team_2 and type fields,
     * always with sport_name set to "Current Matches"; a missing field makes toString throw.
     */
    private void getTeams(String match){

        db.collection("Current Matches").document(match).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot snapshot) {

                String t1 = snapshot.get("team_1").toString();
                String t2 = snapshot.get("team_2").toString();
                String type = snapshot.get("type").toString();
                // Dismissed before startActivity so the dialog is not left over this screen.
                progress.dismiss();

                Intent intent = new Intent(CurrentMatches.this, Selection_bridge.class);
                intent.putExtra("sport_name","Current Matches");
                intent.putExtra("Team1_Name",t1);
                intent.putExtra("Team2_Name",t2);
                intent.putExtra("type",type);
                startActivity(intent);
            }
        }).addOnFailureListener(loadFailed);
    }

}
