/*
 * Shows the two squads of a match as two swipeable tabs of check boxes and, once exactly 11
 * players are ticked in each, builds the data for the final-teams screen. The team names and the
 * comma-separated squads arrive as intent extras. The pager adapter splits the squads into lists
 * and gives each tab fragment its list plus the players already chosen. On submit, the click
 * handler reads the ticks back by check box id. A single read of the Firestore "Stats" collection
 * then fills the shared lookup maps, saves the picks to "current_teams", and builds per-player
 * role, image, rating and credit lists in pick order before starting final_teams.
 */
package welvovo.dream_team_creator;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the team names, sport and type taken from the intent, plus the Firestore lookup maps that
 * get_Stats fills before its loops read them.
 */
public class player_full_squad extends AppCompatActivity {


    /**
     * Static, so it is shared by every instance of this activity. It maps a player name to a
     * credit string and is replaced whenever a "Stats" document whose id contains "app" is read.
     */
    static Map<String, String> credits;
    private TabLayout.Tab tab1;
    private TabLayout.Tab tab2;
    private ProgressDialog progress;
    /**
     * The two team names, used as tab titles and as keys in final_list, and the sport, passed on
     * unchanged.
     */
    private String team1_name,team2_name,sport;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private String type;
    private String match_type = "";

    /**
     * Maps each team name to its 11 picks and is written to the "current_teams" document with a
     * merge, so other fields of that document are kept. If both team names are the same, the
     * second put replaces the first.
     */
    HashMap<String, ArrayList<String>> final_list = new HashMap<>();

    private FirebaseFirestore db;
    private DocumentReference docRef;
    /**
     * Name-keyed lookup maps filled by get_Stats from the "Stats" documents. They stay null until
     * that read succeeds, and the per-player loops expect roles, roles_app, images, ratings and
     * credits all to have been found.
     */
    private Map<String, String> roles,roles_app, images, ratings, player_points_t20,player_points_odi;

