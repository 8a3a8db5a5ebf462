/*
 * Shows five editable category names and lets the user either rename each one in place or open a
 * screen for it. Each name is loaded from its own app-private file, with a string resource as the
 * fallback. onCreate puts each name into its EditText and gives each row two listeners: tapping
 * the name starts that row's activity with the saved name as an extra, and tapping the row's
 * rename button toggles one shared edit flag. Entering edit mode makes that field typeable and
 * locks the other four rename buttons; leaving it writes the text to the row's file, unlocks them
 * and hides the keyboard. While the flag is set, tapping any name opens nothing.
 */
package privonia.marciorr.com.hashtagsinenglish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Each row number lines up across the fields, the file-name constants and the paired
 * nome_PersonalizarN and gravarPersonalizarN methods, so a change to one row has to be made in
 * each of those places.
 */
public class MenupersonalizarActivity extends AppCompatActivity {

    /**
     * Name fields that act as both the display and the editor for each saved name; they only
     * accept typing while their row's rename button has switched them to text input.
     */
    private EditText botaoPersonalizar1;
    private EditText botaoPersonalizar2;
    private EditText botaoPersonalizar3;
    private EditText botaoPersonalizar4;
    private EditText botaoPersonalizar5;

    /**
     * Rename buttons that toggle their row between edit and save; the background drawable shows
     * which state the tapped button is in.
     */
    private ImageButton botaoRenomear1;
    private ImageButton botaoRenomear2;
    private ImageButton botaoRenomear3;
    private ImageButton botaoRenomear4;
    private ImageButton botaoRenomear5;

    private AdView mAdView;

    /**
     * Single edit flag shared by all five rows, true while one row is being renamed. Because it is
     * shared, the other rename buttons are made unclickable during an edit, so the true state
     * always belongs to the row whose button set it.
     */
    private boolean isButtonClicked = false;

    /**
     * App-private files, one per row, that hold each custom name; they are read with openFileInput
     * and overwritten with openFileOutput.
     */
    private static final String NOME_PERSONALIZAR1 = "nome_p1.txt";
    private static final String NOME_PERSONALIZAR2 = "nome_p2.txt";
    private static final String NOME_PERSONALIZAR3 = "nome_p3.txt";
    private static final String NOME_PERSONALIZAR4 = "nome_p4.txt";
    private static final String NOME_PERSONALIZAR5 = "nome_p5.txt";


