/*
 * Fragment that lists the bowler names given in its arguments under the key "bowlers".
 */
package welvovo.dream_team_creator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class bowlers extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle=getArguments();
        ArrayList<String> bowlers=bundle.getStringArrayList("bowlers");
        View v= inflater.inflate(R.layout.fragment_bowlers, container, false);
        ListView listView=(ListView) v.findViewById(R.id.listView_bowlers);
        // Each name fills the R.id.player text view inside one activity_list_view row.
        ArrayAdapter<String> adapter= new ArrayAdapter<String>(getContext(), R.layout.activity_list_view,R.id.player,bowlers);
        listView.setAdapter(adapter);
        return v;
    }
}