    @Override
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_full_squad);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The adapter builds both fragments from the intent extras, so Team1_list and Team2_list
        // must be present before any tab is shown.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // The extras must carry Team1_Name, Team2_Name, sport, type, and the comma-separated
        // Team1_list and Team2_list.
        Bundle data = getIntent().getExtras();

        team1_name=data.getString("Team1_Name");
        team2_name=data.getString("Team2_Name");
        sport = data.getString("sport");
        type = data.getString("type");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The layout must already declare two tabs, since only their titles are set here.
        tab1 = tabLayout.getTabAt(0);
        tab1.setText(team1_name);
        tab2 = tabLayout.getTabAt(1);
        tab2.setText(team2_name);

        // These two listeners keep swipes and tab taps in step in both directions.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // The handler finds check boxes through the activity's view tree, which also holds the
        // boxes the two tab fragments added to their layouts.
        Button btn = (Button) findViewById(R.id.button_submit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The squads are re-read and re-split so that index i matches the same list the
                // fragments used to number their check boxes.
                Bundle data = getIntent().getExtras();

                String T1_list = data.getString("Team1_list");
                String T2_list = data.getString("Team2_list");

                ArrayList<String> Team1_list = new ArrayList<>();
                // Splitting on a comma with any surrounding whitespace turns "A , B,C" into [A, B,
                // C]; an empty extra gives a single empty name.
                Team1_list.addAll(Arrays.asList(T1_list.split("\\s*,\\s*")));

                ArrayList<String> Team2_list = new ArrayList<>();
                Team2_list.addAll(Arrays.asList(T2_list.split("\\s*,\\s*")));

                ArrayList<String> selected_items_team1 = new ArrayList<>();
                ArrayList<String> selected_items_team2 = new ArrayList<>();

                for (int i = 0; i < Team1_list.size(); i++) {
                    CheckBox ch = (CheckBox) findViewById(i);
                    if (ch.isChecked()) {
                        selected_items_team1.add(Team1_list.get(i));
                    }
                }

                // Team 2 check boxes are numbered after the Team 1 ones
                for (int i = 0; i < Team2_list.size(); i++) {
                    int j = i + Team1_list.size();
                    CheckBox ch = (CheckBox) findViewById(j);
                    if (ch.isChecked()) {
                        selected_items_team2.add(Team2_list.get(i));
                    }
                }

                // Each team needs exactly 11 ticks. For example, counts of 11 and 10 open the
                // dialog, and nothing is saved or fetched.
                if (selected_items_team2.size() == 11 && selected_items_team1.size() == 11) {

                    open_final_teams(selected_items_team1, selected_items_team2);

                } else {
                    openDialog();
                }

            }
        });

    }


    /**
     * The loading dialog stays up until get_Stats has built the lists, and the Firestore read
     * starts only after it is shown.
     */
    public void open_final_teams(ArrayList<String> team1_list, ArrayList<String> team2_list) {
        progress = new ProgressDialog(this);
        progress.setTitle("loading");
        progress.show();
        db = FirebaseFirestore.getInstance();
        get_Stats(team1_list, team2_list);
    }


    /**
     * Reads every "Stats" document once and sorts each into a lookup map by a substring of its id.
     * It then walks both pick lists in order to build parallel lists, where index i of each list
     * describes player i. The id tests run in order, so an id containing both "roles" and "app"
     * fills roles, not roles_app. When the read fails, only a log line is written.
     */
    private void get_Stats(final ArrayList<String> Team1, final ArrayList<String> Team2){

        db.collection("Stats")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // Each test is a substring match, so any id that merely contains the
                            // word is taken, and a later match for the same map replaces the
                            // earlier one.
                            for (DocumentSnapshot document : task.getResult()) {

                                String id = document.getId();

                                if(id.contains("roles")){
                                    roles = (Map<String,String>) document.getData().get("list");
                                } else if(id.contains("images")){
                                    images = (Map<String,String>) document.getData().get("list");
                                } else if(id.contains("ratings")){
                                    ratings = (Map<String,String>) document.getData().get("players");
                                }else if(id.contains("app")){
                                    credits = (Map<String,String>) document.getData().get("credits");
                                    roles_app = (Map<String,String>) document.getData().get("roles");
                                } else if(id.contains("player_points")){
                                    player_points_odi = (Map<String,String>) document.getData().get("ODI");
                                    player_points_t20 = (Map<String,String>) document.getData().get("T20");
                                } else if(id.contains("current_teams")){
                                }

                            }


                            final_list.put(team1_name,Team1);
                            final_list.put(team2_name,Team2);
                            // The write is not awaited; the Intent built below does not depend on
                            // it.
                            db.collection("Stats").document("current_teams").set(final_list, SetOptions.merge());

                            ArrayList<String> roles1 = new ArrayList<>();
                            ArrayList<String> roles2 = new ArrayList<>();

                            ArrayList<String> images1 = new ArrayList<>();
                            ArrayList<String> images2 = new ArrayList<>();

                            ArrayList<String> ratings1 = new ArrayList<>();
                            ArrayList<String> ratings2 = new ArrayList<>();

                            ArrayList<String> credits_team1 = new ArrayList<>();
                            ArrayList<String> credits_team2 = new ArrayList<>();

                            // Scratch values reused for each player. new_rating stays empty in
                            // both loops, so each rating comes from the stored value or the
                            // default.
                            String imageUrl = null, rating=null,new_rating = "",role=null,role_app=null,credit=null;



                            ///////////////////////////////// TEAM1 /////////////////////////////////////////////////

                            for (int i = 0; i < Team1.size(); i++) {

                                String player_name = Team1.get(i);
                                // Players missing from credits get 7.5. For example, credits {X:
                                // "9"} gives "9" for X and "7.5" for anyone else.
                                credit="7.5";
                                if(credits.containsKey(player_name)){
                                    credit=credits.get(player_name);
                                }

                                // add(i, ...) on a list of size i appends, so each list grows in
                                // pick order.
                                credits_team1.add(i,credit);

                                // roles takes priority; roles_app is used only when roles has no
                                // non-empty entry for the player.
                                role = roles.get(player_name);
                                role_app="";
                                if(roles_app.containsKey(player_name)){
                                    role_app = roles_app.get(player_name);
                                }


                                // The image falls back to the "default" entry when the player's
                                // entry is missing, empty, or the text "null".
                                imageUrl = images.get(player_name);

                                String dft_img = images.get("default");

                                // String.valueOf on a missing entry yields the text "null", which
                                // the check below treats as absent, so the player gets the default
                                // rating.
                                rating = String.valueOf(ratings.get(player_name));
                                String deft = String.valueOf(ratings.get("default"));

                                if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equalsIgnoreCase("null")) {
                                    images1.add(i, imageUrl);
                                } else {
                                    images1.add(i, dft_img);
                                }

                                if (new_rating != null && !new_rating.isEmpty() && !new_rating.equalsIgnoreCase("null")) {
                                    ratings1.add(i, new_rating);
                                    Log.d("new", player_name+":"+new_rating);
                                } else {
                                    if (rating != null && !rating.isEmpty() && !rating.equalsIgnoreCase("null")) {
                                        // A stored rating is halved and sent as a float string: 8
                                        // becomes "4.0" and 7.5 becomes "3.75". The default rating
                                        // is sent as stored, without halving.
                                        float r = Float.parseFloat(rating) / 2;
                                        rating = String.valueOf(r);
                                        ratings1.add(i, rating);
                                        Log.d("old", player_name+":"+rating);
                                    } else {
                                        ratings1.add(i, deft);
                                        Log.d("default", player_name+":"+deft);
                                    }
                                }

                                // Matching is by substring and the order matters. "Wicketkeeper
                                // batsman" becomes WicketKeeper because that test runs first, and
                                // any unrecognised role ends as Batsmen.
                                if (role != null && !role.isEmpty()) {
                                    if (role.contains("Wicketkeeper")) {
                                        roles1.add(i, "WicketKeeper");
                                    } else if (role.contains("allrounder")) {
                                        roles1.add(i, "All_Rounder");
                                    } else if (role.contains("Allrounder")) {
                                        roles1.add(i, "All_Rounder");
                                    } else if (role.contains("batsman")) {
                                        roles1.add(i, "Batsmen");
                                    } else if (role.contains("Batsman")) {
                                        roles1.add(i, "Batsmen");
                                    } else if (role.contains("Bowler")) {
                                        roles1.add(i, "Bowler");
                                    } else {
                                        roles1.add(i, "Batsmen");
                                    }
                                } else {
                                    // role_app was reset to "" above, so a player absent from both
                                    // role maps ends as Batsmen.
                                    if (role_app != null && !role_app.isEmpty()) {
                                        if (role_app.contains("Wicketkeeper")) {
                                            roles1.add(i, "WicketKeeper");
                                        } else if (role_app.contains("allrounder")) {
                                            roles1.add(i, "All_Rounder");
                                        } else if (role_app.contains("Allrounder")) {
                                            roles1.add(i, "All_Rounder");
                                        } else if (role_app.contains("batsman")) {
                                            roles1.add(i, "Batsmen");
                                        } else if (role_app.contains("Batsman")) {
                                            roles1.add(i, "Batsmen");
                                        } else if (role_app.contains("Bowler")) {
                                            roles1.add(i, "Bowler");
                                        } else {
                                            roles1.add(i, "Batsmen");
                                        }
                                    } else {
                                        roles1.add(i, "Batsmen");
                                    }
                                }

                            }

                            ////////////////////////////////////// TEAM2 //////////////////////////////////////////////


                            for (int i = 0; i < Team2.size(); i++) {

                                // Repeats the Team1 steps for the second pick list; both loops
                                // must stay in step so final_teams gets matching lists for each
                                // team.
                                String player_name = Team2.get(i);

                                credit="7.5";
                                if(credits.containsKey(player_name)){
                                    credit=credits.get(player_name);
                                }
                                credits_team2.add(i,credit);

                                role = roles.get(player_name);
                                role_app="";
                                if(roles_app.containsKey(player_name)){
                                    role_app = roles_app.get(player_name);
                                }

                                imageUrl = images.get(player_name);
                                String dft_img = images.get("default");


                                rating = String.valueOf(ratings.get(player_name));
                                String deft = String.valueOf(ratings.get("default"));

                                if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equalsIgnoreCase("null")) {
                                    images2.add(i, imageUrl);
                                } else {
                                    images2.add(i, dft_img);
                                }

                                if (new_rating != null && !new_rating.isEmpty() && !new_rating.equalsIgnoreCase("null")) {
                                    ratings2.add(i, new_rating);
                                    Log.d("new", player_name+":"+new_rating);
                                } else {
                                    if (rating != null && !rating.isEmpty() && !rating.equalsIgnoreCase("null")) {
                                        float r = Float.parseFloat(rating) / 2;
                                        rating = String.valueOf(r);
                                        ratings2.add(i, rating);
                                        Log.d("old", player_name+":"+rating);
                                    } else {
                                        ratings2.add(i, deft);
                                        Log.d("default", player_name+":"+deft);
                                    }
                                }


                                if (role != null && !role.isEmpty()) {
                                    if (role.contains("Wicketkeeper")) {
                                        roles2.add(i, "WicketKeeper");
                                    } else if (role.contains("allrounder")) {
                                        roles2.add(i, "All_Rounder");
                                    } else if (role.contains("Allrounder")) {
                                        roles2.add(i, "All_Rounder");
                                    } else if (role.contains("batsman")) {
                                        roles2.add(i, "Batsmen");
                                    } else if (role.contains("Batsman")) {
                                        roles2.add(i, "Batsmen");
                                    } else if (role.contains("Bowler")) {
                                        roles2.add(i, "Bowler");
                                    } else {
                                        roles2.add(i, "Batsmen");
                                    }
                                }else {
                                    if (role_app != null && !role_app.isEmpty()) {
                                        if (role_app.contains("Wicketkeeper")) {
                                            roles2.add(i, "WicketKeeper");
                                        } else if (role_app.contains("allrounder")) {
                                            roles2.add(i, "All_Rounder");
                                        } else if (role_app.contains("Allrounder")) {
                                            roles2.add(i, "All_Rounder");
                                        } else if (role_app.contains("batsman")) {
                                            roles2.add(i, "Batsmen");
                                        } else if (role_app.contains("Batsman")) {
                                            roles2.add(i, "Batsmen");
                                        } else if (role_app.contains("Bowler")) {
                                            roles2.add(i, "Bowler");
                                        } else {
                                            roles2.add(i, "Batsmen");
                                        }
                                    } else {
                                        roles2.add(i, "Batsmen");
                                    }

                                }
                            }
                            ////////////////////////////////////// END /////////////////////////////////////////

                            progress.dismiss();

                            // Each per-team list lines up with its pick list by index; for
                            // example, Team1_roles[3] belongs to Team1[3].
                            Intent intent = new Intent(player_full_squad.this, final_teams.class);

                            intent.putExtra("Team1_Name", team1_name);
                            intent.putExtra("Team2_Name", team2_name);
                            intent.putExtra("type", type);

                            intent.putStringArrayListExtra("Team1", Team1);
                            intent.putStringArrayListExtra("Team2", Team2);

                            intent.putStringArrayListExtra("Team1_roles", roles1);
                            intent.putStringArrayListExtra("Team2_roles", roles2);

                            intent.putStringArrayListExtra("Team1_images", images1);
                            intent.putStringArrayListExtra("Team2_images", images2);

                            intent.putStringArrayListExtra("Team1_ratings", ratings1);
                            intent.putStringArrayListExtra("Team2_ratings", ratings2);

                            intent.putStringArrayListExtra("Team1_credits", credits_team1);
                            intent.putStringArrayListExtra("Team2_credits", credits_team2);

                            intent.putExtra("sport", sport);

                            // This activity stays on the back stack beneath final_teams.
                            startActivity(intent);



                        } else {
                            // No screen is started on this path.
                            Log.d("results", "Error getting documents: ", task.getException());
                            progress.dismiss();
                            Toast.makeText(player_full_squad.this, "Loading failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }


    /**
     * Position 0 gets the first squad and its current picks; position 1 gets the second squad, the
     * first squad list and the second team's current picks.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Extras are re-read each time a fragment is built, so both tabs split the same
            // strings the submit handler splits.
            Bundle data = getIntent().getExtras();

            String T1_list = data.getString("Team1_list");
            String T2_list = data.getString("Team2_list");

            // Team1_current and Team2_current list players already chosen; the fragments start
            // with those boxes ticked.
            ArrayList<String> Team1_current_list = data.getStringArrayList("Team1_current");
            ArrayList<String> Team2_current_list = data.getStringArrayList("Team2_current");

            ArrayList<String> Team1_list = new ArrayList<>();
            Team1_list.addAll(Arrays.asList(T1_list.split("\\s*,\\s*")));

            ArrayList<String> Team2_list = new ArrayList<>();
            Team2_list.addAll(Arrays.asList(T2_list.split("\\s*,\\s*")));

            switch (position) {
                case 0:
                    Bundle args = new Bundle();
                    args.putStringArrayList("Team1", Team1_list);
                    args.putStringArrayList("Team1_current", Team1_current_list);
                    player_squad_team1 fragment1 = new player_squad_team1();
                    fragment1.setArguments(args);
                    return fragment1;
                case 1:
                    Bundle args1 = new Bundle();
                    args1.putStringArrayList("Team2", Team2_list);
                    args1.putStringArrayList("Team1", Team1_list);
                    args1.putStringArrayList("Team2_current", Team2_current_list);
                    player_squad_team2 fragment2 = new player_squad_team2();
                    fragment2.setArguments(args1);
                    return fragment2;
            }
            // Reached only for positions other than 0 and 1, which getCount's value of 2 rules
            // out.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        } }

    /**
     * The dialog cannot be cancelled by back or an outside tap; it closes only through ok and
     * leaves every tick as it was.
     */
    public void openDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Please Select 11 Players from Each Team").setCancelable(false).setPositiveButton("ok",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog d = alert.create();
        d.setTitle("Select 11 players");
        d.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_test_recycler, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no action; other items fall through to the default
        // handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Joins the first character of each space-separated word; for example, "Red Fort Eleven" gives
     * "RFE".
     */
    public String getFirstLetters(String str) {
        String output="";
        for(String s : str.split(" ")) output += s.charAt(0);
        return output;
    }


}
