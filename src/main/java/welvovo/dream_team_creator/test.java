/*
 * Looks up download URLs for team flag images in Firebase Storage and collects them in a map keyed
 * by team name. A helper writes that map into the flags document of the Tournaments collection.
 * For each name taken from the array, the path team_flags/<name>.jpg is requested; the success
 * callback records and logs the URL, and the failure callback logs the error. The requests are
 * asynchronous, so the map fills in after onCreate returns, and storeFlags writes only the entries
 * that have arrived by the time it is called.
 */
package welvovo.dream_team_creator;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.HashMap;

public class test extends AppCompatActivity {

    private FirebaseFirestore db;
    /**
     * Points at the flags document in the Tournaments collection, the single write target of
     * storeFlags.
     */
    private DocumentReference docRef;
    /**
     * Wrapper map, rebuilt on each storeFlags call, so that the flag map is stored under one field
     * named list.
     */
    private HashMap<String, HashMap<String, String>> temp;
    /**
     * Maps team name to download URL string. It starts empty in onCreate and gains one entry per
     * successful lookup; a repeated name overwrites its earlier URL.
     */
    private HashMap<String, String> flagList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);


        // Storage root reference; every flag path below is resolved relative to it.
        FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
        StorageReference storageReference = firebaseStorage.getReference();
        db = FirebaseFirestore.getInstance();
        docRef = db.collection("Tournaments").document("flags");
        // Must exist before any lookup starts, because the success callbacks write into it.
        flagList = new HashMap<>();


        //assignation of the button with its id.
        final Button button_flags = findViewById(R.id.btn_test);

        //to the button_flags we are setting a click listener
        button_flags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storeFlags();
            }
        });
        // The names double as image file names and are used verbatim. Entries ending in a space
        // and a digit therefore give paths such as team_flags/<name> 2.jpg, with the space kept.
        final String team_names[] = {"act-invitational-xi","france-women","malaysia-u","singapore-women","adelaide-strikers-women","france","malaysia-women","singapore","adelaide-strikers","galaxy-gladiators-lantau","malaysia","sirsa-warriors","afghanistan","gambia","manchester-originals-women","sorath-lions","ajmer-panthers","gemini-arabians","manchester-originals","south-africa-a","amsterdam-knights","germany-women","mangalore-united","south-africa-emerging-players","antigua-hawksbills","germany","manipur","south-africa-u","argentina-women","ghana","mcc-world-xi","south-africa-women","australia-u","gilchrist-xi","melbourne-renegades-women","south-africa","australia-women","glamorgan","melbourne-renegades","south-korea-women","australia","glasgow-giants","melbourne-stars-women","south-zone","bahrain","guyana-amazon-warriors","melbourne-stars","southern-brave-women","balkh-legends","halar-heroes","montreal-tigers","southern-brave","bangla-tigers","haryana","mozambique-women","southern-vipers 2","bangladesh-u 2","heat-stormers","mumbai-a","southern-vipers","bangladesh-women","hisar-bulls","mumbai-board-presidents-xi","spain","bangladesh","hki-united","mumbai-indians","sri-lanka-a","barbados-tridents","hobart-hurricanes-women","mysuru-warriors","sri-lanka-u","barisal-bulls","hobart-hurricanes","nagaland","sri-lanka-women","barisal-burners","hong-kong-island-united","namibia-women","sri-lanka","basnahira-greens","hong-kong-u","namibia","st-kitts-and-nevis-patriots","bcb-select-xi","hong-kong-women","national-performance-squad","st-lucia-zouks","belfast-titans","hong-kong","nelson-mandela-bay-giants","sunrisers-hyderabad","belgium-women","hubli-tigers","nelson-mandela-bay-stars","supernovas","belgium","hung-hom-jd-jaguars","nepal-women","surrey-stars 2","bellary-tuskers","hungary","nepal","surrey-stars","bengal-tigers","hyderabad","netherlands-women","surrey","bermuda","india-a-women","netherlands","swaziland-women","bhowanipore","india-a","new-south-wales","sweden","bhutan","india-at","new-zealand-board-presidents-x","swift-gallopers","bihar","india-b-women","new-zealand-u","sydney-sixers-women","bijapur-bulls","india-c-women","new-zealand-women","sydney-sixers","birmingham-bears","india-senior","new-zealand","sydney-thunder-women","birmingham-phoenix-women","india-u 2","nigeria-u","sydney-thunder","birmingham-phoenix","india-u","nigeria","sylhet-royals","bloem-city-blazers","india-women-blue 2","nondescripts-cricket-club","sylhet-sixers","board-presidents-xi","india-women-blue","north-zone","sylhet-super-stars","botswana-women","india-women-board-president-xi","northern-superchargers-women","sylhet-thunder","botswana","india-women-green 2","northern-superchargers","tanzania-women","brampton-wolves","india-women-green","northern-warriors","team-abu-dhabi","brazil-women","india-women-red 2","oman-women","thailand-women","brisbane-heat-women","india-women-red","oman","the-barista-at-luca-is-chuffed 2","brisbane-heat","india-women","otago","the-barista-at-luca-is-chuffed 3","canada","india","oval-invincibles-women","the-barista-at-luca-is-chuffed","canterbury","indonesia-women","oval-invincibles","the-final-is-in-mumbai-on-may 2","cape-cobras","ireland-u","pakistan-all-star-xi","the-final-is-in-mumbai-on-may 3","cape-town-knight-riders","ireland-women","pakistan-women","the-final-is-in-mumbai-on-may","capricorn-commanders","ireland","pakistan","titans","central-districts","island-warriors","paktia-panthers","toronto-nationals","central-stags","isle-of-man","panchkula-kings","trailblazers","chandigarh","israel","papua-new-guinea-u","trent-rockets-women","chattogram-challengers","italy","papua-new-guinea-women","trent-rockets","chennai-super-kings","jamaica-tallawahs","papua-new-guinea","trinbago-knight-riders","chepauk-super-gillies","japan-u","pearl-gladiators","trinidad-and-tobago","chhattisgarh","japan-women","perth-scorchers-women","tripura","chile-women","japan","peru-women","tshwane-spartans","china-women","jersey","peru","tuti-patriots","china","jharkhand","peshawar-zalmi","uganda-women","chittagong-kings","jodhpur-lions","ponting-xi","uganda","chittagong-vikings","kandy","portugal","united-arab-emirates-women","colombo","karachi-kings","prime-ministers-xi","united-arab-emirates","comilla-victorians","karnataka-tuskers","pune-warriors","united-states-women","cricket-australia-chairmans-xi","kent","punjab","united-states","cumilla-warriors","kenya-women","qalandars","uthura-rudras","dambulla","kenya","qatar-women","uthura-yellows","deccan-gladiators","kerala","qatar","uttarakhand","default","khulna-tigers","quetta-gladiators","vanuatu-women","delhi-bulls","khulna-titans","railways","vanuatu","delhi-capitals","kings-xi-punjab","rajasthan-royals","vb-thiruvallur-veerans","denmark-women","kochi-tuskers-kerala","rajputs","velocity","denmark","kolkata-knight-riders","rajshahi-kings","warriors","derbyshire","kowloon-cantons","rajshahi-royals","wayamba-elevens","desert-riders","kurukshetra-tigers","rangpur-rangers","wayamba-united","dhaka-dynamites","kutch-warriors","rangpur-riders","wellington","dhaka-gladiators","kuwait-u","rest-of-india","welsh-fire-women","dhaka-platoon","kuwait","rising-pune-supergiant","welsh-fire","dindigul-dragons","lahore-lions","rock-stars","west-indies-cricket-board-pres","dolphins","lahore-qalandars","rotterdam-rhinos","west-indies-women","dublin-chiefs","lancashire-thunder 2","royal-challengers-bangalore","west-indies","durban-heat","lancashire-thunder","ruby-kanchi-warriors","west-zone","duronto-rajshahi","lantau-galaxy-riders","ruby-trichy-warriors","western-storm 2","east-zone","leo-lions","ruhuna-reds","western-storm","edinburgh-rocks","lesotho-women","sagittarius-soldiers","wicb","emirates-cricket-board-xi","libra-legends","sagittarius-strikers","windward-islands","england-cricket-board-xi","london-spirit-women","samoa-women","worcestershire","england-u","london-spirit","samoa","world-xi","england-women","loughborough-lightning 2","scotland-women","yorkshire-diamonds 2","england","loughborough-lightning","scotland","yorkshire-diamonds","essex","lyca-kovai-kings","shivamogga-lions","zambia-women","faisalabad-wolves","madhya-pradesh","sialkot-stallions","zimbabwe-chairmans-xi","falcon-hunters","madurai-panthers","sierra-leone-women","zimbabwe-women","fiji","malawi-women","sikar-bulls","zimbabwe","flying-oryx","malawi","singapore-u"
        };

        // With a bound of 1, only the first name is requested. Each pass starts an independent
        // request, and the callbacks of separate passes may finish in any order.
        for(int i=0; i<1; i++) {
            // Copied to a final local so each callback keeps the name from its own pass.
            final String file = team_names[i];

            storageReference.child("team_flags/"+file + ".jpg").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uri) {
                    // Stored as the URL's string form so the map can be written straight to
                    // Firestore.
                    String url = uri.toString();
                    flagList.put(file,url);
                    // Logged as name::url under the Flags tag, which shows each lookup as it
                    // completes.
                    Log.d("Flags",file+"::"+url);

                }
            }).addOnFailureListener(new OnFailureListener() {

                @Override
                public void onFailure(@NonNull Exception e) {
                    // A missing or unreadable image only logs the error; that name gets no map
                    // entry, so storeFlags leaves it out.
                    Log.d("Fail loading",e.toString());
                }
            });
        }
    }

    /**
     * Writes the collected URLs into the flags document under the list field. It writes whatever
     * the map holds at the moment of the call, so it belongs after the lookups have reported back;
     * an earlier call stores a partial or empty map.
     */
    private void storeFlags(){
        temp = new HashMap<>();
        temp.put("list",flagList);
        // With merge, the document's other fields stay, and existing keys under list that this map
        // lacks are kept as well. URLs from separate runs therefore build up in one document
        // instead of replacing each other.
        docRef.set(temp, SetOptions.merge());
    }



}
