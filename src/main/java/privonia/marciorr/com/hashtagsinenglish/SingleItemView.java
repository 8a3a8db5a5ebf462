/*
 * Shows the hashtag text stored for one subcategory, lets the user append tags up to a count of
 * 30, and copies the result to the clipboard, with interstitial ads tied to copying. onCreate
 * reads the subcategory key from the launching intent, builds the database reference and its
 * listener, and wires the buttons and touch handlers. onStart and onStop attach and detach that
 * listener, so the reference built in onCreate must exist before onStart runs. The listener and
 * the add-tag button share the displayed text and the tag-count fields. The copy button stays
 * disabled until an interstitial load reports back, and each shown or failed ad starts the next
 * load.
 */
package privonia.marciorr.com.hashtagsinenglish;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import privonia.marciorr.com.hashtagsinenglish.config.ConfiguracaoFirebase;
import privonia.marciorr.com.hashtagsinenglish.helper.Base64Custom;
import privonia.marciorr.com.hashtagsinenglish.model.Categorias;

public class SingleItemView extends AppCompatActivity {
    private ValueEventListener valueEventListenerHashtags;
    private DatabaseReference firebase;
    /**
     * arrayTotalTags and the two counts are rebuilt from a split on single spaces each time the
     * text changes; only valorTotaldeTags is read for the limit check and the count label.
     */
    private String hashtagsSelecionadas, arrayTotalTags[], subCategoriaClicada;
    private int tamanhoArrayTotalTags, valorTotaldeTags;
    private TextView txthashtags;
    private ScrollView scrollView;
    private Button botaoCopiar, botaoAdicionarTag;
    /**
     * Working text that new tags are appended to; it ends in a space so the next "#tag " joins
     * cleanly, and every data change resets it from the database value, which replaces tags added
     * by hand.
     */
    private String tagsHashtagsFixas = "";
    private TextView totaldeTags;
    private EditText adicionarTag;
    private CheckBox cbMarcarperfil, cbAdicionarpontos;
    /**
     * Holds a loaded interstitial only until it is shown or fails to show; null means none is
     * ready, which showInterstitial uses to choose between showing and loading.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "MyActivity";
    /**
     * One request, built when the activity object is created, reused for the banner and for every
     * interstitial load.
     */
    AdRequest adRequest = new AdRequest.Builder().build();
    private AdView mAdView;


