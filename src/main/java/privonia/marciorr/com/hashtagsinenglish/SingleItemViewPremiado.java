/*
 * Shows the hashtag text stored for one subcategory, lets the user append tags up to a count of
 * 30, and copies the text to the clipboard, optionally prefixed by two string resources chosen by
 * the checkboxes. onCreate points the database reference at the subcategory key from the intent
 * and builds the listener that onStart attaches and onStop detaches, so onCreate must run first.
 * The copy button stays disabled until a rewarded ad either loads or fails to load. After a load,
 * a click shows the ad and the copy happens in its reward callback; after a failed load, a click
 * copies at once.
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import privonia.marciorr.com.hashtagsinenglish.config.ConfiguracaoFirebase;
import privonia.marciorr.com.hashtagsinenglish.helper.Base64Custom;
import privonia.marciorr.com.hashtagsinenglish.model.Categorias;

public class SingleItemViewPremiado extends AppCompatActivity {
    private ScrollView scrollView;
    private String subCategoriaClicada;
    private Button botaoCopiar;
    private Button botaoAdicionarTag;
    private String[] arrayTotalTags;
    private TextView txthashtags;
    private TextView totaldeTags;
    /**
     * Always set together with valorTotaldeTags to the number of space-separated tokens in the
     * current text.
     */
    private int tamanhoArrayTotalTags;
    /**
     * Working text that added tags are appended to; it keeps a trailing space so each new tag
     * starts after a separator.
     */
    private String tagsHashtagsFixas = "";
    private EditText adicionarTag;
    private int valorTotaldeTags;
    private String hashtagsSelecionadas;
    private CheckBox cbMarcarperfil;
    private CheckBox cbAdicionarpontos;
    private DatabaseReference firebase;
    private ValueEventListener valueEventListenerHashtags;
    private RewardedAd rewardedAd;
    boolean isLoading;
    private static final String TAG = "MyActivity";
    /**
     * 0 when the ad is about to be shown, 1 once the reward callback has run; the dismissal
     * callback reads it to decide whether to show the premiadoFechado toast.
     */
    private int valorPremiado;
    private AdView mAdView;

    @Override
    protected void onStart(){
        super.onStart();
        // Attaching delivers the current value, so each start resets the shown text and count from
        // the database and drops tags the user added before the screen was stopped.
        firebase.addValueEventListener(valueEventListenerHashtags);
    }

    @Override
    protected void onStop(){
        super.onStop();
        if (valueEventListenerHashtags != null){
            // Detaching here stops database updates from touching the views while the screen is
            // not visible.
            firebase.removeEventListener(valueEventListenerHashtags);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.singleitemviewpremiado);
        //botão voltar na barra superior:
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner ad only; it has no effect on the copy button, which is driven by the rewarded ad
        // below.
        mAdView.loadAd(adRequest);

        loadRewardedAd();

        //Declarações
        botaoCopiar = findViewById(R.id.botaoCopiarId);
        botaoAdicionarTag = findViewById(R.id.botaoAdicionarTagId);
        totaldeTags = findViewById(R.id.totaldeTagsId);
        adicionarTag = findViewById(R.id.adicionarTagId);
        cbMarcarperfil = findViewById(R.id.cbMarcarperfilId);
        cbAdicionarpontos = findViewById(R.id.cbAdicionarpontosId);
        scrollView = findViewById(R.id.scrollView);

        //Desabilita o botão até resolver a propaganda premiada:
        botaoCopiar.setEnabled(false);

        //RECUPERAR A SUBCATEGORIA CLICADA
        Intent intent = getIntent();
        // The same value serves as the database child key below and, through decodificarBase64, as
        // the screen title.
        subCategoriaClicada = intent.getStringExtra("subcategoria");

        //Hashtags
        txthashtags = findViewById(R.id.hashtags);
        firebase = ConfiguracaoFirebase.getFirebase()
                .child("subcategorias")
                .child(subCategoriaClicada);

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
                // Lets the text view scroll its own content; the two touch listeners at the end of
                // onCreate keep the outer scroll view from taking those gestures.
                txthashtags.setMovementMethod(new ScrollingMovementMethod());
                //Acrescentar um espaço para quando começar a editar não ficar grudado com a última hashtag
                tagsHashtagsFixas = hashtagsSelecionadas + " ";
                //Quebrar a string de tags selecionada em sub-strings
                arrayTotalTags = hashtagsSelecionadas.split(" ");
                //Descobrir a quantidade de tags fixas selecionadas
                tamanhoArrayTotalTags = arrayTotalTags.length;
                // Example: "#a #b #c" splits into 3 tokens, so the counter shows 3.
                valorTotaldeTags = tamanhoArrayTotalTags;
                totaldeTags.setText(getString(R.string.textoTotaldetags) + valorTotaldeTags);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        //titulo da activity igual a categoria
        getSupportActionBar().setTitle(Base64Custom.decodificarBase64(subCategoriaClicada));

        botaoCopiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before every show, so a dismissal without a reward is detected even after
                // an earlier successful copy.
                valorPremiado = 0;
                showRewardedVideo();
            }
        });
        //botão adicionar tag clicado:
        botaoAdicionarTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked before adding. At 29 tokens one more single-word tag is
                // accepted and the count becomes 30; from then on, clicks only show the maximoTags
                // toast.
                if (valorTotaldeTags < 30) {
                    String novaTag = adicionarTag.getText().toString();
                    if (novaTag.isEmpty()) {
                        Toast.makeText(SingleItemViewPremiado.this, R.string.digiteTag, Toast.LENGTH_SHORT).show();
                    } else {
                        // Example: "#a #b " with input "c" becomes "#a #b #c ". Typed text
                        // containing spaces splits into several tokens, so one addition can push
                        // the count past 30.
                        tagsHashtagsFixas = tagsHashtagsFixas + "#" + novaTag + " ";
                        txthashtags.setText(tagsHashtagsFixas);

                        //Quebrar a string de tags selecionada em sub-strings
                        arrayTotalTags = tagsHashtagsFixas.split(" ");

                        //Descobrir a quantidade de tags fixas selecionadas
                        tamanhoArrayTotalTags = arrayTotalTags.length;
                        valorTotaldeTags = tamanhoArrayTotalTags;

                        // Once the limit is reached, the keyboard is hidden, since no further tag
                        // can be added.
                        if (valorTotaldeTags >= 30) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(botaoAdicionarTag.getWindowToken(), 0);
                        }
                        totaldeTags.setText(getString(R.string.textoTotaldetags) + valorTotaldeTags);
                        //limpar display depois de adicionar tag
                        adicionarTag.setText("");
                    }
                } else {
                    Toast.makeText(SingleItemViewPremiado.this, R.string.maximoTags, Toast.LENGTH_SHORT).show();
                }
            }
        });


        //Configurando a scrollView para não deslizar ao tentar rolar o cmapo de texto
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the scroll view lets the parent intercept events again, so the page
                // scrolls normally.
                txthashtags.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        txthashtags.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the hashtag text asks its parent not to intercept, so the text
                // scrolls inside itself instead of moving the page.
                txthashtags.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private void loadRewardedAd() {
        // Nothing is requested while an ad is still held; callers clear rewardedAd before
        // reloading.
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(this, AD_UNIT_ID, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d(TAG, loadAdError.getMessage());
                    rewardedAd = null;
                    isLoading = false;

                    // When the load fails, the button is enabled and its click listener is
                    // replaced with one that copies directly. Nothing on this path loads another
                    // ad, so the direct copy stays in effect for the rest of the screen's life.
                    botaoCopiar.setEnabled(true);
                    botaoCopiar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty text shows the cliqueBotaoMisturar toast instead of copying;
                            // the reward path below has no such check.
                            if (txthashtags.getText().toString().isEmpty()) {
                                Toast.makeText(SingleItemViewPremiado.this, R.string.cliqueBotaoMisturar,
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                // Four combinations. When both boxes are checked, the clip is
                                // adicionarPontosMarcado, then perfilMarcado, then the hashtag
                                // text. With one box checked, only that prefix is added. With
                                // neither, the plain text is copied.
                                if (cbMarcarperfil.isChecked()) {
                                    if (cbAdicionarpontos.isChecked()) {
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + getString(R.string.perfilMarcado) + txthashtags.getText().toString());
                                        clipboard.setPrimaryClip(clip);
                                        Toast.makeText(SingleItemViewPremiado.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();

                                    } else {
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.perfilMarcado) + txthashtags.getText().toString());
                                        clipboard.setPrimaryClip(clip);
                                        Toast.makeText(SingleItemViewPremiado.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (cbAdicionarpontos.isChecked()) {
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + txthashtags.getText().toString());
                                        clipboard.setPrimaryClip(clip);
                                        Toast.makeText(SingleItemViewPremiado.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                    } else {
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("Text Label", txthashtags.getText().toString());
                                        clipboard.setPrimaryClip(clip);
                                        Toast.makeText(SingleItemViewPremiado.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd  ad) {
                    // Keeping the ad and enabling the button lets the onCreate click listener
                    // reach showRewardedVideo with a non-null ad.
                    rewardedAd = ad;
                    Log.d(TAG, "onAdLoaded");
                    isLoading = false;
                    botaoCopiar.setEnabled(true);
                }
            });
        }
    }

    private void showRewardedVideo() {
        // Clicks that arrive before an ad is held do nothing, apart from logging.
        if (rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }

        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "onAdShowedFullScreenContent");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                rewardedAd = null;
                // A failed show copies nothing. The button stays disabled until the next load
                // succeeds or fails.
                botaoCopiar.setEnabled(false);
                loadRewardedAd();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                // This path runs when the reward callback has not set valorPremiado to 1 by the
                // time the ad is dismissed; the user gets a toast and no copy.
                if (valorPremiado == 0) {
                    botaoCopiar.setEnabled(false);
                        Toast.makeText(SingleItemViewPremiado.this, R.string.premiadoFechado, Toast.LENGTH_SHORT).show();
                }
                // Rewarded or not, each dismissal disables the button and requests a fresh ad, so
                // every copy needs a new viewing.
                botaoCopiar.setEnabled(false);
                loadRewardedAd();
            }
        });

        // The copy happens only inside the reward callback, never right after show returns.
        rewardedAd.show(this, new OnUserEarnedRewardListener() {

            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // Handle the reward.
                Log.d("TAG", "The user earned the reward.");
                // Marks the reward so the dismissal callback skips the premiadoFechado toast.
                valorPremiado = 1;
                // Same four prefix combinations and order as the copy path used when the ad fails
                // to load.
                if (cbMarcarperfil.isChecked()) {
                    if (cbAdicionarpontos.isChecked()) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + getString(R.string.perfilMarcado) + txthashtags.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(SingleItemViewPremiado.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();

                    } else {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.perfilMarcado) + txthashtags.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(SingleItemViewPremiado.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (cbAdicionarpontos.isChecked()) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + txthashtags.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(SingleItemViewPremiado.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                    } else {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Text Label", txthashtags.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(SingleItemViewPremiado.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
