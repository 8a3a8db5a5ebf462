/*
 * Help screen showing two things: a remote text file, downloaded off the main thread and decoded
 * from Base64, and a comma-separated list of the subcategory names whose Base64-decoded tipo is
 * Pro. onCreate starts the download and builds the Firebase query and its listener. onStart
 * attaches that listener and onStop detaches it. On each data change the listener passes over the
 * snapshot twice, first counting Pro entries to size a String array, then filling it, and finally
 * joins the array into the text view.
 */
package privonia.marciorr.com.hashtagsinenglish;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

public class FaqActivity extends AppCompatActivity {
    private TextView fileContent;
    private TextView categoriasPro;
    /**
     * The body at this address is expected as Base64 text; onPostExecute decodes it before
     * display.
     */
    private static final String novidades_url = "https://files.example/novidades.txt";
    private DatabaseReference firebase;
    private ValueEventListener valueEventListenerSubcategorias;
    /**
     * Overwritten with the decoded tipo of each entry examined and only compared right after being
     * set.
     */
    private String tipo;
    private Query query;
    /**
     * Both counters are reset at the start of each data change so repeated updates do not
     * accumulate.
     */
    int totalSubcategorias = 0;
    int posicaoArray = 0;
    private String[] catPro;
    private AdView mAdView;

    @Override
    protected void onStart(){
        super.onStart();
        query.addValueEventListener(valueEventListenerSubcategorias);
    }

    @Override
    protected void onStop(){
        super.onStop();
        if (valueEventListenerSubcategorias != null) {
            query.removeEventListener(valueEventListenerSubcategorias);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        //dar a opção de voltar na barra de ações
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //AdMob
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        fileContent = findViewById(R.id.novidadesId);
        categoriasPro = findViewById(R.id.anuncio9jId);
        // fileContent is looked up before this call because onPostExecute writes the result into
        // it on the main thread.
        new DownloadFilesTask().execute();

        //Acessar categorias e hashtags Firebase
        firebase = ConfiguracaoFirebase.getFirebase().child("subcategorias");
        query = firebase.orderByChild("subcategoria");

        valueEventListenerSubcategorias = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                totalSubcategorias = 0;
                posicaoArray = 0;

                // First pass only counts Pro entries to size the array, with the same conditions
                // as the second pass, so that every slot is filled.
                for (DataSnapshot dados : dataSnapshot.getChildren()) {
                    Categorias categorias = dados.getValue(Categorias.class);
                    String tipo = categorias.getTipo();

                    // Example: A and B Pro, C Pro with no subcategoria and D not Pro give a count
                    // of 2, and the second pass fills the array with A and B.
                    if (tipo != null && categorias.getSubcategoria() != null) {
                        //Verifica o total de subcategorias que são exclusivas dos usuários Pro
                        //para determinar o tamanho do array posteriormente
                        FaqActivity.this.tipo = Base64Custom.decodificarBase64(tipo);

                        if (FaqActivity.this.tipo.equals("Pro")) {
                            totalSubcategorias++;
                        }
                    }
                }

                // A fresh array on each update; with no Pro entries it has length 0.
                catPro = new String[totalSubcategorias];

                firebase = ConfiguracaoFirebase.getFirebase().child("subcategorias");
                query = firebase.orderByChild("subcategoria");

                //Agora que temos o tamanho do Array trataremos cada resultado na hora de exibição
                for (DataSnapshot dados : dataSnapshot.getChildren()) {
                    Categorias categorias = dados.getValue(Categorias.class);
                    String subcategoria = categorias.getSubcategoria();
                    String tipo = categorias.getTipo();

                    if (subcategoria != null && tipo != null) {
                        FaqActivity.this.tipo = Base64Custom.decodificarBase64(tipo);
                        if (FaqActivity.this.tipo.equals("Pro")) {
                            //Adiciona categorias Pro ao Array
                            if (posicaoArray < catPro.length) {
                                catPro[posicaoArray] = subcategoria;
                                posicaoArray++;
                            }
                        }
                    }
                }
                //Transforma os valores do Array em String, substitui especiais e envia ao layout
                String categoriasProClear = Arrays.toString(catPro).replace("[", "");
                categoriasProClear = categoriasProClear.replace("]", "");
                categoriasPro.setText(categoriasProClear);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {}
        };
    }

    /**
     * Declared with URL parameters, but execute is called without any and doInBackground reads the
     * fixed address.
     */
    private class DownloadFilesTask extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            return downloadRemoteTextFileContent();
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty result, from a failed download or an empty file, leaves the text view as it
            // is.
            if (!TextUtils.isEmpty(result)){
                //Decodificar do Base64
                result = Base64Custom.decodificarBase64(result);
                fileContent.setText(result);
            }
        }
    }

    private String downloadRemoteTextFileContent(){
        // Starts empty so a read that never gets data returns an empty string.
        String fileContentString = "";
        URLConnection connection;
        URL url = null;
        try {
            url = new URL(novidades_url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            connection = url.openConnection();
            // try-with-resources closes the reader, and the stream under it, whether or not
            // reading fails.
            try (BufferedReader fileReader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while((line = fileReader.readLine()) != null){
                    // Lines are joined with no separator, so Base64 wrapped over several lines
                    // becomes one continuous string for decoding.
                    fileContentString += line;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A download cut off halfway is a failed one, not a shorter text.
            fileContentString = "";
        }
        return fileContentString;
    }
}
