/*
 * Landing screen with three buttons: one opens CurrentMatchesUpdate with a prediction flag of 0,
 * one opens team_selection for a fixed collection and document, and one fetches a notice from
 * Firestore and shows it in a dialog. The notice goes from the click through an asynchronous
 * document read to a dialog built in the success callback. Nothing appears until the read
 * succeeds, and nothing at all if the read fails or the document is missing.
 */
package welvovo.dream_team_creator;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class season_list extends AppCompatActivity {

    private AdView bottomAdview;
    private FirebaseFirestore db;
    private DocumentReference docRef1;
    /**
     * These are filled from the notice document on each fetch and read later by the dialog's
     * button handler, so the link opened is the one from the latest fetch.
     */
    String title, content, link, image;
    private String btn_postive;
    Integer id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season_list);

        db = FirebaseFirestore.getInstance();


        final Button button_1 = findViewById(R.id.button_1);
        final Button button_2 = findViewById(R.id.button_2);
        final Button button_3 = findViewById(R.id.button_3);


        button_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(season_list.this, CurrentMatchesUpdate.class);
                intent.putExtra("prediction",0);
                startActivity(intent);
            }
        });

        button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openteam_selection("Current Teams");
            }
        });

        button_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNotification();
            }
        });
    }

    /**
     * team_selection uses sport_name as the Firestore collection and season_name as the document,
     * so this opens the document named by s_name in the Tournaments collection.
     */
    public void openteam_selection(String s_name) {
        Intent intent = new Intent(this, team_selection.class);
        intent.putExtra("sport_name", "Tournaments");
        intent.putExtra("season_name", s_name);
        startActivity(intent);
    }


    private void startNotification() {

        // A fresh read is made on every button press; no result is kept between presses.
        docRef1 = db.collection("Notification").document("notify");
        docRef1.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if (documentSnapshot.exists()) {

                    // A missing field reads as null, and a missing link as the text "null".
                    title=(String) documentSnapshot.get("title");
                    content=(String) documentSnapshot.get("content");
                    link=String.valueOf(documentSnapshot.get("link"));
                    image=(String) documentSnapshot.get("image");
                    btn_postive=(String) documentSnapshot.get("positive");

                    // An empty title stops the dialog from showing, so clearing the title in the
                    // document turns the notice off.
                    if (title != null && !title.isEmpty()) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(season_list.this);

                        builder.setMessage(content).setTitle(title);

                        // The dialog can't be cancelled, so only the two buttons close it; the
                        // positive button's label comes from the document.
                        builder.setMessage(content).setCancelable(false).setPositiveButton(btn_postive, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // If no installed app can view the link, the exception is
                                // swallowed and the dialog simply closes.
                                try {
                                    //Try to open the notification link
                                    Intent ii = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                    startActivity(ii);
                                } catch (android.content.ActivityNotFoundException anfe) {
                                }
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        //Creating dialog box
                        AlertDialog alert = builder.create();
                        //Setting the title manually
                        alert.setTitle(title);
                        alert.show();
                    }
                }
            }
        });

    }

}
