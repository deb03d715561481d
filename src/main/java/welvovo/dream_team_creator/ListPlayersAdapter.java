/*
 * Shows each comma-separated team string as a row of player slots, each with a name and a round
 * picture. The slots are found at runtime by resource names built from role and number, such as
 * "bat1", "tv_bat1" and "im_bat1". Players are read in the order batsmen, bowlers, wicketkeepers,
 * then all-rounders, with the counts taken from best_teams. Each picture URL is looked up in
 * best_teams.images, and Picasso loads it through CircleTransform, using the "default" entry when
 * the player has no usable URL. The holder caches only the title view, so the slot views are
 * looked up again on every bind.
 */
package welvovo.dream_team_creator;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

class ListPlayersAdapter extends BaseAdapter {
    private Activity activity;
    String batsmen="",bowlers="",allRounders="",WK="";
    private ArrayList<String> data;

    public ListPlayersAdapter(Activity a, ArrayList<String> d) {
        activity = a;
        data = d;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListPlayersViewHolder holder;
        if (convertView == null) {
            holder = new ListPlayersViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.list_row2, parent, false);
            // The holder is stored with no views yet; tv_team is filled on each bind further down.
            convertView.setTag(holder);
        } else {
            holder = (ListPlayersViewHolder) convertView.getTag();
        }
        batsmen="";
        bowlers="";
        allRounders="";
        WK="";
        // Fills the player slots before the title is set.
        make_string(position,holder,convertView,activity);
        String name="TEAM " + String.valueOf(position+1);
        // This lookup runs on every bind, recycled row or not.
        holder.tv_team=(TextView) convertView.findViewById(R.id.tv_name);
        holder.tv_team.setText(name);


