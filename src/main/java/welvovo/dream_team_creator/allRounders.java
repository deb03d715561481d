/*
 * Lists all-rounder names in a ListView. The names come from the "allrounders" string list in the
 * fragment's arguments, one per row, in the activity_list_view layout. Arguments must be set
 * before the view is created, since getArguments is used here without a null check.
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

public class allRounders extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A missing key gives a null list.
        ArrayList<String> allrounders = args.getStringArrayList("allrounders");

        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View rootView = inflater.inflate(
                R.layout.fragment_allrounders, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.listView_allrounders);

                        // Each string is bound to the R.id.player text view of its row.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.activity_list_view, R.id.player, allrounders);
                        listView.setAdapter(adapter);
        return rootView;
    }
}
