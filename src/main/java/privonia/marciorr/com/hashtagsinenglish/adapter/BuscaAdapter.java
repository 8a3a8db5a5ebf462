/*
 * Supplies the rows of a list of Categorias. Each row shows the subcategory name above its
 * hashtags text, inflated from lista_busca or reused when the list hands back an old row.
 */
package privonia.marciorr.com.hashtagsinenglish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import privonia.marciorr.com.hashtagsinenglish.R;
import privonia.marciorr.com.hashtagsinenglish.model.Categorias;

import java.util.ArrayList;

/** Rows of the search results: each subcategory's name over its hashtags. */
public class BuscaAdapter extends ArrayAdapter<Categorias> {

    public BuscaAdapter(Context context, ArrayList<Categorias> hashtags) {
        // Passing 0 as the layout resource works because getView inflates its own layout and never
        // uses ArrayAdapter's default row.
        super(context, 0, hashtags);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.lista_busca, parent, false);
        }
        Categorias categorias = getItem(position);
        ((TextView) view.findViewById(R.id.tv_subcategoria)).setText(categorias.getSubcategoria());
        ((TextView) view.findViewById(R.id.tv_hashtags)).setText(categorias.getHashtags());
        return view;
    }
}
