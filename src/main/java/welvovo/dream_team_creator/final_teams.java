/*
 * Hosts two tabs that show each team's players and lets the user set a role and a credit for every
 * player, plus how many players of each role and from each team the final side needs. It then
 * checks those choices and opens Results. The intent extras feed everything: SectionsPagerAdapter
 * turns them into fragment arguments. The submit handler reads the players' views back by
 * generated ids, tallies roles through chck_counter, and writes non-default roles and credits to
 * Firestore through writeRoles before starting Results. The role tallies and the role and credit
 * maps are fields shared by the handler and these helpers. For soccer, the labels are renamed and
 * soccer roles are converted to cricket role names before being passed on.
 */
package welvovo.dream_team_creator;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class final_teams extends AppCompatActivity {

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    /**
     * Team 1's name from the Team1_Name extra. When both names are present it titles the first tab
     * and the team 1 requirement label, and it is forwarded to Results as team1_name.
     */
    private String team1_name;
    /**
     * Taken from the type extra and passed on to Results unchanged.
     */
    private String type;

    /**
     * Fetched from the TabLayout only when both team names are present; otherwise both stay null.
     */
    private TabLayout.Tab tab1,tab2;
    /**
     * Team 2's name from the Team2_Name extra, used like team1_name for the second tab and
     * forwarded as team2_name.
     */
    private String team2_name;

    /**
     * Sport name from the sport extra. It must be non-null, because onCreate and the submit
     * handler call equalsIgnoreCase on it. A case-insensitive match with Soccer switches the
     * labels, the role mapping and the type lists sent to Results.
     */
    private String sport;
    /**
     * Role tallies over both teams' 22 players. chck_counter fills them during a submit, and the
     * handler resets them to zero at the start of each one, so they reflect only the latest
     * submit. openDialog1 displays them.
     */
    private int bat_cnt = 0, bowl_cnt=0, all_cnt=0, wk_cnt=0;

    /**
     * Loaded once in onCreate; shown at most once per submit, and only if loading has finished by
     * then.
     */
    private InterstitialAd mInterstitialAd;
    private FirebaseFirestore db;

    /**
     * Maps player name to role for every player whose role is not a Batsmen one, and name to
     * credit for every credit other than 7.5. Entries are only added or overwritten and never
     * cleared, so they carry over from earlier submits in the same activity.
     */
    private HashMap<String, String> role_list = new HashMap<String,String>();
    private HashMap<String, String> credit_list = new HashMap<String,String>();
    /**
     * Holds the two maps under the keys roles and credits, forming the document body that
     * writeRoles sends.
     */
    private HashMap<String, HashMap<String,String>> final_listing = new HashMap<>();
    /**
     * Shown while the pager builds its pages and dismissed when the first tab's fragment is
     * created.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_teams);
        db = FirebaseFirestore.getInstance();
        // The dialog is shown before the adapter exists. SectionsPagerAdapter.getItem dismisses it
        // when it builds page 0; restored pages are not built again, so it is not shown for them.
        progress = new ProgressDialog(this);
        progress.setTitle("loading");
        if (savedInstanceState == null)
            progress.show();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The ad is requested at startup so it may be ready by the time submit is pressed; the
        // handler checks isLoaded before showing it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // Setting the adapter makes the pager create its pages. The player, type and credit views
        // that the submit handler looks up through the activity live inside those pages.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Extras are expected on every launch. Each key may be missing on its own, except sport,
        // which the checks below dereference.
        Bundle extras = getIntent().getExtras();

        team1_name = extras.getString("Team1_Name");
        team2_name = extras.getString("Team2_Name");
        type = extras.getString("type");
        sport = extras.getString("sport");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Both team names are needed to title the tabs. Without them the tabs keep their layout
        // titles and the requirement spinners keep their layout selections.
        if(team1_name!=null && team2_name!=null) {

            TextView name_one = (TextView)findViewById(R.id.tv_team1req);
            TextView name_two = (TextView)findViewById(R.id.tv_team2req);

            Spinner all_spin = (Spinner)findViewById(R.id.spinner_all);
            Spinner bowl_spin = (Spinner)findViewById(R.id.spinner_bowl);
            Spinner bat_spin = (Spinner)findViewById(R.id.spinner_bat);
            Spinner wk_spin = (Spinner)findViewById(R.id.spinner_wk);
            Spinner one_spin = (Spinner)findViewById(R.id.spinner_team1req);
            Spinner two_spin = (Spinner)findViewById(R.id.spinner_team2req);

            // These are list positions, not counts. The counts they stand for depend on the
            // entries each spinner holds.
            all_spin.setSelection(1);
            bat_spin.setSelection(3);
            bowl_spin.setSelection(2);
            wk_spin.setSelection(1);
            one_spin.setSelection(3);
            two_spin.setSelection(2);


            tab1 = tabLayout.getTabAt(0);
            tab1.setText(team1_name);
            name_one.setText(team1_name + " (Players Req)");

            tab2 = tabLayout.getTabAt(1);
            tab2.setText(team2_name);

            name_two.setText(team2_name + "(Players Req)");

        }

        // For soccer, the three role-count labels are renamed. The counts behind them keep their
        // cricket meaning, matching the role mapping applied on submit.
        if(sport.equalsIgnoreCase("Soccer"))
        {
            TextView name_c1 = (TextView)findViewById(R.id.tv_c1);
            TextView name_c2 = (TextView)findViewById(R.id.tv_c2);
            TextView name_c3 = (TextView)findViewById(R.id.tv_c3);

            name_c1.setText("Forward");
            name_c2.setText("Mid_Fielder");
            name_c3.setText("Defender");


        }

        // Keep the tabs and the ViewPager in sync.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Together with the page-change listener above, this keeps swiping and tab taps in step in
        // both directions.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        Button submit = (Button)findViewById(R.id.button_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reset so that each submit tallies only the current selections. role_list and
                // credit_list are not reset.
                bat_cnt=0;bowl_cnt=0;all_cnt=0;wk_cnt=0;

                // The ad is shown without waiting for it to close; validation and navigation
                // continue in the same click.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                Bundle extras = getIntent().getExtras();
                ArrayList<String> team1 = extras.getStringArrayList("Team1");
                ArrayList<String> team2 = extras.getStringArrayList("Team2");

                // Parallel per-team lists indexed 0 to 10 in on-screen row order. The fifa lists
                // receive the cricket equivalents of soccer roles.
                ArrayList<String> types_one = new ArrayList<String>();
                ArrayList<String> types_two = new ArrayList<String>();

                ArrayList<String> fifa_types_one = new ArrayList<String>();
                ArrayList<String> fifa_types_two = new ArrayList<String>();

                ArrayList<String> playernames_one = new ArrayList<String>();
                ArrayList<String> playernames_two = new ArrayList<String>();

                ArrayList<String> credit_one = new ArrayList<String>();
                ArrayList<String> credit_two = new ArrayList<String>();

                // Team 1's rows use the ids player0 to player10, type0 to type10 and credit0 to
                // credit10, resolved by name at run time. getIdentifier returns 0 for a name that
                // is not in the resources, and the view lookup then finds nothing.
                for(int i=0; i<11;++i)
                {
                    String playerid = "player"+ i;
                    String typeid = "type" + i;
                    String creditid = "credit" + i;

                    int resID1 = getResources().getIdentifier(playerid , "id", getPackageName());
                    int resID2 = getResources().getIdentifier(typeid , "id", getPackageName());
                    int resID3 = getResources().getIdentifier(creditid , "id", getPackageName());

                    TextView play_name = (TextView)findViewById(resID1);
                    String name = play_name.getText().toString();
                    playernames_one.add(name);

                    Spinner spinner = (Spinner) findViewById(resID2);
                    String type_now = spinner.getSelectedItem().toString();
                    // Tallies the role before storing it. The team 2 loop does the same, so the
                    // counters cover all 22 players.
                    chck_counter(type_now);
                    types_one.add(type_now);
                    // Roles containing Batsmen are left out, so only players moved off that role
                    // are recorded. A later submit overwrites a name's entry but never removes it.
                    if(type_now.contains("Batsmen") == false)
                    {
                        role_list.put(name,type_now);
                    }


                    Spinner spinner_credit = (Spinner) findViewById(resID3);
                    String credit_now = spinner_credit.getSelectedItem().toString();
                    credit_one.add(credit_now);
                    // Credits containing 7.5, which is spinner position 0 in the tab, are skipped
                    // in the same way.
                    if(credit_now.contains("7.5") == false)
                    {
                        credit_list.put(name,credit_now);
                    }


                }


                // Team 2's rows use the ids with suffixes 20 to 30, giving another 11 players that
                // are handled exactly like team 1's.
                for(int i=20; i<31;++i)
                {
                    String playerid = "player"+ i;
                    String typeid = "type" + i;
                    String creditid = "credit" + i;
                    int resID1 = getResources().getIdentifier(playerid , "id", getPackageName());
                    int resID2 = getResources().getIdentifier(typeid , "id", getPackageName());
                    int resID3 = getResources().getIdentifier(creditid , "id", getPackageName());

                    TextView play_name = (TextView)findViewById(resID1);
                    String name = play_name.getText().toString();
                    playernames_two.add(name);

                    Spinner spinner = (Spinner) findViewById(resID2);
                    String type_now = spinner.getSelectedItem().toString();
                    chck_counter(type_now);
                    types_two.add(type_now);
                    if(type_now.contains("Batsmen") == false)
                    {
                        role_list.put(name,type_now);
                    }

                    Spinner spinner_credit = (Spinner) findViewById(resID3);
                    String credit_now = spinner_credit.getSelectedItem().toString();
                    credit_two.add(credit_now);
                    if(credit_now.contains("7.5") == false)
                    {
                        credit_list.put(name,credit_now);
                    }

                }

                // Translates each soccer role, position by position, into the cricket name that
                // Results receives: Forward to Batsmen, Mid_Fielder to All_Rounder, Defender to
                // Bowler, GoalKeeper to WicketKeeper. add(i, ...) only works while every earlier
                // index is filled, so each of the 11 roles must match one of the four names.
                if(sport.equalsIgnoreCase("Soccer"))
                {
                    for(int i=0;i<11;++i)
                    {
                        if(types_one.get(i).equalsIgnoreCase("Forward"))
                        {
                            fifa_types_one.add(i,"Batsmen");
                        }
                        else if(types_one.get(i).equalsIgnoreCase("Mid_Fielder"))
                        {
                            fifa_types_one.add(i,"All_Rounder");
                        }
                        else if(types_one.get(i).equalsIgnoreCase("Defender"))
                        {
                            fifa_types_one.add(i,"Bowler");
                        }
                        else if(types_one.get(i).equalsIgnoreCase("GoalKeeper"))
                        {
                            fifa_types_one.add(i,"WicketKeeper");
                        }


                        if(types_two.get(i).equalsIgnoreCase("Forward"))
                        {
                            fifa_types_two.add(i,"Batsmen");
                        }
                        else if(types_two.get(i).equalsIgnoreCase("Mid_Fielder"))
                        {
                            fifa_types_two.add(i,"All_Rounder");
                        }
                        else if(types_two.get(i).equalsIgnoreCase("Defender"))
                        {
                            fifa_types_two.add(i,"Bowler");
                        }
                        else if(types_two.get(i).equalsIgnoreCase("GoalKeeper"))
                        {
                            fifa_types_two.add(i,"WicketKeeper");
                        }


                    }
                }

                Spinner all_spin = (Spinner)findViewById(R.id.spinner_all);
                Spinner bowl_spin = (Spinner)findViewById(R.id.spinner_bowl);
                Spinner bat_spin = (Spinner)findViewById(R.id.spinner_bat);
                Spinner wk_spin = (Spinner)findViewById(R.id.spinner_wk);
                Spinner one_spin = (Spinner)findViewById(R.id.spinner_team1req);
                Spinner two_spin = (Spinner)findViewById(R.id.spinner_team2req);

                // Requirement counts are parsed from the spinner text, so every entry must be an
                // integer string; anything else makes parseInt throw.
                int bat_count = Integer.parseInt(bat_spin.getSelectedItem().toString());
                int bowl_count = Integer.parseInt(bowl_spin.getSelectedItem().toString());
                int all_count = Integer.parseInt(all_spin.getSelectedItem().toString());
                int wk_count = Integer.parseInt(wk_spin.getSelectedItem().toString());
                int one_count = Integer.parseInt(one_spin.getSelectedItem().toString());
                int two_count = Integer.parseInt(two_spin.getSelectedItem().toString());

                // The ratings are not used here and are forwarded to Results unchanged.
                ArrayList<String> team1_ratings = extras.getStringArrayList("Team1_ratings");
                ArrayList<String> team2_ratings = extras.getStringArrayList("Team2_ratings");

                // First check: the four role counts must total exactly 11, for example 4 + 3 + 3 +
                // 1. Any other total shows openDialog.
                if(bat_count+bowl_count+all_count+wk_count == 11)
                {
                    // Second check: no requested count may exceed the players available in that
                    // role across both teams. For example, asking for 4 batsmen with 10 available,
                    // 3 bowlers with 6, 3 all-rounders with 4 and 1 wicketkeeper with 2 passes;
                    // asking for 2 wicketkeepers with only 1 available opens openDialog1. The
                    // per-team counts are not checked and go straight to Results.
                    if(bat_cnt >= bat_count && bowl_cnt>=bowl_count && all_cnt>= all_count && wk_cnt>= wk_count)
                    {
                        Log.d("counts",String.valueOf(bat_cnt));
                        Log.d("counts",String.valueOf(bowl_cnt));
                        Log.d("counts",String.valueOf(all_cnt));
                        Log.d("counts",String.valueOf(wk_cnt));

                        Log.d("spinCounts",String.valueOf(bat_count));
                        Log.d("spinCounts",String.valueOf(bowl_count));
                        Log.d("spinCounts",String.valueOf(all_count));
                        Log.d("spinCounts",String.valueOf(wk_count));


                        // The Firestore write is started and not awaited, so Results opens whether
                        // or not the write succeeds.
                        writeRoles();

                        // Results receives both name lists, credits, ratings, the six requested
                        // counts and the sport, under the keys set below.
                        Intent intent = new Intent(final_teams.this, Results.class);
                        intent.putExtra("team1_name", team1_name);
                        intent.putExtra("team2_name", team2_name);
                        intent.putExtra("type", type);
                        intent.putStringArrayListExtra("Team1", playernames_one);
                        intent.putStringArrayListExtra("Team2", playernames_two);
                        intent.putStringArrayListExtra("credit1",credit_one);
                        intent.putStringArrayListExtra("credit2", credit_two);
                        intent.putStringArrayListExtra("Team1_ratings",team1_ratings);
                        intent.putStringArrayListExtra("Team2_ratings", team2_ratings);
                        intent.putExtra("batsmen_count", bat_count);
                        intent.putExtra("bowler_count",bowl_count);
                        intent.putExtra("allrounder_count",all_count);
                        intent.putExtra("wicket_keeper_count",wk_count);
                        intent.putExtra("team1Req",one_count);
                        intent.putExtra("team2Req",two_count);
                        intent.putExtra("sport",sport);

                        // For soccer, the type lists carry the cricket names mapped above, so
                        // Results always gets cricket role names.
                        if(sport.equalsIgnoreCase("Soccer"))
                        {
                            intent.putStringArrayListExtra("type1", fifa_types_one);
                            intent.putStringArrayListExtra("type2", fifa_types_two);
                        }
                        else
                        {
                            intent.putStringArrayListExtra("type1", types_one);
                            intent.putStringArrayListExtra("type2", types_two);
                        }
                        startActivity(intent);
                    }
                    else
                    {
                        openDialog1();
                    }
                }
                else
                {
                    openDialog();
                }
            }
        });

    }

    /**
     * Stores both maps under roles and credits in the app document of the Stats collection. The
     * merge keeps the document's other fields and, inside the nested maps, adds or overwrites only
     * the player names sent, so names from earlier writes remain.
     */
    private void writeRoles()
    {
        final_listing.put("roles",role_list);
        final_listing.put("credits",credit_list);
        db = FirebaseFirestore.getInstance();

        db.collection("Stats").document("app").set(final_listing, SetOptions.merge());
    }

    /**
     * Adds one to the tally whose cricket role name, or the soccer role mapped to it on submit,
     * equals the value, ignoring case. The comparisons are exact rather than substring matches, so
     * any other value changes nothing.
     */
    private void chck_counter(String type_now)
    {

        if(type_now.equalsIgnoreCase("Batsmen") || type_now.equalsIgnoreCase("Forward"))
        {
            bat_cnt++;
        }

        if(type_now.equalsIgnoreCase("Bowler") || type_now.equalsIgnoreCase("Defender"))
        {
            bowl_cnt++;
        }

        if(type_now.equalsIgnoreCase("All_Rounder") || type_now.equalsIgnoreCase("Mid_Fielder"))
        {
            all_cnt++;
        }

        if(type_now.equalsIgnoreCase("WicketKeeper") || type_now.equalsIgnoreCase("GoalKeeper"))
        {
            wk_cnt++;
        }

    }

    /**
     * Non-cancelable alert for a role total other than 11. Its button only closes it and leaves
     * every selection as it was for the user to change.
     */
    public void openDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("All the Batsmen, Bowler,Wicketkeeper & Allrounder  Count Should be summed to 11 players")
                .setCancelable(false)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle("Check Player Count");
        alert.show();
    }

    /**
     * Shows the per-role tallies from the latest submit, covering both teams, so the user can
     * lower a request or change player roles.
     */
    public void openDialog1()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String bat = "Batsmen available:"+bat_cnt+"\n";
        String bowl = "Bowlers available:"+bowl_cnt+"\n";
        String all = "All Rounders available:"+all_cnt+"\n";
        String wk = "Wicket Keepers available:"+wk_cnt+"\n";

        builder.setMessage(bat+bowl+all+wk + "Please select count accordingly or adjust players roles")
                .setCancelable(false)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle("Check Player Roles");
        alert.show();
    }

    /**
     * Returning true makes the inflated menu_final_teams items appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_final_teams, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without doing anything; every other item goes to the
        // default handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a page's fragment from the activity's launch extras. Position 0 gets team 1's
         * names, roles, image URLs and ratings, position 1 gets team 2's, and both get the sport.
         * Any other position returns null, which the fixed count of 2 prevents from being
         * requested.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Bundle extras = getIntent().getExtras();
            ArrayList<String> team_1 = extras.getStringArrayList("Team1");
            ArrayList<String> team_2 = extras.getStringArrayList("Team2");
            ArrayList<String> team1_roles = extras.getStringArrayList("Team1_roles");
            ArrayList<String> team2_roles = extras.getStringArrayList("Team2_roles");

            ArrayList<String> team1_images = extras.getStringArrayList("Team1_images");
            ArrayList<String> team2_images = extras.getStringArrayList("Team2_images");

            ArrayList<String> team1_ratings = extras.getStringArrayList("Team1_ratings");
            ArrayList<String> team2_ratings = extras.getStringArrayList("Team2_ratings");

            // No roles passed in: fall back to default roles, avatars and ratings
            if(team1_roles.size() == 0)
            {
                // When team 1 has no roles, both teams receive 11 Batsmen roles, the default
                // avatar URL and a rating of 1. Every inserted rating is the same string, so
                // inserting at index 0 still yields 11 ones. The lists must be non-null and
                // mutable for these adds to work.
                for(int i=0; i<11; ++i)
                {
                    team1_roles.add(i,"Batsmen");
                    team2_roles.add(i,"Batsmen");
                    team1_images.add(i,"https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/default_avatar_large.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
                    team2_images.add(i,"https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/default_avatar_large.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");

                    team1_ratings.add(0,"1");
                    team2_ratings.add(0,"1");
                }
            }


            switch (position) {
                case 0:
                    Bundle args = new Bundle();
                    args.putStringArrayList("Team1", team_1);
                    args.putStringArrayList("Team1_roles",team1_roles);
                    args.putStringArrayList("Team1_images",team1_images);
                    args.putStringArrayList("Team1_ratings",team1_ratings);
                    args.putString("sport",sport);

                    final_teams_tab1 fragment = new final_teams_tab1();
                    fragment.setArguments(args);
                    // Closes the loading dialog from onCreate once the first page is built;
                    // building page 1 leaves it alone.
                    progress.dismiss();
                    return fragment ;
                case 1:
                    Bundle args1 = new Bundle();
                    args1.putStringArrayList("Team2", team_2);
                    args1.putStringArrayList("Team2_roles",team2_roles);
                    args1.putStringArrayList("Team2_images",team2_images);
                    args1.putStringArrayList("Team2_ratings",team2_ratings);
                    args1.putString("sport",sport);
                        final_teams_tab2 fragment2 = new final_teams_tab2();
                        fragment2.setArguments(args1);
                        return fragment2;

            }
            return null;
        }



        /**
         * One page per team, matching the two positions that getItem handles.
         */
        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }
}
