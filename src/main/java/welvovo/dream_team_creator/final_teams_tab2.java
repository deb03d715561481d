/*
 * Fills the second team's fixed slots in this tab's layout from the list arguments passed to the
 * fragment: player name, circular photo, credit choice and role choice. Each player at list index
 * k is drawn into the views whose ids end in k + 20, and those ids are looked up by name at
 * runtime. For soccer the type spinners first get a player-type adapter, and then the same
 * per-player loop runs as for other sports. When HomeScreen.manual is not 1, credits come from
 * player_full_squad.credits, keyed by player name.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class final_teams_tab2 extends Fragment {

    private String sport_name = "";

        public final_teams_tab2() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ArrayList<String> team2 = getArguments().getStringArrayList("Team2");
        ArrayList<String> roles= getArguments().getStringArrayList("Team2_roles");
        ArrayList<String> images= getArguments().getStringArrayList("Team2_images");
        ArrayList<String> ratings= getArguments().getStringArrayList("Team2_ratings");
        ArrayList<String> credits= getArguments().getStringArrayList("Team2_credits");
        sport_name = getArguments().getString("sport");

        View rootView = inflater.inflate(R.layout.fragment_final_teams_tab2, container, false);

        // An empty team returns the inflated layout with no slots filled.
        if(team2.size() != 0) {

            if (sport_name.equalsIgnoreCase("soccer")) {
                // Soccer fills the eleven spinners type20 to type30 with the fifa_player_type
                // entries, so that the role selection below picks from that list; other sports
                // give these spinners no adapter here.
                for (int i = 20; i < 31; i++) {
                    ArrayAdapter type_adapter = ArrayAdapter.createFromResource(getContext(), R.array.fifa_player_type, android.R.layout.simple_spinner_item);
                    type_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    String id = "type" + i;
                    // getIdentifier turns the built name, such as "type20", into the generated
                    // view id, so the layout must declare every such id.
                    Spinner type_spinner = (Spinner) rootView.findViewById(getResources().getIdentifier(id, "id", getActivity().getPackageName()));
                    type_spinner.setAdapter(type_adapter);
                }
            }


            // Slot ids start at 20 and list indexes at 0, so with 11 players the loop runs i = 20
            // to 30, fills player20 to player30 and reads list entries 0 to 10.
            int len = team2.size() + 20;
            for (int i = 20; i < len; i++) {
                // The roles, images and ratings lists must be at least as long as team2, or get
                // throws IndexOutOfBoundsException.
                String role_o = roles.get(i - 20);
                String player = team2.get(i - 20);
                String image = images.get(i - 20);

                Log.d("ratings", ratings.get(i - 20));

                String url = images.get(i - 20);
                String credit = "";

                // When manual is 1, or the player has no entry, credit stays empty and the credit
                // spinner keeps its default selection.
                if (HomeScreen.manual != 1) {
                    if (player_full_squad.credits.containsKey(player)) {
                        credit = player_full_squad.credits.get(player);
                    }
                }

                String id = "player" + i;
                String id1 = "type" + i;
                String id2 = "im" + i;
                String id3 = "credit" + i;
                int id_player = getResources().getIdentifier(id, "id", getActivity().getPackageName());
                int id_type = getResources().getIdentifier(id1, "id", getActivity().getPackageName());
                int id_image = getResources().getIdentifier(id2, "id", getActivity().getPackageName());
                int id_credit = getResources().getIdentifier(id3, "id", getActivity().getPackageName());


                TextView player_name = (TextView) rootView.findViewById(id_player);
                player_name.setText(player);

                ImageView im_player = (ImageView) rootView.findViewById(id_image);
                // Picasso loads the image URL in the background and crops it to a circle before
                // placing it in the slot.
                Picasso.get().load(url).transform(new CircleTransform()).into(im_player);

                Spinner credit_spinner = (Spinner) rootView.findViewById(id_credit);
                // SRC_ATOP tints only the spinner's drawn background with the accent colour.
                credit_spinner.getBackground().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);

                if (credit != null) {
                    if (!(credit.isEmpty() || credit == "null")) {
                        // Credits run from 7.5 to 11 in steps of 0.5 and map to positions 0 to 7;
                        // for example "9" selects position 3. A value outside that set leaves the
                        // selection as it is, and text that is not a number makes parseFloat throw
                        // NumberFormatException.
                        if (Float.parseFloat(credit) == 7.5) {
                            credit_spinner.setSelection(0);
                        } else if (Float.parseFloat(credit) == 8) {
                            credit_spinner.setSelection(1);
                        } else if (Float.parseFloat(credit) == 8.5) {
                            credit_spinner.setSelection(2);
                        } else if (Float.parseFloat(credit) == 9) {
                            credit_spinner.setSelection(3);
                        } else if (Float.parseFloat(credit) == 9.5) {
                            credit_spinner.setSelection(4);
                        } else if (Float.parseFloat(credit) == 10) {
                            credit_spinner.setSelection(5);
                        } else if (Float.parseFloat(credit) == 10.5) {
                            credit_spinner.setSelection(6);
                        } else if (Float.parseFloat(credit) == 11) {
                            credit_spinner.setSelection(7);
                        }
                    }
                }

                Spinner type_spinner = (Spinner) rootView.findViewById(id_type);
                type_spinner.getBackground().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                // Roles are matched by substring in this order: "Batsmen" gives 0, "Bowler" gives
                // 1 and "All_Rounder" gives 2. Any other role, including every soccer role, gives
                // 3, so the type spinner needs at least four entries.
                if (role_o.contains("Batsmen"))
                    type_spinner.setSelection(0);
                else if (role_o.contains("Bowler"))
                    type_spinner.setSelection(1);
                else if (role_o.contains("All_Rounder"))
                    type_spinner.setSelection(2);
                else type_spinner.setSelection(3);

            }
        }
        return rootView;
    }

}
