/*
 * Lets the user pick two teams from a list read from Firestore and passes both names on to
 * Selection_bridge. The collection and document come from the starting intent's sport_name and
 * season_name extras. While the read is pending, a GIF loader and a label are shown. The success
 * callback fills both spinners, hides the loader and reveals the selection box and submit button.
 * The submit path reads the spinners' current choices, so it depends on that callback having run
 * first.
 */
package welvovo.dream_team_creator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

import lal.adhish.gifprogressbar.GifView;

public class team_selection extends AppCompatActivity {


    private AdView bottomAdview;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_selection);

        final GifView pGif = (GifView) findViewById(R.id.progressBarGif1);
        pGif.setImageResource(R.drawable.cfe);

        final TextView tv_load = (TextView) findViewById(R.id.tv_loader1);
        final LinearLayout ll_box = (LinearLayout) findViewById(R.id.ll_box);

        progress = new ProgressDialog(this);
        progress.setTitle("loading");


        // The intent must carry both extras; they are used unchanged as the collection and
        // document path below.
        Bundle b = getIntent().getExtras();
        final String s_name = b.getString("season_name");
        final String sport_name = b.getString("sport_name");


        final Button button_submit = findViewById(R.id.button_submit);
        final Button button_title = findViewById(R.id.button_title);
        // The season name doubles as the text of the title button.
        button_title.setText(s_name);

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference docRef = db.collection(sport_name).document(s_name);
        docRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // The document's list field is expected to be an array of team name strings.
                ArrayList<String> list = (ArrayList<String>) documentSnapshot.get("list");
                ArrayAdapter<String> adapter =
                        new ArrayAdapter<String>(team_selection.this, android.R.layout.simple_spinner_item, list);

                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                final Spinner spinner1 = (Spinner) findViewById(R.id.spinner_team1);
                final Spinner spinner2 = (Spinner) findViewById(R.id.spinner_team2);
                // Both spinners share one adapter, so each offers the same teams in the same
                // order.
                spinner1.setAdapter(adapter);
                spinner2.setAdapter(adapter);
                pGif.setVisibility(View.GONE);
                tv_load.setVisibility(View.GONE);
                ll_box.setVisibility(View.VISIBLE);
                // Submit stays hidden until the spinners have their adapter, so the click handler
                // never reads a spinner that has no items loaded yet.
                button_submit.setVisibility(View.VISIBLE);
            }
        });

        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openplayer_fullsquad(sport_name);

            }
        });
    }

    public void openplayer_fullsquad(String sport_name) {
        String t1_name;
        String t2_name;

        final Spinner spinner1 = (Spinner) findViewById(R.id.spinner_team1);
        t1_name = spinner1.getSelectedItem().toString();
        final Spinner spinner2 = (Spinner) findViewById(R.id.spinner_team2);
        t2_name = spinner2.getSelectedItem().toString();

        // Sends the sport name and both chosen team names on, with type fixed to ODI.
        Intent intent = new Intent(this, Selection_bridge.class);
        intent.putExtra("sport_name", sport_name);
        intent.putExtra("Team1_Name", t1_name);
        intent.putExtra("Team2_Name", t2_name);
        intent.putExtra("type", "ODI");
        startActivity(intent);
    }


}
