/*
 * Lists the first team's squad as tinted check boxes in one tab and keeps a live count of ticked
 * players on screen. Its arguments must hold the squad under "Team1" and the chosen players under
 * "Team1_current"; players in the second list start ticked. Each box's id is its squad index,
 * which is how the hosting activity reads the ticks back.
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

public class player_squad_team1 extends Fragment {

    /**
     * Running count of ticked boxes, changed only by the listener; it starts at 0 whenever the
     * fragment's view is created.
     */
    Integer checked_count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        checked_count = 0;

        Bundle data = getArguments();
        final ArrayList<String> Team1_list = data.getStringArrayList("Team1");
        final ArrayList<String> Team1_current = data.getStringArrayList("Team1_current");


        View rootview = inflater.inflate(R.layout.fragment_team1_squad, container, false);
        final LinearLayout field4 = (LinearLayout) rootview.findViewById(R.id.ll_recycler);
        final TextView tv_count = (TextView) rootview.findViewById(R.id.tv_checked_count);


        for (int i = 0; i < Team1_list.size(); i++) {
            final CheckBox ch = new CheckBox(getContext());
            ch.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The id equals the squad index, so Team1 index i and the box with id i always refer
            // to the same player.
            ch.setId(i);
            ch.setTextColor(getResources().getColor(R.color.colorPrimary));
            // Button tint needs API 21; older devices keep the default box colour and only the
            // text is recoloured.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary));
                ch.setButtonTintList(colorStateList);
            }
            ch.setText(Team1_list.get(i));
            ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Each change adds or removes one, so the count matches the ticked boxes as
                    // long as every change fires this listener once.
                    if (ch.isChecked()) {
                        checked_count += 1;
                    } else {
                        checked_count -= 1;
                    }
                    tv_count.setText(String.valueOf(checked_count));
                }
            });

            // Pre-select players already in the current team
            if (Team1_current.contains(Team1_list.get(i))){
                // The listener is attached before this call, so pre-ticked players raise the
                // count; 4 current players show 4 at start.
                ch.setChecked(true);
            }

            field4.addView(ch);
        }

        return rootview;
    }

}
