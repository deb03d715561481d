/*
 * Holds the views of one list_current row so CurrentTeamsAdapter can rebind them without lookups.
 */
package welvovo.dream_team_creator;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

class CurrentTeamsViewHolder {
    TextView tv_team1;
    TextView tv_title;
    TextView tv_team2;
    ImageView img_team1;
    ImageView img_team2;

    CardView cardView;

}