    /**
     * The views must be looked up before the saved names are loaded into them and before any
     * listener is attached, since every step below uses these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menupersonalizar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loads a banner ad into the layout's AdView with a default request; nothing else in this
        // screen uses mAdView.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        botaoPersonalizar1 = findViewById(R.id.personalizar1Id);
        botaoRenomear1 = findViewById(R.id.botaoRenomear1Id);

        botaoPersonalizar2 = findViewById(R.id.personalizar2Id);
        botaoRenomear2 = findViewById(R.id.botaoRenomear2Id);

        botaoPersonalizar3 = findViewById(R.id.personalizar3Id);
        botaoRenomear3 = findViewById(R.id.botaoRenomear3Id);

        botaoPersonalizar4 = findViewById(R.id.personalizar4Id);
        botaoRenomear4 = findViewById(R.id.botaoRenomear4Id);

        botaoPersonalizar5 = findViewById(R.id.personalizar5Id);
        botaoRenomear5 = findViewById(R.id.botaoRenomear5Id);

        // Carrega o nome de Personalizar1

        if(nome_Personalizar1() != null){
            // Each call reads the file again, so the field shows the file's content, or the string
            // resource when the file is absent or cannot be opened.
            botaoPersonalizar1.setText(nome_Personalizar1());
        }

        // Carrega o nome de Personalizar2

        if(nome_Personalizar2() != null){
            botaoPersonalizar2.setText(nome_Personalizar2());
        }

        // Carrega o nome de Personalizar3

        if (nome_Personalizar3() != null){
            botaoPersonalizar3.setText(nome_Personalizar3());
        }

        // Carrega o nome do Personalizar4
        if(nome_Personalizar4() != null){
            botaoPersonalizar4.setText(nome_Personalizar4());
        }

        // Carrega o nome do Personalizar5
        if (nome_Personalizar5() != null){
            botaoPersonalizar5.setText(nome_Personalizar5());
        }


        //Inicio do botão para página Personalizar1Activity            ---------------------------------------------------------
        botaoPersonalizar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Navigation is suppressed while any row is in edit mode, so tapping a field to
                // type in it does not also leave the screen.
                if(!isButtonClicked) {
                    Intent abrirPersonalizar1 = new Intent(MenupersonalizarActivity.this, Personalizar1Activity.class);
                    // The extra carries the saved name read from the file at click time, not the
                    // field's current text.
                    abrirPersonalizar1.putExtra("textoCategoria1", nome_Personalizar1());
                    startActivity(abrirPersonalizar1);
                }

            }
        });
        // fim do botão para página Personalizar1Activity                                ---------------------------------------


        //Inicio do botão para página Personalizar2Activity            ---------------------------------------------------------
        botaoPersonalizar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!isButtonClicked){
                    Intent abrirPersonalizar2 = new Intent(MenupersonalizarActivity.this, Personalizar2Activity.class);
                    // Same pattern as row 1, with extra key textoCategoria2 and row 2's saved
                    // name.
                    abrirPersonalizar2.putExtra("textoCategoria2", nome_Personalizar2());
                    startActivity(abrirPersonalizar2);
                }

            }
        });
        // fim do botão para página Personalizar2Activity                                ---------------------------------------


        //Inicio do botão para página Personalizar3Activity            ---------------------------------------------------------
        botaoPersonalizar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!isButtonClicked) {
                    Intent abrirPersonalizar3 = new Intent(MenupersonalizarActivity.this, Personalizar3Activity.class);
                    // Same pattern as row 1, with extra key textoCategoria3 and row 3's saved
                    // name.
                    abrirPersonalizar3.putExtra("textoCategoria3", nome_Personalizar3());
                    startActivity(abrirPersonalizar3);
                }

            }
        });
        // fim do botão para página Personalizar3Activity                                ---------------------------------------


        botaoPersonalizar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isButtonClicked){
                    Intent abrirPersonalizar4 = new Intent (MenupersonalizarActivity.this, Personalizar4Activity.class);
                    // Same pattern as row 1, with extra key textoCategoria4 and row 4's saved
                    // name.
                    abrirPersonalizar4.putExtra("textoCategoria4", nome_Personalizar4());
                    startActivity(abrirPersonalizar4);
                }

            }
        });



        botaoPersonalizar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isButtonClicked){
                    Intent abrirPersonalizar5 = new Intent (MenupersonalizarActivity.this, Personalizar5Activity.class);
                    // Same pattern as row 1, with extra key textoCategoria5 and row 5's saved
                    // name.
                    abrirPersonalizar5.putExtra("textoCategoria5", nome_Personalizar5());
                    startActivity(abrirPersonalizar5);
                }

            }
        });






        //Inicio do botão para renomear            ----------------------------------------------------------------------
        botaoRenomear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(v.getId() == R.id.botaoRenomear1Id) {

                    // Flips the shared flag, so the first tap enters edit mode and the second tap
                    // saves. Only this button can run the save branch for row 1, because the other
                    // rename buttons are unclickable while the flag is true.
                    isButtonClicked = !isButtonClicked;

                    if (isButtonClicked) {
                        // The save drawable marks this button as the one to tap to finish; the
                        // edit drawable restores the idle look.
                        v.setBackgroundResource(R.drawable.botao_salvar);
                    }else {
                        v.setBackgroundResource(R.drawable.botao_editar);

                    }
                }
                if (isButtonClicked) {

                    // Making the field focusable in touch mode lets a tap put the cursor in it;
                    // without this the text cannot be edited.
                    botaoPersonalizar1.setFocusableInTouchMode(true);

                    // pede o foco sobre a Caixa de Entrada de Texto
                    botaoPersonalizar1.setFocusable(true);

                    botaoPersonalizar1.setClickable(true);

                    // TYPE_CLASS_TEXT lets the field raise the soft keyboard and accept typing;
                    // the save branch sets it back to TYPE_NULL.
                    botaoPersonalizar1.setInputType(InputType.TYPE_CLASS_TEXT);

                    // Locks the other rows' rename buttons, so only one row is edited at a time
                    // and the shared flag cannot be flipped from another row.
                    botaoRenomear2.setClickable(false);
                    botaoRenomear3.setClickable(false);
                    botaoRenomear4.setClickable(false);
                    botaoRenomear5.setClickable(false);
                }
                 else if (!isButtonClicked) {

                    // The text is saved exactly as typed, with no trimming. An empty field writes
                    // an empty file, which later loads as an empty name rather than the default
                    // resource.
                    String gravarNomePersonalizar1 = botaoPersonalizar1.getText().toString();

                     // Write failures are only logged, so the field keeps the new text even though
                     // the file may still hold the old name.
                     gravarPersonalizar1 (gravarNomePersonalizar1);

                    // Unlocks the other rename buttons now that the shared flag is false again.
                    botaoRenomear2.setClickable(true);
                    botaoRenomear3.setClickable(true);
                    botaoRenomear4.setClickable(true);
                    botaoRenomear5.setClickable(true);


                    // desabilita o foco sobre a Caixa de Entrada de Texto
                    botaoPersonalizar1.setFocusableInTouchMode(false);
                    // Once the field can no longer take focus in touch mode, a single tap fires
                    // its click listener and opens the row's activity instead of placing the
                    // cursor.
                    botaoPersonalizar1.setFocusable(false);
                    botaoPersonalizar1.setClickable(false);

                    // TYPE_NULL stops the field from raising the keyboard on later taps.
                    botaoPersonalizar1.setInputType(InputType.TYPE_NULL);

                    // Retira o teclado virtual da tela
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // The keyboard opened during editing is closed explicitly, using the field's
                    // window token to identify the window it belongs to.
                    imm.hideSoftInputFromWindow(botaoPersonalizar1.getWindowToken(), 0);

                }
            }
        });


        // Same edit and save toggle as row 1, applied to row 2: it locks rename buttons 1, 3, 4
        // and 5 while editing and saves through gravarPersonalizar2.
        botaoRenomear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(v.getId() == R.id.botaoRenomear2Id) {

                    isButtonClicked = !isButtonClicked;

                    if (isButtonClicked) {
                        v.setBackgroundResource(R.drawable.botao_salvar);
                    }else {
                        v.setBackgroundResource(R.drawable.botao_editar);

                    }
                }

                if (isButtonClicked) {

                    botaoPersonalizar2.setFocusableInTouchMode(true);

                    // pede o foco sobre a Caixa de Entrada de Texto
                    botaoPersonalizar2.setFocusable(true);

                    botaoPersonalizar2.setClickable(true);

                    botaoPersonalizar2.setInputType(InputType.TYPE_CLASS_TEXT);


                    botaoRenomear1.setClickable(false);
                    botaoRenomear3.setClickable(false);
                    botaoRenomear4.setClickable(false);
                    botaoRenomear5.setClickable(false);
                }
                else if (!isButtonClicked) {

                    // Saved as typed; an empty field writes an empty file, which later loads as an
                    // empty name.
                    String gravarNomePersonalizar2 = botaoPersonalizar2.getText().toString();

                    gravarPersonalizar2 (gravarNomePersonalizar2);


                    botaoRenomear1.setClickable(true);
                    botaoRenomear3.setClickable(true);
                    botaoRenomear4.setClickable(true);
                    botaoRenomear5.setClickable(true);

                    // desabilita o foco sobre a Caixa de Entrada de Texto
                    botaoPersonalizar2.setFocusableInTouchMode(false);
                    botaoPersonalizar2.setFocusable(false);
                    botaoPersonalizar2.setClickable(false);

                    botaoPersonalizar2.setInputType(InputType.TYPE_NULL);

                    // Retira o teclado virtual da tela
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(botaoPersonalizar2.getWindowToken(), 0);


                }
            }
        });




        // Same edit and save toggle as row 1, applied to row 3: it locks rename buttons 1, 2, 4
        // and 5 while editing and saves through gravarPersonalizar3.
        botaoRenomear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(v.getId() == R.id.botaoRenomear3Id) {

                    isButtonClicked = !isButtonClicked;

                    if (isButtonClicked) {
                        v.setBackgroundResource(R.drawable.botao_salvar);
                    }else {
                        v.setBackgroundResource(R.drawable.botao_editar);

                    }
                }

                if (isButtonClicked) {

                    botaoPersonalizar3.setFocusableInTouchMode(true);

                    // pede o foco sobre a Caixa de Entrada de Texto
                    botaoPersonalizar3.setFocusable(true);

                    botaoPersonalizar3.setClickable(true);

                    botaoPersonalizar3.setInputType(InputType.TYPE_CLASS_TEXT);


                    botaoRenomear1.setClickable(false);
                    botaoRenomear2.setClickable(false);
                    botaoRenomear4.setClickable(false);
                    botaoRenomear5.setClickable(false);
                }
                else if (!isButtonClicked) {

                    String gravarNomePersonalizar3 = botaoPersonalizar3.getText().toString();

                    gravarPersonalizar3(gravarNomePersonalizar3);

                    botaoRenomear1.setClickable(true);
                    botaoRenomear2.setClickable(true);
                    botaoRenomear4.setClickable(true);
                    botaoRenomear5.setClickable(true);

                    // desabilita o foco sobre a Caixa de Entrada de Texto
                    botaoPersonalizar3.setFocusableInTouchMode(false);
                    botaoPersonalizar3.setFocusable(false);
                    botaoPersonalizar3.setClickable(false);

                    botaoPersonalizar3.setInputType(InputType.TYPE_NULL);

                    // Retira o teclado virtual da tela
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(botaoPersonalizar3.getWindowToken(), 0);


                }
            }
        });


        // Same edit and save toggle as row 1, applied to row 4: it locks rename buttons 1, 2, 3
        // and 5 while editing and saves through gravarPersonalizar4.
        botaoRenomear4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(v.getId() == R.id.botaoRenomear4Id) {

                    isButtonClicked = !isButtonClicked;

                    if (isButtonClicked) {
                        v.setBackgroundResource(R.drawable.botao_salvar);
                    }else {
                        v.setBackgroundResource(R.drawable.botao_editar);

                    }
                }

                if (isButtonClicked) {

                    botaoPersonalizar4.setFocusableInTouchMode(true);

                    // pede o foco sobre a Caixa de Entrada de Texto
                    botaoPersonalizar4.setFocusable(true);

                    botaoPersonalizar4.setClickable(true);

                    botaoPersonalizar4.setInputType(InputType.TYPE_CLASS_TEXT);

                    botaoRenomear1.setClickable(false);
                    botaoRenomear2.setClickable(false);
                    botaoRenomear3.setClickable(false);
                    botaoRenomear5.setClickable(false);
                }
                else if (!isButtonClicked) {

                    String gravarNomePersonalizar4 = botaoPersonalizar4.getText().toString();

                    gravarPersonalizar4(gravarNomePersonalizar4);

                    botaoRenomear1.setClickable(true);
                    botaoRenomear2.setClickable(true);
                    botaoRenomear3.setClickable(true);
                    botaoRenomear5.setClickable(true);

                    // desabilita o foco sobre a Caixa de Entrada de Texto
                    botaoPersonalizar4.setFocusableInTouchMode(false);
                    botaoPersonalizar4.setFocusable(false);
                    botaoPersonalizar4.setClickable(false);

                    botaoPersonalizar4.setInputType(InputType.TYPE_NULL);

                    // Retira o teclado virtual da tela
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(botaoPersonalizar4.getWindowToken(), 0);


                }
            }
        });




        // Same edit and save toggle as row 1, applied to row 5: it locks rename buttons 1 to 4
        // while editing and saves through gravarPersonalizar5.
        botaoRenomear5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(v.getId() == R.id.botaoRenomear5Id) {

                    isButtonClicked = !isButtonClicked;

                    if (isButtonClicked) {
                        v.setBackgroundResource(R.drawable.botao_salvar);
                    }else {
                        v.setBackgroundResource(R.drawable.botao_editar);

                    }
                }

                if (isButtonClicked) {

                    botaoPersonalizar5.setFocusableInTouchMode(true);

                    // pede o foco sobre a Caixa de Entrada de Texto
                    botaoPersonalizar5.setFocusable(true);

                    botaoPersonalizar5.setClickable(true);

                    botaoPersonalizar5.setInputType(InputType.TYPE_CLASS_TEXT);

                    botaoRenomear1.setClickable(false);
                    botaoRenomear2.setClickable(false);
                    botaoRenomear3.setClickable(false);
                    botaoRenomear4.setClickable(false);
                }
                else if (!isButtonClicked) {

                    String gravarNomePersonalizar5 = botaoPersonalizar5.getText().toString();

                    gravarPersonalizar5(gravarNomePersonalizar5);

                    botaoRenomear1.setClickable(true);
                    botaoRenomear2.setClickable(true);
                    botaoRenomear3.setClickable(true);
                    botaoRenomear4.setClickable(true);

                    // desabilita o foco sobre a Caixa de Entrada de Texto
                    botaoPersonalizar5.setFocusableInTouchMode(false);
                    botaoPersonalizar5.setFocusable(false);
                    botaoPersonalizar5.setClickable(false);

                    botaoPersonalizar5.setInputType(InputType.TYPE_NULL);

                    // Retira o teclado virtual da tela
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(botaoPersonalizar5.getWindowToken(), 0);
                }

            }
        });

        // Final do botão para renomear ----------------------------------------------------------------------------------

    } //Fim do oncreate --------------------------------------------------------------------------------------------------


    //Inicio recuperar nome do Personalizar1                          --------------------------------------------------------
    private String nome_Personalizar1(){
        // Starts from the string resource, so that value is what gets returned whenever the file
        // cannot be opened.
        String textoNomePersonalizar1 = getString(R.string.subPersonalizar1);
        // When no name has been saved yet, openFileInput throws FileNotFoundException, which is an
        // IOException, so control lands in the catch and the default is kept. The
        // try-with-resources closes the stream either way.
        try (InputStream arquivoNomePersonalizar = openFileInput(NOME_PERSONALIZAR1)) {
            if (arquivoNomePersonalizar != null){
                // Clears the default once the file is open, so an empty file yields an empty name
                // rather than the resource text.
                textoNomePersonalizar1 ="";
                InputStreamReader tratamentoArquivoPersonalizar = new InputStreamReader(arquivoNomePersonalizar);
                BufferedReader leituraStringBufferPersonalizar = new BufferedReader(tratamentoArquivoPersonalizar);
                String reconheceLinhasPersonalizar;

                // Lines are joined with no separator: a file holding Food, then a line break, then
                // Travel gives FoodTravel. Bytes are decoded with the platform default charset.
                while ((reconheceLinhasPersonalizar = leituraStringBufferPersonalizar.readLine())!= null){
                    textoNomePersonalizar1 += reconheceLinhasPersonalizar;
                }
            }

        }catch (IOException e){
            // If an error occurs part-way through reading, the lines already appended are
            // returned; if the open itself failed, the default resource text is returned.
            Log.v("Menupersonalizar", e.toString());
        }
        return textoNomePersonalizar1;
    }

    // fim recuperar nome ------------------------------------------------------------------------

    // Inicio Gravar nome Personalizar1 -------------------------------
    private void gravarPersonalizar1(String gravarNomePersonalizar1){

        // MODE_PRIVATE replaces any existing content, so each save overwrites the whole name.
        // Closing the writer at the end of the try flushes the text to the file.
        try (OutputStreamWriter outputStreamWriterPersonalizar = new OutputStreamWriter(openFileOutput(NOME_PERSONALIZAR1, MODE_PRIVATE))) {
            // No line break is added, which keeps a one-line name intact when the reader joins
            // lines. The text is encoded with the platform default charset, the same one the
            // reader decodes with.
            outputStreamWriterPersonalizar.write(gravarNomePersonalizar1);
        }catch (IOException e){
            // Errors are logged at verbose level and otherwise ignored, so callers get no sign
            // that the save failed.
            Log.v("Menupersonalizar", e.toString());

        }
    }
// fim Gravar nome Personalizar1 -----------------------------------------------

    //Inicio recuperar nome do Personalizar2                        ----------------------------------------
    private String nome_Personalizar2(){
        // Same read logic as row 1: the subPersonalizar2 resource is returned if nome_p2.txt
        // cannot be opened, and the file's lines are joined with no separator otherwise.
        String textoNomePersonalizar2 = getString(R.string.subPersonalizar2);

        try (InputStream arquivoNomePersonalizar2 = openFileInput(NOME_PERSONALIZAR2)) {

            if (arquivoNomePersonalizar2 != null){

                // Cleared only after the open succeeds, so an empty nome_p2.txt yields an empty
                // name.
                textoNomePersonalizar2 = "";
                InputStreamReader tratamentoArquivoPersonalizar2 = new InputStreamReader(arquivoNomePersonalizar2);
                BufferedReader leituraStringBufferPersonalizar2 = new BufferedReader(tratamentoArquivoPersonalizar2);
                String reconheceLinhasPersonalizar2;
                while ((reconheceLinhasPersonalizar2 = leituraStringBufferPersonalizar2.readLine())!=null){
                    textoNomePersonalizar2 += reconheceLinhasPersonalizar2;
                }
            }
        }catch (IOException e){
            Log.v("Menupersonalizar", e.toString());
        }
        return textoNomePersonalizar2;
    }
    // Fim recuperar o nome Personalizar2                                ---------------------------------

    // Inicio gravar nome Personalizar2                                      ---------------------------

    private void gravarPersonalizar2(String gravarNomePersonalizar2){
        // Overwrites nome_p2.txt with the given text, and only logs any failure.
        try (OutputStreamWriter outputStreamWriterPersonalizar2 = new OutputStreamWriter(openFileOutput(NOME_PERSONALIZAR2, MODE_PRIVATE))) {
            outputStreamWriterPersonalizar2.write(gravarNomePersonalizar2);
        } catch (IOException e){
            Log.v("Menupersonalizar", e.toString());
        }
    }
    // Fim gravar nome Personalizar2                                      ---------------------------



    //Inicio recuperar nome do Personalizar3                        ----------------------------------------
    private String nome_Personalizar3(){
        // Same read logic as row 1: the subPersonalizar3 resource is returned if nome_p3.txt
        // cannot be opened, and the file's lines are joined with no separator otherwise.
        String textoNomePersonalizar3 = getString(R.string.subPersonalizar3);

        try (InputStream arquivoNomePersonalizar3 = openFileInput(NOME_PERSONALIZAR3)) {

            if (arquivoNomePersonalizar3 != null){

                textoNomePersonalizar3 = "";
                InputStreamReader tratamentoArquivoPersonalizar3 = new InputStreamReader(arquivoNomePersonalizar3);
                BufferedReader leituraStringBufferPersonalizar3 = new BufferedReader(tratamentoArquivoPersonalizar3);
                String reconheceLinhasPersonalizar3;
                while ((reconheceLinhasPersonalizar3 = leituraStringBufferPersonalizar3.readLine())!=null){
                    textoNomePersonalizar3 += reconheceLinhasPersonalizar3;
                }
            }
        }catch (IOException e){
            Log.v("Menupersonalizar", e.toString());
        }
        return textoNomePersonalizar3;
    }
    // Fim recuperar o nome Personalizar3                                ---------------------------------

    // Inicio gravar nome Personalizar3                                      ---------------------------

    private void gravarPersonalizar3(String gravarNomePersonalizar3){
        // Overwrites nome_p3.txt with the given text, and only logs any failure.
        try (OutputStreamWriter outputStreamWriterPersonalizar3 = new OutputStreamWriter(openFileOutput(NOME_PERSONALIZAR3, MODE_PRIVATE))) {
            outputStreamWriterPersonalizar3.write(gravarNomePersonalizar3);
        } catch (IOException e){
            Log.v("Menupersonalizar", e.toString());
        }
    }
    // Fim gravar nome Personalizar3                                      ---------------------------


    //Inicio recuperar nome do Personalizar4                        ----------------------------------------
    private String nome_Personalizar4(){
        // Same read logic as row 1: the subPersonalizar4 resource is returned if nome_p4.txt
        // cannot be opened, and the file's lines are joined with no separator otherwise.
        String textoNomePersonalizar4 = getString(R.string.subPersonalizar4);

        try (InputStream arquivoNomePersonalizar4 = openFileInput(NOME_PERSONALIZAR4)) {

            if (arquivoNomePersonalizar4 != null){

                textoNomePersonalizar4 = "";
                InputStreamReader tratamentoArquivoPersonalizar4 = new InputStreamReader(arquivoNomePersonalizar4);
                BufferedReader leituraStringBufferPersonalizar4 = new BufferedReader(tratamentoArquivoPersonalizar4);
                String reconheceLinhasPersonalizar4;
                while ((reconheceLinhasPersonalizar4 = leituraStringBufferPersonalizar4.readLine())!=null){
                    textoNomePersonalizar4 += reconheceLinhasPersonalizar4;
                }
            }
        }catch (IOException e){
            Log.v("Menupersonalizar", e.toString());
        }
        return textoNomePersonalizar4;
    }
    // Fim recuperar o nome Personalizar4                                ---------------------------------

    // Inicio gravar nome Personalizar4                                      ---------------------------

    private void gravarPersonalizar4(String gravarNomePersonalizar4){
        // Overwrites nome_p4.txt with the given text, and only logs any failure.
        try (OutputStreamWriter outputStreamWriterPersonalizar4 = new OutputStreamWriter(openFileOutput(NOME_PERSONALIZAR4, MODE_PRIVATE))) {
            outputStreamWriterPersonalizar4.write(gravarNomePersonalizar4);
        } catch (IOException e){
            Log.v("Menupersonalizar", e.toString());
        }
    }
    // Fim gravar nome Personalizar4                                      ---------------------------

    //Inicio recuperar nome do Personalizar5                        ----------------------------------------
    private String nome_Personalizar5(){
        // Same read logic as row 1: the subPersonalizar5 resource is returned if nome_p5.txt
        // cannot be opened, and the file's lines are joined with no separator otherwise.
        String textoNomePersonalizar5 = getString(R.string.subPersonalizar5);

        try (InputStream arquivoNomePersonalizar5 = openFileInput(NOME_PERSONALIZAR5)) {

            if (arquivoNomePersonalizar5 != null){

                textoNomePersonalizar5 = "";
                InputStreamReader tratamentoArquivoPersonalizar5 = new InputStreamReader(arquivoNomePersonalizar5);
                BufferedReader leituraStringBufferPersonalizar5 = new BufferedReader(tratamentoArquivoPersonalizar5);
                String reconheceLinhasPersonalizar5;
                while ((reconheceLinhasPersonalizar5 = leituraStringBufferPersonalizar5.readLine())!=null){
                    textoNomePersonalizar5 += reconheceLinhasPersonalizar5;
                }
            }
        }catch (IOException e){
            // A read error after the open returns whatever lines were appended before it.
            Log.v("Menupersonalizar", e.toString());
        }
        return textoNomePersonalizar5;
    }
    // Fim recuperar o nome Personalizar5                                ---------------------------------

    // Inicio gravar nome Personalizar5                                      ---------------------------

    private void gravarPersonalizar5(String gravarNomePersonalizar5){
        // Overwrites nome_p5.txt with the given text, and only logs any failure, so the field and
        // the file can disagree after a failed save.
        try (OutputStreamWriter outputStreamWriterPersonalizar5 = new OutputStreamWriter(openFileOutput(NOME_PERSONALIZAR5, MODE_PRIVATE))) {
            outputStreamWriterPersonalizar5.write(gravarNomePersonalizar5);
        } catch (IOException e){
            Log.v("Menupersonalizar", e.toString());
        }
    }
    // Fim gravar nome Personalizar5                                      ---------------------------




}
