/*
 * Holds the five text views of one team row for reuse.
 */
package welvovo.dream_team_creator;

import android.widget.TextView;

class ListNewsViewHolder {
    TextView name;
    TextView tv_batsmen;
    TextView tv_bowlers;
    TextView tv_all;
    TextView tv_wk;
}
