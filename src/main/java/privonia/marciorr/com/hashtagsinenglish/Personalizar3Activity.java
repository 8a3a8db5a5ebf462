/*
 * An Android screen for editing a custom hashtag list, saving it to a private file and copying it
 * to the clipboard, optionally with two prefix strings. onCreate wires the views, loads a banner
 * ad, starts a rewarded-ad load and restores saved text through lerArquivo. Save writes through
 * gravarNoArquivo, then shows the hashtag count from countChar. The copy button stays disabled
 * until a load callback runs. If the ad loaded, a click shows the video and copying happens only
 * in onUserEarnedReward. If loading failed, the button's listener is replaced by one that copies
 * directly. The click handler and the ad callbacks share rewardedAd and valorPremiado.
 */
package privonia.marciorr.com.hashtagsinenglish;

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

public class Personalizar3Activity extends AppCompatActivity {

    private AdView mAdView;
    private EditText texto;
    private CheckBox cbMarcarperfil;
    private CheckBox cbAdicionarpontos;
    private Button botaoSalvar;
    private Button botaoCopiar;
    private String textoDigitado;
    private TextView totaldeTags;
    /**
     * File in the app's private storage; gravarNoArquivo and lerArquivo use the same name, so
     * saved text comes back the next time the screen opens.
     */
    private static final String NOME_ARQUIVO = "hashtags_personalizadas3.txt";
    /**
     * The number of these characters in the text is shown as the tag count.
     */
    private char hashtag = '#';
    private ScrollView scrollView;

