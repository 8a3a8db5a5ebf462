/*
 * Lets the user pick two hashtag subcategories from the "subcategorias" node of the Firebase
 * Realtime Database, interleave their first 14 tags into one block, and copy that block to the
 * clipboard after watching a rewarded ad. The ordered query fills the three spinners with
 * subcategories whose decoded tipo is not "Pro". Each pick attaches a listener that keeps array1,
 * array2 or array3 filled with that subcategory's tags. The switch swaps between
 * mixDuasCategorias, which allows mixing and an ad-gated copy, and mixTresCategorias, which locks
 * mixing and turns the copy button into a store link.
 */
package privonia.marciorr.com.hashtagsinenglish;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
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
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import privonia.marciorr.com.hashtagsinenglish.config.ConfiguracaoFirebase;
import privonia.marciorr.com.hashtagsinenglish.helper.Base64Custom;
import privonia.marciorr.com.hashtagsinenglish.model.Categorias;

import java.util.ArrayList;

public class MixerActivity extends AppCompatActivity {
    private Button botaoMixer;
    private Button botaoCopiar;
    private DatabaseReference firebase, firebaseCat1, firebaseCat2, firebaseCat3;
    /**
     * Tags of the subcategory picked in spinner 1, 2 or 3, split on single spaces. Each is null
     * until its first snapshot arrives or after its node is removed, and the mixer button treats
     * null as not loaded.
     */
    private String[] array1, array2, array3;
    private Query query;
    private ValueEventListener valueEventListenerMixer, valueEventListenerCat1,
            valueEventListenerCat2, valueEventListenerCat3;
    private Spinner categoria1, categoria2, categoria3;
    private CheckBox cbMarcarperfil, cbAdicionarpontos;
    private ArrayList<String> listaSubcategorias;
    /**
     * Spinner positions of the current picks. Equal mixer1 and mixer2 mean the same subcategory
     * was picked twice, which the mixer button rejects.
     */
    private int mixer1, mixer2, mixer3;
    private String nomeSubcategoria1, nomeSubcategoria2, nomeSubcategoria3;
    private TextView tagsMixer;
    private TextView totaldeTags;
    /**
     * Count shown under the box: 0 after onCreate and 30 after a mix.
     */
    private int valorTotaldeTags;

    @Override
    protected void onStart() {
        super.onStart();
        // Attached here and removed in onStop, so the spinner lists follow the database only while
        // the activity is visible. query is built in onCreate, which runs before this.
        query.addValueEventListener(valueEventListenerMixer);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each listener is removed from the reference it was added to. The category listeners
        // exist only after a spinner pick, hence the null checks.
        if (valueEventListenerMixer != null) {
            query.removeEventListener(valueEventListenerMixer);
        }
        if (valueEventListenerCat1 != null) {
            firebaseCat1.removeEventListener(valueEventListenerCat1);
        }
        if (valueEventListenerCat2 != null) {
            firebaseCat2.removeEventListener(valueEventListenerCat2);
        }
        if (valueEventListenerCat3 != null) {
            firebaseCat3.removeEventListener(valueEventListenerCat3);
        }
    }

    private Switch switchCat;
    private ScrollView scrollView;