        return convertView;
    }
    private void make_string(int pos,ListPlayersViewHolder holder,View convertView,Activity act){
        String team= data.get(pos);
        // Drops the final character of the entry, e.g. a trailing comma; an empty entry makes
        // substring throw.
        team=data.get(pos).substring(0,team.length()-1);
        Log.d("testing",team);
        ArrayList<String> players  = new ArrayList<String>();
        players.addAll(Arrays.asList(team.split("\\s*,\\s*")));

        int i=0;
        String slot_name,text_name,image_name;
        int id=0,resID;

        // Batsman i maps to ids numbered i+1, so i=0 uses "bat1", "tv_bat1" and "im_bat1".
        for (i=0;i<best_teams.bat_count;i++){
            slot_name="bat"+(i+1);
            text_name="tv_bat"+(i+1);
            image_name="im_bat"+(i+1);
            // getIdentifier resolves an id by name in the app package and returns 0 when no such
            // id exists.
            id=act.getResources().getIdentifier(slot_name,"id",act.getPackageName());
            resID=act.getResources().getIdentifier(text_name,"id",act.getPackageName());
            int resID2=act.getResources().getIdentifier(image_name,"id",act.getPackageName());
            LinearLayout slot=(LinearLayout) convertView.findViewById(id);
            TextView name_text=(TextView) convertView.findViewById(resID);
            ImageView image=(ImageView) convertView.findViewById(resID2);
            String name=players.get(i);
            String imageUrl="";
            // A name missing from the map leaves imageUrl empty, which sends it to the default
            // picture below.
            if (best_teams.images.containsKey(name)){
                imageUrl=best_teams.images.get(name);
            }
            String default_image_url=best_teams.images.get("default");

            // A null URL, an empty URL or the literal text "null" all count as no picture, and the
            // "default" entry is loaded instead.
            if (imageUrl!=null && !imageUrl.isEmpty() && !"null".equals(imageUrl)) {
                Picasso.get().load(imageUrl).transform(new CircleTransform()).into(image);
            }
            else
            {
                Picasso.get().load(default_image_url).transform(new CircleTransform()).into(image);
            }

            // This method only ever sets slots visible; it never hides one.
            slot.setVisibility(View.VISIBLE);
            name_text.setText(name);
        }
        for (i=best_teams.bat_count;i<best_teams.bat_count+best_teams.bowl_count;i++){
            // Bowler slots are numbered from 1 by subtracting bat_count; with bat_count 4, i=4
            // uses "bowl1".
            slot_name="bowl"+(i-best_teams.bat_count+1);
            text_name="tv_bowl"+(i-best_teams.bat_count+1);
            image_name="im_bowl"+(i-best_teams.bat_count+1);
            id=act.getResources().getIdentifier(slot_name,"id",act.getPackageName());
            resID=act.getResources().getIdentifier(text_name,"id",act.getPackageName());
            int resID2=act.getResources().getIdentifier(image_name,"id",act.getPackageName());
            LinearLayout slot=(LinearLayout) convertView.findViewById(id);
            TextView name_text=(TextView) convertView.findViewById(resID);
            ImageView image=(ImageView) convertView.findViewById(resID2);
            String name=players.get(i);

            // No containsKey check here: an unknown name gives null, and the check below handles
            // that.
            String imageUrl=best_teams.images.get(name);
            String default_image_url=best_teams.images.get("default");

            if (imageUrl!=null && !imageUrl.isEmpty() && !"null".equals(imageUrl)) {
                Picasso.get().load(imageUrl).transform(new CircleTransform()).into(image);
            }
            else
            {
                Picasso.get().load(default_image_url).transform(new CircleTransform()).into(image);
            }

            slot.setVisibility(View.VISIBLE);
            name_text.setText(name);
        }
        for (i=best_teams.bat_count+best_teams.bowl_count;i<best_teams.bat_count+best_teams.bowl_count+best_teams.wk_count;i++){
            // Keeper slots start after batsmen and bowlers; with counts 4 and 3, i=7 uses "wk1".
            slot_name="wk"+(i-(best_teams.bat_count+best_teams.bowl_count)+1);
            text_name="tv_wk"+(i-(best_teams.bat_count+best_teams.bowl_count)+1);
            image_name="im_wk"+(i-(best_teams.bat_count+best_teams.bowl_count)+1);
            id=act.getResources().getIdentifier(slot_name,"id",act.getPackageName());
            resID=act.getResources().getIdentifier(text_name,"id",act.getPackageName());
            int resID2=act.getResources().getIdentifier(image_name,"id",act.getPackageName());
            LinearLayout slot=(LinearLayout) convertView.findViewById(id);
            TextView name_text=(TextView) convertView.findViewById(resID);
            ImageView image=(ImageView) convertView.findViewById(resID2);
            String name=players.get(i);
            String imageUrl=best_teams.images.get(name);
            String default_image_url=best_teams.images.get("default");

            if (imageUrl!=null && !imageUrl.isEmpty() && !"null".equals(imageUrl)) {
                Picasso.get().load(imageUrl).transform(new CircleTransform()).into(image);
            }
            else
            {
                Picasso.get().load(default_image_url).transform(new CircleTransform()).into(image);
            }

            slot.setVisibility(View.VISIBLE);
            name_text.setText(name);
        }
        // All-rounders fill the remaining slots up to index 10; with counts 4, 3 and 1, i runs 8
        // to 10 and uses "all1" to "all3".
        for (i=best_teams.bat_count+best_teams.bowl_count+best_teams.wk_count;i<11;i++){
            slot_name="all"+(i-(best_teams.bat_count+best_teams.bowl_count+best_teams.wk_count)+1);
            text_name="tv_all"+(i-(best_teams.bat_count+best_teams.bowl_count+best_teams.wk_count)+1);
            image_name="im_all"+(i-(best_teams.bat_count+best_teams.bowl_count+best_teams.wk_count)+1);
            id=act.getResources().getIdentifier(slot_name,"id",act.getPackageName());
            resID=act.getResources().getIdentifier(text_name,"id",act.getPackageName());
            int resID2=act.getResources().getIdentifier(image_name,"id",act.getPackageName());
            LinearLayout slot=(LinearLayout) convertView.findViewById(id);
            TextView name_text=(TextView) convertView.findViewById(resID);
            ImageView image=(ImageView) convertView.findViewById(resID2);
            String name=players.get(i);
            String imageUrl=best_teams.images.get(name);
            String default_image_url=best_teams.images.get("default");

            if (imageUrl!=null && !imageUrl.isEmpty() && !"null".equals(imageUrl)) {
                Picasso.get().load(imageUrl).transform(new CircleTransform()).into(image);
            }
            else
            {
                Picasso.get().load(default_image_url).transform(new CircleTransform()).into(image);
            }

            slot.setVisibility(View.VISIBLE);
            name_text.setText(name);
        }

    }
}
