/*
 * Feeds a ListView one row per string in data, each string holding two team names and two flag
 * image addresses separated by commas. getView inflates list_current only when no recycled row is
 * offered, caches its views in a CurrentTeamsViewHolder stored as the row's tag, and on every call
 * rebinds the texts, a numbered title and both flags through Picasso.
 */
package welvovo.dream_team_creator;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class CurrentTeamsAdapter extends BaseAdapter {
    /**
     * The caller's list itself; each entry is "team1,team2,flag1,flag2".
     */
    private ArrayList<String> data;

    private Activity activity;

    public CurrentTeamsAdapter(Activity activity, ArrayList<String> d) {
        this.activity = activity;
        this.data = d;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the string held in data.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView;

        CurrentTeamsViewHolder viewHolder;

        // reuse views
        if (convertView == null) {
            viewHolder = new CurrentTeamsViewHolder();

            LayoutInflater inflater = LayoutInflater.from(activity);

            rowView = inflater.inflate(R.layout.list_current, parent, false);

            viewHolder.cardView = (CardView) rowView.findViewById(R.id.cv_current);

            viewHolder.tv_team1 = (TextView) rowView.findViewById(R.id.tv_team1);
            viewHolder.tv_title = (TextView) rowView.findViewById(R.id.tv_matchTitle);
            viewHolder.tv_team2 = (TextView) rowView.findViewById(R.id.tv_team2);

            viewHolder.img_team1 = (ImageView) rowView.findViewById(R.id.im_team1);
            viewHolder.img_team2 = (ImageView) rowView.findViewById(R.id.im_team2);

            // store the holder with the view
            rowView.setTag(viewHolder);
        } else {
            // avoid calling findViewById() on resource every time
            rowView = convertView;
            viewHolder = (CurrentTeamsViewHolder) rowView.getTag();
        }

        // Ids are reset on every bind, so a recycled row carries its current position.
        viewHolder.cardView.setId(position);
        viewHolder.tv_team1.setId(position);
        viewHolder.tv_team2.setId(position);
        viewHolder.tv_title.setId(position);

        viewHolder.img_team1.setId(position);
        viewHolder.img_team2.setId(position);

        // entries are "team1,team2,team1_flag,team2_flag"
        String team_view = data.get(position);
        // An entry with fewer than four comma-separated fields throws below, outside the try.
        String[] teams = team_view.split(",");
        final String team1 = teams[0];
        final String team2 = teams[1];
        final String team1_flag = teams[2];
        final String team2_flag = teams[3];
        // Positions count from zero and titles from one: position 2 gives "Match 3: A vs B".
        final String matchCount = String.valueOf(position+1);

        // Any exception while setting texts or loading images is caught and dropped, and the row
        // is still returned.
        try {
            viewHolder.tv_team1.setText(team1);
            viewHolder.tv_team2.setText(team2);
            String title = "Match "+matchCount+": "+team1 + " vs " + team2;
            viewHolder.tv_title.setText(title);
            Picasso.get().load(team1_flag).transform(new CircleTransform()).into(viewHolder.img_team1);
            Picasso.get().load(team2_flag).transform(new CircleTransform()).into(viewHolder.img_team2);
            viewHolder.cardView.setVisibility(View.VISIBLE);


        }catch (Exception e){

        }

        return rowView;
    }
}
