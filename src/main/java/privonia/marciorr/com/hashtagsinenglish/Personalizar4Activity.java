/*
 * Keeps one custom hashtag list in an app-private text file and copies it to the clipboard,
 * optionally prefixed by two string resources that the user picks with checkboxes. onCreate wires
 * the views, reloads the saved text through lerArquivo and starts loading both a banner ad and a
 * rewarded ad. Save writes through gravarNoArquivo and then shows the '#' count from countChar.
 * Copy stays disabled until the rewarded ad load finishes: a successful load routes clicks to
 * showRewardedVideo, whose reward callback does the copy, while a failed load swaps in a listener
 * that copies without an ad. The callbacks coordinate through rewardedAd, valorPremiado and the
 * copy button's enabled state.
 */
package privonia.marciorr.com.hashtagsinenglish;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Personalizar4Activity extends AppCompatActivity {

    /**
     * Name of the file in the app's private storage that gravarNoArquivo overwrites and lerArquivo
     * reads back.
     */
    private static final String NOME_ARQUIVO = "hashtags_personalizadas4.txt";
    private Button botaoSalvar;
    private Button botaoCopiar;
    private TextView totaldeTags;
    private EditText texto;
    /**
     * Text as last saved or loaded; it is recounted for the total shown in totaldeTags.
     */
    private String textoDigitado;
    private ScrollView scrollView;
    private CheckBox cbMarcarperfil, cbAdicionarpontos;
    /**
     * Each occurrence of this character counts as one tag, so "#love #travel" counts as 2.
     */
    private char hashtag = '#';
    private AdView mAdView;
    /**
     * Null whenever no ad is ready: before the first load finishes, after a failed load, and after
     * a showing fails or is dismissed.
     */
    private RewardedAd rewardedAd;
    boolean isLoading;
    /**
     * Set to 0 on each copy click and to 1 once the reward is earned, so the dismissal callback
     * can tell whether the user closed the ad before the copy happened.
     */
    private int valorPremiado;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalizar4);

        // Extras may be absent, in which case the action bar keeps its default title.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String nomeCategoria = extras.getString("textoCategoria4");
            getSupportActionBar().setTitle(nomeCategoria);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //passando o banner interno com o id e o request

        mAdView = findViewById(R.id.adView);

        // The banner loads on its own and plays no part in enabling the copy button.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Started at once so an ad is likely ready by the first copy; only its callbacks enable
        // the copy button.
        loadRewardedAd();

        texto = findViewById(R.id.tagspersonalizadasId);
        botaoSalvar = findViewById(R.id.botaoSalvarId);
        botaoCopiar = findViewById(R.id.botaoCopiarId);
        totaldeTags = findViewById(R.id.totaldeTagsId);
        cbMarcarperfil = findViewById(R.id.cbMarcarperfilId);
        cbAdicionarpontos = findViewById(R.id.cbAdicionarpontosId);

        scrollView = findViewById(R.id.scrollView);

        // Kept off until one of the load callbacks in loadRewardedAd enables it, so clicks never
        // reach showRewardedVideo before the first load attempt has finished.
        botaoCopiar.setEnabled(false);


        botaoSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is saved before it is counted, so the total is only updated when the
                // write succeeds.
                textoDigitado = texto.getText().toString();
                if (!gravarNoArquivo(textoDigitado)) {
                    Toast.makeText(Personalizar4Activity.this, R.string.tagsNaoSalvas, Toast.LENGTH_SHORT).show();
                    return;
                }

                totaldeTags.setText(getString(R.string.textoTotaldetags) + countChar(textoDigitado, hashtag));
                // More than 30 tags only swaps the toast for a warning; the text has already been
                // saved.
                if (countChar(textoDigitado, hashtag) > 30) {
                    Toast.makeText(Personalizar4Activity.this, R.string.tagsAtencao, Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(Personalizar4Activity.this, R.string.tagsSalvas, Toast.LENGTH_SHORT).show();

            }
        });

        botaoCopiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset before each showing, so a reward left over from an earlier ad cannot
                // suppress the closed-early message.
                valorPremiado = 0;

                // Empty text only shows a hint, and no ad is shown.
                if (texto.getText().toString().isEmpty()) {
                    Toast.makeText(Personalizar4Activity.this, R.string.digiteTag, Toast.LENGTH_SHORT).show();

                } else {
                    showRewardedVideo();
                }

            }
        });

