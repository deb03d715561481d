package welvovo.dream_team_creator;

import android.widget.TextView;

/**
 * Holds the title text view of one player-slot row.
 */
class ListPlayersViewHolder {
    TextView tv_team;
}
