/*
 * Lets the user edit a block of hashtags, saves it to a private app file, reloads it when the
 * screen opens and shows how many '#' characters it holds. Copying to the clipboard goes through a
 * rewarded ad. The copy button starts disabled, is enabled once an ad load finishes, and the text
 * is copied only in the reward callback. If the ad fails to load, the copy button's listener is
 * replaced with one that copies at once without an ad. After an ad is dismissed or fails to show,
 * the held ad is cleared, the button is disabled and the next ad is loaded.
 */
package privonia.marciorr.com.hashtagsinenglish;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class Personalizar5Activity extends AppCompatActivity {

    /**
     * Name of the private app-storage file that both gravarNoArquivo and lerArquivo use, so a save
     * here is what the next screen open reads back.
     */
    private static final String NOME_ARQUIVO = "hashtags_personalizadas5.txt";
    private static final String TAG = "MyActivity";
    private EditText texto;
    private Button botaoSalvar, botaoCopiar;
    private TextView totaldeTags;
    private ClipboardManager clipboard;
    private CheckBox cbMarcarperfil, cbAdicionarpontos;
    /**
     * Set to 0 on each copy tap and to 1 in the reward callback; the dismissal callback reads it
     * to tell whether the ad was closed before the reward was earned.
     */
    private int valorPremiado;
    /**
     * Holds the editor text as last saved or loaded, and is the text the tag count is taken from.
     */
    private String textoDigitado;
    /**
     * The only character countChar looks for, so the count shown is of '#' characters, not of
     * words.
     */
    private char hashtag = '#';
    private AdView mAdView;
    private ScrollView scrollView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalizar5);
        // The action bar title comes from the textoCategoria5 extra only when the launching intent
        // carries extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String textoCategoria = extras.getString("textoCategoria5");
            getSupportActionBar().setTitle(textoCategoria);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //AdView de propaganda
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loading starts here; the copy button stays disabled until one of the load callbacks
        // enables it.
        loadRewardedAd();

        texto = findViewById(R.id.tagspersonalizadasId);
        botaoSalvar = findViewById(R.id.botaoSalvarId);
        botaoCopiar = findViewById(R.id.botaoCopiarId);
        totaldeTags = findViewById(R.id.totaldeTagsId);
        cbMarcarperfil = findViewById(R.id.cbMarcarperfilId);
        cbAdicionarpontos = findViewById(R.id.cbAdicionarpontosId);
        scrollView = findViewById(R.id.scrollView);
        //bloqueia o botão copiar
        botaoCopiar.setEnabled(false);


        botaoSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textoDigitado = texto.getText().toString();
                // On a failed write the method returns early, so the count label keeps its old
                // value.
                if (!gravarNoArquivo(textoDigitado)) {
                    Toast.makeText(Personalizar5Activity.this, R.string.tagsNaoSalvas, Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example "#a #b c" shows 2, since only '#' characters are counted.
                totaldeTags.setText(getString(R.string.textoTotaldetags) + countChar(textoDigitado, hashtag));
                // More than 30 still saves but shows a warning toast instead of the success toast;
                // exactly 30 counts as fine.
                if (countChar(textoDigitado, hashtag) > 30) {
                    Toast.makeText(Personalizar5Activity.this, R.string.tagsAtencao, Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(Personalizar5Activity.this, R.string.tagsSalvas, Toast.LENGTH_SHORT).show();
            }
        });
        botaoCopiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before every attempt so that a dismissal without a reward can be detected.
                valorPremiado = 0;
                if (texto.getText().toString().isEmpty()) {
                    Toast.makeText(Personalizar5Activity.this, R.string.digiteTag, Toast.LENGTH_SHORT).show();
                } else {
                    // If no ad is held, showRewardedVideo only logs, and nothing is copied.
                    showRewardedVideo();
                }
            }
        });
        //verifica se existir algo salvo no arquivo, ele traz para a tela
        if (lerArquivo() != null) {
            // lerArquivo returns "" rather than null when the file is missing, so this branch
            // always runs; with no file the editor is set empty and the count shows 0.
            texto.setText(lerArquivo());
            textoDigitado = texto.getText().toString();
            totaldeTags.setText(getString(R.string.textoTotaldetags) + countChar(textoDigitado, hashtag));
        }

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the page lets the parent intercept touches again, so dragging outside
                // the editor scrolls the whole page.
                texto.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        texto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch on the editor stops its parent from intercepting, so drags scroll the
                // text inside the EditText rather than the page; returning false keeps the
                // editor's own touch handling.
                texto.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

    }

    /**
     * MODE_PRIVATE replaces the whole file on each save. A failure is logged, and false tells the
     * caller that nothing was saved.
     */
    private boolean gravarNoArquivo(String dados) {
        // Try-with-resources closes the writer even when write throws, and a failure while closing
        // also lands in the catch and returns false; the platform default charset is used.
        try (OutputStreamWriter arquivo = new OutputStreamWriter(openFileOutput(NOME_ARQUIVO, Activity.MODE_PRIVATE))) {
            arquivo.write(dados);
        } catch (IOException e) {
            Log.v("Personalizar5Activity", e.toString());
            return false;
        }
        return true;
    }

    /**
     * Missing file or read error gives "", since FileNotFoundException is an IOException. Each
     * line gets "\n" appended, so a file holding "a\nb" with no final newline comes back as
     * "a\nb\n".
     */
    private String lerArquivo() {
        String ret = "";
        try (InputStream inputStream = openFileInput(NOME_ARQUIVO)) {
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String linha;
                while ((linha = bufferedReader.readLine()) != null) {
                    ret += linha + "\n";
                }
            }
        } catch (IOException e) {
            Log.v("Personalizar5Activity", e.toString());
        }
        return ret;
    }

    /**
     * Linear scan over every char; an empty string gives 0.
     */
    private int countChar(String str, char c) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }
    /// /////////////////////////////////// ROTINA PARA PROPAGANDA PREMIADA

    boolean isLoading;


    /**
     * At most one loaded ad is held; null means none is ready. It is cleared after every show
     * attempt, so each loaded ad is shown once at most.
     */
    private RewardedAd rewardedAd;

    /**
     * Ad unit passed to every rewarded ad load request.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private void loadRewardedAd() {
        // Does nothing while an ad is already held, so repeated calls never replace a ready ad.
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, AD_UNIT_ID,
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.getMessage());
                            rewardedAd = null;
                            isLoading = false;
                            // On load failure the button is enabled and its listener is swapped
                            // for one that copies without showing an ad. A later successful load
                            // only re-enables the button and does not put the rewarded listener
                            // back.
                            botaoCopiar.setEnabled(true);
                            botaoCopiar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (texto.getText().toString().isEmpty()) {
                                        Toast.makeText(Personalizar5Activity.this, R.string.digiteTag, Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Prefix order when both boxes are checked:
                                        // adicionarPontosMarcado, then perfilMarcado, then the
                                        // editor text; each box alone adds only its own string.
                                        if (cbMarcarperfil.isChecked()) {
                                            if (cbAdicionarpontos.isChecked()) {
                                                clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + getString(R.string.perfilMarcado) + texto.getText().toString()));
                                                Toast.makeText(Personalizar5Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                            } else {
                                                clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", getString(R.string.perfilMarcado) + texto.getText().toString()));
                                                Toast.makeText(Personalizar5Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (cbAdicionarpontos.isChecked()) {
                                            clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + texto.getText().toString()));
                                            Toast.makeText(Personalizar5Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                        } else {
                                            clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", texto.getText().toString()));
                                            Toast.makeText(Personalizar5Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            rewardedAd = ad;
                            Log.d(TAG, "onAdLoaded");
                            isLoading = false;
                            // In the normal path this is what first makes the copy button usable.
                            botaoCopiar.setEnabled(true);
                        }
                    });
        }
    }

    private void showRewardedVideo() {
        // Reached when no ad has loaded yet; the tap then has no visible effect apart from the
        // log.
        if (rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }

        // The callback is set before show so that both the dismissal and the failure-to-show paths
        // clear the ad and start the next load.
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
                // Stays disabled until the reload below reaches one of its load callbacks.
                botaoCopiar.setEnabled(false);
                loadRewardedAd();
            }
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the
                // ad a second time.
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                // Still 0 when the reward callback never ran, so the user is told by toast that
                // nothing was copied.
                if (valorPremiado == 0) {
                    // precisamos bloquear o botão novamente, se a pessoa fechar o vídeo.
                    botaoCopiar.setEnabled(false);
                    Toast.makeText(Personalizar5Activity.this, R.string.premiadoFechado, Toast.LENGTH_SHORT).show();
                }

                // bloqueia o botão até o próximo anúncio carregar.
                botaoCopiar.setEnabled(false);

                // Preload the next rewarded ad.
                loadRewardedAd();
            }
        });

        // Copying happens only inside the reward listener, so closing the ad early leaves the
        // clipboard untouched.
        rewardedAd.show(Personalizar5Activity.this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                Log.d("TAG", "The user earned the reward.");
                // Set before copying so that a dismissal coming after the reward skips the
                // closed-early toast.
                valorPremiado = 1;
                // The checkboxes and the editor text are read when the reward is earned, not when
                // the button was tapped, so edits made in between are what get copied.
                if (cbMarcarperfil.isChecked()) {
                    if (cbAdicionarpontos.isChecked()) {
                        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + getString(R.string.perfilMarcado) + texto.getText().toString()));
                        Toast.makeText(Personalizar5Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                    } else {
                        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", getString(R.string.perfilMarcado) + texto.getText().toString()));
                        Toast.makeText(Personalizar5Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                    }
                } else if (cbAdicionarpontos.isChecked()) {
                    clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + texto.getText().toString()));
                    Toast.makeText(Personalizar5Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                } else {
                    clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", texto.getText().toString()));
                    Toast.makeText(Personalizar5Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                }
            } });

    }
}
