/*
 * Search screen over the Firebase subcategorias node, ordered by its subcategoria field, that
 * hides entries with no tipo or whose Base64-decoded tipo is Pro. Before any search, a listener
 * fills the shared hashtags list with every remaining entry. The button swaps in a listener that
 * keeps only entries whose hashtags contain the typed text. Both listeners clear and refill the
 * same list behind the BuscaAdapter and then notify it. onStart and onStop attach and detach the
 * current listener.
 */
package privonia.marciorr.com.hashtagsinenglish;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import privonia.marciorr.com.hashtagsinenglish.adapter.BuscaAdapter;
import privonia.marciorr.com.hashtagsinenglish.config.ConfiguracaoFirebase;
import privonia.marciorr.com.hashtagsinenglish.helper.Base64Custom;
import privonia.marciorr.com.hashtagsinenglish.model.Categorias;

import java.util.ArrayList;

public class BuscaActivity extends AppCompatActivity {
    private EditText busca;
    private ListView lvBusca;
    private ArrayAdapter adapter;
    private ArrayList<Categorias> hashtags;
    private DatabaseReference firebase;
    /**
     * valueEventListenerBusca stays null until the first non-empty search, then holds the newest
     * search listener; onStart picks it over the other one.
     */
    private ValueEventListener valueEventListenerBusca, valueEventListenerCategorias;
    /**
     * Read by the search listener each time data changes, so filtering always uses the text of the
     * latest click.
     */
    private String tagDigitada;
    private Query query;
    private Button botaoBuscar;
    private AdView mAdView;

    @Override
    protected void onStart(){
        super.onStart();
        // query is built in onCreate, which runs before onStart. The listener of the last search,
        // or of all entries before any search, is added on each start and removed in onStop, so
        // updates arrive only while the screen is visible.
        query.addValueEventListener(valueEventListenerBusca != null ? valueEventListenerBusca : valueEventListenerCategorias);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both are checked because the listener onStart attached may since have been replaced by a
        // search.
        if (valueEventListenerCategorias != null) {
            query.removeEventListener(valueEventListenerCategorias);
        }
        if (valueEventListenerBusca != null) {
            query.removeEventListener(valueEventListenerBusca);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busca);

        //AdMob
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        busca = findViewById(R.id.buscaId);
        lvBusca = findViewById(R.id.lv_busca);
        botaoBuscar = findViewById(R.id.bt_buscar);

        hashtags = new ArrayList<>();
        adapter = new BuscaAdapter(this, hashtags);
        lvBusca.setAdapter(adapter);

        //Acessar categorias e hashtags Firebase
        firebase = ConfiguracaoFirebase.getFirebase().child("subcategorias");
        // Ordering by subcategoria makes getChildren in the listeners return entries sorted by
        // that field.
        query = firebase.orderByChild("subcategoria");

        valueEventListenerCategorias = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first so each update replaces the list instead of appending to the
                // previous result.
                hashtags.clear();
                for (DataSnapshot dados : dataSnapshot.getChildren()) {

                    Categorias categorias = dados.getValue(Categorias.class);
                    String tipo = categorias.getTipo();
                    //Apenas categorias com tipo definido e que não são Pro
                    if (tipo != null) {
                        // tipo is compared after Base64 decoding; an entry with no tipo is skipped
                        // rather than shown.
                        if (!Base64Custom.decodificarBase64(tipo).equals("Pro")) {
                            hashtags.add(categorias);
                        }
                    }
                }
                // Notified once after the full rebuild rather than per entry.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) { }
        };

        botaoBuscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagDigitada = busca.getText().toString();

                //Para esconder o teclado
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hidden before checking, so even an empty search closes the keyboard.
                inputMethodManager.hideSoftInputFromWindow(botaoBuscar.getWindowToken(), 0);

                // An empty field only shows a hint and keeps the current listener; a field of
                // spaces is not empty and is searched as typed.
                if (tagDigitada.isEmpty()) {
                    Toast.makeText(BuscaActivity.this, R.string.digiteTag, Toast.LENGTH_SHORT).show();
                } else {
                    // The search takes over the list from the listener of all entries and from
                    // the previous search.
                    query.removeEventListener(valueEventListenerCategorias);
                    if (valueEventListenerBusca != null) {
                        query.removeEventListener(valueEventListenerBusca);
                    }
                    firebase = ConfiguracaoFirebase.getFirebase().child("subcategorias");
                    // This local query shadows the field; the new listener is attached to it
                    // below.
                    Query query = firebase.orderByChild("subcategoria");

                    valueEventListenerBusca = new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            hashtags.clear();

                            for (DataSnapshot dados : dataSnapshot.getChildren()) {
                                Categorias categorias = dados.getValue(Categorias.class);

                                //Verificar se tem o tipo de conteúdo
                                String tipo = categorias.getTipo();
                                if (tipo != null) {
                                    //Pegar a hashtag da categoria e verificar se tem o texto
                                    //digitado pelo usuario nela
                                    if (!Base64Custom.decodificarBase64(tipo).equals("Pro") && categorias.getHashtags().contains(tagDigitada)) {
                                        hashtags.add(categorias);
                                    }
                                }
                            }

                            // Shown on every update that leaves nothing, not only right after the
                            // click.
                            if (hashtags.isEmpty()) {
                                Toast.makeText(BuscaActivity.this, "Nothing found!", Toast.LENGTH_SHORT).show();
                            }
                            adapter.notifyDataSetChanged();
                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) { }
                    };

                    // The listener fires once with the current data and again on every later
                    // change.
                    query.addValueEventListener(valueEventListenerBusca);
                }
            }
        });
    }
}
