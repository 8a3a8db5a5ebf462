/*
 * Lists the subcategories whose idcategoria equals the category key from the intent and whose tipo
 * does not decode to "Pro", then opens a detail screen for the tapped item. The list comes from a
 * query over all subcategories, attached in onStart and detached in onStop. A tap encodes the item
 * text to rebuild its database key and reads that node's tipo. It then opens SingleItemView for
 * "Free" or SingleItemViewPremiado for anything else, passing the key as the "subcategoria" extra.
 */
package privonia.marciorr.com.hashtagsinenglish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import privonia.marciorr.com.hashtagsinenglish.config.ConfiguracaoFirebase;
import privonia.marciorr.com.hashtagsinenglish.helper.Base64Custom;
import privonia.marciorr.com.hashtagsinenglish.model.Categorias;

import java.util.ArrayList;

public class SubcategoriasActivity extends AppCompatActivity {
    private ListView listView;
    /**
     * Backed directly by listaSubcategorias; the list is changed in place and then the adapter is
     * notified.
     */
    private ArrayAdapter adapter;
    private ArrayList<String> listaSubcategorias;
    /**
     * Starts at the subcategorias node and is replaced by the tapped node's reference on each tap.
     * onStop removes the tap listener from whichever reference it holds at that moment.
     */
    private DatabaseReference firebase;
    /**
     * Built once from the initial reference, so reassigning firebase later does not change what
     * the list listens to.
     */
    private Query query;
    private String tipo;
    private Intent intent;
    private String categoriaClicada;
    private ValueEventListener valueEventListenerSubcategorias;
    private ValueEventListener valueEventListenerPremiados;
    private AdView mAdView;

    @Override
    protected void onStart(){
        super.onStart();
        query.addValueEventListener(valueEventListenerSubcategorias);
    }

    @Override
    protected void onStop(){
        super.onStop();
        if(valueEventListenerSubcategorias != null){
            query.removeEventListener(valueEventListenerSubcategorias);
        }if(valueEventListenerPremiados != null){
            firebase.removeEventListener(valueEventListenerPremiados);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategorias);
        //botão voltar na barra superior:
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //RECUPERAR A CATEGORIA CLICADA:
        Intent recuperarIntent = getIntent();
        // Compared as-is with each entry's idcategoria, and decoded only for the title.
        categoriaClicada = recuperarIntent.getStringExtra("categoria");
        //TÍTULO DA BARRA SUPERIOR
        getSupportActionBar().setTitle(Base64Custom.decodificarBase64(categoriaClicada));
        //INICIALIZAR AS VARIÁVEIS
        listaSubcategorias = new ArrayList<>();
        listView = findViewById(R.id.lv_subcategorias);
        adapter = new ArrayAdapter(this, R.layout.lista_categorias, listaSubcategorias);

        listView.setAdapter(adapter);

        firebase = ConfiguracaoFirebase.getFirebase()
                .child("subcategorias");
        // Ordering by the subcategoria child makes the list appear in the order of those values.
        query = firebase.orderByChild("subcategoria");
        valueEventListenerSubcategorias = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each snapshot holds every subcategory, so clearing first rebuilds the list
                // without duplicates.
                listaSubcategorias.clear();
                for (DataSnapshot dados: snapshot.getChildren()){
                    Categorias categorias = dados.getValue(Categorias.class);
                    String idCategoria = categorias.getIdcategoria();
                    String tipoSubCat = categorias.getTipo();
                    // Entries missing either field are left out of the list.
                    if (idCategoria != null && tipoSubCat != null){
                        tipo = Base64Custom.decodificarBase64(tipoSubCat);
                        // After decoding, "Pro" is dropped; "Free" or any other value is kept if
                        // the category matches.
                        if (idCategoria.equals(categoriaClicada) && !tipo.equals("Pro")){
                            listaSubcategorias.add(categorias.getSubcategoria());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onCancelled(DatabaseError error) {
            }
        };

        // Listener para recuperar o valor clicado na ListView
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The displayed name is encoded to get the node key, so the lookup works only if
                // each key is the encoding of its subcategoria text.
                String subCategoriaClicadaNaoCodificada = listView.getItemAtPosition(position).toString();
                String valorClicado64 = Base64Custom.codificarBase64(subCategoriaClicadaNaoCodificada);
                // Only the last click opens a screen, so the listener of an earlier one stops.
                if (valueEventListenerPremiados != null) {
                    firebase.removeEventListener(valueEventListenerPremiados);
                }
                //Acessar no firebase para recuperar o valor de Gratuito ou Pro:
                firebase = ConfiguracaoFirebase.getFirebase()
                        .child("subcategorias")
                        .child(valorClicado64);
                valueEventListenerPremiados = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        Categorias subClicada = snapshot.getValue(Categorias.class);
                        // A subcategory removed from the database opens nothing.
                        if (subClicada == null) {
                            return;
                        }
                        String tipoSubClicada = subClicada.getTipo();
                        String tipoEntendivel = Base64Custom.decodificarBase64(tipoSubClicada);

                        // Only "Free" opens the plain screen; every other decoded value, including
                        // "Pro", opens the rewarded screen.
                        if (tipoEntendivel.equals("Free")){
                            intent = new Intent(SubcategoriasActivity.this, SingleItemView.class);
                            intent.putExtra("subcategoria", valorClicado64);
                            startActivity(intent);
                        }else {
                            intent = new Intent(SubcategoriasActivity.this,
                                    SingleItemViewPremiado.class);
                            intent.putExtra("subcategoria", valorClicado64);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                };
                // Attaching delivers the node's current value, which is what triggers opening the
                // screen.
                firebase.addValueEventListener(valueEventListenerPremiados);
            }
        });
    }
}
