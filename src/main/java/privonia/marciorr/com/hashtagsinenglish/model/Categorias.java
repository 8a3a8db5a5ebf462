/*
 * Holds five strings for a category or subcategory node, each with a plain getter and setter, so
 * the database can read and write them by these names.
 */
package privonia.marciorr.com.hashtagsinenglish.model;

/**
 * One node under "categorias" (categoria) or "subcategorias" (subcategoria, idcategoria, tipo and
 * hashtags). idcategoria and tipo are stored Base64Custom-encoded.
 */
public class Categorias {
    /**
     * A field absent from a node stays null, so a categoria node gives null from getHashtags and
     * getTipo.
     */
    private String categoria;
    private String subcategoria;
    private String idcategoria;
    private String tipo;
    private String hashtags;

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getSubcategoria() {
        return subcategoria;
    }

    public void setSubcategoria(String subcategoria) {
        this.subcategoria = subcategoria;
    }

    public String getIdcategoria() {
        return idcategoria;
    }

    public void setIdcategoria(String idcategoria) {
        this.idcategoria = idcategoria;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getHashtags() {
        return hashtags;
    }

    public void setHashtags(String hashtags) {
        this.hashtags = hashtags;
    }
}
