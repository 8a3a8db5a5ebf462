/*
 * Lets the user edit a block of hashtags, save it to a private file and copy it to the clipboard,
 * optionally prefixed by one or two fixed strings chosen with checkboxes. onCreate wires the
 * views, loads a banner ad, starts loading a rewarded ad and restores the saved text with its
 * count of '#' characters. The copy button stays disabled until the rewarded load finishes. If the
 * load succeeds, pressing copy shows the video and the copy happens in the reward callback. If it
 * fails, the copy listener is replaced by one that copies at once. After each dismissal or show
 * failure, rewardedAd is cleared and reloaded, disabling copy until the next load callback.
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

public class Personalizar2Activity extends AppCompatActivity {
    private ScrollView scrollView;
    private TextView totaldeTags;
    private EditText texto;
    private String textoDigitado;
    private Button botaoSalvar;
    private Button botaoCopiar;
    private CheckBox cbMarcarperfil;
    private CheckBox cbAdicionarpontos;
    /**
     * The file lives in the app's internal storage, and each save overwrites it completely.
     */
    private static final String NOME_ARQUIVO = "hashtags_personalizadas2.txt";
    /**
     * The character counted by countChar to give the hashtag total.
     */
    private char hashtag = '#';
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Anuncio Banner
    private AdView mAdView;
    // Anuncio Premiado
    private RewardedAd rewardedAd;
    boolean isLoading;
    /**
     * Reset to 0 on each copy press and set to 1 by the reward callback, so
     * onAdDismissedFullScreenContent can tell whether the video was closed before a reward was
     * earned.
     */
    private int valorPremiado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalizar2);

        // Referenciando o título da página:
        Bundle bundle = getIntent().getExtras();
        // The title comes from the "textoCategoria2" extra; with no extras the action bar keeps
        // its default title.
        if (bundle != null) {
            String nomeCategoria = bundle.getString("textoCategoria2");
            getSupportActionBar().setTitle(nomeCategoria);
        }

        // Inserindo a seta de retorno:
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Iniciando o anúncio Banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Iniciando o anúncio Premiado
        loadRewardedAd();

        texto = findViewById(R.id.tagspersonalizadasId);
        botaoSalvar = findViewById(R.id.botaoSalvarId);
        botaoCopiar = findViewById(R.id.botaoCopiarId);
        totaldeTags = findViewById(R.id.totaldeTagsId);
        cbMarcarperfil = findViewById(R.id.cbMarcarperfilId);
        cbAdicionarpontos = findViewById(R.id.cbAdicionarpontosId);
        scrollView = findViewById(R.id.scrollView);
        // Enabled only by a load callback in loadRewardedAd, either success or failure, so the
        // first press can't happen before the ad outcome is known.
        botaoCopiar.setEnabled(false);

        // Clicou em Salvar
        botaoSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passa o texto escrito para String textoDigitado
                textoDigitado = texto.getText().toString();
                // Chama o método gravarNoArquivo passando o texto digitado como argumento
                if (!gravarNoArquivo(textoDigitado)) {
                    // A failed write returns before the count label is updated, so the label still
                    // shows the last saved or restored total.
                    Toast.makeText(Personalizar2Activity.this, R.string.tagsNaoSalvas, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every '#' counts, including ones inside a word or repeated, so "#a #b ##c" gives
                // 4.
                totaldeTags.setText(getString(R.string.textoTotaldetags) + countChar(textoDigitado, hashtag));
                // Teste para saber se o total de hashtags for maior que 30:
                if (countChar(textoDigitado, hashtag) > 30) {
                    Toast.makeText(Personalizar2Activity.this, R.string.tagsAtencao, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Personalizar2Activity.this, R.string.tagsSalvas, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Se o campo estiver vazio, ele não permite copiar, senão, ele exibe o vídeo e copia ao final dele:
        botaoCopiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before any ad is shown so a dismissal without a reward is detected.
                valorPremiado = 0;
                if (texto.getText().toString().isEmpty()) {
                    Toast.makeText(Personalizar2Activity.this, R.string.digiteTag, Toast.LENGTH_SHORT).show();
                } else {
                    showRewardedVideo();
                }
            }
        });
        // A aplicação carregar as tags salvas
        if (lerArquivo() != null) {
            texto.setText(lerArquivo());
            // Restored text ends with a newline because lerArquivo appends one after every line,
            // so "#a\n#b" saved comes back as "#a\n#b\n".
            textoDigitado = texto.getText().toString();
            totaldeTags.setText(getString(R.string.textoTotaldetags) + countChar(textoDigitado, hashtag));
        }

        // Rolagem de tela:
        // On Touch Listener for Scroll View
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Call this method to allow Parent Touches
                texto.getParent().requestDisallowInterceptTouchEvent(false);
                // Returning false leaves the event to the view's normal handling.
                return false;
            }
        });
        // On Touch Listener for Edit Text
        texto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Call this method to disallow Parent Touches
                texto.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

    }

    // Método para escrever as tags no arquivo
    private boolean gravarNoArquivo(String s) {
        // try-with-resources closes the writer, which flushes the text to the file before true is
        // returned; the writer uses the platform default charset.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(NOME_ARQUIVO, Context.MODE_PRIVATE))) {
            outputStreamWriter.write(s);
        } catch (IOException e) {
            Log.v("Personalizar2Activity", e.toString());
            // Write errors are only logged, and false makes the caller show the not-saved toast.
            return false;
        }
        return true;
    }

    /**
     * Reads the saved file line by line, appending "\n" after each line; on any IOException,
     * including a missing file, it logs and returns what it had read so far.
     */
    private String lerArquivo(){
        String stringLida = "";
        try (InputStream inputStream = openFileInput(NOME_ARQUIVO)) {
            if (inputStream != null){
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String s;
                while ((s = bufferedReader.readLine()) != null){
                    stringLida = stringLida + s + "\n";
                }
            }
        }catch (IOException e){
            Log.v("Personalizar2Activity", e.toString());
        }
        return stringLida;
    }

    // Contar quantas vezes o caractere aparece no texto
    private int countChar(String s, char hashtag) {
        int contador = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == hashtag) {
                contador++;
            }
        }
        return contador;
    }

    /**
     * Load a rewarded ad.
     */
    private void loadRewardedAd() {
        // Only starts a load when no ad is held, so a ready ad is not replaced.
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(
                    this,
                    AD_UNIT_ID,
                    adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.getMessage());
                            rewardedAd = null;
                            isLoading = false;
                            // On failure the button is enabled and its listener swapped for one
                            // that copies with no video. Only the show callbacks call
                            // loadRewardedAd again, and they are never reached once this listener
                            // is in place, so the direct copy stays for the rest of the activity's
                            // life.
                            botaoCopiar.setEnabled(true);
                            botaoCopiar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Four cases build the copied text: both boxes checked gives
                                    // points string + profile string + text; profile only gives
                                    // profile string + text; points only gives points string +
                                    // text; neither gives the text alone.
                                    if (texto.getText().toString().isEmpty()) { // Se o campo estiver vazio
                                        Toast.makeText(Personalizar2Activity.this, R.string.digiteTag, Toast.LENGTH_SHORT).show();
                                    } else if (cbMarcarperfil.isChecked()) { // Se estiver com a caixa de mencionar o @ marcada
                                        if (cbAdicionarpontos.isChecked()) { // Se estiver com a caixa de Adicionar os pontos marcada
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + getString(R.string.perfilMarcado) + texto.getText().toString());
                                            clipboard.setPrimaryClip(clip);
                                            Toast.makeText(Personalizar2Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                        } else {
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.perfilMarcado) + texto.getText().toString());
                                            clipboard.setPrimaryClip(clip);
                                            Toast.makeText(Personalizar2Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                        }
                                    } else { //Se mencionar o @ está desmarcado
                                        if (cbAdicionarpontos.isChecked()) {
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + texto.getText().toString());
                                            clipboard.setPrimaryClip(clip);
                                            Toast.makeText(Personalizar2Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                        } else {
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clip = ClipData.newPlainText("Text Label", texto.getText().toString());
                                            clipboard.setPrimaryClip(clip);
                                            Toast.makeText(Personalizar2Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            // Stored so showRewardedVideo can show it; enabling the button here
                            // lets the original listener run the video path.
                            rewardedAd = ad;
                            Log.d(TAG, "onAdLoaded");
                            isLoading = false;
                            botaoCopiar.setEnabled(true);
                        }
                    });
        }
    }

    /**
     * Show the rewarded video ad.
     */
    private void showRewardedVideo() {
        // If no ad is held, the press does nothing visible: no copy and no toast.
        if (rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }

        // Set before show so failure and dismissal events reach these handlers, which clear and
        // reload the ad.
        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "onAdShowedFullScreenContent");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d(TAG, "onAdFailedToShowFullScreenContent");

                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
                        rewardedAd = null;
                        // Copy is disabled until the reload's callback re-enables it.
                        botaoCopiar.setEnabled(false);
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd = null;
                        Log.d(TAG, "onAdDismissedFullScreenContent");
                        // No reward before closing means nothing was copied, so the closed-early
                        // toast explains why.
                        if (valorPremiado == 0) {
                            botaoCopiar.setEnabled(false);
                            Toast.makeText(Personalizar2Activity.this, R.string.premiadoFechado, Toast.LENGTH_SHORT).show();
                        }
                        // Disabled in both branches because the ad was consumed and a new one must
                        // load before the next copy.
                        botaoCopiar.setEnabled(false);
                        loadRewardedAd();
                    }
                });
        // The copy itself runs inside the reward listener, reading the text and both checkboxes at
        // the moment the reward is granted, not when the button was pressed.
        rewardedAd.show(
                this,
                new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Handle the reward.
                        Log.d("TAG", "The user earned the reward.");
                        // Marks the reward so the dismissal handler skips the closed-early toast.
                        valorPremiado = 1;
                        // Same four prefix combinations as the fallback listener in
                        // loadRewardedAd, with the points string always placed before the profile
                        // string.
                        if (cbMarcarperfil.isChecked()) {
                            if (cbAdicionarpontos.isChecked()) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + getString(R.string.perfilMarcado) + texto.getText().toString());
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(Personalizar2Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                            } else {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.perfilMarcado) + texto.getText().toString());
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(Personalizar2Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();

                            }
                        } else { //Se mencionar o @ está desmarcado
                            if (cbAdicionarpontos.isChecked()) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + texto.getText().toString());
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(Personalizar2Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                            } else {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Text Label", texto.getText().toString());
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(Personalizar2Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}