    private AdView mAdView;
    private static final String TAG = "MyActivity";
    private RewardedAd rewardedAd;
    /**
     * True while loadRewardedAd waits for the ad SDK. mixDuasCategorias checks it so that a second
     * load does not start alongside a running one.
     */
    boolean isLoading;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Set to 0 before an ad is shown and to 1 in onUserEarnedReward.
     * onAdDismissedFullScreenContent reads it to tell whether the ad closed before the reward.
     */
    private int valorPremiado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mixer);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Started early so an ad is more likely to be ready by the first copy. The copy button
        // stays disabled until this load ends, whether it succeeds or fails.
        loadRewardedAd();

        tagsMixer = findViewById(R.id.tagsmixerId);
        botaoCopiar = findViewById(R.id.botaoCopiarId);
        botaoMixer = findViewById(R.id.botaoMixerId);
        cbMarcarperfil = findViewById(R.id.cbMarcarperfilId);
        cbAdicionarpontos = findViewById(R.id.cbAdicionarpontosId);
        categoria1 = findViewById(R.id.categoria1Id);
        categoria2 = findViewById(R.id.categoria2Id);
        categoria3 = findViewById(R.id.categoria3Id);
        totaldeTags = findViewById(R.id.totaldeTagsId);
        switchCat = findViewById(R.id.switchCatId);
        scrollView = findViewById(R.id.scrollView);

        //desabilita o botão copiar até o anúncio premiado carregar.
        botaoCopiar.setEnabled(false);

        //bloqueando categoria 3 para funcionar só no pro.
        categoria3.setEnabled(false);

        //var total de tags zerada a cada vez que o layout é carregado.
        valorTotaldeTags = 0;
        totaldeTags.setText(getString(R.string.textoTotaldetags) + valorTotaldeTags);

        firebase = ConfiguracaoFirebase.getFirebase().child("subcategorias");
        // Children arrive ordered by their subcategoria value, which sets the order of the spinner
        // entries.
        query = firebase.orderByChild("subcategoria");

        valueEventListenerMixer = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A new list is built on each snapshot, so a changed or removed subcategory leaves
                // no stale entry behind.
                listaSubcategorias = new ArrayList<>();

                //categoria que nao seja do tipo pro é adicionada na lista
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // Each child is mapped onto Categorias, and its tipo is compared only after
                    // decodificarBase64.
                    Categorias categorias = ds.getValue(Categorias.class);
                    String tipo = categorias.getTipo();

                    // Entries with no tipo are left out along with the Pro ones. Only a decoded
                    // tipo other than "Pro" gets into the list.
                    if (tipo != null) {
                        if (!Base64Custom.decodificarBase64(tipo).equals("Pro")) {
                            String categoria = categorias.getSubcategoria();
                            listaSubcategorias.add(categoria);
                        }
                    }
                }

                //cria um array adapter
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(MixerActivity.this, android.R.layout.simple_spinner_item, listaSubcategorias);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // The three spinners share one adapter. Giving a spinner an adapter makes it
                // select its first entry, which runs the onItemSelected listeners below and loads
                // that entry's tags.
                categoria1.setAdapter(arrayAdapter);
                categoria2.setAdapter(arrayAdapter);
                categoria3.setAdapter(arrayAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        categoria1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                // The name is passed through codificarBase64 to form the child key, so each
                // subcategory node is looked up under the encoded form of its name.
                mixer1 = parent.getSelectedItemPosition();
                nomeSubcategoria1 = (String) parent.getSelectedItem();

                String subCat = Base64Custom.codificarBase64(nomeSubcategoria1);
                // The listener of the previous pick stops, so only this pick feeds array1.
                if (valueEventListenerCat1 != null) {
                    firebaseCat1.removeEventListener(valueEventListenerCat1);
                }
                // A new reference is made for each pick. onStop removes the listener from
                // whichever reference is current at that point.
                firebaseCat1 = ConfiguracaoFirebase.getFirebase().child("subcategorias").child(subCat);

                valueEventListenerCat1 = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // getValue maps the node onto Categorias, and only its hashtags field is
                        // used here.
                        Categorias hashtagTags = dataSnapshot.getValue(Categorias.class);
                        // A subcategory removed from the database leaves nothing to mix.
                        if (hashtagTags == null) {
                            array1 = null;
                            return;
                        }
                        String hashTags1 = hashtagTags.getHashtags();

                        // For example, hashtags "#sun #sea #sky" gives three entries. Two spaces
                        // in a row give an empty entry, which still counts toward the 14 the mixer
                        // needs.
                        array1 = hashTags1.split(" ");
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                };
                // The listener stays attached, so array1 follows later edits to the node until
                // the next pick or onStop removes it.
                firebaseCat1.addValueEventListener(valueEventListenerCat1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        categoria2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                // Same steps as the first spinner, but feeding mixer2 and array2.
                mixer2 = parent.getSelectedItemPosition();
                nomeSubcategoria2 = (String) parent.getSelectedItem();

                String subCat2 = Base64Custom.codificarBase64(nomeSubcategoria2);
                // The listener of the previous pick stops, so only this pick feeds array2.
                if (valueEventListenerCat2 != null) {
                    firebaseCat2.removeEventListener(valueEventListenerCat2);
                }
                firebaseCat2 = ConfiguracaoFirebase.getFirebase().child("subcategorias").child(subCat2);

                valueEventListenerCat2 = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Categorias hashtagTags2 = dataSnapshot.getValue(Categorias.class);
                        // A subcategory removed from the database leaves nothing to mix.
                        if (hashtagTags2 == null) {
                            array2 = null;
                            return;
                        }
                        String hashTags2 = hashtagTags2.getHashtags();

                        array2 = hashTags2.split(" ");
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                };
                // Stays attached until the next pick or onStop, so array2 follows later edits to
                // the node.
                firebaseCat2.addValueEventListener(valueEventListenerCat2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        categoria3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Spinner 3 is disabled in both modes, so this runs for the selection made when
                // its adapter is set, loading array3.
                mixer3 = parent.getSelectedItemPosition();
                nomeSubcategoria3 = (String) parent.getSelectedItem();

                String subCat3 = Base64Custom.codificarBase64(nomeSubcategoria3);
                // The listener of the previous pick stops, so only this pick feeds array3.
                if (valueEventListenerCat3 != null) {
                    firebaseCat3.removeEventListener(valueEventListenerCat3);
                }
                firebaseCat3 = ConfiguracaoFirebase.getFirebase().child("subcategorias").child(subCat3);

                valueEventListenerCat3 = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Categorias hashtagTags3 = dataSnapshot.getValue(Categorias.class);
                        // A subcategory removed from the database leaves nothing to mix.
                        if (hashtagTags3 == null) {
                            array3 = null;
                            return;
                        }
                        String hashTags3 = hashtagTags3.getHashtags();

                        array3 = hashTags3.split(" ");
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                };
                firebaseCat3.addValueEventListener(valueEventListenerCat3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //mixer duas categorias por padrão
        if (!switchCat.isChecked()) {
            // The switch listener below reacts only to later changes, so the starting mode is set
            // up here from the switch's current state.
            mixDuasCategorias();
        }

        switchCat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each flip reinstalls the click listeners of the buttons, so the last mode chosen
                // decides what the copy button does.
                if (switchCat.isChecked()) {
                    mixTresCategorias();
                } else {
                    mixDuasCategorias();
                }


            }
        });

        //viabilizando o scroll na caixa de texto das hashtags
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the text box lets the parent take touches again, so the page
                // itself scrolls.
                tagsMixer.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        tagsMixer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the text box stops its parent from taking the gesture, so the box's
                // ScrollingMovementMethod scrolls the tags instead of the page. Returning false
                // leaves the event to the view's normal handling.
                tagsMixer.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Sets up the default mode: spinners 1 and 2 active, the mixer button mixing, and the copy
     * button going through a rewarded ad. Called from onCreate and each time the switch is turned
     * off.
     */
    private void mixDuasCategorias() {

        categoria1.setEnabled(true);
        categoria2.setEnabled(true);
        categoria3.setEnabled(false);
        tagsMixer.setBackgroundResource(R.drawable.caixa_hashtags);
        botaoCopiar.setBackground(getResources().getDrawable(R.drawable.buttons));
        botaoCopiar.setText(R.string.textobotaoCopiar);

        //BOTAO MIXER

        botaoMixer.setEnabled(true);

        botaoMixer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Equal positions mean both spinners show the same subcategory, which would mix a
                // list with itself. The else branch then shows the selCatDif toast instead.
                if (mixer1 != mixer2) {
                    if (array1 == null || array2 == null || array1.length < 14 || array2.length < 14) {
                        Toast.makeText(MixerActivity.this, R.string.tagsNaoCarregadas, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Interleaves the first 14 tags of each category: a0 b0 a1 b1 ... a13 b13,
                    // which gives 28 tags. The check above makes sure that both arrays are loaded
                    // and hold at least 14 entries.
                    String mix = array1[0] + " " + array2[0] + " " + array1[1] + " " + array2[1] + " " + array1[2] + " " + array2[2] + " " + array1[3] + " " + array2[3] + " " + array1[4] + " " + array2[4] + " " + array1[5] + " " + array2[5] + " " + array1[6] + " " + array2[6] + " " + array1[7] + " " + array2[7] + " " + array1[8] + " " + array2[8] + " " + array1[9] + " " + array2[9] + " " + array1[10] + " " + array2[10] + " " + array1[11] + " " + array2[11] + " " + array1[12] + " " + array2[12] + " " + array1[13] + " " + array2[13];
                    // setText replaces any earlier mix rather than adding to it, and two fixed
                    // tags follow the 28 mixed ones.
                    tagsMixer.setText(mix + " #primehashtags #photooftheday");

                    // Lets the box scroll through the tags when they overflow its height.
                    tagsMixer.setMovementMethod(new ScrollingMovementMethod());



                    // The title shows both picks, for example "Travel/Food".
                    getSupportActionBar().setTitle(nomeSubcategoria1 + "/" + nomeSubcategoria2);

                    // The 28 interleaved tags plus the 2 fixed ones give 30.
                    valorTotaldeTags = 30;
                    totaldeTags.setText(getString(R.string.textoTotaldetags) + valorTotaldeTags);

                } else {
                    Toast.makeText(MixerActivity.this, R.string.selCatDif, Toast.LENGTH_SHORT).show();
                }

            }
        });

        //BOTAO COPIAR

        botaoCopiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //se nao tiver mixado as tags, exibe mensagem
                if (tagsMixer.getText().toString().isEmpty()) {
                    Toast.makeText(MixerActivity.this, R.string.cliqueBotaoMisturar, Toast.LENGTH_SHORT).show();
                } else {
                    // Reset before each show so a reward from an earlier ad does not count for
                    // this one.
                    valorPremiado = 0;

                    // The copy itself happens in the reward callback inside showRewardedVideo. If
                    // no ad is held, that method returns and nothing is copied.
                    showRewardedVideo();
                }
            }
        });

        // The listener above needs an ad. When the last load failed, another one is tried, and
        // its failure puts the direct copy back.
        if (rewardedAd == null && !isLoading) {
            loadRewardedAd();
        }
    }

    private void mixTresCategorias() {
        // All three spinners and the mixer button are locked, and the box is cleared so the
        // earlier mix is gone.
        categoria1.setEnabled(false);
        categoria2.setEnabled(false);
        categoria3.setEnabled(false);

        tagsMixer.setText("");
        tagsMixer.setBackgroundResource(R.drawable.exclpro);

        botaoCopiar.setBackground(getResources().getDrawable(R.drawable.botao_comprar));
        botaoCopiar.setText("Buy Pro");

        //botao mixer

        botaoMixer.setEnabled(false);



        // BOTAO COPIAR

        botaoCopiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store app first. Without an app for market: links,
                // ActivityNotFoundException sends the user to the same page in a browser.
                try {startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.primehashtagspro")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.primehashtagspro")));
                }
            }
        });
    }

    private void loadRewardedAd() {
        // Does nothing while an ad is already held, so at most one loaded ad is kept.
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(
                    this,
                    AD_UNIT_ID,
                    adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // On failure no ad is held, so the copy button is enabled anyway.
                            // Outside the three-category mode it gets a listener that copies at
                            // once, without an ad.
                            Log.d(TAG, loadAdError.getMessage());
                            rewardedAd = null;
                            isLoading = false;

                            botaoCopiar.setEnabled(true);
                            // In the three-category mode the button stays the store link.
                            if (switchCat.isChecked()) {
                                return;
                            }

                            botaoCopiar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //se nao tiver mixado as tags, exibe mensagem
                                    if (tagsMixer.getText().toString().isEmpty()) {
                                        Toast.makeText(MixerActivity.this, R.string.cliqueBotaoMisturar, Toast.LENGTH_SHORT).show();
                                    } else {//se as tags foram mixadas
                                        //se checkbox marcar perfil estiver marcado
                                        if (cbMarcarperfil.isChecked()) {
                                            //se checkbox adicionar pontos estiver marcado
                                            if (cbAdicionarpontos.isChecked()) {

                                                ClipboardManager clipboardManager = (ClipboardManager)
                                                        getSystemService(CLIPBOARD_SERVICE);
                                                ClipData clipData = ClipData.newPlainText("Text Label",
                                                        getString(R.string.adicionarPontosMarcado) + getString(R.string.perfilMarcado) + tagsMixer.getText().toString());
                                                clipboardManager.setPrimaryClip(clipData);
                                                Toast.makeText(MixerActivity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();

                                            } else {

                                                ClipboardManager clipboardManager = (ClipboardManager)
                                                        getSystemService(CLIPBOARD_SERVICE);
                                                ClipData clipData = ClipData.newPlainText("Text Label",
                                                        getString(R.string.perfilMarcado) + tagsMixer.getText().toString());
                                                clipboardManager.setPrimaryClip(clipData);
                                                Toast.makeText(MixerActivity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            //se checkbox adicionar pontos estiver marcado
                                            if (cbAdicionarpontos.isChecked()) {

                                                ClipboardManager clipboardManager = (ClipboardManager)
                                                        getSystemService(CLIPBOARD_SERVICE);
                                                ClipData clipData = ClipData.newPlainText("Text Label",
                                                        getString(R.string.adicionarPontosMarcado) + tagsMixer.getText().toString());
                                                clipboardManager.setPrimaryClip(clipData);
                                                Toast.makeText(MixerActivity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();

                                            } else {
                                                ClipboardManager clipboardManager = (ClipboardManager)
                                                        getSystemService(CLIPBOARD_SERVICE);
                                                ClipData clipData = ClipData.newPlainText("Text Label",
                                                        tagsMixer.getText().toString());
                                                clipboardManager.setPrimaryClip(clipData);
                                                Toast.makeText(MixerActivity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            });
                            Toast.makeText(MixerActivity.this, "onAdFailedToLoad", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            // Holding the ad marks it ready. showRewardedVideo uses it, and its
                            // callbacks clear the field after one show.
                            rewardedAd = ad;
                            Log.d(TAG, "onAdLoaded");
                            isLoading = false;
                            // The copy button becomes usable only now, once an ad can be shown.
                            botaoCopiar.setEnabled(true);

                        }
                    });
        }
    }

    private void showRewardedVideo() {
        // When no ad is held the click ends here, with only this log line.
        if (rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }

        // The callback is set before show so that the failure and dismiss events of this ad are
        // caught.
        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "onAdShowedFullScreenContent");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d(TAG, "onAdFailedToShowFullScreenContent");
                        // A failed show drops the ad, locks the copy button and starts a new load,
                        // whose callback enables the button again.
                        rewardedAd = null;
                        botaoCopiar.setEnabled(false);
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // An ad shows only once, so it is dropped and a new one is loaded. The
                        // copy button stays disabled until that load ends.
                        rewardedAd = null;
                        Log.d(TAG, "onAdDismissedFullScreenContent");

                        // If valorPremiado is still 0, the ad closed before the reward callback
                        // ran, so nothing was copied and the user is told.
                        if (valorPremiado == 0) {
                            botaoCopiar.setEnabled(false);
                            Toast.makeText(MixerActivity.this, R.string.premiadoFechado, Toast.LENGTH_SHORT).show();
                        }
                        botaoCopiar.setEnabled(false);
                        loadRewardedAd();
                    }
                });

        rewardedAd.show(
                MixerActivity.this,
                new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Handle the reward.
                        Log.d("TAG", "The user earned the reward.");

                        // Marks the reward so the dismiss callback skips its closed-early toast.
                        // The copy below follows the same prefix rules as the direct copy in
                        // loadRewardedAd.
                        valorPremiado = 1;

                        //se checkbox marcar perfil estiver marcado
                        if (cbMarcarperfil.isChecked()) {
                            //se checkbox adicionar pontos estiver marcado
                            if (cbAdicionarpontos.isChecked()) {

                                ClipboardManager clipboardManager = (ClipboardManager)
                                        getSystemService(CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText("Text Label",
                                        getString(R.string.adicionarPontosMarcado) + getString(R.string.perfilMarcado) + tagsMixer.getText().toString());
                                clipboardManager.setPrimaryClip(clipData);
                                Toast.makeText(MixerActivity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();

                            } else {

                                ClipboardManager clipboardManager = (ClipboardManager)
                                        getSystemService(CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText("Text Label",
                                        getString(R.string.perfilMarcado) + tagsMixer.getText().toString());
                                clipboardManager.setPrimaryClip(clipData);
                                Toast.makeText(MixerActivity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            //se checkbox adicionar pontos estiver marcado
                            if (cbAdicionarpontos.isChecked()) {

                                ClipboardManager clipboardManager = (ClipboardManager)
                                        getSystemService(CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText("Text Label",
                                        getString(R.string.adicionarPontosMarcado) + tagsMixer.getText().toString());
                                clipboardManager.setPrimaryClip(clipData);
                                Toast.makeText(MixerActivity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();

                            } else {
                                ClipboardManager clipboardManager = (ClipboardManager)
                                        getSystemService(CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText("Text Label",
                                        tagsMixer.getText().toString());
                                clipboardManager.setPrimaryClip(clipData);
                                Toast.makeText(MixerActivity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
    }


}
