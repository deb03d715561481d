/*
 * Shows each entry of a list of comma-separated team strings as a row with a "TeamN" title and
 * four role groups. getView reuses rows through a view holder kept in the row's tag. It clears the
 * four shared role strings, then make_string appends into them from the entry at that position,
 * using the counts and headings in best_teams. Because make_string appends, the strings must be
 * cleared before every call, or one row's text would carry into the next.
 */
package welvovo.dream_team_creator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

class ListNewsAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<String> data;
    /**
     * Text built for the row being bound right now; shared by every getView call and rebuilt on
     * each one.
     */
    String batsmen="",bowlers="",allRounders="",WK="";

    public ListNewsAdapter(Activity a, ArrayList<String> d) {
        activity = a;
        data = d;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the team string held in data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListNewsViewHolder holder = null;
        // Only a fresh row is inflated and has its views looked up; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new ListNewsViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.list_row, parent, false);


            holder.name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_batsmen = (TextView)convertView.findViewById(R.id.tv_bat);
            holder.tv_bowlers = (TextView)convertView.findViewById(R.id.tv_bowl);
            holder.tv_all=(TextView) convertView.findViewById(R.id.tv_all);
            holder.tv_wk=(TextView) convertView.findViewById(R.id.tv_wk);

            convertView.setTag(holder);
        } else {
            holder = (ListNewsViewHolder) convertView.getTag();
        }
        // make_string appends, so these must start empty for each row.
        batsmen="";
        bowlers="";
        allRounders="";
        WK="";

        holder.name.setId(position);
        holder.tv_batsmen.setId(position);
        holder.tv_bowlers.setId(position);
        holder.tv_all.setId(position);
        holder.tv_wk.setId(position);
        make_string(position);
        String name="Team" + String.valueOf(position+1);
        try {
            holder.name.setText(name);
            holder.tv_batsmen.setText(batsmen);
            holder.tv_bowlers.setText(bowlers);
            holder.tv_all.setText(allRounders);
            holder.tv_wk.setText(WK);
        }
        catch (Exception e)
        {

        }
        return convertView;
    }
    private void make_string(int pos){
        String team= data.get(pos);
        // Drops the final character of the entry, e.g. "A, B, C," becomes "A, B, C"; an empty
        // entry makes substring throw.
        team=data.get(pos).substring(0,team.length()-1);
        ArrayList<String> players  = new ArrayList<String>();
        // Splits on commas and trims the spaces around them, so "A , B" gives "A" and "B".
        players.addAll(Arrays.asList(team.split("\\s*,\\s*")));
        int i=0;
        // Players come in a fixed order: batsmen, bowlers, wicketkeepers, then all-rounders. With
        // counts 4, 3 and 1, indexes 0-3 are batsmen, 4-6 bowlers, 7 the keeper and 8-10
        // all-rounders.
        batsmen=batsmen+best_teams.bat_heading+" :\n";
        for (i=0;i<best_teams.bat_count;i++){
            batsmen=batsmen+players.get(i)+"\n";
        }
        bowlers=bowlers+best_teams.bowl_heading+" :\n";
        for (i=best_teams.bat_count;i<best_teams.bat_count+best_teams.bowl_count;i++){
            bowlers=bowlers+players.get(i)+"\n";
        }
        WK=WK+best_teams.wk_heading+" :\n";
        for (i=best_teams.bat_count+best_teams.bowl_count;i<best_teams.bat_count+best_teams.bowl_count+best_teams.wk_count;i++){
            WK=WK+players.get(i)+"\n";
        }
        allRounders=allRounders+best_teams.all_heading+" :\n";
        // All-rounders fill the slots up to index 10, so an entry with fewer than 11 names throws
        // here.
        for (i=best_teams.bat_count+best_teams.bowl_count+best_teams.wk_count;i<11;i++){
            allRounders=allRounders+players.get(i)+"\n";
        }

    }
}
