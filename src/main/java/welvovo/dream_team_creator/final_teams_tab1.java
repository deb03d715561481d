/*
 * Fills the first tab's player rows from its arguments. Each row's name, circular avatar, credit
 * spinner and role spinner are found by ids built from the row index. The spinners are preset from
 * the team's roles and, when HomeScreen.manual is not 1, from credits held in player_full_squad.
 * For soccer, the role spinners are first given the fifa_player_type choices. The selections made
 * here are what final_teams reads back on submit.
 */
package welvovo.dream_team_creator;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class final_teams_tab1 extends Fragment
{

    /**
     * Set from the sport argument. It must be non-null, because equalsIgnoreCase is called on it.
     */
    private String sport_name ="" ;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Team1, Team1_roles, Team1_images and Team1_ratings must all be present and at least as
        // long as the team list, because each is read by the same index.
        ArrayList<String> team_1 = getArguments().getStringArrayList("Team1");
        ArrayList<String> team1_roles = getArguments().getStringArrayList("Team1_roles");
        ArrayList<String> team1_imgs = getArguments().getStringArrayList("Team1_images");
        ArrayList<String> team1_ratings = getArguments().getStringArrayList("Team1_ratings");
        ArrayList<String> team1_credit = getArguments().getStringArrayList("Team1_credits");
        sport_name = getArguments().getString("sport");



        View rootView = inflater.inflate(R.layout.fragment_final_teams_tab1, container, false);
        // An empty team leaves the inflated layout as it is.
        if(team_1.size() != 0) {


            if (sport_name.equalsIgnoreCase("soccer")) {

                // Each of the 11 role spinners gets its own adapter over fifa_player_type,
                // replacing the layout's entries before roles are selected below. The role mapping
                // further down then picks positions within these soccer entries.
                for (int i = 0; i <11 ; i++) {
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                            R.array.fifa_player_type, android.R.layout.simple_spinner_item);

                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    String typeid_1 = "type" + i;
                    int typeid_res1 = getResources().getIdentifier(typeid_1, "id", getActivity().getPackageName());
                    //Bind String Values to UI
                    Spinner spinner_1 = (Spinner) rootView.findViewById(typeid_res1);
                    spinner_1.setAdapter(adapter);

                }



            }

            // Row i uses the ids player{i}, type{i}, im{i} and credit{i}, so only indices that
            // have matching views in the layout can be filled.
            for (int i = 0; i < team_1.size(); i++) {

                String player_name = team_1.get(i);
                String role = team1_roles.get(i);
                String img = team1_imgs.get(i);

                String rating = team1_ratings.get(i);

                Log.d("ratings",rating);
                String image_url = team1_imgs.get(i);
                String if_present = "";
                // A stored credit is looked up only when HomeScreen.manual is not 1 and the name
                // is a key in player_full_squad.credits. Otherwise if_present stays empty and the
                // credit spinner keeps its layout selection.
                if(HomeScreen.manual != 1)
                    if(player_full_squad.credits.containsKey(player_name))
                    if_present = player_full_squad.credits.get(player_name);


                String playerid_1 = "player" + i;
                String typeid_1 = "type" + i;
                String imgid_1 = "im" + i;
                String creditid_1 = "credit" + i;
                //Binding UI with JAVA

                int resID1_1 = getResources().getIdentifier(playerid_1, "id", getActivity().getPackageName());
                int typeid_res1 = getResources().getIdentifier(typeid_1, "id", getActivity().getPackageName());
                int imgid_res1 = getResources().getIdentifier(imgid_1, "id", getActivity().getPackageName());
                int creditid_res1 = getResources().getIdentifier(creditid_1,"id",getActivity().getPackageName());
                //Bind String Values to UI
                TextView play_name = (TextView) rootView.findViewById(resID1_1);
                play_name.setText(player_name);

                ImageView imageView_1 = (ImageView)rootView.findViewById(imgid_res1);
                // Picasso loads the image asynchronously and applies CircleTransform before
                // placing it in the row's ImageView.
                Picasso.get().load(image_url).transform(new CircleTransform()).into(imageView_1);

                Spinner spinner_credit = (Spinner)rootView.findViewById(creditid_res1);
                spinner_credit.getBackground().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);

                // A blank value, null or the text null leaves the credit spinner untouched; any
                // other value must parse as a float.
                if(if_present != null && !if_present.isEmpty() && !"null".equals(if_present)) {

                    // Credits from 7.5 to 11.0 in steps of 0.5 map to positions 0 to 7, that is
                    // (credit − 7.5) / 0.5; for example, 9.0 selects position 3. All of these
                    // values are exact in float, so the equality tests can match. Any other value
                    // leaves the selection as it was.
                    if (Float.parseFloat(if_present) == 7.5) {
                         spinner_credit.setSelection(0);
                    } else if (Float.parseFloat(if_present) == 8.0) {
                        spinner_credit.setSelection(1);
                    } else if (Float.parseFloat(if_present) == 8.5) {
                        spinner_credit.setSelection(2);
                    } else if (Float.parseFloat(if_present) == 9.0) {
                        spinner_credit.setSelection(3);
                    } else if (Float.parseFloat(if_present) == 9.5) {
                        spinner_credit.setSelection(4);
                    } else if (Float.parseFloat(if_present) == 10.0) {
                        spinner_credit.setSelection(5);
                    } else if (Float.parseFloat(if_present) == 10.5) {
                        spinner_credit.setSelection(6);
                    } else if (Float.parseFloat(if_present) == 11.0) {
                        spinner_credit.setSelection(7);
                    }

                }



                Spinner spinner = (Spinner) rootView.findViewById(typeid_res1);
                spinner.getBackground().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);

                 // Roles are matched by substring in the order Batsmen, Bowler, All_Rounder.
                 // Anything else, including WicketKeeper or a soccer role name, goes to position
                 // 3.
                 if (role.contains("Batsmen")) {
                    spinner.setSelection(0);
                } else if (role.contains("Bowler")) {
                    spinner.setSelection(1);
                }
                else if (role.contains("All_Rounder")) {
                    spinner.setSelection(2);
                }
                 else {
                    spinner.setSelection(3);

                }
            }
        }
        return rootView;
    }

}