    private static final String TAG = "MyActivity";
    private RewardedAd rewardedAd;
    /**
     * Set to true when a load request starts and back to false in either load callback.
     */
    boolean isLoading;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Reward flag: reset to 0 on each copy click and set to 1 when the reward is earned. The
     * dismiss callback reads it to tell whether the video was closed before copying happened.
     */
    private int valorPremiado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalizar3);


        //pegando o intent
        Bundle extras = getIntent().getExtras();
        // Without extras the action bar keeps its default title, but the back button is still
        // enabled below.
        if (extras != null) {
            String nomeCategoria = extras.getString("textoCategoria3");
            //colocando o nome da categoria como título da action bar
            getSupportActionBar().setTitle(nomeCategoria);

        }

        //Exibindo o botão de voltar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Carregando o vídeo premiado
       loadRewardedAd();

        texto = findViewById(R.id.tagspersonalizadasId);
        botaoSalvar = findViewById(R.id.botaoSalvarId);
        botaoCopiar = findViewById(R.id.botaoCopiarId);
        totaldeTags = findViewById(R.id.totaldeTagsId);
        cbMarcarperfil = findViewById(R.id.cbMarcarperfilId);
        cbAdicionarpontos = findViewById(R.id.cbAdicionarpontosId);
        scrollView = findViewById(R.id.scrollView);


        // Stays disabled until a load callback enables it, so a click cannot happen before it is
        // known whether a video is available.
        botaoCopiar.setEnabled(false);


        botaoSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textoDigitado = texto.getText().toString();
                // On a failed write the handler returns before updating the count, so the label
                // keeps the previous number.
                if (!gravarNoArquivo(textoDigitado)) {
                    Toast.makeText(Personalizar3Activity.this, R.string.tagsNaoSalvas, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every '#' counts, including repeats: "#a #b ##c" shows 4.
                totaldeTags.setText(getString(R.string.textoTotaldetags)+countChar(textoDigitado,hashtag));
                // Only a count above 30 shows the warning; exactly 30 gets the normal saved
                // message.
                if(countChar(textoDigitado,hashtag) > 30){
                    Toast.makeText(Personalizar3Activity.this, R.string.tagsAtencao, Toast.LENGTH_SHORT).show();
                }else
                    Toast.makeText(Personalizar3Activity.this, R.string.tagsSalvas, Toast.LENGTH_SHORT).show();
            }
        });



        botaoCopiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset so that a reward earned for an earlier video cannot mark this one as
                // earned.
                valorPremiado = 0;

                // Empty text shows a prompt and never triggers the video.
                if (texto.getText().toString().isEmpty()) {
                    Toast.makeText(Personalizar3Activity.this, R.string.digiteTag, Toast.LENGTH_SHORT).show();
                } else {
                    showRewardedVideo();
                }

            }
        });


        // lerArquivo never returns null, because it starts from "" and a missing file only ends in
        // the catch. This branch therefore always runs, and on a first launch it sets empty text
        // and a count of 0.
        if(lerArquivo()!=null) {
            // Each line read gets "\n" appended, so reloaded text ends with a newline; the '#'
            // count is unaffected.
            texto.setText(lerArquivo());
            textoDigitado = texto.getText().toString();
            totaldeTags.setText(getString(R.string.textoTotaldetags)+countChar(textoDigitado,hashtag));
        }




        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the scroll view let the parent intercept gestures again, so the page
                // scrolls normally outside the text field.
                texto.getParent().requestDisallowInterceptTouchEvent(false);
                return false;

            }
        });

        texto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the text field stops its parent from taking over the gesture, so the
                // field's own content can scroll. Both listeners return false so normal touch
                // handling continues.
                texto.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }


    //Salvar dados em um arquivo
    private boolean gravarNoArquivo(String textoDigitado) {
        // MODE_PRIVATE replaces the file's contents on each save instead of appending;
        // try-with-resources closes the writer, which flushes the text.
        try (OutputStreamWriter hashFisico =
                    new OutputStreamWriter(openFileOutput(NOME_ARQUIVO, Activity.MODE_PRIVATE))) {
            hashFisico.write(textoDigitado);
        }catch(IOException e){
            // A failed write is logged, and false keeps the caller from saying the tags were saved.
            Log.v("Personalizar3Activity", e.toString());
            return false;
        }
        return true;
    }


    //Ler dados do arquivo
    private String lerArquivo(){
        String ret = "";

        // A missing file throws FileNotFoundException, a subclass of IOException, which the catch
        // logs, leaving ret as "".
        try (InputStream textFisico = openFileInput(NOME_ARQUIVO)) {

            if (textFisico != null) {
                InputStreamReader streamReader = new InputStreamReader(textFisico);
                BufferedReader bufferedReader = new BufferedReader(streamReader);
                String textoInterno = "";

                // readLine strips line endings and they are put back as "\n": a file holding
                // "#a\n#b" returns "#a\n#b\n".
                while ((textoInterno = bufferedReader.readLine()) != null) {
                    ret += textoInterno + "\n";
                }
            }
        }catch(IOException e){
            Log.v("Personalizar3Activity", e.toString());
        }

        return ret;
    }

    //Contar quantas vezes o caractere aparece no texto
    private int countChar(String textoDigitado, char hashtag){
        // Linear scan; an empty string returns 0.
        int count = 0;
        for (int i = 0; i < textoDigitado.length(); i++){
            if (textoDigitado.charAt(i) == hashtag)
                count++;
        }
        return count;
    }



    private void loadRewardedAd() {
        // Skips the request when an ad is already held, so a loaded but unshown ad is not
        // replaced.
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, AD_UNIT_ID,
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error.
                            Log.d(TAG, loadAdError.getMessage());
                            rewardedAd = null;
                            isLoading = false;

                            // The button is enabled here too: when no video is available, copying
                            // is not blocked.
                            botaoCopiar.setEnabled(true);

                            // Sem vídeo disponível: copia direto ao clicar
                            botaoCopiar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (texto.getText().toString().isEmpty()) {
                                        Toast.makeText(Personalizar3Activity.this, R.string.digiteTag, Toast.LENGTH_SHORT).show();
                                    } else if (cbMarcarperfil.isChecked()) {
                                        if (cbAdicionarpontos.isChecked()) {
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado)+ getString(R.string.perfilMarcado) + texto.getText().toString()));
                                            Toast.makeText(Personalizar3Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                        } else {
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", getString(R.string.perfilMarcado) + texto.getText().toString()));
                                            Toast.makeText(Personalizar3Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (cbAdicionarpontos.isChecked()){
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado)+ texto.getText().toString()));
                                        Toast.makeText(Personalizar3Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                    }
                                    else
                                    {
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", texto.getText().toString()));
                                        Toast.makeText(Personalizar3Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            // Kept for showRewardedVideo; the button is enabled only now that a
                            // video can be shown.
                            rewardedAd = ad;
                            Log.d(TAG, "onAdLoaded");
                            isLoading = false;
                            botaoCopiar.setEnabled(true);
                        }
                    });
        }
    }
    private void showRewardedVideo() {
        // Returns without copying or any message when no ad is held.
        if (rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                // Drops the ad that could not be shown and disables copying until the new load
                // reports back through loadRewardedAd's callbacks.
                rewardedAd = null;
                botaoCopiar.setEnabled(false);
                loadRewardedAd();

            }

            @Override
            public void onAdDismissedFullScreenContent() {

                // Cleared after the video is closed so that loadRewardedAd, whose guard needs
                // null, fetches a new video.
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                // A value still at 0 means no reward arrived, so nothing was copied and a toast
                // tells the user.
                if(valorPremiado == 0){
                    botaoCopiar.setEnabled(false);
                    Toast.makeText(Personalizar3Activity.this, R.string.premiadoFechado, Toast.LENGTH_SHORT).show();
                }
                // Disabled whether or not the reward was earned, until the reload's callback
                // enables it again.
                botaoCopiar.setEnabled(false);
                loadRewardedAd();

            }
        });
            // The clipboard is written only inside this reward listener, so closing the video
            // early copies nothing.
            rewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d("TAG", "The user earned the reward.");
                    // Lets the dismiss callback skip its not-copied message.
                    valorPremiado = 1;
//Inicio da copia dos dados para o clipboard
                    if (cbMarcarperfil.isChecked()) {
                        if (cbAdicionarpontos.isChecked()) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado)+ getString(R.string.perfilMarcado) + texto.getText().toString()));
                            Toast.makeText(Personalizar3Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                        } else {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", getString(R.string.perfilMarcado) + texto.getText().toString()));
                            Toast.makeText(Personalizar3Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                        }
                    } else if (cbAdicionarpontos.isChecked()){
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", getString(R.string.adicionarPontosMarcado)+ texto.getText().toString()));
                        Toast.makeText(Personalizar3Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("Text Label", texto.getText().toString()));
                        Toast.makeText(Personalizar3Activity.this, R.string.tagsCopiadas, Toast.LENGTH_SHORT).show();
                    }

//Fim de cópia para o clipboard
                }
            });
        }

}
