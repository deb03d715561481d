package welvovo.dream_team_creator;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public class player_combinations extends AppCompatActivity {

    private String sport;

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
    private TabLayout.Tab tab1,tab2,tab3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_combinations);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        Bundle intent=getIntent().getExtras();
        // The sport extra is required; a missing one throws on the comparison below.
        sport=intent.getString("sport");

        // For soccer only the tab titles change; the pages stay the cricket batsmen, bowlers and
        // all-rounder fragments.
        if(sport.equalsIgnoreCase("Soccer")){
            tab1 = tabLayout.getTabAt(0);
            tab1.setText("Forward");

            tab2 = tabLayout.getTabAt(1);
            tab2.setText("Defenders");

            tab3 = tabLayout.getTabAt(2);
            tab3.setText("Mid Fielder");
        }

        // Two listeners keep swipes and tab taps in step in both directions.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_player_combinations, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The settings item is consumed but does nothing.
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

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.


            Bundle bundle1=getIntent().getExtras();
            // Each page reads its list from the activity intent again, so the lists must be passed
            // as extras under these keys.
            ArrayList<String> batsmen_list=bundle1.getStringArrayList("batsmen_list");
            ArrayList<String> bowlers_list=bundle1.getStringArrayList("bowlers_list");
            ArrayList<String> allround_list=bundle1.getStringArrayList("allround_list");


            // Positions must match getCount; each page gets one list under its own argument key.
            switch(position){
                case 0:
                    Bundle bundle=new Bundle();
                    bundle.putStringArrayList("batsmen",batsmen_list);
                    batsmen fragment1 = new batsmen();
                    fragment1.setArguments(bundle);

                    return fragment1;
                case 1:
                    Bundle bowlers=new Bundle();
                    bowlers.putStringArrayList("bowlers",bowlers_list);
                    bowlers fragment2=new bowlers();
                    fragment2.setArguments(bowlers);
                    return fragment2;

                case 2:
                    Bundle allrounders=new Bundle();
                    allrounders.putStringArrayList("allrounders",allround_list);
                    allRounders fragment3=new allRounders();
                    fragment3.setArguments(allrounders);
                    return fragment3;

            }
            // Reached only for positions outside 0 to 2, which getCount never produces.
            return null;
        }

        @Override
        public int getCount() {

                return 3;

        }
    }
}
