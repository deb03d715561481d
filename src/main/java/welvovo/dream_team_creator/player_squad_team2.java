/*
 * Builds one check box per team 2 player inside the fragment's layout and keeps a running count of
 * ticked boxes in a text view. Players already in the current team 2 selection start ticked, and
 * because each listener is attached before that, they are counted too.
 */
package welvovo.dream_team_creator;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class player_squad_team2 extends Fragment {


    /**
     * Ticked boxes in this fragment; starts at 0 whenever its view is created and moves by one on
     * every check change.
     */
    private int checked_count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        checked_count = 0;

        // Only the size of the team 1 list is used, to offset the ids. The arguments must hold all
        // three lists, or the code below fails on the first null.
        ArrayList<String> Team1Names = getArguments().getStringArrayList("Team1");
        final ArrayList<String> Team2Names =  getArguments().getStringArrayList("Team2");
        ArrayList<String> TeamCurrentNames = getArguments().getStringArrayList("Team2_current");

        View contentView= inflater.inflate(R.layout.fragment_team2_squad, container, false);
        final LinearLayout layout2= contentView.findViewById(R.id.ll_recycler2);
        final TextView tv_count=contentView.findViewById(R.id.tv_checked_count1);
        // Each player gets one box. The id offset means that with 11 team 1 players these boxes
        // get ids 11, 12, 13 and so on.
        for (int i = 0; i < Team2Names.size(); i++) {
            final CheckBox chck2=new CheckBox(getContext());
            chck2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            //the Id of CheckBox is set to its index value in the loop+total number of players of team 1
            chck2.setId(Team1Names.size()+i);

            // Tinting the box itself needs API 21; older devices get only the coloured text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                chck2.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
              }
            chck2.setTextColor(getResources().getColor(R.color.colorPrimary));
            chck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if(chck2.isChecked()){
                        checked_count++;
                    }
                    else{
                        checked_count--;
                    }
                    tv_count.setText(String.valueOf(checked_count));
                }
            });

            chck2.setText(Team2Names.get(i));
            // Ticking here, after the listener is attached, adds each pre-selected player to
            // checked_count, so the label starts at the right total. Names match by exact string
            // equality.
            if(TeamCurrentNames.contains(Team2Names.get(i))){
                chck2.setChecked(true);
            }

            layout2.addView(chck2);

        }
        return contentView;
    }
}
