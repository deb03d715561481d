/*
 * Builds 11-player teams from two squads under a 100-credit budget, ranks them by credit sum and
 * by rating sum, and predicts a match winner from head-to-head data held in Firestore. onCreate
 * reads both squads from the intent extras and lists every group of players for each role with
 * combination. It trims each role with sort_combinations, then joins the roles pair by pair with
 * unite_all, holding back a credit reserve so a partial team can still be completed; check_if_Zero
 * repeats the join without reserves when no full team passes. Much of the state is shared scratch
 * space: combination and sort_combinations both rewrite players_final, and unite_all adds to
 * Final_result and all_ratings, so callers copy results out at once and the call order matters.
 * Buttons pass the ranked lists to other screens, and the rating-ranked ones open only after a
 * rewarded video sets unlock.
 */
package welvovo.dream_team_creator;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Results extends AppCompatActivity {
    /**
     * Player name to rating text for both squads, or "1" when a squad sends no ratings; a name in
     * both squads keeps the second squad's values because they are written last.
     */
    HashMap<String,String> player_rating1 =new HashMap<>();
    /**
     * Player name to credit text; combination parses these as floats, so each grouped player needs
     * a numeric entry here.
     */
    HashMap<String,String> player_credit1 =new HashMap<>();
    /**
     * Shared scratch table: combination adds each group here, and sort_combinations clears it and
     * refills it with the entries it keeps. Callers copy it out before the next call overwrites
     * it, and as a HashMap it does not keep the sorted order.
     */
    HashMap<String,Float> players_final = new HashMap<String,Float>();
    /**
     * Combination key to rating sum for role groups and joined groups alike; unite_all looks up
     * both halves of each pair here, so the role entries must still be present when roles are
     * joined.
     */
    HashMap<String,Float> all_ratings = new HashMap<String,Float>();
    /**
     * Joined groups with their credit sums; unite_all adds to it without clearing it, so whatever
     * it holds before a join stays in the pool that the next sort ranks.
     */
    HashMap<String,Float> Final_result = new HashMap<String,Float>();
    /**
     * Each role's groups, keyed "name,name," with their credit sum, trimmed in onCreate to the
     * entries the mode 0 sort keeps.
     */
    HashMap<String,Float> batsmen_final = new HashMap<String,Float>();
    HashMap<String,Float> bowlers_final = new HashMap<String,Float>();
    HashMap<String,Float> allRounders_final = new HashMap<String,Float>();
    HashMap<String,Float> wicketKeepers_final = new HashMap<String,Float>();
    /**
     * Rating sums as text, matched by index to Top_players_ratings.
     */
    ArrayList<String> best_ratings = new ArrayList<>();
    /**
     * Credit sums as text, matched by index to Top_Players_credit.
     */
    ArrayList<String> best_credits = new ArrayList<>();
    /**
     * Cost of the cheapest kept group in each role, or 0 for an empty role; used as the credit
     * reserve while earlier roles are joined.
     */
    Float bat_min,bowl_min,all_min,wk_min;
    /**
     * Running totals that combination resets for each group it emits.
     */
    Float count,count_rating;
    /**
     * Display lists of each role's groups, with names separated by commas and no trailing comma,
     * shuffled in onCreate for the combinations screen.
     */
    private ArrayList<String>batsmen_combinations;
    private ArrayList<String>bowlers_combinations;
    private ArrayList<String>allRounders_combinations;
    private ArrayList<String>wicketKeepers_combinations;
    private ProgressDialog progress;
    private FirebaseFirestore db;
    private DocumentReference docRef1;
    /**
     * Full teams ordered from highest credit sum down, at most 500, filled by the mode 1 sort.
     */
    ArrayList<String>  Top_Players_credit=new ArrayList<>();
    ArrayList<String>  best_ratings_test=new ArrayList<>();
    private ArrayList<String> Top_players_ratings_test=new ArrayList<>();
    /**
     * Players required from each squad in a full team; onCreate falls back to 6 and 5 unless the
     * two values sent add up to 11.
     */
    private int team1Req_count = 6;
    private int team2Req_count = 5;
    /**
     * Full teams ordered by rating sum, filled by the mode 2 sort; the buttons that send it need
     * unlock.
     */
    private ArrayList<String> Top_players_ratings=new ArrayList<>();

     String link,title,content;
    private String btn_postive;
    Button best,best_recent,all_comb,tv_prediction,top_500,top_500_recent;
    private int batsmen_count;
    private int bowler_count;
    private int allrounder_count;
    private int wicketKeeper_count;
    private String sport;
    TextView tv_test;
    /**
     * Set to false in each onCreate and set to true only when a rewarded video completes, so a
     * recreated activity starts locked again.
     */
    private Boolean unlock;
    String image;
    Integer id;
    private String team1_name;
    private String team2_name;
    private String type;
    private ArrayList<String> team1_players;
    private ArrayList<String> team2_players;
    private Map<String, Map<String, String>> teams_batting;
    /**
     * Head-to-head table: team name, then opponent name, then a probability stored as text, loaded
     * by get_stats for one mode key.
     */
    private Map<String, Map<String, String>> teams_rating;
    /**
     * An empty string means no prediction; calculate_scores sets it to a team name.
     */
    private String winner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        unlock=false;
        db = FirebaseFirestore.getInstance();
        progress = new ProgressDialog(this);
        progress.setTitle("loading");
        // The dialog stays up while the whole team build below runs, and it is dismissed at the
        // end of onCreate.
        progress.show();
        best = (Button) findViewById(R.id.tv_best);
        tv_prediction=(Button) findViewById(R.id.tv_m_predict);
        top_500 =(Button) findViewById(R.id.tv_teams_500);
        all_comb =(Button) findViewById(R.id.tv_all_combinations);
        best_recent = (Button) findViewById(R.id.tv_best_recent);
        top_500_recent = (Button) findViewById(R.id.tv_500_recent);


        Bundle bundle = getIntent().getExtras();
        // Extract the data…
        team1_players = bundle.getStringArrayList("Team1");
        // Kept in fields because sort_combinations checks squad membership and calculate_scores
        // sums ratings per squad.
        team2_players = bundle.getStringArrayList("Team2");
        ArrayList<String> Team1 = bundle.getStringArrayList("Team1");
        ArrayList<String> Team2 = bundle.getStringArrayList("Team2");
        ArrayList<String> type1 = bundle.getStringArrayList("type1");
        ArrayList<String> type2 = bundle.getStringArrayList("type2");
        ArrayList<String> credit1 = bundle.getStringArrayList("credit1");
        ArrayList<String> credit2 = bundle.getStringArrayList("credit2");
        ArrayList<String> Team1_ratings = bundle.getStringArrayList("Team1_ratings");
        ArrayList<String> Team2_ratings = bundle.getStringArrayList("Team2_ratings");
        sport = bundle.getString("sport");
        batsmen_count = bundle.getInt("batsmen_count");
        bowler_count = bundle.getInt("bowler_count");
        allrounder_count = bundle.getInt("allrounder_count");
        wicketKeeper_count = bundle.getInt("wicket_keeper_count");
         team1Req_count = bundle.getInt("team1Req");
         team2Req_count = bundle.getInt("team2Req");
        // getInt gives 0 for a missing key, so missing extras give 0+0 and fall back to 6 and 5,
        // while a sent 7 and 4 is kept.
        if (!((team1Req_count+team2Req_count)==11)){
            team1Req_count = 6;
            team2Req_count = 5;
        }
         team1_name = bundle.getString("team1_name");
        team2_name = bundle.getString("team2_name");
        type = bundle.getString("type");

        ArrayList<String> Batsmen =new ArrayList<>();
        ArrayList<String> Bowlers =new ArrayList<>();
        ArrayList<String> All_Rounders =new ArrayList<>();
        ArrayList<String> WicketKeepers =new ArrayList<>();

        on_click();

        // Each squad list is read at indices 0 to 10, so each must hold at least 11 entries; a
        // ratings list is either empty or read at the same indices.
        for(int i=0;i<11;i++){
            String role=type1.get(i);
            String player_name=Team1.get(i);
            String credit_value=credit1.get(i);
            String rating_value="1";
            if (!(Team1_ratings.size()==0)){
                rating_value=Team1_ratings.get(i);
            }

            player_credit1.put(player_name,credit_value);
            player_rating1.put(player_name,rating_value);
            // Roles are matched without regard to case. A role that matches none of the four
            // strings leaves the player out of every group, though the player's credit and rating
            // are still recorded.
            if (role.equalsIgnoreCase("Batsmen")){
                Batsmen.add(Team1.get(i));
            }
            if (role.equalsIgnoreCase("Bowler")){
                Bowlers.add(Team1.get(i));
            }
            if (role.equalsIgnoreCase("All_Rounder")){
                All_Rounders.add(Team1.get(i));
            }
            if (role.equalsIgnoreCase("WicketKeeper")){
                WicketKeepers.add(Team1.get(i));
            }

        }
        for(int i=0;i<11;i++){
            String role=type2.get(i);
            String player_name=Team2.get(i);
            String credit_value=credit2.get(i);
            String rating_value="1";
            if (!(Team2_ratings.size()==0)){
                rating_value=Team2_ratings.get(i);
            }
            player_credit1.put(player_name,credit_value);
            player_rating1.put(player_name,rating_value);
            if (role.equalsIgnoreCase("Batsmen")){
                Batsmen.add(Team2.get(i));
            }
            if (role.equalsIgnoreCase("Bowler")){
                Bowlers.add(Team2.get(i));
            }
            if (role.equalsIgnoreCase("All_Rounder")){
                All_Rounders.add(Team2.get(i));
            }
            if (role.equalsIgnoreCase("WicketKeeper")){
                WicketKeepers.add(Team2.get(i));
            }

        }

        String batsmen_comb = "",bowlers_comb = "",allRounders_comb= "",wicketKeepers_comb ="";

        batsmen_combinations = new ArrayList<>();
        bowlers_combinations = new ArrayList<>();
        allRounders_combinations = new ArrayList<>();
        wicketKeepers_combinations = new ArrayList<>();
        if (!(Batsmen.size()==0)){
            // all_ratings is cleared only before the first role, so the later roles add to it and
            // unite_all can find the ratings of every role.
            players_final.clear();
            all_ratings.clear();
            // The size is capped at the number of available players so that combination does not
            // return null. Every role below gets the same cap.
            if(Batsmen.size()<batsmen_count){
                batsmen_count=Batsmen.size();
            }
            batsmen_combinations = (combination (Batsmen, batsmen_count));
            // Shuffling changes only the display list; the credit table comes from players_final,
            // which combination filled in enumeration order.
            Collections.shuffle(batsmen_combinations);
            // The copy has to happen here because the next role clears players_final before
            // running combination.
            batsmen_final.putAll(players_final);

            for (int i = 0;i<batsmen_combinations.size();i++){
                batsmen_comb += batsmen_combinations.get(i) + "\n\n";
            }
        }
        if (!(Bowlers.size()==0)) {
           players_final.clear();
           if(Bowlers.size()<bowler_count){
                bowler_count=Bowlers.size();
            }

           bowlers_combinations = (combination (Bowlers, bowler_count));
            Collections.shuffle(bowlers_combinations);
           bowlers_final.putAll(players_final);

            for (int i = 0;i<bowlers_combinations.size();i++){
                bowlers_comb += bowlers_combinations.get(i) + "\n\n";
            }
        }
        if (!(All_Rounders.size()==0)){
            players_final.clear();

            if(All_Rounders.size()<allrounder_count){
                allrounder_count=All_Rounders.size();
            }
            allRounders_combinations = (combination (All_Rounders, allrounder_count));
            Collections.shuffle(allRounders_combinations);
            allRounders_final.putAll(players_final);

             for (int i = 0;i<allRounders_combinations.size();i++){
                allRounders_comb += allRounders_combinations.get(i) + "\n\n";
            }
        }
        if (!(WicketKeepers.size()==0)){
            players_final.clear();
            if(WicketKeepers.size()<wicketKeeper_count){
                wicketKeeper_count=WicketKeepers.size();
            }
            wicketKeepers_combinations = (combination (WicketKeepers, wicketKeeper_count));
            Collections.shuffle(wicketKeepers_combinations);
            wicketKeepers_final.putAll(players_final);

            for (int i = 0;i<wicketKeepers_combinations.size();i++){
                wicketKeepers_comb += wicketKeepers_combinations.get(i) + "\n\n";

            }
        }

        players_final.clear();

        // Each role is reduced in turn through players_final: sort, copy back into the role table,
        // then take its cheapest combination. A role with no players counts as 0.
        sort_combinations(batsmen_final, 0,0f);

        // For example, 12 batsmen taken 5 at a time give 792 groups, and only the 500 most
        // expensive groups within 100 credits stay.
        batsmen_final.clear();
        batsmen_final.putAll(players_final);
        // Collections.min throws NoSuchElementException on an empty collection, which the empty
        // check avoids.
        bat_min=batsmen_final.isEmpty() ? 0f : Collections.min(batsmen_final.values());
        Log.d("bat_min:", String.valueOf(bat_min));
         players_final.clear();

        sort_combinations(bowlers_final, 0,0f);

        bowlers_final.clear();
        bowlers_final.putAll(players_final);
        bowl_min=bowlers_final.isEmpty() ? 0f : Collections.min(bowlers_final.values());
        Log.d("bowl_min:", String.valueOf(bowl_min));
        players_final.clear();


        sort_combinations(allRounders_final, 0,0f);
        allRounders_final.clear();
        allRounders_final.putAll(players_final);
        all_min=allRounders_final.isEmpty() ? 0f : Collections.min(allRounders_final.values());
        Log.d("all_min:", String.valueOf(all_min));
        players_final.clear();


        sort_combinations(wicketKeepers_final, 0, 0f);
        wicketKeepers_final.clear();
        wicketKeepers_final.putAll(players_final);
        wk_min=wicketKeepers_final.isEmpty() ? 0f : Collections.min(wicketKeepers_final.values());
        Log.d("wk_min:", String.valueOf(wk_min));
        // The total is only logged; each join below uses just the reserve for the roles still to
        // come.
        Float final_min=bat_min+bowl_min+all_min+wk_min;
        Log.d("final_min:", String.valueOf(final_min));

        players_final.clear();

        // The batsmen groups start the join. With no batsmen this starts empty, so each unite_all
        // below pairs nothing and this path builds no team.
        players_final.putAll(batsmen_final);


        if(!(bowlers_final.size()==0)){
            // This holds back the cheapest all-rounder and wicketkeeper groups. For example, with
            // all_min 17 and wk_min 8, batsman-plus-bowler groups over 75 credits are dropped,
            // since no completion of them could fit in 100.
            Float min_n = all_min+wk_min;
            unite_all(players_final,bowlers_final,min_n);
            // unite_all left its kept groups in players_final, and Final_result is reset to just
            // those before the next join adds to it.
            Final_result.clear();
            Final_result.putAll(players_final);

        }
        // Only all-rounders remain after this step, so only their cheapest group is held back.
        if(!(wicketKeepers_final.size()==0)){
            Float min_n = all_min;
            unite_all(players_final,wicketKeepers_final,min_n);
            Final_result.clear();
            Final_result.putAll(players_final);

        }
        if(!(allRounders_final.size()==0)){
            // This is the last role, so nothing is held back and partial sums may use the full
            // 100.
            Float min_n = 0f;
            unite_all(players_final,allRounders_final,min_n);
            Final_result.clear();
            Final_result.putAll(players_final);

        }

        // With only batsmen, the batsmen groups themselves are the candidates, and the 11-player
        // filter in the mode 1 sort decides whether any pass.
        if(bowlers_final.size()==0 && wicketKeepers_final.size()==0 && allRounders_final.size()==0 ){
            Final_result.putAll(batsmen_final);
        }

        Log.d("final", Final_result.toString());
        // Mode 1 keeps only keys that name exactly 11 players with the required split between
        // squads, up to 500, and records them with their credit sums from highest down.
        sort_combinations(Final_result, 1,0f);
        Log.d("final_sorted", Final_result.toString());
        // The same filter runs over all_ratings to give the rating-ranked lists. Its pool holds
        // every joined pair that fitted in 100 credits, not only the 500 kept after each join.
        sort_combinations(all_ratings, 2,0f);

        // Runs the retry without reserves when the credit ranking produced no team.
        check_if_Zero();
        progress.dismiss();

    }

    private void on_click() {
        // Prediction runs only on request, and it ends either in the notice dialog or, after the
        // asynchronous query, in the prediction screen.
        tv_prediction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                Log.d("performances", "Started");
                predict_match();


            }
        });
        // Sends the credit-ranked team names with mode 0 and the role counts; top_500 below sends
        // mode 1 and adds best_credits as the points list.
        best.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Results.this,best_teams.class);
                intent.putStringArrayListExtra("list",Top_Players_credit);
                intent.putExtra("mode",0);
                intent.putExtra("batsmen",batsmen_count);
                intent.putExtra("bowlers",bowler_count);
                intent.putExtra("allRounders",allrounder_count);
                intent.putExtra("wicketKeepers",wicketKeeper_count);
                intent.putExtra("sport",sport);

                startActivity(intent);
            }
        });

        // Sends mode 1 with both the team names and their credit sums.
        top_500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Results.this,best_teams.class);
                intent.putStringArrayListExtra("list",Top_Players_credit);
                intent.putStringArrayListExtra("points",best_credits);
                intent.putExtra("mode",1);
                intent.putExtra("batsmen",batsmen_count);
                intent.putExtra("bowlers",bowler_count);
                intent.putExtra("allRounders",allrounder_count);
                intent.putExtra("sport",sport);

                startActivity(intent);
            }
        });
        all_comb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Results.this,player_combinations.class);
                intent.putStringArrayListExtra("batsmen_list",batsmen_combinations);
                intent.putStringArrayListExtra("bowlers_list",bowlers_combinations);
                intent.putStringArrayListExtra("allround_list",allRounders_combinations);
                intent.putExtra("sport",sport);
                startActivity(intent);


            }
        });

        best_recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Without unlock, the remote notice is shown instead; its second button offers the
                // rewarded video that sets unlock.
                if (unlock) {
                    Intent intent = new Intent(Results.this, best_teams.class);
                    intent.putStringArrayListExtra("list", Top_players_ratings);
                    intent.putExtra("mode", 0);
                    intent.putExtra("batsmen", batsmen_count);
                    intent.putExtra("bowlers", bowler_count);
                    intent.putExtra("allRounders", allrounder_count);
                    intent.putExtra("wicketKeepers", wicketKeeper_count);
                    intent.putExtra("sport", sport);

                    startActivity(intent);
                }else {
                    startNotification();
                }
            }
        });

        top_500_recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(unlock) {
                    Intent intent = new Intent(Results.this, best_teams.class);
                 intent.putStringArrayListExtra("list", Top_players_ratings);
                    intent.putStringArrayListExtra("points", best_ratings);
                    intent.putExtra("mode", 1);
                    intent.putExtra("batsmen", batsmen_count);
                    intent.putExtra("bowlers", bowler_count);
                    intent.putExtra("allRounders", allrounder_count);
                    intent.putExtra("sport", sport);
                    startActivity(intent);
                }else {
                    startNotification();
                }
            }
        });


    }

    private void start_prediction_intent() {
        // predict_match resets winner to "", so it stays empty unless calculate_scores has run
        // during this attempt.
        if (!"".equals(winner)) {
            Log.d("performances", "intentent");
            Intent intent = new Intent(Results.this, matchPredictions.class);
            intent.putExtra("team1_name", team1_name);
            intent.putExtra("team2_name", team2_name);
            intent.putExtra("winner",winner);
            startActivity(intent);
        } else {
            Log.d("performances", "winner nulls");
            startNotice();
        }
    }

    private void predict_match (){
        Log.d("performances","predicting");
        // Reset first so that an earlier result cannot reach the prediction screen when this
        // attempt fails.
        winner= "";
        // The manual entry path brings no team names and no type.
        if (team1_name == null || team2_name == null || type == null) {
            startNotice();
            return;
        }
        String gender = "male";
        // A name containing "Women" switches gender.
        if (team1_name.contains("Women")){
         gender="women";
         // The stripped name is what calculate_scores looks up in teams_rating; for example, "Blue
         // Women" becomes "Blue", and the field keeps the stripped form.
         team1_name=team1_name.replace("Women", "");
         team1_name=team1_name.trim();
            Log.d("performances",team1_name);

        }
        if (team2_name.contains("Women")){
            gender="women";
            team2_name=team2_name.replace("Women", "");
            team2_name=team2_name.trim();
            Log.d("performances",team2_name);


        }
        // T20 is tested before ODI, so a type that names both takes the T20 path; gender is "male"
        // or "women", and "women" does not contain "male".
        if (type.contains("T20") && gender.contains("male")){
            get_stats("T20","T20");

        }else if (type.contains("ODI") && gender.contains("male")){
            get_stats("ODI","ODI");

        }else if (type.contains("T20") && gender.contains("women")){
            // The women's modes read the history maps under keys ending in W, while params still
            // names the plain format.
            get_stats("T20","T20W");

        }else if (type.contains("ODI") && gender.contains("women")){
            get_stats("ODI","ODIW");

        }else {
            Log.d("performances", "type check failed");
            startNotice();
        }
    }

    /**
     * Reads the history collection and keeps, from the documents whose id contains teams_batting
     * or teams_rating, the map stored under modeKey.
     */
    private void get_stats(final String params, final String modeKey) {
        Log.d("performances","firebase");
        Log.d("performances",params);
        Log.d("performances",modeKey);
        String tag = params + ":"+modeKey;
        Log.d("params",tag);
        String team_csv = "player_on_team_odi";
       if(params.contains("ODI")){
            team_csv = "player_on_team_odi";

        }else{
            team_csv = "player_on_team_t20";

        }
        Log.d("performances",team_csv);
try {


    // The query runs asynchronously: get_stats returns at once, and the listener later goes on to
    // calculate_scores or to the notice on the main thread.
    db.collection("history")
            .get()
            .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(@NonNull Task<QuerySnapshot> task) {
                    if (task.isSuccessful()) {
                        for (DocumentSnapshot document : task.getResult()) {
                            String idfirst = document.getId();
                            // Ids are matched by substring, so when several documents match, the
                            // last one read wins.
                            if (idfirst.contains("teams_batting")) {
                                // get returns null when the document has no entry for modeKey; for
                                // the ratings, the null check below turns that into the notice.
                                teams_batting = (Map) document.getData().get(modeKey);
                                Log.d("performances", "firebase2");
                            } else if (idfirst.contains("teams_rating")) {
                                teams_rating = (Map) document.getData().get(modeKey);
                                Log.d("performances", "firebase3");

                            }

                        }
                        // Without ratings for this type there is nothing to predict from.
                        if (teams_rating == null) {
                            startNotice();
                        } else {
                            calculate_scores();
                        }
                    } else {
                        startNotice();
                        Log.d("performances", "task unsuccess");

                    }
                }
            });
} catch (Exception e){
    // Only exceptions thrown while building or starting the query land here. A failed query is
    // reported through task.isSuccessful, and exceptions thrown inside the listener are not caught
    // here.
    Log.d("error",e.toString());
    Log.d("performances","firebase");
    startNotice();
}

    }





    /**
     * Scores each side as the sum of its player ratings multiplied by its head-to-head probability
     * against the other side, and names the larger score the winner.
     */
    private void calculate_scores() {
        Log.d("performances","calculation");
        Log.d("performances", team1_name);
        Log.d("performances", team2_name);
        Double evalute1=0.0,evalute2=0.0;
        Double gen_prob1,gen_prob2;
        // Each rating is parsed from player_rating1. When no ratings were sent, every value is
        // "1", so the sums equal the squad sizes and only the probabilities decide.
        for (int i = 0;i<team1_players.size();i++){
            String player= team1_players.get(i);
            String value= player_rating1.get(player);
            Log.d("value_rating",player+":"+value);
            evalute1=evalute1+Double.parseDouble(value);
        }
        for (int j = 0;j<team2_players.size();j++){
            String player= team2_players.get(j);
            String value= player_rating1.get(player);
            Log.d("value_rating",player+":"+value);
            evalute2=evalute2+Double.parseDouble(value);

        }
        Log.d("value_rating_total1", String.valueOf(evalute1));
        Log.d("value_rating_total2", String.valueOf(evalute2));
        // 0.5 applies when the table has no entry for a pairing, so a missing side counts as an
        // even chance.
        gen_prob1=0.5;
        gen_prob2=0.5;
        if(teams_rating.containsKey(team1_name)){

               Map<String,String> team1=  teams_rating.get(team1_name);
               if(team1.containsKey(team2_name)){
                   String value = team1.get(team2_name);
                   gen_prob1= Double.parseDouble(String.valueOf(value));
               }


        }
        if (teams_rating.containsKey(team2_name)){
            Map<String, String> team2 = teams_rating.get(team2_name);
            if (team2.containsKey(team1_name)){
                String value = team2.get(team1_name);
                gen_prob2= Double.parseDouble(String.valueOf(value));
            }
        }

        Log.d("value_rating_prob1", String.valueOf(gen_prob1));
        Log.d("value_rating_prob2", String.valueOf(gen_prob2));
        // For example, sums of 60 and 70 with probabilities 0.6 and 0.4 give 36 against 28, so
        // team1 wins; equal products go to team2.
        if (gen_prob1*evalute1 >gen_prob2*evalute2){
             winner=team1_name;
        }else {
            winner=team2_name;
        }
        Log.d("value_winner",winner);
        start_prediction_intent();



    }

    /**
     * Shows the Not Available dialog. Both buttons only close it, and setCancelable(false) means
     * the back key does not close it.
     */
    private void startNotice (){

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);

        // Chain together various setter methods to set the dialog characteristics
        builder.setMessage("Prediction not Available")
                .setTitle("Not Available");
        builder.setMessage("Prediction not Available")
                .setCancelable(false)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });

        // Get the AlertDialog from create()
        AlertDialog dialog = builder.create();

        dialog.setTitle("Not Available");
        if (!dialog.isShowing()) {

            dialog.show();
        }


    }

    /**
     * Shows the remote notice with an option to watch a rewarded video. Only finishing the video
     * sets unlock. A missing field reads as null, and a missing link as the text "null".
     */
    private void startNotification (){

         // The notice document is fetched again on each press of a locked button.
         docRef1 = db.collection("Notification").document("notify");
        docRef1.get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // When the document is missing or its title is empty, nothing is shown, so
                        // the locked press gives no visible response.
                        if (documentSnapshot.exists()) {
                            title = (String) documentSnapshot.get("title");
                            content = (String) documentSnapshot.get("content");
                            link = String.valueOf(documentSnapshot.get("link"));
                            image = (String) documentSnapshot.get("image");
                            btn_postive = (String) documentSnapshot.get("positive");

                            if (title != null && !title.isEmpty()) {
                                AlertDialog.Builder builder;
                                builder = new AlertDialog.Builder(Results.this);

                                // Chain together various setter methods to set the dialog characteristics
                                builder.setMessage(content)
                                        .setTitle(title);
                                builder.setMessage(content)
                                        .setCancelable(true)
                                        .setPositiveButton(btn_postive, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                // The empty catch drops a link that no app can open
                                                // without any message.
                                                try {

                                                    Intent test = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                                    startActivity(test);
                                                } catch (android.content.ActivityNotFoundException anfe) {

                                                }
                                            }
                                        })
                                        .setNegativeButton("Unlock(Watch Ad)", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                // The ad loads asynchronously, so the progress
                                                // dialog shown after this call stays up until a load
                                                // callback in showRewardedVideo dismisses it.
                                                showRewardedVideo();

                                                progress.show();

                                            }
                                        });

                                // Get the AlertDialog from create()
                                AlertDialog dialog = builder.create();

                                dialog.setTitle(title);
                                dialog.show();
                            }

                        }
                    }
                });


    }



    /**
     * Retries the join when no full team passed the credit ranking. It restarts from the batsmen
     * groups and adds wicketkeepers, then all-rounders, then bowlers, holding nothing back at each
     * step, and then ranks again by credit and by rating.
     */
    private void check_if_Zero() {
        if (Top_Players_credit.size()==0){

            players_final.clear();

            // batsmen_final still holds the trimmed batsmen groups from onCreate, so the retry
            // reuses them rather than listing the groups again.
            players_final.putAll(batsmen_final);


            if(!(wicketKeepers_final.size()==0)){
                Float min_n = 0f;
                unite_all(players_final,wicketKeepers_final,min_n);
                Final_result.clear();
                Final_result.putAll(players_final);

            }
            if(!(allRounders_final.size()==0)){
                Float min_n = 0f;
                unite_all(players_final,allRounders_final,min_n);
                Final_result.clear();
                Final_result.putAll(players_final);

            }
            if(!(bowlers_final.size()==0)){
                Float min_n = 0f;
                unite_all(players_final,bowlers_final,min_n);
                Final_result.clear();
                Final_result.putAll(players_final);

            }


            if(bowlers_final.size()==0 && wicketKeepers_final.size()==0 && allRounders_final.size()==0 ){
                Final_result.putAll(batsmen_final);
            }


            sort_combinations(Final_result, 1,0f);

            sort_combinations(all_ratings, 2,0f);

            for(Map.Entry<String, Float> name: players_final.entrySet()) {
                Top_players_ratings.add(name.getKey());
                best_ratings.add(String.valueOf(name.getValue()));
            }
        }

    }

    /**
     * Pairs each group in final_table with each group in other_table: keys are joined, credit sums
     * are added, and rating sums are taken from all_ratings for both halves. Pairs over 100
     * credits are skipped; the rest go into Final_result and all_ratings, and a mode 0 sort then
     * leaves at most 500 entries with sums up to 100 minus min_n in players_final.
     */
    private void unite_all(HashMap<String, Float> final_table, HashMap<String, Float> other_table, Float min_n) {

        Set set1 = final_table.entrySet();
        Set set2 = other_table.entrySet();
        Iterator iterator1 = set1.iterator();
        while(iterator1.hasNext()) {
            Map.Entry mentry1 = (Map.Entry)iterator1.next();

            Iterator iterator3 = set2.iterator();
            while (iterator3.hasNext()) {
                Map.Entry mentry2 = (Map.Entry)iterator3.next();

                // Keys end in a comma, so "a,b," and "c," join to "a,b,c,", which split(",") later
                // reads as three names.
                String key_code= (String) mentry1.getKey()+mentry2.getKey();
                Float value_code= (Float)mentry1.getValue()+(Float)mentry2.getValue();
                Float rating_code = (Float) all_ratings.get(mentry1.getKey())+(Float) all_ratings.get(mentry2.getKey());
                // For example, 58.5 plus 34 gives 92.5 and is kept, while 58.5 plus 45 gives 103.5
                // and is skipped.
                if(value_code<=100){
                    Final_result.put(key_code,value_code);
                    all_ratings.put(key_code,rating_code);
                }

            }


        }
        if (!(min_n==0)){
            sort_combinations(Final_result, 0, min_n);
        }else{
            sort_combinations(Final_result, 0,0f);
        }


    }

    /**
     * Orders a table by value from highest down and keeps at most 500 entries. Mode 0 keeps those
     * with value up to 100 minus min_n. Modes 1 and 2 ignore min_n and keep only full teams with
     * the required split between squads, recording them in order in the credit lists or the rating
     * lists. The kept entries replace the contents of players_final.
     */
    private void sort_combinations(HashMap<String, Float> final_result, final int mode,Float min_n) {
        Set set2 = final_result.entrySet();


       List<Map.Entry<String,Float> > list =
                new ArrayList<Map.Entry<String, Float>>(set2);

        // highest value first
        Collections.sort(list,new Comparator<Map.Entry<String, Float>>()
        {
            public int compare( Map.Entry<String, Float> o1, Map.Entry<String, Float> o2 )
            {
                return o2.getValue().compareTo( o1.getValue() );
            }
        });


// Initialize a new LinkedHashMap<String, Float> to preserve the sorted order

        LinkedHashMap<String,Float> sorted = new LinkedHashMap<>(100);
        // The output lists are cleared only for the mode that fills them.
        if (mode == 1){

            Top_Players_credit.clear();
            best_credits.clear();
        }
        if (mode == 2){

            Top_players_ratings.clear();
            best_ratings.clear();
        }
        int count_final =0;
        for (Map.Entry<String,Float> entry: list){
            String final_players = entry.getKey();
            // split drops the empty piece after the final comma, so a key with 11 names gives 11
            // parts.
            String[] team_parts = final_players.split(",");
            int is_team1=0,is_team2=0,is_all_players=0;
            // Counts how many names come from each squad; for example, with 6 and 5 required, a
            // team of 7 and 4 is rejected below.
            for (String team_part : team_parts) {
                if (team1_players.contains(team_part)) {
                    is_team1 = is_team1+1;
                }
                if (team2_players.contains(team_part)) {
                    is_team2 =is_team2+1;
                }
                is_all_players = is_all_players+1;
            }



            if (!(mode ==1|| mode==2)) {
                // The 500 cap counts kept entries, not entries examined, so an entry skipped for
                // cost does not use up a slot.
                if (count_final < 500) {
                    // For example, with min_n 25 only values up to 75 stay.
                    if(entry.getValue()<=(100-min_n)){

                        sorted.put(entry.getKey(), entry.getValue());
                        count_final++;
                        if (mode == 1) {
                            Top_Players_credit.add(entry.getKey());
                            best_credits.add(String.valueOf(entry.getValue()));
                        }
                        if (mode == 2) {
                            Top_players_ratings.add(entry.getKey());
                            best_ratings.add(String.valueOf(entry.getValue()));
                        }
                    }

                    }
                }

                else{
                    if (count_final < 500) {

                        // All three counts must match exactly; a key with 10 or 12 names fails
                        // even when the split would otherwise fit.
                        if(is_all_players==11 && team1Req_count == is_team1 && team2Req_count == is_team2){
                            sorted.put(entry.getKey(), entry.getValue());
                            count_final++;
                            if (mode == 1) {
                                Top_Players_credit.add(entry.getKey());
                                best_credits.add(String.valueOf(entry.getValue()));
                            }
                            if (mode == 2) {
                                Top_players_ratings.add(entry.getKey());
                                best_ratings.add(String.valueOf(entry.getValue()));
                            }
                        }
                    }

                }

        }

        Log.d("counter", String.valueOf(count_final));
        Set set3 = sorted.entrySet();
        // The LinkedHashMap keeps the order only up to this copy. players_final is a HashMap, so
        // the order survives in the lists filled above, not here.
        players_final.clear();
        for(Iterator it = set3.iterator(); it.hasNext();){

            Map.Entry mentry2 = (Map.Entry)it.next();
            players_final.put((String) mentry2.getKey(),(Float) mentry2.getValue());

        }

    }


    /**
     * Emits each group of group_size names in increasing index order and stores each group's
     * credit sum in players_final and its rating sum in all_ratings under the key "name,name,". It
     * returns the same groups without the trailing comma, or null when group_size is larger than
     * the number of names.
     */
    private ArrayList<String> combination(ArrayList<String> names, int group_size) {
        int n = names.size();
        if (group_size > n) {
            return null;
        }

        int[] data = new int[group_size];
        ArrayList<String> combos = new ArrayList<>();
        int i = 0;
        int j = 0;
        // iterative enumeration of all index combinations of length group_size
        while (i >= 0) {
            // j may go up to i - group_size + n so that enough later indices remain to finish the
            // group; for example, with n 3 and group_size 2, position 0 takes at most index 1.
            if (j <= i - group_size + n) {
                data[i] = j;
                // A group is complete. For 3 names taken 2 at a time the trace gives (0,1), (0,2)
                // and then (1,2), three groups in all.
                if (i == group_size - 1) {
                    count_rating=0f;
                    count=0f;
                    String combo_string="";
                    for (int a = 0; a < group_size; a++) {
                        // Credits and ratings are looked up by name, so each name must have a
                        // numeric value in both maps.
                        count=count+Float.parseFloat(player_credit1.get(names.get(data[a])));
                        count_rating=count_rating+Float.parseFloat(player_rating1.get(names.get(data[a])));
                        combo_string=combo_string+names.get(data[a])+",";
                    }
                    players_final.put(combo_string,count);
                    all_ratings.put(combo_string,count_rating);
                    combos.add(combo_string.substring(0, combo_string.length()-1));
                    // Try the next index at the last position.
                    j++;

                } else {
                    // Move one position deeper and start just after the index chosen here, so that
                    // indices keep increasing.
                    j = data[i] + 1;
                    i++;
                }
            } else {
                // No index fits at this position, so back up one position and advance it. When i
                // reaches 0 or -1 the next index comes from data[0], which also avoids reading
                // data[-1] as the loop ends.
                i--;
                if (i > 0) {
                    j = data[i] + 1;
                } else {
                    j = data[0] + 1;
                }
            }
        }

        return combos;
    }

    /**
     * Starts a new instance of this activity with this one's extras, which its onCreate reads.
     */
    public void showInterstitial(View view) {
        // Copying the extras gives the new instance the same squads, counts and names; its
        // shuffles and any unlock start fresh.
        Intent intent = new Intent (Results.this, Results.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        // This activity is not finished, so it stays below the new instance in the back stack.
        StartAppAd.showAd(this);
    }
    /**
     * Loads a rewarded video and shows it when it arrives; completing it unlocks the rating-ranked
     * buttons for this instance only.
     */
    public void showRewardedVideo() {
        final  StartAppAd rewardedVideo = new StartAppAd(this);
        rewardedVideo.setVideoListener( new VideoListener() {
            @Override
            public void onVideoCompleted() {
                // unlock the rating based teams once the video was watched
                unlock = true;
                // The button backgrounds change to show that the buttons now open the
                // rating-ranked teams.
                best_recent.setBackgroundResource(R.drawable.btn_blue);
                top_500_recent.setBackgroundResource(R.drawable.btn_purpblue);

            }
        });
        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Both callbacks dismiss the progress dialog that the notice's unlock button
                // showed.
                progress.dismiss();
                rewardedVideo.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), "No videos available", Toast.LENGTH_SHORT).show();
            }
        });
    }


  }