    @Override
    protected void onStart() {
        super.onStart();
        // Attaching here and removing in onStop means updates arrive only while the screen is
        // visible; once attached, the listener also fires with the current value, which fills the
        // text.
        firebase.addValueEventListener(valueEventListenerHashtags);

    }
    @Override
    protected void onStop() {
      super.onStop();
      if(valueEventListenerHashtags != null ){
          firebase.removeEventListener(valueEventListenerHashtags);
      }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.singleitemview);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);

        mAdView.loadAd(adRequest);
        loadAd();
        botaoCopiar = findViewById(R.id.botaoCopiarId);
        botaoAdicionarTag = findViewById(R.id.botaoAdicionarTagId);
        totaldeTags = findViewById(R.id.totaldeTagsId);
        adicionarTag = findViewById(R.id.adicionarTagId);
        cbMarcarperfil = findViewById(R.id.cbMarcarperfilId);
        cbAdicionarpontos = findViewById(R.id.cbAdicionarpontosId);
        scrollView = findViewById(R.id.scrollView);
        // The load started just above is asynchronous; its callbacks turn the button on later,
        // whether the ad loads or fails.
        botaoCopiar.setEnabled(false);
        Intent intent = getIntent();
        subCategoriaClicada = intent.getStringExtra("subcategoria");


        txthashtags =  findViewById(R.id.hashtags);
        // The intent extra is the child key under subcategorias, and the same key, passed through
        // Base64Custom.decodificarBase64, becomes the action bar title.
        firebase = ConfiguracaoFirebase.getFirebase().child("subcategorias").child(subCategoriaClicada);

        valueEventListenerHashtags = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Categorias hashtags = dataSnapshot.getValue(Categorias.class);
                // A subcategory that is missing from the database has nothing to show.
                if (hashtags == null) {
                    return;
                }
                hashtagsSelecionadas = hashtags.getHashtags();
                txthashtags.setText(hashtagsSelecionadas);

                // Lets the text view scroll on its own; the touch handlers below decide whether a
                // drag scrolls this view or the outer ScrollView.
                txthashtags.setMovementMethod(new ScrollingMovementMethod());
                tagsHashtagsFixas = hashtagsSelecionadas + " ";
                // For "#a #b #c" the split gives three entries, so the label shows 3; Java's split
                // drops trailing empty strings, but two spaces in a row add an empty entry that is
                // counted.
                arrayTotalTags = hashtagsSelecionadas.split(" ");
                tamanhoArrayTotalTags = arrayTotalTags.length;
                valorTotaldeTags = tamanhoArrayTotalTags;
                totaldeTags.setText(getString(R.string.textoTotaldetags) + valorTotaldeTags);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        getSupportActionBar().setTitle(Base64Custom.decodificarBase64(subCategoriaClicada));
        botaoCopiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(">>>>>","Copiado!!!");

                // The two check boxes select one of four texts; when both are checked the
                // adicionarPontosMarcado text comes before perfilMarcado, and the displayed
                // hashtags, including tags added by hand, always come last.
                if(cbMarcarperfil.isChecked()){
                    if (cbAdicionarpontos.isChecked()) {

                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + getString(R.string.perfilMarcado) + txthashtags.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(SingleItemView.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                        // Every branch ends here, so each copy either shows a ready ad or, when
                        // none is ready, starts a new load.
                        showInterstitial();
                    }else{
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.perfilMarcado)+ txthashtags.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(SingleItemView.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                        showInterstitial();
                    }

                }else if(cbAdicionarpontos.isChecked()) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + txthashtags.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(SingleItemView.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                   showInterstitial();
                }

                else{
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Text Label", txthashtags.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(SingleItemView.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                    showInterstitial();
                }

            }
        });

        botaoAdicionarTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked before adding, so from 29 one more tag reaches 30 and the
                // next click shows maximoTags; a typed tag with spaces counts as several entries,
                // so adding "a b" at 29 gives 31.
                if (valorTotaldeTags < 30) {
                    String novaTag = adicionarTag.getText().toString();
                    if (novaTag.isEmpty()) {
                        Toast.makeText(SingleItemView.this, R.string.digiteTag, Toast.LENGTH_SHORT).show();
                    } else {
                        // The "#" is prefixed to the typed text as entered, and the trailing space
                        // keeps the working text ready for the next append.
                        tagsHashtagsFixas = tagsHashtagsFixas + "#" + novaTag + " ";
                        txthashtags.setText(tagsHashtagsFixas);
                        arrayTotalTags = tagsHashtagsFixas.split(" ");
                        tamanhoArrayTotalTags = arrayTotalTags.length;
                        valorTotaldeTags = tamanhoArrayTotalTags;
                        // The keyboard is hidden once the count reaches 30.
                        if (valorTotaldeTags >= 30) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(botaoAdicionarTag.getWindowToken(), 0);
                        }

                        totaldeTags.setText(getString(R.string.textoTotaldetags) + valorTotaldeTags);
                        // Clearing the field means an immediate second click hits the empty-input
                        // toast instead of adding the same tag again.
                        adicionarTag.setText("");
                    }
                } else {
                    Toast.makeText(SingleItemView.this, R.string.maximoTags, Toast.LENGTH_SHORT).show();

                }


            }
        });
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the outer area lets the parent intercept again so the page scrolls;
                // returning false leaves normal touch handling in place.
                txthashtags.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        txthashtags.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the hashtag text stops its parent from intercepting, so a drag scrolls
                // the text itself through its ScrollingMovementMethod instead of the page.
                txthashtags.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Starts an asynchronous interstitial load; on success it stores the ad, enables copying and
     * registers callbacks that clear the reference and chain the next load after the ad is
     * dismissed or fails to show.
     */
    private  void loadAd(){
          String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        InterstitialAd.load(this,adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        botaoCopiar.setEnabled(true);

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.i("TAG", "The ad was dismissed.");
                                mInterstitialAd = null;
                                // Copying stays blocked from dismissal until the new load reports
                                // back through onAdLoaded or onAdFailedToLoad, both of which
                                // enable the button again.
                                botaoCopiar.setEnabled(false);
                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.i("TAG", "The ad failed to show.");
                                mInterstitialAd = null;
                                // Same path as a dismissal, so a failed show still leads to a
                                // fresh load and re-enabled copying.
                                botaoCopiar.setEnabled(false);
                               loadAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.i("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                        // The button is enabled even when loading fails, so copying still works
                        // without an ad, and the next copy starts a new load in showInterstitial.
                        botaoCopiar.setEnabled(true);
                    }
                });
    }
    /**
     * Called after every copy; the text is already on the clipboard, so when no ad is ready the
     * copy still succeeds and only a new load is started.
     */
    private void showInterstitial() {
        // Show the ad if it's ready, otherwise reload it.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            // Keeps the button off while the ad is on screen and until the load started by the
            // dismissal or failure callback finishes.
            botaoCopiar.setEnabled(false);

        } else {
           loadAd();
        }
    }
}