//só para carregar o arquivo ao abrir activity
        if (lerArquivo() != null) {
            // lerArquivo returns "" rather than null when the file does not exist yet, so on first
            // open the field is set empty and the total reads 0; the file is read a second time
            // here.
            texto.setText(lerArquivo());
            textoDigitado = texto.getText().toString();
            totaldeTags.setText(getString(R.string.textoTotaldetags) + countChar(textoDigitado, hashtag));
        }

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the scroll view outside the field lets it intercept touches again and
                // scroll the page.
                texto.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        texto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the field is touched, its parent is told not to intercept, so the field
                // can scroll its own text; returning false still lets the field handle the touch
                // normally.
                texto.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }


    private boolean gravarNoArquivo(String textoParaArquivo) {
        // MODE_PRIVATE replaces the whole file on each save. A write error is logged, and false
        // tells the caller that nothing was saved.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(NOME_ARQUIVO, Context.MODE_PRIVATE))) {
            outputStreamWriter.write(textoParaArquivo);
        } catch (IOException e) {
            Log.v("Personalizar4Activity", e.toString());
            return false;
        }
        return true;
    }

    /**
     * Returns "" on any read error, including a missing file (FileNotFoundException is an
     * IOException), so callers never see null.
     */
    private String lerArquivo() {
        String ret = "";
        try (InputStream inputStream = openFileInput(NOME_ARQUIVO)) {

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receberString;

                // readLine drops line terminators and the loop adds "\n" after every line, so
                // "#a\n#b" comes back as "#a\n#b\n"; each save-and-reload round adds one trailing
                // newline.
                while ((receberString = bufferedReader.readLine()) != null) {
                    ret = ret + receberString + "\n";
                }

            }
        } catch (IOException e) {
            Log.v("Personalizar4Activity", e.toString());
        }

        return ret;
    }


    /**
     * Counts every matching character by a linear scan, including a '#' inside a word such as
     * "a#b"; an empty string gives 0.
     */
    private int countChar(String str, char c) {
        int count = 0;

        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c)
                count++;
        }

        return count;
    }

    private void loadRewardedAd() {
        // The null check keeps an ad that is already held from being replaced; this runs from
        // onCreate and again after each failed or dismissed showing.
        if (rewardedAd == null) {
            isLoading = true;
            RewardedAd.load(
                    this,
                    AD_UNIT_ID,
                    new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.getMessage());
                            // Left null so showRewardedVideo returns early if it is ever reached.
                            rewardedAd = null;

                            isLoading = false;
                            // When loading fails, the click listener set in onCreate is replaced
                            // with one that copies at once. This replacement stays for the rest of
                            // the activity.
                            botaoCopiar.setEnabled(true);
                            // Without an ad, copying works directly
                            botaoCopiar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (texto.getText().toString().isEmpty()) {
                                        Toast.makeText(Personalizar4Activity.this, R.string.digiteTag, Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (cbMarcarperfil.isChecked()) {
                                            if (cbAdicionarpontos.isChecked()) {
                                                // Gets a handle to the clipboard service.
                                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                                                // Prefix order is the points resource, then the
                                                // profile resource, then the typed text; the four
                                                // checkbox cases match the reward path in
                                                // showRewardedVideo.
                                                ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + getString(R.string.perfilMarcado) + texto.getText().toString());

                                                clipboard.setPrimaryClip(clip);


                                                Toast.makeText(Personalizar4Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();

                                            } else {
                                                // Gets a handle to the clipboard service.
                                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                                                ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.perfilMarcado) + texto.getText().toString());

                                                clipboard.setPrimaryClip(clip);


                                                Toast.makeText(Personalizar4Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();

                                            }
                                        } else if (cbAdicionarpontos.isChecked()) {
                                            // Gets a handle to the clipboard service.
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                                            ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + texto.getText().toString());

                                            clipboard.setPrimaryClip(clip);


                                            Toast.makeText(Personalizar4Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();


                                        } else {
                                            // Gets a handle to the clipboard service.
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                                            ClipData clip = ClipData.newPlainText("Text Label", texto.getText().toString());

                                            clipboard.setPrimaryClip(clip);


                                            Toast.makeText(Personalizar4Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();

                                        }
                                    }

                                }
                            });
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            // Stored for showRewardedVideo; enabling the button here routes the
                            // next copy click through the ad.
                            rewardedAd = ad;
                            Log.d(TAG, "onAdLoaded");
                            isLoading = false;
                            botaoCopiar.setEnabled(true);
                        }
                    });
        }
    }


    private void showRewardedVideo() {

        // With no ad held, the click only logs, and nothing is copied.
        if (rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }

        // The callback is attached before show so that the failure and dismissal of this showing
        // are both handled.
        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "onAdShowedFullScreenContent");

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(
                            @NonNull AdError adError) {
                        Log.d(TAG, "onAdFailedToShowFullScreenContent");


                        // The failed ad is dropped and, as after a dismissal, the button waits for
                        // the next load.
                        rewardedAd = null;
                        // The copy button stays disabled until loadRewardedAd reports the next
                        // load.
                        botaoCopiar.setEnabled(false);
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd = null;


                        Log.d(TAG, "onAdDismissedFullScreenContent");

                        // Dismissed without the reward: nothing was copied, so the user is told
                        // why.
                        if (valorPremiado == 0) {
                            botaoCopiar.setEnabled(false);
                            Toast.makeText(Personalizar4Activity.this, R.string.premiadoFechado, Toast.LENGTH_SHORT).show();
                        }

                        // After every dismissal the button is disabled, whether or not the reward
                        // was earned, until the reload below finishes, because the ad just shown
                        // is cleared rather than shown again.
                        botaoCopiar.setEnabled(false);


                        loadRewardedAd();

                    }
                });

        // The reward listener, not the click handler, does the copy, so text reaches the clipboard
        // only when the reward is earned.
        rewardedAd.show(this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // Handle the reward.
                Log.d("TAG", "The user earned the reward.");


                // Marks the reward so the later dismissal callback skips the closed-early toast.
                valorPremiado = 1;


                // Both boxes checked gives points plus profile plus text; profile only gives
                // profile plus text; points only gives points plus text; neither gives the text
                // alone.
                if (cbMarcarperfil.isChecked()) {
                    if (cbAdicionarpontos.isChecked()) {
                        // Gets a handle to the clipboard service.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                        ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + getString(R.string.perfilMarcado) + texto.getText().toString());

                        clipboard.setPrimaryClip(clip);


                        Toast.makeText(Personalizar4Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();

                    } else {
                        // Gets a handle to the clipboard service.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                        ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.perfilMarcado) + texto.getText().toString());

                        clipboard.setPrimaryClip(clip);


                        Toast.makeText(Personalizar4Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();

                    }
                } else if (cbAdicionarpontos.isChecked()) {
                    // Gets a handle to the clipboard service.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                    ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + texto.getText().toString());

                    clipboard.setPrimaryClip(clip);


                    Toast.makeText(Personalizar4Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();


                } else {
                    // Gets a handle to the clipboard service.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                    // "Text Label" is only the clip's description; the pasted content is the
                    // field's text.
                    ClipData clip = ClipData.newPlainText("Text Label", texto.getText().toString());

                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(Personalizar4Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

}
