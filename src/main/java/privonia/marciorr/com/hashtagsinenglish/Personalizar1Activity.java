package privonia.marciorr.com.hashtagsinenglish;

import android.content.ClipData;
import android.content.ClipboardManager;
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

/**
 * Edits one custom hashtag list kept in the app-private file NOME_ARQUIVO. Copying it to the
 * clipboard needs a rewarded video, or works directly once a video has failed to load.
 */
public class Personalizar1Activity extends AppCompatActivity {
    private static final String NOME_ARQUIVO = "hashtags_personalizadas1.txt";
    private TextView totaldeTags;
    private EditText texto;
    private String textoDigitado;
    private Button botaoSalvar, botaoCopiar;
    private char hashtag = '#';
    private CheckBox cbMarcarperfil;
    private CheckBox cbAdicionarpontos;
    private ScrollView scrollView;
    private AdView mAdView;

    private int valorPremiado;
    private static final String TAG = "MyActivity";

    boolean isLoading;
    private RewardedAd rewardedAd;
    private static final String AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalizar1);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String nomeCategoria = extras.getString("textoCategoria1");
            // When the intent has no extras, the default title is kept.
            getSupportActionBar().setTitle(nomeCategoria); /* Nome da Categoria da AC anterior que vai no título dessa AC. */
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        loadRewardedAd();

        texto = findViewById(R.id.tagspersonalizadasId);
        botaoSalvar = findViewById(R.id.botaoSalvarId);
        botaoCopiar = findViewById(R.id.botaoCopiarId);
        totaldeTags = findViewById(R.id.totaldeTagsId);
        cbMarcarperfil = findViewById(R.id.cbMarcarperfilId);
        cbAdicionarpontos = findViewById(R.id.cbAdicionarpontosId);
        scrollView = findViewById(R.id.scrollView);

        // Disabled until the first rewarded ad either loads or fails to load; both outcomes enable
        // it.
        botaoCopiar.setEnabled(false); //Começa desativado. Só irá ativar após carregamento do premiado.

        botaoSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textoDigitado = texto.getText().toString();
                if (!gravarNoArquivo(textoDigitado)) {
                    Toast.makeText(Personalizar1Activity.this, R.string.tagsNaoSalvas, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The count is the number of '#' characters, not of words: "#a #b" gives 2, and
                // "##a" also gives 2.
                totaldeTags.setText(getString(R.string.textoTotaldetags) + countChar(textoDigitado, hashtag));
                // The text is saved before this check, so going over 30 only changes the message;
                // for example, 31 tags are still stored.
                if (countChar(textoDigitado, hashtag) > 30) {
                    Toast.makeText(Personalizar1Activity.this, R.string.tagsAtencao, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Personalizar1Activity.this, R.string.tagsSalvas, Toast.LENGTH_SHORT).show();
                }
            }
        });

        botaoCopiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before each attempt so the dismissal callback can tell whether this
                // showing earned the reward.
                valorPremiado = 0;
                // Empty text never starts a video.
                if (texto.getText().toString().isEmpty()) {
                    Toast.makeText(Personalizar1Activity.this, R.string.digiteTag, Toast.LENGTH_SHORT).show();
                } else {
                    showRewardedVideo();
                }
            }
        });

        //Arquivo TXT
        if (lerArquivo() != null) {
            // Each line read back gets a trailing newline, so saved text that did not end in a
            // line break gains one after reopening.
            texto.setText(lerArquivo());
            textoDigitado = texto.getText().toString();
            totaldeTags.setText(getString(R.string.textoTotaldetags) + countChar(textoDigitado, hashtag));
        }
        // Touching elsewhere in the ScrollView hands scrolling back to it.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                texto.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        // Touching the text field stops the ScrollView from taking the gesture, so a long hashtag
        // list scrolls inside the field. Returning false keeps the normal touch handling.
        texto.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                texto.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    //ARQUIVO TXT
    //INÍCIO - gravar e ler arquivo
    private boolean gravarNoArquivo(String s) {
        // MODE_PRIVATE replaces the whole file on each save. An error is logged, and false tells
        // the caller that nothing was saved.
        try (OutputStreamWriter conv = new OutputStreamWriter(openFileOutput(NOME_ARQUIVO, MODE_PRIVATE))) {
            conv.write(s);
        } catch (IOException e) {
            Log.v("Personalizar1Activity", e.toString());
            return false;
        }
        return true;
    }

    private String lerArquivo() {
        String resultado = "";
        // A missing file makes openFileInput throw FileNotFoundException, an IOException. It is
        // caught below and leaves the result empty.
        try (InputStream arquivo = openFileInput(NOME_ARQUIVO)) {
            if (arquivo != null) {
                InputStreamReader conversor = new InputStreamReader(arquivo);
                BufferedReader leitor = new BufferedReader(conversor);
                String linha = "";
                while ((linha = leitor.readLine()) != null) {
                    resultado += linha + "\n";
                }
            }
        } catch (IOException e) {
            Log.v("Personalizar1Activity", e.toString());
        }
        return resultado;
    }
    // FIM - gravar e ler arquivo

    // INÍCIO - método para contar as hashtags
    private int countChar(String texto, char ch) {
        int total = 0;
        for (int i = 0; i < texto.length(); i++) {
            if (texto.charAt(i) == ch) {
                total++;
            }
        }
        return total;
    }
    // FIM - método para contar as hashtags

    // METODOS PREMIADOS
    private void loadRewardedAd() {
        // Does nothing while an ad is already held, so a loaded ad is never replaced before it is
        // shown.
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
                            botaoCopiar.setEnabled(true);  /* não carregou o vídeo premiado, vai liberar o botão de copiar. */
                            // After a load fails, this replaces the ad-gated listener for the rest
                            // of this activity. Copying then no longer needs a video, even if a
                            // later load succeeds, and nothing here restores the original
                            // listener.
                            botaoCopiar.setOnClickListener(new View.OnClickListener() {
                                /* Copia direto, sem exigir o vídeo premiado. */
                                @Override
                                public void onClick(View v) {
                                    if (texto.getText().toString().isEmpty()) {
                                        Toast.makeText(Personalizar1Activity.this, R.string.digiteTag, Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Prefixes go in this order: adicionarPontosMarcado, then
                                        // perfilMarcado, then the typed text.
                                        if (cbMarcarperfil.isChecked()) {
                                            if (cbAdicionarpontos.isChecked()) {    /* marcar perfil e adicionar pontos */
                                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                                //Cria um novo ClipData. Esse método cria uma ClipData com um único item sendo um ClipData.
                                                // A ClipData vai ter a label "Text Label"
                                                ClipData pegartexto = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + getString(R.string.perfilMarcado) + texto.getText().toString());
                                                //Envia o texto pra prancheta
                                                clipboard.setPrimaryClip(pegartexto);
                                                Toast.makeText(Personalizar1Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                            } else { /* só marcar perfil */
                                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                                //Cria um novo ClipData. Esse método cria uma ClipData com um único item sendo um ClipData.
                                                // A ClipData vai ter a label "Text Label"
                                                ClipData pegartexto = ClipData.newPlainText("Text Label", getString(R.string.perfilMarcado) + texto.getText().toString());
                                                //Envia o texto pra prancheta
                                                clipboard.setPrimaryClip(pegartexto);
                                                Toast.makeText(Personalizar1Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            if (cbAdicionarpontos.isChecked()) { /* so adicionar pontos */
                                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                                //Cria um novo ClipData. Esse método cria uma ClipData com um único item sendo um ClipData.
                                                // A ClipData vai ter a label "Text Label"
                                                ClipData pegartexto = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + texto.getText().toString());
                                                //Envia o texto pra prancheta
                                                clipboard.setPrimaryClip(pegartexto);
                                                Toast.makeText(Personalizar1Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                            } else { /* retorno ao normal */
                                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                                //Cria um novo ClipData. Esse método cria uma ClipData com um único item sendo um ClipData.
                                                // A ClipData vai ter a label "Text Label"
                                                ClipData pegartexto = ClipData.newPlainText("Text Label", texto.getText().toString());
                                                //Envia o texto pra prancheta
                                                clipboard.setPrimaryClip(pegartexto);
                                                Toast.makeText(Personalizar1Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                            }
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
                            botaoCopiar.setEnabled(true);  /* Deu certo, liberar o botão de copiar. */
                        }
                    });
        }
    }

    private void showRewardedVideo() {
        // With no ad held, the click does nothing and shows no message.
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
                /* O usuário fechou o video antes de terminar. Mantem o botão desativo
                   e manda uma mensagem informando que precisa ver o video até o final. */
                if (valorPremiado == 0) {
                    botaoCopiar.setEnabled(false);
                    Toast.makeText(Personalizar1Activity.this, R.string.premiadoFechado, Toast.LENGTH_SHORT).show();
                }
                // The button is disabled after every dismissal. It is enabled again only when the
                // next load either succeeds or fails.
                botaoCopiar.setEnabled(false);
                loadRewardedAd();
            }
        });

        rewardedAd.show(Personalizar1Activity.this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                Log.d("TAG", "The user earned the reward.");

                /* O usuário assistiu o video até o final.
                   Copia as hashtags e manda uma mensagem informando que foram copiadas. */
                valorPremiado = 1;
                if (cbMarcarperfil.isChecked()) {
                    if (cbAdicionarpontos.isChecked()) {    /* marcar perfil e adicionar pontos */
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        //Cria um novo ClipData. Esse método cria uma ClipData com um único item sendo um ClipData.
                        // A ClipData vai ter a label "Text Label"
                        ClipData pegartexto = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + getString(R.string.perfilMarcado) + texto.getText().toString());
                        //Envia o texto pra prancheta
                        clipboard.setPrimaryClip(pegartexto);
                        Toast.makeText(Personalizar1Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                    } else { /* só marcar perfil */
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        //Cria um novo ClipData. Esse método cria uma ClipData com um único item sendo um ClipData.
                        // A ClipData vai ter a label "Text Label"
                        ClipData pegartexto = ClipData.newPlainText("Text Label", getString(R.string.perfilMarcado) + texto.getText().toString());
                        //Envia o texto pra prancheta
                        clipboard.setPrimaryClip(pegartexto);
                        Toast.makeText(Personalizar1Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (cbAdicionarpontos.isChecked()) { /* so adicionar pontos */
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        //Cria um novo ClipData. Esse método cria uma ClipData com um único item sendo um ClipData.
                        // A ClipData vai ter a label "Text Label"
                        ClipData pegartexto = ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado) + texto.getText().toString());
                        //Envia o texto pra prancheta
                        clipboard.setPrimaryClip(pegartexto);
                        Toast.makeText(Personalizar1Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                    } else { /* retorno ao normal */
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        //Cria um novo ClipData. Esse método cria uma ClipData com um único item sendo um ClipData.
                        // A ClipData vai ter a label "Text Label"
                        ClipData pegartexto = ClipData.newPlainText("Text Label", texto.getText().toString());
                        //Envia o texto pra prancheta
                        clipboard.setPrimaryClip(pegartexto);
                        Toast.makeText(Personalizar1Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

}
