/*
 * Shows the app's home screen: a banner ad, four equally sized shortcut buttons that open other
 * screens, and a list of category names read live from the Firebase "categorias" node. onCreate
 * builds the query, the adapter and the listener, and onStart and onStop attach and detach that
 * listener, so the list refreshes only while the screen is visible. Tapping a category encodes its
 * label and opens SubcategoriasActivity with it. An options menu offers sharing and several
 * external web pages.
 */
package privonia.marciorr.com.hashtagsinenglish;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import privonia.marciorr.com.hashtagsinenglish.config.ConfiguracaoFirebase;
import privonia.marciorr.com.hashtagsinenglish.helper.Base64Custom;
import privonia.marciorr.com.hashtagsinenglish.model.Categorias;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private ImageButton botaoPersonalizar, botaoMixer, botaoBuscar, botaoFaq;
    private ListView listView;
    private ArrayAdapter adapter;
    private ArrayList<String> listaCategorias;
    private DatabaseReference firebase;
    private Query query;
    /**
     * A single instance is built in onCreate and reused, because removeEventListener only detaches
     * the exact listener object that was added.
     */
    private ValueEventListener valueEventListenerCategorias;
    private AlertDialog.Builder cloudMessagingAlert;
    private int width, height;
    private AdView mAdView;

    @Override
    protected void onStart() {
        super.onStart();

        // This relies on onCreate having already assigned query and the listener. On attach,
        // Firebase delivers the current data at once, so the list fills without waiting for a
        // change.
        query.addValueEventListener(valueEventListenerCategorias);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching here stops callbacks into the adapter while the screen is hidden. A later
        // onStart attaches the listener again and receives a full snapshot.
        if (valueEventListenerCategorias != null) {

            query.removeEventListener(valueEventListenerCategorias);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The completion callback is empty, and the ad request below is built and loaded without
        // waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Only when the launching intent carries a "message" extra, a dialog shows its "title" and
        // "message" extras. It cannot be dismissed by back or outside taps, only by its Ok button.
        if (intent.hasExtra("message")) {

            cloudMessagingAlert = new AlertDialog.Builder(MainActivity.this);
            cloudMessagingAlert.setTitle(intent.getStringExtra("title"));
            cloudMessagingAlert.setMessage(intent.getStringExtra("message"));
            cloudMessagingAlert.setCancelable(false);
            cloudMessagingAlert.setIcon(R.mipmap.hasheng_ad_icon_round);
            // The listener does nothing, so pressing Ok just closes the dialog.
            cloudMessagingAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });

            cloudMessagingAlert.create();
            cloudMessagingAlert.show();
        }

        botaoPersonalizar = findViewById(R.id.botaoPersonalizarId);
        botaoMixer = findViewById(R.id.botaoMixerId);
        botaoBuscar = findViewById(R.id.botaoBuscarId);
        botaoFaq = findViewById(R.id.botaoFaqId);

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        // Button width is a quarter of the screen width in portrait and an eighth in landscape,
        // and height keeps a 70:55 ratio with integer division. For example, 1080 px portrait
        // gives 270 by 212, and 1920 px landscape gives 240 by 188.
        if (displaymetrics.heightPixels > displaymetrics.widthPixels) {

            width = displaymetrics.widthPixels / 4;
            height = width * 55 / 70;

        } else {

            width = displaymetrics.widthPixels / 8;
            height = width * 55 / 70;
        }

        // All four buttons get the same computed size by changing their existing layout params in
        // place.
        botaoPersonalizar.getLayoutParams().width = width;
        botaoPersonalizar.getLayoutParams().height = height;
        botaoMixer.getLayoutParams().width = width;
        botaoMixer.getLayoutParams().height = height;
        botaoBuscar.getLayoutParams().width = width;
        botaoBuscar.getLayoutParams().height = height;
        botaoFaq.getLayoutParams().width = width;
        botaoFaq.getLayoutParams().height = height;

        botaoPersonalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                startActivity(new Intent(MainActivity.this, MenupersonalizarActivity.class));

            }
        });

        botaoMixer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MainActivity.this, MixerActivity.class));

            }
        });

        botaoBuscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MainActivity.this, BuscaActivity.class));

            }
        });

        botaoFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MainActivity.this, FaqActivity.class));

            }
        });

        // The adapter keeps this list instance, so the data listener must clear and refill this
        // same list rather than replace it. Otherwise the ListView would go on showing the old
        // list.
        listaCategorias = new ArrayList<String>();
        listView = findViewById(R.id.lv_categorias);
        adapter = new ArrayAdapter<>(
                this,
                R.layout.lista_categorias,
                listaCategorias);
        listView.setAdapter(adapter);

        firebase = ConfiguracaoFirebase.getFirebase().child("categorias");
        // Ordering by the "categoria" child makes the snapshot's children iterate in that value's
        // order, so the list shows up sorted.
        query = firebase.orderByChild("categoria");

        valueEventListenerCategorias = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Every callback carries the whole category set, so clearing first prevents
                // duplicates when data changes or the listener is attached again.
                listaCategorias.clear();

                for (DataSnapshot ds : dataSnapshot.getChildren()) {

                    // Each child is mapped to Categorias, and only its categoria value is kept as
                    // the displayed label.
                    Categorias categorias = ds.getValue(Categorias.class);
                    listaCategorias.add(categorias.getCategoria());
                }

                // The refresh must come after the list is refilled, so the ListView redraws with
                // the new contents.
                adapter.notifyDataSetChanged();
            }

            // A cancelled read is ignored, and the list keeps whatever it last showed.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

        };

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int posicao, long l) {

                // The label shown at the tapped position is encoded by
                // Base64Custom.codificarBase64, and that encoded form, not the raw label, is sent
                // as the "categoria" extra.
                String categoriaSelecionada = Base64Custom.codificarBase64(
                        listView.getItemAtPosition(posicao).toString());

                Intent intent = new Intent(MainActivity.this, SubcategoriasActivity.class);
                intent.putExtra("categoria", categoriaSelecionada);
                startActivity(intent);

            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each recognised menu id is handled and then reaches the shared return true. The share
        // option opens a chooser for a plain-text send with subject and body taken from string
        // resources.
        if (item.getItemId() == R.id.compartilhar) {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = getString(R.string.shareBodyText);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareSubText));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.compartilharPor)));

        } else if (item.getItemId() == R.id.avaliar) {

            // This and the next three branches open a fixed web page through ACTION_VIEW, leaving
            // the choice of app to the system.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.hashtagsinenglish");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        } else if (item.getItemId() == R.id.outros_aplicativos) {

            Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        } else if (item.getItemId() == R.id.privacyPol) {

            Uri uri = Uri.parse("https://blog.example/2019/02/prime-hashtags-privacy-policy.html");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        } else if (item.getItemId() == R.id.buy_pro) {

            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.primehashtagspro");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        } else {

            // Ids not handled here go to the superclass, which decides whether the selection is
            // consumed.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

}
