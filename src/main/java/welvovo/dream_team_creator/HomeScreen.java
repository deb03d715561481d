/*
 * Acts as the launch menu: onCreate starts the StartApp SDK with automatic interstitials, loads
 * the home layout, asks Firestore for an update notice and wires three buttons. The dream-team
 * button sets manual to 0 and opens season_list, with a scene transition where the platform
 * supports it. The manual button sets manual to 1 and opens final_teams with twenty-two
 * placeholder cricket players, and the terms button opens terms. The notice read runs in the
 * background and shows an alert only if its document exists and has a title.
 */
package welvovo.dream_team_creator;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class HomeScreen extends AppCompatActivity {

    /**
     * Static, so the value from the last button press belongs to the class and outlives this
     * instance; 0 means the season-list path and 1 the manual path.
     */
    static int manual;
    private FirebaseFirestore db;
    private ProgressDialog progress;
    private DocumentReference docRef;
    private DocumentReference docRef1;
    private String btn_postive;
    Integer id;
    String title;
    String link;
    String image;
    String content;
    Loader loader;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.enableAutoInterstitial();
        // Automatic interstitials are kept six activities apart.
        StartAppAd.setAutoInterstitialPreferences(
                new AutoInterstitialPreferences()
                        .setActivitiesBetweenAds(6));

        setContentView(R.layout.activity_home_screen);

        db = FirebaseFirestore.getInstance();
        docRef = db.collection("Tournaments").document("list");

        // Started before the buttons are wired; the dialog appears whenever the read completes and
        // does not block the menu.
        show_update_notice();

        Button button1 = findViewById(R.id.button_dream);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manual = 0;
                open_season_list();
            }
        });

        Button button_manual = findViewById(R.id.button_manual);
        button_manual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manual = 1;
                open_manual();
            }
        });

        Button button_terms = findViewById(R.id.button_terms);
        button_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_terms();
            }
        });
    }

    /**
     * Shows a non-cancelable notice if the "Notification"/"update" document exists and has a
     * non-empty title. A missing field reads as null, and a missing link as the text "null", which
     * no app opens.
     */
    private void show_update_notice(){
        docRef1 = db.collection("Notification").document("update");
        docRef1.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot snapshot) {
                // A missing document shows nothing.
                if (snapshot.exists()){
                    title = (String) snapshot.get("title");
                    content = (String) snapshot.get("content");
                    // valueOf turns an absent link into the text "null" instead of null, so
                    // Uri.parse always gets a string.
                    link = String.valueOf(snapshot.get("link"));
                    image = (String) snapshot.get("image");
                    // The positive button's label comes from the "positive" field.
                    btn_postive = (String) snapshot.get("positive");
                    if (title != null && !title.isEmpty()){
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen.this);
                        builder.setMessage(content).setTitle(title);
                        builder.setMessage(content)
                                .setCancelable(false)
                                .setPositiveButton(btn_postive, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        try {
                                            // If no installed app handles the link, the exception
                                            // is caught and the tap does nothing further.
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException anfe) {

                                        }
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();

                        alert.setTitle(title);
                        alert.show();
                    }
                }
            }
        });
    }

    public void open_season_list(){
        Bundle options = null;
        // Scene transitions need API 21; older devices pass null options and get a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            options = ActivityOptions.makeSceneTransitionAnimation(this).toBundle();
            Log.d("animation","worked");
        }
        startActivity(new Intent(HomeScreen.this,season_list.class), options);
    }

    public void open_manual(){
        final ArrayList<String> team1_players = new ArrayList<>();
        final ArrayList<String> team2_players = new ArrayList<>();
        final ArrayList<String> team1_roles = new ArrayList<>();
        final ArrayList<String> team2_roles = new ArrayList<>();
        final ArrayList<String> team1_images = new ArrayList<>();
        final ArrayList<String> team2_images = new ArrayList<>();
        final ArrayList<String> team1_ratings = new ArrayList<>();
        final ArrayList<String> team2_ratings = new ArrayList<>();
        // i runs from 1 to 11: team 1 gets "player1" to "player11" and team 2 gets "player12" to
        // "player22", eleven each.
        for (int i = 1; i < 12; i++) {
            String player_1 = "player" + (i);
            String player_2 = "player" + (i+11);
            team1_players.add(player_1);
            team2_players.add(player_2);
        }
        Intent intent = new Intent(HomeScreen.this,final_teams.class);
        intent.putStringArrayListExtra("Team1",team1_players);
        intent.putStringArrayListExtra("Team2",team2_players);
        // Roles, images and ratings go out as empty lists; only the player names are filled.
        intent.putStringArrayListExtra("Team1_roles",team1_roles);
        intent.putStringArrayListExtra("Team2_roles",team2_roles);
        intent.putStringArrayListExtra("Team1_images",team1_images);
        intent.putStringArrayListExtra("Team2_images",team2_images);
        intent.putStringArrayListExtra("Team1_ratings",team1_ratings);
        intent.putStringArrayListExtra("Team2_ratings",team2_ratings);
        // The manual path always sends the sport as cricket.
        intent.putExtra("sport","cricket");
        startActivity(intent);
    }


    public void open_terms(){
        startActivity(new Intent(HomeScreen.this,terms.class));
    }
}
